package com.wiyun.engine.actions;

/** Stand-in for WiEngine's action base class: nothing is animated here. */
public abstract class Action {
}

package com.wiyun.engine.actions;

/** Stand-in for WiEngine's action sequence: nothing is animated here. */
public class Sequence extends Action {
	public static Sequence make(Action... actions) {
		return new Sequence();
	}
}

package com.wiyun.engine.actions;

/** Stand-in for WiEngine's endless repeat of an action: nothing is animated here. */
public class RepeatForever extends Action {
	public static RepeatForever make(Action action) {
		return new RepeatForever();
	}
}

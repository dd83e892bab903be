package com.wiyun.engine.actions;

/** Stand-in for WiEngine's opacity fade: nothing is animated here. */
public class FadeTo extends Action {
	public static FadeTo make(float duration, int fromAlpha, int toAlpha) {
		return new FadeTo();
	}
}

package com.wiyun.engine.nodes;

import android.view.MotionEvent;

/** Stand-in for WiEngine's layer: a node that may take touches. */
public class Layer extends Node {
	public static Layer make() {
		return new Layer();
	}

	/** Touches reach the layer from the wallpaper engine here, so there is nothing to switch. */
	public void setTouchEnabled(boolean enabled) {
	}

	/** A layer that does not handle a drag reports it as not handled. */
	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}
}

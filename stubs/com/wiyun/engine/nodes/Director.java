package com.wiyun.engine.nodes;

import android.content.Context;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

/**
 * Stand-in for WiEngine's Director. It draws nothing; it knows the app's context (for assets), the
 * window size (the wallpaper surface's) and the scene it runs.
 */
public class Director {
	private static final Director instance = new Director();
	private Context context;
	private WYSize windowSize = WYSize.make(0, 0);
	private Scene runningScene;

	public static Director getInstance() {
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void setWindowSize(float width, float height) {
		windowSize = WYSize.make(width, height);
	}

	public WYSize getWindowSize() {
		return windowSize;
	}

	/** Turns a screen point (y from the top) into a GL point (y from the bottom). */
	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, windowSize.height - y);
	}

	public void runWithScene(Scene scene) {
		runningScene = scene;
	}

	public Scene getRunningScene() {
		return runningScene;
	}
}

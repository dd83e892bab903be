/*
 * Runs an Android live wallpaper whose engine builds a single BgLayer inside a Scene and runs it
 * on the shared Director the first time the surface reports a size. Creating the service stores it
 * in a static field and gives the Director its context, before any engine exists. Each engine
 * registers for preference changes when created and unregisters when destroyed. It passes
 * preference changes, home-screen offsets and touch down or move events to the layer, and drops
 * them all until the layer exists.
 */
package cn.zentetra.wall.ten;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

/**
 * The live wallpaper Android starts. Its engine runs BgLayer on the Director once the surface has a
 * size, and hands the layer preference changes, home-screen offsets and touches.
 */
public class WiEngineLiveWallpaperService extends WallpaperService {
	/**
	 * Written only in onCreate, so getInstance gives null until Android has created the service.
	 */
	private static WiEngineLiveWallpaperService instance;

	public static WiEngineLiveWallpaperService getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// BgLayer's field initialisers read the instance, and textures load through the Director.
		instance = this;
		Director.getInstance().setContext(this);
	}

	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine();
	}

	class WallpaperEngine extends Engine implements OnSharedPreferenceChangeListener {
		private SharedPreferences sp;
		private BgLayer layer;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// Without this, Android never calls the engine's onTouchEvent.
			setTouchEventsEnabled(true);
			sp = PreferenceManager.getDefaultSharedPreferences(WiEngineLiveWallpaperService.this);
			sp.registerOnSharedPreferenceChangeListener(this);
		}

		@Override
		public void onDestroy() {
			sp.unregisterOnSharedPreferenceChangeListener(this);
			super.onDestroy();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			// This runs on every surface change, so the Director's size follows the surface. It
			// comes before makeBgLayer, so the first layer is built against this size.
			Director.getInstance().setWindowSize(width, height);
			// Only the first size builds the scene; later size changes keep the same layer and
			// scene.
			if (layer == null) {
				layer = BgLayer.makeBgLayer();
				Scene scene = Scene.make();
				scene.addChild(layer);
				Director.getInstance().runWithScene(scene);
			}
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			if (layer != null) {
				// The whole preferences object is passed rather than the key, so the layer picks
				// which values it reads.
				layer.onPreferenceChanged(sharedPreferences);
			}
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,
				float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			if (layer != null) {
				layer.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
			}
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			if (layer == null) {
				return;
			}
			// Only down and move reach the layer; up, cancel and pointer actions have other
			// getAction values and are dropped.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				layer.wyTouchesBegan(event);
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				layer.wyTouchesMoved(event);
			}
		}
	}
}

package cn.zentetra.wall.ten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

import android.app.WallpaperManager;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;

/** The wallpaper as Android starts it: service, engine, surface size, offsets and touches. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperTest.LauncherHint.class)
public class WallpaperTest {
	/** The launcher's hint of the wallpaper's desired size, which Robolectric reads as 0. */
	@Implements(WallpaperManager.class)
	public static class LauncherHint extends ShadowWallpaperManager {
		@Implementation
		protected int getDesiredMinimumWidth() {
			return 960;
		}

		@Implementation
		protected int getDesiredMinimumHeight() {
			return 800;
		}
	}

	private ServiceController<WiEngineLiveWallpaperService> service;
	private WallpaperService.Engine engine;

	private BgLayer start() {
		service = Robolectric.buildService(WiEngineLiveWallpaperService.class).create();
		engine = service.get().onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBX_8888, 480, 800);
		Scene scene = Director.getInstance().getRunningScene();
		assertEquals(1, scene.getChildren().size());
		return (BgLayer) scene.getChildren().get(0);
	}

	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(service.get());
	}

	private static <T extends Node> List<T> children(Node parent, Class<T> type, int z) {
		List<T> found = new ArrayList<T>();
		for (Node child : parent.getChildren()) {
			if (type.isInstance(child) && child.getZOrder() == z) {
				found.add(type.cast(child));
			}
		}
		return found;
	}

	private static Sprite picture(BgLayer layer) {
		List<Sprite> pictures = children(layer.layerBg, Sprite.class, 0);
		assertEquals(1, pictures.size());
		return pictures.get(0);
	}

	private static ParticleFlower burst(BgLayer layer) {
		List<ParticleFlower> bursts = children(layer, ParticleFlower.class, 7);
		return bursts.isEmpty() ? null : bursts.get(0);
	}

	private void touch(int action, float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void startRunsSceneWithBgLayer() {
		BgLayer layer = start();
		assertTrue(layer.getChildren().contains(layer.layerBg));
		assertEquals("bg1.jpg", picture(layer).getTexture().getName());
		assertEquals(9, children(layer.layerBg, Sprite.class, 2).size());
		assertEquals(1, children(layer, ParticleLiuxing.class, 1).size());
		assertFalse(burst(layer).isRunning());
	}
}

/*
 * Starts the live wallpaper service, then creates and sizes its engine by hand, and inspects the
 * BgLayer the Director runs. The checks cover the picture, its scale and tint, the star and
 * falling-particle nodes, the touch burst, scrolling and settings. start sizes the surface to
 * 480x800 and returns the scene's only child. children filters nodes by type and z-order. The
 * LauncherHint shadow makes WallpaperManager report a desired size of 960x800, which the scale
 * check depends on.
 */
package cn.zentetra.wall.ten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWallpaperManager;

import android.app.WallpaperManager;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.wiyun.engine.actions.RepeatForever;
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
		/**
		 * Only the two size getters are replaced; all other WallpaperManager calls keep
		 * Robolectric's shadow behaviour.
		 */
		@Implementation
		protected int getDesiredMinimumWidth() {
			return 960;
		}

		@Implementation
		protected int getDesiredMinimumHeight() {
			return 800;
		}
	}

	/**
	 * Kept in fields so tests can send touches and destroy the engine and the service after start.
	 */
	private ServiceController<WiEngineLiveWallpaperService> service;
	private WallpaperService.Engine engine;

	private BgLayer start() {
		service = Robolectric.buildService(WiEngineLiveWallpaperService.class).create();
		engine = service.get().onCreateEngine();
		// onCreate must come before onSurfaceChanged: it registers the preference listener, while
		// onSurfaceChanged builds and runs the scene.
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBX_8888, 480, 800);
		// Director.getInstance is static, so this is the scene the newest engine ran.
		Scene scene = Director.getInstance().getRunningScene();
		assertEquals(1, scene.getChildren().size());
		return (BgLayer) scene.getChildren().get(0);
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Both the class and the z-order are matched. Nodes of one kind sit at their own z: in layerBg
	 * the picture is at 0 and the stars at 2, and in the layer the falling particles are at 1 and
	 * the burst at 7.
	 */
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
		// Gives null rather than failing, because turning the touch effect off removes the burst.
		return bursts.isEmpty() ? null : bursts.get(0);
	}

	private void touch(int action, float x, float y) {
		// Down time, event time and meta state are 0; x and y are screen coordinates with y from
		// the top.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void startRunsSceneWithBgLayer() {
		BgLayer layer = start();
		assertTrue(layer.getChildren().contains(layer.layerBg));
		Sprite picture = picture(layer);
		assertEquals("bg1.jpg", picture.getTexture().getName());
		assertEquals(255, picture.getColor().r);
		assertEquals(255, picture.getColor().g);
		assertEquals(220, picture.getColor().b);
		List<Sprite> stars = children(layer.layerBg, Sprite.class, 2);
		assertEquals(9, stars.size());
		for (Sprite star : stars) {
			// Node keeps only the last action it was given, so this checks that each star ends up
			// with an endless action.
			assertTrue(star.getAction() instanceof RepeatForever);
		}
		assertEquals(1, children(layer, ParticleLiuxing.class, 1).size());
		// The burst exists from the start but stays stopped until a touch.
		assertFalse(burst(layer).isRunning());
	}

	@Test
	public void backgroundIsPickedScaledAndTinted() {
		prefs().edit().putInt("bg", 3).putInt("red", 10).putInt("green", 20).putInt("blue", 30).commit();
		BgLayer layer = start();
		Sprite picture = picture(layer);
		assertEquals("bg4.jpg", picture.getTexture().getName());
		// 480x800 at desired width 960: the larger ratio, 2.0, on both axes.
		assertEquals(2.0f, picture.getScaleX(), 0.001f);
		assertEquals(2.0f, picture.getScaleY(), 0.001f);
		assertEquals(10, picture.getColor().r);
		assertEquals(20, picture.getColor().g);
		assertEquals(30, picture.getColor().b);

		// Index 9 is past the six pictures, and the picture stays bg4.
		prefs().edit().putInt("bg", 9).commit();
		assertEquals("bg4.jpg", picture(layer).getTexture().getName());
	}

	@Test
	public void fallTypePicksSnowTexture() {
		BgLayer layer = start();
		for (int type = 0; type < 4; type++) {
			prefs().edit().putInt("falltype", type).commit();
			// Each write replaces the falling system instead of adding one, so exactly one stays
			// at z 1.
			List<ParticleLiuxing> falling = children(layer, ParticleLiuxing.class, 1);
			assertEquals(1, falling.size());
			// Type i gives snow(i+1).png: 0 gives snow1.png and 3 gives snow4.png.
			assertEquals("snow" + (type + 1) + ".png", falling.get(0).getTexture().getName());
			assertEquals(0, falling.get(0).getPositionX(), 0.001f);
			assertEquals(80, falling.get(0).getPositionY(), 0.001f);
		}
	}

	@Test
	public void touchPlaysBurstUnlessTurnedOff() {
		BgLayer layer = start();
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		ParticleFlower burst = burst(layer);
		assertTrue(burst.isRunning());
		assertEquals(100, burst.getPositionX(), 0.001f);
		// Surface height 800 minus the touch y of 200 gives 600, because the point is turned into
		// GL space with y from the bottom. The move at y 250 gives 550 the same way.
		assertEquals(600, burst.getPositionY(), 0.001f);
		touch(MotionEvent.ACTION_MOVE, 150, 250);
		assertEquals(150, burst.getPositionX(), 0.001f);
		assertEquals(550, burst.getPositionY(), 0.001f);

		prefs().edit().putBoolean("touch_effect", false).commit();
		// With the effect off the burst is gone, and touches must add no node, so the children
		// list stays equal to the copy.
		assertNull(burst(layer));
		List<Node> before = new ArrayList<Node>(layer.getChildren());
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		touch(MotionEvent.ACTION_MOVE, 150, 250);
		assertEquals(before, layer.getChildren());
	}

	@Test
	public void scrollMovesBackgroundLayer() {
		BgLayer layer = start();
		engine.onOffsetsChanged(0.5f, 0, 0.5f, 0, -480, 0);
		// A half-way scroll moves layerBg, not the whole layer, to x -384.
		assertEquals(-384, layer.layerBg.getPositionX(), 0.001f);
	}

	@Test
	public void settingsReachRunningWallpaperUntilDestroyed() {
		BgLayer layer = start();
		// The activity writes the same default preferences, so the engine's listener carries each
		// control's write straight to the running layer.
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.bg_select).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
		assertEquals("bg5.jpg", picture(layer).getTexture().getName());
		((SeekBar) settings.findViewById(R.id.red_seekbar)).setProgress(40);
		assertEquals(40, picture(layer).getColor().r);
		((CheckBox) settings.findViewById(R.id.touch_effect)).performClick();
		assertNull(burst(layer));

		// onDestroy unregisters the listener, so the later bg write leaves bg5 showing.
		engine.onDestroy();
		service.destroy();
		prefs().edit().putInt("bg", 0).commit();
		assertEquals("bg5.jpg", picture(layer).getTexture().getName());
	}
}

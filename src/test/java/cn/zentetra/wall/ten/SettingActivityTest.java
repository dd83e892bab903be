/*
 * Opens SettingActivity through its full Robolectric lifecycle and checks it against the app's
 * default SharedPreferences. The tests cover the values shown on opening, the preference each
 * control writes, the labels that follow those writes, the store links and the ad calls. The
 * helpers find views by id, check the three colour bars together with the preview colour, and pick
 * clicks a row and then an item of the dialog it opens. The exact getAll checks need an empty
 * store at the start of each test.
 */
package cn.zentetra.wall.ten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/** The settings screen as Android opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	/**
	 * This is the same store the activity reads and writes, so tests can compare its whole content
	 * after each action.
	 */
	private final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	private SettingActivity open() {
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	private static SeekBar bar(SettingActivity activity, int id) {
		return (SeekBar) activity.findViewById(id);
	}

	private static CheckBox touchBox(SettingActivity activity) {
		return (CheckBox) activity.findViewById(R.id.touch_effect);
	}

	private static String text(SettingActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void assertColour(SettingActivity activity, int red, int green, int blue) {
		assertEquals(red, bar(activity, R.id.red_seekbar).getProgress());
		assertEquals(green, bar(activity, R.id.green_seekbar).getProgress());
		assertEquals(blue, bar(activity, R.id.blue_seekbar).getProgress());
		// The preview must be a ColorDrawable; Color.rgb gives an opaque colour, so the alpha must
		// be 0xFF too.
		assertEquals(Color.rgb(red, green, blue),
				((ColorDrawable) activity.findViewById(R.id.preview_img).getBackground()).getColor());
	}

	/**
	 * getAll must equal this map exactly, so only the three colour keys may be stored, boxed as
	 * Integer as putInt stores them.
	 */
	private static Map<String, Object> colour(int red, int green, int blue) {
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("red", red);
		values.put("green", green);
		values.put("blue", blue);
		return values;
	}

	/**
	 * Clicks a row, takes the newest dialog Robolectric recorded and picks the item at the given
	 * index. Picking must dismiss the dialog. The dialog is returned so its items can still be
	 * read.
	 */
	private AlertDialog pick(SettingActivity activity, int rowId, int item) {
		activity.findViewById(rowId).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(item);
		assertFalse(dialog.isShowing());
		return dialog;
	}

	@Test
	public void opensWithDefaults() {
		SettingActivity activity = open();
		assertColour(activity, 255, 255, 220);
		assertTrue(touchBox(activity).isChecked());
		assertEquals("bg1", text(activity, R.id.bg_cur));
		assertEquals("white", text(activity, R.id.fall));
		// Only the colour keys are written on opening; touch_effect, bg and falltype stay absent
		// although their defaults are shown.
		assertEquals(colour(255, 255, 220), sp.getAll());
	}

	@Test
	public void opensWithStoredValues() {
		sp.edit().putInt("red", 10).putInt("green", 20).putInt("blue", 30)
				.putBoolean("touch_effect", false).putInt("bg", 2).putInt("falltype", 3).commit();
		// Copied before opening, so the later check proves the activity wrote nothing new or
		// changed.
		Map<String, ?> stored = new HashMap<String, Object>(sp.getAll());
		SettingActivity activity = open();
		assertColour(activity, 10, 20, 30);
		assertFalse(touchBox(activity).isChecked());
		// bg 2 shows the third label, so the stored values are zero-based indices into the label
		// lists; falltype 3 shows the fourth fall label.
		assertEquals("bg3", text(activity, R.id.bg_cur));
		assertEquals("boob2", text(activity, R.id.fall));
		assertEquals(stored, sp.getAll());
	}

	@Test
	public void colourBarWritesColourAndPreview() {
		SettingActivity activity = open();
		// setProgress fires the bar's listener, so the preference write and the preview update
		// need no touch; red and blue keep their defaults.
		bar(activity, R.id.green_seekbar).setProgress(40);
		assertColour(activity, 255, 40, 220);
		assertEquals(colour(255, 40, 220), sp.getAll());
	}

	@Test
	public void touchCheckboxWritesTouchEffect() {
		SettingActivity activity = open();
		touchBox(activity).performClick();
		// Each getBoolean default is the opposite of the expected value, so an unwritten key fails
		// the check.
		assertFalse(sp.getBoolean("touch_effect", true));
		touchBox(activity).performClick();
		assertTrue(sp.getBoolean("touch_effect", false));
	}

	@Test
	public void pictureRowWritesPickAndLabel() {
		SettingActivity activity = open();
		AlertDialog dialog = pick(activity, R.id.bg_select, 4);
		assertEquals(Arrays.asList("bg1", "bg2", "bg3", "bg4", "bg5", "bg6"),
				Arrays.asList(shadowOf(dialog).getItems()));
		// Item 4 of the six stores 4 and shows bg5, the label at that index.
		assertEquals(4, sp.getInt("bg", -1));
		assertEquals("bg5", text(activity, R.id.bg_cur));
	}

	@Test
	public void fallRowWritesPickAndLabel() {
		SettingActivity activity = open();
		pick(activity, R.id.fall_select, 1);
		assertEquals(1, sp.getInt("falltype", -1));
		assertEquals("yellow", text(activity, R.id.fall));
	}

	@Test
	public void otherKeysLeaveLabelsAlone() {
		SettingActivity activity = open();
		((TextView) activity.findViewById(R.id.bg_cur)).setText("shown");
		((TextView) activity.findViewById(R.id.fall)).setText("shown");
		// fall_type only looks like falltype. None of these keys is bg or falltype, so the labels
		// set by hand above must stay.
		sp.edit().putInt("red", 1).putInt("fall_type", 2).putString("anim_type", "x").commit();
		assertEquals("shown", text(activity, R.id.bg_cur));
		assertEquals("shown", text(activity, R.id.fall));
	}

	@Test
	public void storeRowsOpenTheirPages() {
		SettingActivity activity = open();
		String details = "http://play.google.com/store/apps/details?id=";
		// Each row pairs a clickable view id with the exact data string its ACTION_VIEW intent
		// must carry.
		Object[][] rows = {
				{R.id.more_wallpaper_one, details + "com.example.livewallpaper.flower"},
				{R.id.more_wallpaper_two, details + "com.example.livewallpaper.yesu"},
				{R.id.more_wallpaper_three, details + "com.example.livewallpaper.ocean_fisher"},
				{R.id.more_wallpaper_four, details + "com.example.livewallpaper.butterfly"},
				{R.id.more_wallpaper_five, details + "com.example.livewallpaper.lighting"},
				{R.id.rate, details + "cn.zentetra.wall.ten"},
				{R.id.more_wallpaper, "http://play.google.com/store/search?q=pub:ExampleDeveloper"}};
		for (Object[] row : rows) {
			activity.findViewById((Integer) row[0]).performClick();
			// getNextStartedActivity takes the intent off Robolectric's queue, so each pass sees
			// only the intent its own click started.
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(row[1], intent.getDataString());
		}
	}

	@Test
	public void adsLoadAndInterstitialShows() throws Exception {
		ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
		SettingActivity activity = controller.get();
		AdView banner = (AdView) ((ViewGroup) activity.findViewById(R.id.ad_layout)).getChildAt(0);
		assertEquals(activity.getString(R.string.ad_unit_id), banner.getAdUnitId());
		assertNotNull(banner.getRequest());
		// The interstitial has no getter, so the test reads the private field by reflection;
		// renaming the field breaks this test.
		Field field = SettingActivity.class.getDeclaredField("interstitial");
		field.setAccessible(true);
		InterstitialAd interstitial = (InterstitialAd) field.get(activity);
		assertEquals(activity.getString(R.string.interstitial_ad_unit_id), interstitial.getAdUnitId());
		// The test build's loadAd reports a load at once, so setup alone is enough for the
		// activity to have shown the ad.
		assertTrue(interstitial.isShown());
		// The controller runs the real lifecycle callbacks, so these checks show that the activity
		// passes pause, resume and destroy on to the banner.
		controller.pause();
		assertTrue(banner.isPaused());
		controller.resume();
		assertFalse(banner.isPaused());
		controller.pause().stop().destroy();
		assertTrue(banner.isDestroyed());
	}
}

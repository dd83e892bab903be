package cn.zentetra.wall.ten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

/** The settings screen as Android opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	private SettingActivity open() {
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	private static int progress(SettingActivity activity, int id) {
		return ((SeekBar) activity.findViewById(id)).getProgress();
	}

	private static String text(SettingActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void opensWithDefaults() {
		SettingActivity activity = open();
		assertEquals(255, progress(activity, R.id.red_seekbar));
		assertEquals(255, progress(activity, R.id.green_seekbar));
		assertEquals(220, progress(activity, R.id.blue_seekbar));
		assertEquals(Color.rgb(255, 255, 220),
				((ColorDrawable) activity.findViewById(R.id.preview_img).getBackground()).getColor());
		assertTrue(((CheckBox) activity.findViewById(R.id.touch_effect)).isChecked());
		assertEquals("bg1", text(activity, R.id.bg_cur));
		assertEquals("white", text(activity, R.id.fall));
		Map<String, Object> written = new HashMap<String, Object>();
		written.put("red", 255);
		written.put("green", 255);
		written.put("blue", 220);
		assertEquals(written, PreferenceManager.getDefaultSharedPreferences(activity).getAll());
	}
}

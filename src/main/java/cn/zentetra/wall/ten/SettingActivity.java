/*
 * Settings screen that writes the preference keys BgLayer reads. Three seek bars save "red",
 * "green" and "blue", a checkbox saves "touch_effect", and two list dialogs save the "bg" and
 * "falltype" indices. It listens to its own preference changes to refresh the labels for the
 * current background and fall type. It also hosts a banner ad, plus an interstitial that is shown
 * as soon as it loads, and rows that open store pages. The preference listener and the banner
 * follow the activity lifecycle: registered in onCreate, paused and resumed with the activity,
 * released in onDestroy.
 */
package cn.zentetra.wall.ten;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SettingActivity extends Activity implements
		OnSharedPreferenceChangeListener, OnSeekBarChangeListener, OnCheckedChangeListener, View.OnClickListener {

	LinearLayout moreWallOne;
	LinearLayout moreWallTwo;
	LinearLayout moreWallThree;
	LinearLayout moreWallFour;
	LinearLayout moreWallFive;
	CheckBox touchEffectCHK;
	SeekBar redBar, greenBar, blueBar;
	ImageView previewIV;
	String curPaying;
	SharedPreferences sp;
	private InterstitialAd interstitial;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout);
		redBar = (SeekBar) findViewById(R.id.red_seekbar);
		greenBar = (SeekBar) findViewById(R.id.green_seekbar);
		blueBar = (SeekBar) findViewById(R.id.blue_seekbar);
		redBar.setOnSeekBarChangeListener(this);
		greenBar.setOnSeekBarChangeListener(this);
		blueBar.setOnSeekBarChangeListener(this);
		previewIV = (ImageView) findViewById(R.id.preview_img);
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		// Registered before the bars and labels are set, so any commit made during setup already
		// reaches onSharedPreferenceChanged.
		sp.registerOnSharedPreferenceChangeListener(this);
		int red = sp.getInt("red", 255);
		int green = sp.getInt("green",255);
		int blue = sp.getInt("blue", 220);
		// The seek bar listeners are already attached, so each setProgress that changes a value
		// calls onProgressChanged, which saves all three bars. After the third call the saved
		// values match those read above.
		blueBar.setProgress(blue);
		redBar.setProgress(red);
		greenBar.setProgress(green);
		previewIV.setBackgroundColor(Color.rgb(red, green, blue));

		touchEffectCHK = (CheckBox) findViewById(R.id.touch_effect);
		// The checkbox state is set before its listener is attached, so restoring it does not
		// write the preference back.
		touchEffectCHK.setChecked(sp.getBoolean("touch_effect", true));
		touchEffectCHK.setOnCheckedChangeListener(this);
		setTvBgCur(sp);
		setTvFallType(sp);
		moreWallOne = (LinearLayout) findViewById(R.id.more_wallpaper_one);
		moreWallOne.setOnClickListener(this);
		moreWallTwo = (LinearLayout) findViewById(R.id.more_wallpaper_two);
		moreWallTwo.setOnClickListener(this);
		moreWallThree = (LinearLayout) findViewById(R.id.more_wallpaper_three);
		moreWallThree.setOnClickListener(this);
		moreWallFour = (LinearLayout) findViewById(R.id.more_wallpaper_four);
		moreWallFour.setOnClickListener(this);
		moreWallFive = (LinearLayout) findViewById(R.id.more_wallpaper_five);
		moreWallFive.setOnClickListener(this);
		RelativeLayout bgSelectLayout = (RelativeLayout) findViewById(R.id.bg_select);
		bgSelectLayout.setOnClickListener(this);
		RelativeLayout fallSelectLayout = (RelativeLayout) findViewById(R.id.fall_select);
		fallSelectLayout.setOnClickListener(this);
		LinearLayout more = (LinearLayout) findViewById(R.id.more_wallpaper);
		more.setOnClickListener(this);
		LinearLayout rate = (LinearLayout) findViewById(R.id.rate);
				rate.setOnClickListener(this);
		// ad
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.ad_layout);
		adView = new AdView(this);
		adView.setAdUnitId(getResources().getString(R.string.ad_unit_id));
		adView.setAdSize(AdSize.BANNER);
		adLayout.addView(adView);
		AdRequest request =  new AdRequest.Builder().build();
		adView.loadAd(request);
		
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
		// The interstitial is shown from the load callback, so it appears as soon as it is ready
		// on each creation of this screen.
		interstitial.setAdListener(new AdListener(){

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				if (interstitial.isLoaded()) {
				
					interstitial.show();
				}
				
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}
			
		});
		
		
		interstitial.loadAd(new AdRequest.Builder().build());
	}
	private AdView adView;
	private int wPoint;
	private int requiredPoint = 100;
	boolean anim_payed = false;
	boolean fallType_payed = false;
	boolean bgPic_payed = false;
	boolean snowman_payed = false;
	String strBgPayed = "bg_payed";
	String strFallPayed = "fall_payed";
	String strAnimPayed = "anim_payed";
	String strSnowmanPayed = "snowman_payed";
	private int shouldUsePointIndex = 4;


	/**
	 * The position in this array is the "bg" index that is stored, and BgLayer maps indices 0..5
	 * to bg1.jpg..bg6.jpg.
	 */
	String[] bgs = {"bg1","bg2","bg3","bg4","bg5","bg6"
			};
	String[] fgs = {"2014 New Year"};
	/**
	 * The dialog stores the position in this array as "falltype"; BgLayer's setFall reads that
	 * index.
	 */
	String[] fallTypes = {"white", "yellow", "boob1", "boob2"};
	private String curAnimType;
	private String curBgPic;
	private String curFallType;
	private String curSnowmanType;
	/**
	 * Scans from the end and compares case-insensitively, so it returns the last matching index or
	 * -1. A null str throws.
	 */
	private int indexOfString(String str, String[] strArr) {
		for (int i = strArr.length - 1; i >= 0; i--) {
			if (str.equalsIgnoreCase(strArr[i])) {
				return i;
			}
		}
		return -1;
	}

	protected void onPause() {
		adView.pause();
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
		adView.resume();
	}

	protected void onDestroy() {
		// Unregistered before teardown, so label updates stop once the views are going away.
		sp.unregisterOnSharedPreferenceChangeListener(this);
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * Fires for this activity's own commits too, so choosing an item in a dialog updates its label
	 * right away.
	 */
	public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
		if (key.equalsIgnoreCase("anim_type")) {
			
		}
		if (key.equalsIgnoreCase("fall_type")) {
			
		}
		if (key.equalsIgnoreCase("snowman_key")){
			
		}
		if (key.equalsIgnoreCase("bg")) {
			setTvBgCur(sp);
		}
		if (key.equalsIgnoreCase("falltype")) {
			setTvFallType(sp);
		}
	}

	
	
	/**
	 * The stored index selects the label directly, so it must lie within 0..5; the default 0 shows
	 * "bg1".
	 */
	private void setTvBgCur(SharedPreferences sp) {
		TextView tvBGCur = (TextView) findViewById(R.id.bg_cur);
		int bgIndex = sp.getInt("bg", 0);
		tvBGCur.setText(bgs[bgIndex]);
	}
	/**
	 * The same index rule holds here: "falltype" must lie within 0..3 to select a label.
	 */
	private void setTvFallType(SharedPreferences sp) {
		TextView tvFGCur = (TextView) findViewById(R.id.fall);
		int fallType = sp.getInt("falltype", 0);
		tvFGCur.setText(fallTypes[fallType]);
	}
	/**
	 * One handler serves all three bars: it ignores its arguments, reads every bar, and commits
	 * synchronously on each change while dragging.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		int blue = blueBar.getProgress();
		int red = redBar.getProgress();
		int green = greenBar.getProgress();
		previewIV.setBackgroundColor(Color.rgb(red, green, blue));
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("blue", blue);
		editor.putInt("red", red);
		editor.putInt("green", green);
		editor.commit();
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
	/**
	 * Stores the checkbox state under the same key and default (true) that BgLayer's
	 * setHasTouchEffect reads.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	
		Editor editor = sp.edit();
		editor.putBoolean("touch_effect", touchEffectCHK.isChecked());
		editor.commit();
	
	}

	/**
	 * The ids are tested one after another without else; since they are distinct, at most one
	 * branch runs per click.
	 */
	@Override
	public void onClick(View v) {
		// Each store row opens a VIEW intent for a store page, which the system hands to a
		// matching app or browser.
		if (v.getId() == R.id.more_wallpaper_one) {
			Intent viewIntent =new Intent("android.intent.action.VIEW",Uri.parse("http://play.google.com/store/apps/details?id=com.example.livewallpaper.flower"));
			startActivity(viewIntent);
		}
		if (v.getId() == R.id.more_wallpaper_two) {
			Intent viewIntent =new Intent("android.intent.action.VIEW",Uri.parse("http://play.google.com/store/apps/details?id=com.example.livewallpaper.yesu"));
			startActivity(viewIntent);
		}
		if(v.getId()==R.id.more_wallpaper_three) {
			Intent viewIntent =new Intent("android.intent.action.VIEW",Uri.parse("http://play.google.com/store/apps/details?id=com.example.livewallpaper.ocean_fisher"));
			startActivity(viewIntent);
		}
		if(v.getId()==R.id.more_wallpaper_four) {  
			Intent viewIntent =new Intent("android.intent.action.VIEW",Uri.parse("http://play.google.com/store/apps/details?id=com.example.livewallpaper.butterfly"));
			startActivity(viewIntent);
		}
		if(v.getId()==R.id.more_wallpaper_five) {
			Intent viewIntent =new Intent("android.intent.action.VIEW",Uri.parse("http://play.google.com/store/apps/details?id=com.example.livewallpaper.lighting"));
			startActivity(viewIntent);
		}
		if (v.getId() == R.id.bg_select) {
			new AlertDialog.Builder(this).setTitle("Backgroud pic")
			.setItems(bgs, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Editor editor = sp.edit();
					editor.putInt("bg", which);
					editor.commit();
					dialog.dismiss();
				}
			}).show();
		
		}
		if (v.getId() == R.id.rate) {
			Intent viewIntent =new Intent("android.intent.action.VIEW",Uri.parse("http://play.google.com/store/apps/details?id=cn.zentetra.wall.ten"));
			startActivity(viewIntent);
			
			
			
	}
		if (v.getId() == R.id.more_wallpaper) {
			Intent viewIntent =new Intent("android.intent.action.VIEW",Uri.parse("http://play.google.com/store/search?q=pub:ExampleDeveloper"));
			startActivity(viewIntent);
		}
	if (v.getId() == R.id.fall_select) {
			new AlertDialog.Builder(this).setTitle("Fall type")
			.setItems(fallTypes, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Editor editor = sp.edit();
					editor.putInt("falltype", which);
					editor.commit();
					dialog.dismiss();
				}
			}).show();
		
		}
			
}

}

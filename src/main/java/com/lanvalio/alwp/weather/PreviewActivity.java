/*
 * Cocos2d-x preview of the weather scenes. init places a wheel of scene icons, a scene name label
 * and a banner ad at the bottom of the engine's frame layout. showSampleWeather builds a fixed
 * sample WeatherBean with the given scene code and queues a NativeUpdateTask on the GL thread
 * through runOnGLThread. setWallpaper stores the selected scene when weather-following is off,
 * then opens the system live wallpaper screen. The injected fields and adHelper are set only in
 * init, and onPause, onResume and onDestroy all use adHelper.
 */
package com.lanvalio.alwp.weather;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lukedeighton.wheelview.WheelView;
import com.lanvalio.alwp.weather.bean.WeatherBean;
import com.lanvalio.alwp.weather.util.ScreenUtil;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PreviewActivity extends Cocos2dxActivity {

	@InjectView(R.id.wheel)
	WheelView wheelView;
	@InjectView(R.id.tv_scene_name)
	TextView tvSceneName;
	@InjectView(R.id.ad_container)
	RelativeLayout adContainer;
	private AdHelper adHelper;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// The banner is destroyed before super. killProcess then ends the whole process, so any
		// other state held in this process is lost.
		adHelper.destroyBanner();
		super.onDestroy();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@OnClick(R.id.btn_set_weather)
	void setWallpaper() {
		// "<package>_preferences" is the default preferences file. MODE_MULTI_PROCESS makes this
		// read pick up values written by another process.
		SharedPreferences sharedPreferences = getSharedPreferences(getPackageName() + "_preferences", MODE_MULTI_PROCESS);
		// A missing key counts as true, so a scene is stored only when weather-following was
		// explicitly turned off.
		if (!sharedPreferences.getBoolean("key_change_with_weather", true)) {
			// The wheel position starts at 0 and scene codes start at 1, so position 0 stores
			// scene 1. commit writes synchronously before the broadcast is sent.
			sharedPreferences.edit().putInt("key_weather_scene", wheelView.getSelectedPosition() + 1).commit();
			sendBroadcast(new Intent("com.lanvalio.alwp.weather.specweather"));
		}

		ComponentName componentName = new ComponentName(this, WeatherWallpaperService.class);
		Intent intent;
		// Below API 16 only the general live wallpaper chooser is opened. From 16 on, the
		// component extra preselects WeatherWallpaperService.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			intent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
		} else {
			intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
			intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", componentName);
		}
		startActivity(intent);
	}

	private void showWeather(WeatherBean weatherBean) {
		// Joins city and description with a comma: "南京" and "多云" give "南京,多云".
		String weatherDesc = weatherBean.city + "," + weatherBean.description;
		runOnGLThread(new NativeUpdateTask(this, weatherBean, weatherDesc, weatherBean.conditionCode, weatherBean.temperature));
	}

	@OnClick(R.id.btn_change_scene)
	void goToSettings() {
		startActivity(new Intent(this, SettingsActivity.class));
	}

	@Override
	public void init() {
		super.init();

		// Inflated without a parent, so the layout params are set by hand. Gravity.BOTTOM keeps
		// the overlay at the bottom of mFrameLayout.
		RelativeLayout view = (RelativeLayout) View.inflate(this, R.layout.layout_wheel_scene, null);
		// Must run before setupWheel and the banner setup, which use the fields bound here.
		ButterKnife.inject(this, view);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		view.setLayoutParams(params);

		mFrameLayout.addView(view);

		setupWheel();

		adHelper = new AdHelper(this);
		adHelper.showBanner(adContainer);
		// The label starts at scene 1, matching wheel position 0.
		tvSceneName.setText(getSceneName(1));
	}

	private void setupWheel() {
		// Sizes scale with the screen width: at 1080 px the radius is 540, the vertical offset 108
		// and the item radius 36.
		int width = ScreenUtil.getScreenSize(this).x;
		wheelView.setWheelRadius(width / 2);
		wheelView.setWheelOffsetY(width / 10);
		wheelView.setWheelItemRadius(width / 30);
		wheelView.setAdapter(new SceneIconProvider(this));
		wheelView.setOnWheelItemSelectedListener(new WheelSceneSelectedListener(this));
	}

	/**
	 * Codes 1 to 21 each have a name. Any other code keeps the fine-day default assigned before
	 * the switch.
	 */
	public String getSceneName(int selectedCode) {
		String sceneName = getString(R.string.scene_fine_day);
		switch (selectedCode) {
			case 1:
				sceneName = getString(R.string.scene_fine_day);
				break;
			case 2:
				sceneName = getString(R.string.scene_fine_night);
				break;
			case 3:
				sceneName = getString(R.string.scene_cloudy_day);
				break;
			case 4:
				sceneName = getString(R.string.scene_cloudy_night);
				break;
			case 5:
				sceneName = getString(R.string.scene_overcast);
				break;
			case 6:
				sceneName = getString(R.string.scene_shower_rain_day);
				break;
			case 7:
				sceneName = getString(R.string.scene_shower_rain_night);
				break;
			case 8:
				sceneName = getString(R.string.scene_thunder_storm);
				break;
			case 9:
				sceneName = getString(R.string.scene_slight_rain_day);
				break;
			case 10:
				sceneName = getString(R.string.scene_slight_rain_night);
				break;
			case 11:
				sceneName = getString(R.string.scene_moderate_rain_day);
				break;
			case 12:
				sceneName = getString(R.string.scene_moderate_rain_night);
				break;
			case 13:
				sceneName = getString(R.string.scene_heavy_rain_day);
				break;
			case 14:
				sceneName = getString(R.string.scene_heavy_rain_night);
				break;
			case 15:
				sceneName = getString(R.string.scene_snow_day);
				break;
			case 16:
				sceneName = getString(R.string.scene_snow_night);
				break;
			case 17:
				sceneName = getString(R.string.scene_fog_day);
				break;
			case 18:
				sceneName = getString(R.string.scene_fog_night);
				break;
			case 19:
				sceneName = getString(R.string.scene_sand_storm);
				break;
			case 20:
				sceneName = getString(R.string.scene_fog_and_haze);
				break;
			case 21:
				sceneName = getString(R.string.scene_na);
				break;
		}
		return sceneName;
	}

	void showSampleWeather(int sceneCode) {
		WeatherBean weatherBean = new WeatherBean();
		weatherBean.city = "南京";
		weatherBean.description = "多云";
		weatherBean.iconRes = R.drawable.weather_cloudy;
		weatherBean.conditionCode = sceneCode;
		weatherBean.temperature = "12℃";
		showWeather(weatherBean);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes and consumes the back key, so the default back handling is skipped for this
		// key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// A running controller is stopped and started again. One that is not running is still told
		// to stop.
		if (App.controller.isRunning()) {
			App.controller.stop();
			App.controller.start();
		} else {
			App.controller.stop();
		}
	}

	@Override
	public void onPause() {
		// The banner is paused before super.onPause and resumed after super.onResume, so the two
		// calls mirror each other.
		adHelper.pauseBanner();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		adHelper.resumeBanner();
	}
}

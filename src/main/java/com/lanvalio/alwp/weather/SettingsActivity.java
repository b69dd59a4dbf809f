/*
 * Provides the settings screen for the weather wallpaper. onCreate inflates the layout, binds the
 * views, fills them from the shared preferences file, then attaches the checkbox listeners and a
 * banner ad. The listener classes in this package write changes back through getSharedPrefs and
 * notify the wallpaper by broadcast. Three rows each open a SimpleDialog whose choice listener
 * updates both the stored value and that row's label. The preferences file is the same one
 * WeatherWallpaperService reads through getPrefs.
 */
package com.lanvalio.alwp.weather;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lanvalio.alwp.weather.view.AutoResizeTextView;

import ui.widget.dialog.SimpleDialog;

public class SettingsActivity extends FragmentActivity {

	/**
	 * The fields are package-private so the injector and the listener classes in this package can
	 * assign and update them.
	 */
	@InjectView(R.id.cbShowInfo) CheckBox cbShowInfo;
	@InjectView(R.id.adContainer) RelativeLayout adContainer;
	@InjectView(R.id.tvTempUnit) TextView tvTempUnit;
	@InjectView(R.id.lyShowInfo) RelativeLayout lyShowInfo;
	@InjectView(R.id.lyOffsetY) RelativeLayout lyOffsetY;
	@InjectView(R.id.tvOffsetY) TextView tvOffsetY;
	@InjectView(R.id.tvTitleOffset) TextView tvTitleOffset;
	@InjectView(R.id.lyFontSize) RelativeLayout lyFontSize;
	@InjectView(R.id.tvFontSize) TextView tvFontSize;
	@InjectView(R.id.tvTitleFontSize) TextView tvTitleFontSize;
	@InjectView(R.id.swChangeWith) CheckBox swChangeWith;
	@InjectView(R.id.lyTempUnit) RelativeLayout lyTempUnit;
	@InjectView(R.id.swShowNotification) CheckBox swShowNotification;
	
	private AdHelper adHelper;
	
	/**
	 * WeatherWallpaperService registers its update receiver for this action. It is sent after a
	 * display-only setting changes.
	 */
	final void sendLabelUpdate(){
		sendBroadcast(new Intent("com.lanvalio.alwp.weather.updateLabel"));
	}
	
	/**
	 * WeatherWallpaperService registers this action too. TempUnitClickListener sends it in place
	 * of a label update after the temperature unit changes.
	 */
	final void sendWeatherRequest(){
		sendBroadcast(new Intent("com.lanvalio.alwp.weather.getweather"));
	}
	
	/**
	 * The dialog gets two listeners: TempUnitPositiveListener on the OK button and one
	 * TempUnitClickListener shared by both unit rows. Each holds the dialog so it can dismiss it.
	 */
	@OnClick(R.id.lyTempUnit)
	void changeTempUnit(){
		final SimpleDialog dialog = new SimpleDialog(this);
		dialog.setTitle(R.string.temp_unit_title);
		dialog.setPositiveButton(R.string.btn_ok, new TempUnitPositiveListener(this, dialog));
		View view = View.inflate(this, R.layout.dia_temp_unit, null);
		TempUnitClickListener listener = new TempUnitClickListener(this, dialog);
		view.findViewById(R.id.tvTemp1).setOnClickListener(listener);
		view.findViewById(R.id.tvTemp2).setOnClickListener(listener);
		// View.inflate with a null parent leaves the root without layout params, so MATCH_PARENT
		// params are set here by hand.
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		dialog.setContentView(view);
		dialog.show();
	}
	
	/**
	 * Opens the file named after the package with a _preferences suffix, which is the name
	 * Android's default shared preferences use. MODE_MULTI_PROCESS makes other processes that open
	 * the file re-read values committed here.
	 */
	public SharedPreferences getSharedPrefs(){
		return getSharedPreferences(getPackageName() + "_preferences", Context.MODE_MULTI_PROCESS);
	}
	
	/**
	 * The four choices share one OffsetClickListener, which tells them apart by view id.
	 */
	@OnClick(R.id.lyOffsetY)
	void changeOffsetY(){
		final SimpleDialog dialog = new SimpleDialog(this);
		dialog.setTitle(R.string.offset_title);
		dialog.setPositiveButton(R.string.btn_ok, new OffsetPositiveListener(this, dialog));
		View view = View.inflate(this, R.layout.dia_offsety, null);
		OffsetClickListener listener = new OffsetClickListener(this, dialog);
		view.findViewById(R.id.tvOffset1).setOnClickListener(listener);
		view.findViewById(R.id.tvOffset2).setOnClickListener(listener);
		view.findViewById(R.id.tvOffset3).setOnClickListener(listener);
		view.findViewById(R.id.tvOffset4).setOnClickListener(listener);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		dialog.setContentView(view);
		dialog.show();
	}
	
	@OnClick(R.id.lyFontSize)
	void changeFontSize(){
		final SimpleDialog dialog = new SimpleDialog(this);
		dialog.setTitle(R.string.font_title);
		dialog.setPositiveButton(R.string.btn_ok, new FontSizePositiveListener(this, dialog));
		View view = View.inflate(this, R.layout.dia_font_size, null);
		FontSizeClickListener listener = new FontSizeClickListener(this, dialog);
		view.findViewById(R.id.tvFont1).setOnClickListener(listener);
		view.findViewById(R.id.tvFont2).setOnClickListener(listener);
		view.findViewById(R.id.tvFont3).setOnClickListener(listener);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		dialog.setContentView(view);
		dialog.show();
	}
	
	/**
	 * Order matters here. setContentView must come before initTitle and ButterKnife.inject, since
	 * both look up views. loadSettings sets the checkbox states before the listeners are attached,
	 * so restoring saved values neither writes prefs nor sends broadcasts.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		initTitle();
		ButterKnife.inject(this);
		loadSettings();
		cbShowInfo.setOnCheckedChangeListener(new ShowInfoCheckedListener(this));
		swShowNotification.setOnCheckedChangeListener(new NotificationCheckedListener(this));
		swChangeWith.setOnCheckedChangeListener(new WeatherSwitchListener(this));
		// onPause, onResume and onDestroy forward to this helper, so it must exist before any of
		// them runs.
		adHelper = new AdHelper(this);
		adHelper.showBanner(adContainer);
	}
	
	/**
	 * Reads key_show with a default of true. When it is true the three option rows are shown and
	 * relabelled; otherwise they are hidden.
	 */
	final void refreshOptionVisibility(){
		boolean isShow = getSharedPrefs().getBoolean("key_show", true);
		if(isShow){
			updateOptionLabels();
		} else {
			lyFontSize.setVisibility(View.GONE);
			lyOffsetY.setVisibility(View.GONE);
			lyTempUnit.setVisibility(View.GONE);
		}
	}
	
	private void updateOptionLabels(){
		SharedPreferences prefs = getSharedPrefs();
		lyFontSize.setVisibility(View.VISIBLE);
		lyOffsetY.setVisibility(View.VISIBLE);
		lyTempUnit.setVisibility(View.VISIBLE);
		// The defaults 1 and 0.2 match those in WeatherWallpaperService.loadPrefs, so an empty
		// file shows small text at the top position.
		int fontSize = prefs.getInt("key_font_size", 1);
		float offset = prefs.getFloat("key_offset_y", 0.2f);
		boolean tempUnit = prefs.getBoolean("key_temp_unit", false);
		if(tempUnit){
			tvTempUnit.setText("℉");
		} else {
			tvTempUnit.setText("℃");
		}
		// A stored size outside 1 to 3 leaves the label as it was.
		switch(fontSize){
		case 1:
			tvFontSize.setText(R.string.font_small);
			break;
		case 2:
			tvFontSize.setText(R.string.font_medium);
			break;
		case 3:
			tvFontSize.setText(R.string.font_large);
			break;
		}
		// Exact float comparison works because OffsetClickListener stores these same literals. Any
		// other value leaves the label unchanged.
		if(offset == 0.8f){
			tvOffsetY.setText(R.string.position_bottom);
		} else if(offset == 0.6f){
			tvOffsetY.setText(R.string.position_lower);
		} else if(offset == 0.4f){
			tvOffsetY.setText(R.string.position_center);
		} else if(offset == 0.2f){
			tvOffsetY.setText(R.string.position_top);
		}
	}
	
	/**
	 * The show-info row and the option rows are set up only when key_change_with_weather is true
	 * (default true); otherwise they keep the visibility the layout gives them.
	 */
	private void loadSettings(){
		SharedPreferences prefs = getSharedPrefs();
		boolean changeWithWeather = prefs.getBoolean("key_change_with_weather", true);
		swChangeWith.setChecked(changeWithWeather);
		if(changeWithWeather){
			lyShowInfo.setVisibility(View.VISIBLE);
			boolean isChecked = prefs.getBoolean("key_show", true);
			cbShowInfo.setChecked(isChecked);
			refreshOptionVisibility();
		}
		boolean isShowNotification = prefs.getBoolean("key_show_notification", true);
		swShowNotification.setChecked(isShowNotification);
	}
	
	private void initTitle(){
		((AutoResizeTextView) findViewById(R.id.tvTitle)).setText(R.string.settings);
	}
	
	@Override
	public void onPause() {
		// The banner is paused before the superclass call here and resumed after it in onResume.
		adHelper.pauseBanner();
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		adHelper.resumeBanner();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	/**
	 * Destroys the banner before the activity itself is torn down.
	 */
	@Override
	protected void onDestroy() {
		adHelper.destroyBanner();
		super.onDestroy();
	}
	
}

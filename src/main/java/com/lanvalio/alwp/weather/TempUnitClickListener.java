/*
 * Handles a tap on the Celsius or Fahrenheit choice. It stores false or true in key_temp_unit and
 * updates the unit label. Unlike the other dialog listeners, it broadcasts the getweather action
 * in place of a label update.
 */
package com.lanvalio.alwp.weather;

import android.view.View;

import ui.widget.dialog.SimpleDialog;

class TempUnitClickListener implements View.OnClickListener{
	
	final SimpleDialog dialog;
	final SettingsActivity activity;
	
	TempUnitClickListener(SettingsActivity activity, SimpleDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		switch(v.getId()){
		// The Celsius choice maps to false, which matches the default that updateOptionLabels
		// reads.
		case R.id.tvTemp1:
			activity.tvTempUnit.setText("℃");
			activity.getSharedPrefs().edit().putBoolean("key_temp_unit", false).commit();
			break;
		case R.id.tvTemp2:
			activity.tvTempUnit.setText("℉");
			activity.getSharedPrefs().edit().putBoolean("key_temp_unit", true).commit();
			break;			
		}
		dialog.dismiss();
		activity.sendWeatherRequest();
	}
}

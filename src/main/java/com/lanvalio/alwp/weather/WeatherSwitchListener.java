/*
 * Saves the change-with-weather switch, shows or hides the related option rows, and broadcasts an
 * action that the wallpaper's receiver handles.
 */
package com.lanvalio.alwp.weather;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

class WeatherSwitchListener implements CompoundButton.OnCheckedChangeListener {
    
    WeatherSwitchListener(SettingsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences prefs = activity.getSharedPrefs();
        // commit() finishes the write before the broadcast below is sent.
        prefs.edit().putBoolean("key_change_with_weather", isChecked).commit();
        if(!isChecked) {
            activity.lyShowInfo.setVisibility(View.GONE);
            activity.lyFontSize.setVisibility(View.GONE);
            activity.lyOffsetY.setVisibility(View.GONE);
            activity.lyTempUnit.setVisibility(View.GONE);
            // WeatherReceiver handles updateLabel by calling refreshEngines.
            activity.sendBroadcast(new Intent("com.lanvalio.alwp.weather.updateLabel")); 
        }
        else {
            activity.lyShowInfo.setVisibility(View.VISIBLE);
            // Only the show-info row is shown here. The other rows are left to
            // refreshOptionVisibility.
            activity.refreshOptionVisibility();
            // WeatherReceiver handles getweather by asking the watcher to fetch weather.
            activity.sendBroadcast(new Intent("com.lanvalio.alwp.weather.getweather"));
        }
    }
    
    final SettingsActivity activity;

}

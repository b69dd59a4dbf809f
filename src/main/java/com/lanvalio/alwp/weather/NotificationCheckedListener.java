/*
 * Keeps the key_show_notification preference in step with the notification checkbox, cancelling
 * the weather notification when unchecked and showing it when checked.
 */
package com.lanvalio.alwp.weather;

import android.widget.CompoundButton;

class NotificationCheckedListener implements CompoundButton.OnCheckedChangeListener{
		
	final SettingsActivity activity;
	
	NotificationCheckedListener(SettingsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		if(!isChecked){
			activity.getSharedPrefs().edit().putBoolean("key_show_notification", false).commit();
			WeatherNotification.cancelNotification(activity);
		} else {
			activity.getSharedPrefs().edit().putBoolean("key_show_notification", true).commit();
			// No weather bean is at hand in this listener, so null is passed in its place.
			WeatherNotification.showNotification(activity, null);
		}
	}
}

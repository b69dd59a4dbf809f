/*
 * Stores the show-info checkbox state in key_show, shows or hides the option rows to match, and
 * asks the wallpaper to redraw its labels.
 */
package com.lanvalio.alwp.weather;

import android.widget.CompoundButton;

class ShowInfoCheckedListener implements CompoundButton.OnCheckedChangeListener{
		
	final SettingsActivity activity;
	
	ShowInfoCheckedListener(SettingsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		// The commit must run before the refresh, because refreshOptionVisibility re-reads
		// key_show from the preferences.
		activity.getSharedPrefs().edit().putBoolean("key_show", isChecked).commit();
		activity.refreshOptionVisibility();
		activity.sendLabelUpdate();
	}
}

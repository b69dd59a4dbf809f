/*
 * Handles a tap on one of the four vertical-position choices in the offset dialog. It stores a
 * fraction in key_offset_y, updates the label on the settings screen, then dismisses the dialog
 * and broadcasts a label update.
 */
package com.lanvalio.alwp.weather;

import android.view.View;

import ui.widget.dialog.SimpleDialog;

class OffsetClickListener implements View.OnClickListener{
		
	final SimpleDialog dialog;
	final SettingsActivity activity;
	
	OffsetClickListener(SettingsActivity activity, SimpleDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// The stored values run from 0.8 for bottom down to 0.2 for top.
		// SettingsActivity.updateOptionLabels maps a stored value back to a label only on exact
		// float equality with one of these four literals, so any new choice needs a matching case
		// there.
		switch(v.getId()){
		case R.id.tvOffset1:
			activity.tvOffsetY.setText(R.string.position_bottom);
			activity.getSharedPrefs().edit().putFloat("key_offset_y", 0.8f).commit();
			break;
		case R.id.tvOffset2:
			activity.tvOffsetY.setText(R.string.position_lower);
			activity.getSharedPrefs().edit().putFloat("key_offset_y", 0.6f).commit();
			break;
		case R.id.tvOffset3:
			activity.tvOffsetY.setText(R.string.position_center);
			activity.getSharedPrefs().edit().putFloat("key_offset_y", 0.4f).commit();
			break;			
		case R.id.tvOffset4:
			activity.tvOffsetY.setText(R.string.position_top);
			activity.getSharedPrefs().edit().putFloat("key_offset_y", 0.2f).commit();
			break;			
		}
		dialog.dismiss();
		activity.sendLabelUpdate();
	}
}

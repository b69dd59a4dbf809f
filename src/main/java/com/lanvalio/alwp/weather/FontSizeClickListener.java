/*
 * Handles a tap on one of the three font-size choices in the font dialog. It closes the dialog,
 * shows the chosen label on the settings screen, stores the size as 1, 2 or 3 under key_font_size,
 * and broadcasts a label update so the wallpaper redraws its text.
 */
package com.lanvalio.alwp.weather;

import android.view.View;

import ui.widget.dialog.SimpleDialog;

class FontSizeClickListener implements View.OnClickListener{
		
	final SimpleDialog dialog;
	final SettingsActivity activity;
	
	FontSizeClickListener(SettingsActivity activity, SimpleDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// A view other than tvFont1 to tvFont3 changes nothing, but it still dismisses the dialog
		// and sends the update.
		switch(v.getId()){
		case R.id.tvFont1:
			activity.tvFontSize.setText(R.string.font_small);
			activity.getSharedPrefs().edit().putInt("key_font_size", 1).commit();
			break;
		case R.id.tvFont2:
			activity.tvFontSize.setText(R.string.font_medium);
			activity.getSharedPrefs().edit().putInt("key_font_size", 2).commit();
			break;
		case R.id.tvFont3:
			activity.tvFontSize.setText(R.string.font_large);
			activity.getSharedPrefs().edit().putInt("key_font_size", 3).commit();
			break;			
		}
		dialog.dismiss();
		activity.sendLabelUpdate();
	}
}

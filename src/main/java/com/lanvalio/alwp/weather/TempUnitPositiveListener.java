package com.lanvalio.alwp.weather;

import android.view.View;

import ui.widget.dialog.SimpleDialog;

/**
 * The dialog's OK button: the choice was already stored when its row was tapped.
 */
class TempUnitPositiveListener implements View.OnClickListener {

    final SimpleDialog dialog;

    TempUnitPositiveListener(SettingsActivity activity, SimpleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

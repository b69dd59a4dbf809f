/*
 * Sends every click, whichever view it comes from, to the preview activity's goToSettings.
 */
package com.lanvalio.alwp.weather;

import android.view.View;

final class GoToSettingsClickListener implements View.OnClickListener {
    
    GoToSettingsClickListener(PreviewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToSettings();
        
    }
    
    final PreviewActivity activity;
}

/*
 * Sends every click, whichever view it comes from, to the preview activity's setWallpaper.
 */
package com.lanvalio.alwp.weather;

import android.view.View;

final class SetWallpaperClickListener implements View.OnClickListener {
    
    SetWallpaperClickListener(PreviewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setWallpaper();
        
    }
    
    final PreviewActivity activity;

}

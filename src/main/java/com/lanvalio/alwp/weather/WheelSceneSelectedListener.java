/*
 * When the wheel selects a position, shows the matching sample weather and scene name.
 */
package com.lanvalio.alwp.weather;

import com.lukedeighton.wheelview.WheelView;
import com.lukedeighton.wheelview.j;

final class WheelSceneSelectedListener implements j {
    WheelSceneSelectedListener(PreviewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(WheelView wheelView, int position) {
        // The zero-based position becomes a one-based scene number, the same shift
        // SceneIconProvider applies.
        activity.showSampleWeather(position + 1);
        activity.tvSceneName.setText(activity
                .getSceneName(position + 1));
    }

    final PreviewActivity activity;

}

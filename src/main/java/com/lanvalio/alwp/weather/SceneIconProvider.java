package com.lanvalio.alwp.weather;

import android.graphics.drawable.Drawable;

import com.lukedeighton.wheelview.a.a_2;

/**
 * Supplies one icon per scene for the wheel. Scenes are counted from 1.
 */
final class SceneIconProvider implements a_2 {
    SceneIconProvider(PreviewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public Drawable a(int sceneIndex) {
        int resId = 2130837557;
        switch (sceneIndex + 1) {
        case 1:
            resId = 2130837557;
            break;
        case 2:
            resId = 2130837571;
            break;
        case 3:
            resId = 2130837558;
            break;
        case 4:
            resId = 2130837572;
            break;
        case 5:
            resId = 2130837567;
            break;
        case 6:
            resId = 2130837570;
            break;
        case 7:
            resId = 2130837574;
            break;
        case 8:
            resId = 2130837578;
            break;
        // Scene pairs 9/10, 11/12, 13/14 and 19/20 share one icon.
        case 9:
            resId = 2130837582;
            break;
        case 10:
            resId = 2130837582;
            break;
        case 11:
            resId = 2130837583;
            break;
        case 12:
            resId = 2130837583;
            break;
        case 13:
            resId = 2130837584;
            break;
        case 14:
            resId = 2130837584;
            break;
        case 15:
            resId = 2130837562;
            break;
        case 16:
            resId = 2130837575;
            break;
        case 17:
            resId = 2130837565;
            break;
        case 18:
            resId = 2130837573;
            break;
        case 19:
            resId = 2130837579;
            break;
        case 20:
            resId = 2130837579;
            break;
        case 21:
            resId = 2130837556;
            break;
        }
        return activity.getResources().getDrawable(resId);
    }

    @Override
    public int a() {
        return 21;
    }

    final PreviewActivity activity;

}

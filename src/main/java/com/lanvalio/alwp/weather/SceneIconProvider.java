/*
 * Supplies the scene wheel with its item count and one drawable per item. The count is 21, and the
 * icon method maps a zero-based index to a drawable resource.
 */
package com.lanvalio.alwp.weather;

import android.graphics.drawable.Drawable;

import com.lukedeighton.wheelview.a.a_2;

final class SceneIconProvider implements a_2 {
    SceneIconProvider(PreviewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public Drawable a(int sceneIndex) {
        // The fine-day icon is the default for any index outside 0 to 20, because no case matches.
        int resId = R.drawable.scene_icon_fine_day;
        // The index is shifted by one, so cases run from 1 to 21. For example, index 0 gives case
        // 1, the fine-day icon, and index 20 gives case 21, the "na" icon. Cases 9 and 10, 11 and
        // 12, 13 and 14, and 19 and 20 share an icon.
        switch (sceneIndex + 1) {
        case 1:
            resId = R.drawable.scene_icon_fine_day;
            break;
        case 2:
            resId = R.drawable.scene_icon_fine_night;
            break;
        case 3:
            resId = R.drawable.scene_icon_cloudy_day;
            break;
        case 4:
            resId = R.drawable.scene_icon_cloudy_night;
            break;
        case 5:
            resId = R.drawable.scene_icon_overcast;
            break;
        case 6:
            resId = R.drawable.scene_icon_shower_day;
            break;
        case 7:
            resId = R.drawable.scene_icon_shower_night;
            break;
        case 8:
            resId = R.drawable.scene_icon_thunder;
            break;
        case 9:
            resId = R.drawable.scene_icon_slight_rain;
            break;
        case 10:
            resId = R.drawable.scene_icon_slight_rain;
            break;
        case 11:
            resId = R.drawable.scene_icon_moderate_rain;
            break;
        case 12:
            resId = R.drawable.scene_icon_moderate_rain;
            break;
        case 13:
            resId = R.drawable.scene_icon_heavy_rain;
            break;
        case 14:
            resId = R.drawable.scene_icon_heavy_rain;
            break;
        case 15:
            resId = R.drawable.scene_icon_snow_day;
            break;
        case 16:
            resId = R.drawable.scene_icon_snow_night;
            break;
        case 17:
            resId = R.drawable.scene_icon_fog_day;
            break;
        case 18:
            resId = R.drawable.scene_icon_fog_night;
            break;
        case 19:
            resId = R.drawable.scene_icon_sand_haze;
            break;
        case 20:
            resId = R.drawable.scene_icon_sand_haze;
            break;
        case 21:
            resId = R.drawable.scene_icon_na;
            break;
        }
        // Uses the single-argument getDrawable, which applies no theme.
        return activity.getResources().getDrawable(resId);
    }

    @Override
    public int a() {
        // This count matches the 21 cases handled above.
        return 21;
    }

    final PreviewActivity activity;

}

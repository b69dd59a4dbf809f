// Stand-in for the Cocos2d-x scene's native side (libcocos2dcpp, not rebuilt): a Robolectric shadow of
// WeatherHelper that keeps what the scene was last given.
package org.cocos2dx.cpp;

import com.lanvalio.alwp.weather.WeatherHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Records each value passed to WeatherHelper's native methods in static fields and draws nothing;
 * reset() puts every field back to null or zero.
 */
@Implements(value = WeatherHelper.class, isInAndroidSdk = false)
public class ShadowWeatherHelper {
    public static String city, text;
    public static int code;
    public static Boolean labelVisible;
    public static Integer fontType;
    public static Float offsetY;

    @Implementation
    protected static void nativeUpdateWeather(String city, int code, String text) {
        ShadowWeatherHelper.city = city;
        ShadowWeatherHelper.code = code;
        ShadowWeatherHelper.text = text;
    }

    @Implementation
    protected static void nativeSetLabelVisible(boolean visible) {
        labelVisible = visible;
    }

    @Implementation
    protected static void nativeSetFontType(int type) {
        fontType = type;
    }

    @Implementation
    protected static void nativeSetOffsetY(float y) {
        offsetY = y;
    }

    @Resetter
    public static void reset() {
        city = text = null;
        code = 0;
        labelVisible = null;
        fontType = null;
        offsetY = null;
    }
}

package com.lanvalio.alwp.weather;

/**
 * The scene's native side, in libcocos2dcpp. Call only on the GL thread.
 */
public class WeatherHelper {
    public static native void nativeUpdateWeather(String city, int code, String text);

    public static native void nativeSetLabelVisible(boolean visible);

    public static native void nativeSetFontType(int fontType);

    public static native void nativeSetOffsetY(float offsetY);
}

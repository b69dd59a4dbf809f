/*
 * Runnable that passes one weather update to the native layer: city, condition code and
 * description go to nativeUpdateWeather when it runs.
 */
package com.lanvalio.alwp.weather;

import com.lanvalio.alwp.weather.bean.WeatherBean;

import java.io.UnsupportedEncodingException;

class NativeUpdateTask implements Runnable {
    NativeUpdateTask(PreviewActivity activity, WeatherBean bean, String city,
            int code, String description) {
        super();
        this.activity = activity;
        this.bean = bean;
        this.city = city;
        this.weatherCode = code;
        this.description = description;
    }

    @Override
    public void run() {
        try {
            // getBytes() encodes with the platform default charset, and the result is decoded as
            // UTF-8. The text passes through unchanged only when the default charset is UTF-8.
            WeatherHelper.nativeUpdateWeather(new String(city.getBytes(),
                    "utf-8"), weatherCode, new String(
                    description.getBytes(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            // If the charset is unsupported, the trace is printed and no update reaches the native
            // side.
            e.printStackTrace();
        }
    }
    final PreviewActivity activity;
    final WeatherBean bean;
    final String city, description;
    final int weatherCode;
    
}

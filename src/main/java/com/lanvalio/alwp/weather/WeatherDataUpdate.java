/*
 * Runnable that passes its stored city, condition code and text to
 * WeatherHelper.nativeUpdateWeather when run. That native call needs the GL thread, so queue this
 * runnable there rather than calling run from another thread.
 */
package com.lanvalio.alwp.weather;

import com.lanvalio.alwp.weather.bean.WeatherBean;

/**
 * Gives the scene the city, condition code and "description, temperature" text.
 */
class WeatherDataUpdate implements Runnable {

    WeatherDataUpdate(WeatherWallpaperService service, WeatherBean bean, String text, int code, String city) {
        super();
        this.service = service;
        this.bean = bean;
        this.text = text;
        this.code = code;
        this.city = city;
    }

    @Override
    public void run() {
        WeatherHelper.nativeUpdateWeather(city, code, text);
    }

    final WeatherWallpaperService service;
    final WeatherBean bean;
    final String text, city;
    final int code;
}

/*
 * Weather callback that forwards each delivery to the wallpaper service's dispatchWeather.
 */
package com.lanvalio.alwp.weather;

import com.lanvalio.alwp.weather.bean.WeatherBean;

class WeatherWallpaperUpdater extends WeatherUpdateCallback {

    @Override
    public void forwardWeather(WeatherBean bean) {
        // A null delivery is replaced with a placeholder: condition code 21, "0℃" and empty text.
        // dispatchWeather therefore never receives null from here.
        if(bean ==null ) {
            bean = new WeatherBean();
            bean.conditionCode = 21;
            bean.temperature = "0℃";
            bean.description = "";
            bean.wind="";
        }
        service.dispatchWeather(bean);
    }

    WeatherWallpaperUpdater(WeatherWallpaperService wallpaperService) {
        super();
        this.service = wallpaperService;
    }
    
    final WeatherWallpaperService service;
}

/*
 * Listener interface whose one method receives a WeatherBean.
 */
package com.lanvalio.alwp.weather;

import com.lanvalio.alwp.weather.bean.WeatherBean;

public interface WeatherUpdateListener {
    void onWeatherUpdated(WeatherBean weather);
}

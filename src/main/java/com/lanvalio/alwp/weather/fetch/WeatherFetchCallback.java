package com.lanvalio.alwp.weather.fetch;

import com.lanvalio.alwp.weather.bean.WeatherBean;

public interface WeatherFetchCallback {
    /**
     * weather is null when the fetch failed.
     */
    void onWeatherFetched(WeatherBean weather);
}

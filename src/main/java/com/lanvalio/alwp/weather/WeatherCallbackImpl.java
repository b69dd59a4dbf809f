package com.lanvalio.alwp.weather;

import com.lanvalio.alwp.weather.bean.WeatherBean;

/**
 * Shows each result on the main screen and stops the refresh spinner. Results may come from any
 * thread, so the views are touched on the UI thread only.
 */
class WeatherCallbackImpl extends WeatherUpdateCallback {

    WeatherCallbackImpl(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void forwardWeather(final WeatherBean bean) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showWeather(bean);
                activity.ptrLayout.setRefreshing(false);
            }
        });
    }

    final MainActivity activity;
}

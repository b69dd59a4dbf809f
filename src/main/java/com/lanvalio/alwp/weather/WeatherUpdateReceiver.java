/*
 * Calls refresh on the held MainActivity for every intent it receives. It never checks the action,
 * so any broadcast it is registered for triggers a refresh.
 */
package com.lanvalio.alwp.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the main screen on com.lanvalio.alwp.weather.getweather.
 */
class WeatherUpdateReceiver extends BroadcastReceiver {

    WeatherUpdateReceiver(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refresh();
    }

    final MainActivity activity;
}

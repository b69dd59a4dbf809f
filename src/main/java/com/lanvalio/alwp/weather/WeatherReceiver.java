/*
 * Routes three broadcast actions to the wallpaper service: updateLabel refreshes the engines,
 * getweather asks the bound watcher for weather, and specweather notifies the engines. Other
 * actions are ignored.
 */
package com.lanvalio.alwp.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

class WeatherReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.lanvalio.alwp.weather.updateLabel".equals(intent.getAction())) {
            service.refreshEngines();
        } else if ("com.lanvalio.alwp.weather.getweather".equals(intent.getAction())) {
            // No weather is requested while the service has no watcher.
            if (service.watcher != null) {
                try {
                    service.watcher.requestWeather(2);
                } catch (RemoteException  e) {
                    e.printStackTrace();
                }
            }
        } else if ("com.lanvalio.alwp.weather.specweather".equals(intent.getAction())) {
            service.notifyEngines();
        }
    }
    
    WeatherReceiver(WeatherWallpaperService svc) {
        this.service = svc;
    }
    
    final WeatherWallpaperService service;
    

}

package com.lanvalio.alwp.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.RemoteException;

/**
 * Asks for the weather again once the device is connected.
 */
class ConnectivityReceiver extends BroadcastReceiver {

    ConnectivityReceiver(WeatherWallpaperService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // Like WeatherReceiver, the request is dropped until the watcher is connected.
        if (info != null && info.isConnected() && service.watcher != null) {
            try {
                service.watcher.requestWeather(2);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    final WeatherWallpaperService service;
}

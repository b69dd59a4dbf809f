/*
 * Stores the binder handed over in the same process on the wallpaper service as its watcher, then
 * registers the service's weatherCallback with it. Disconnecting resets watcher to null.
 * ConnectivityReceiver drops its weather requests while watcher is null.
 */
package com.lanvalio.alwp.weather;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Connects the wallpaper to WeatherService and registers its callback.
 */
class WeatherServiceConnection implements ServiceConnection {

    WeatherServiceConnection(WeatherWallpaperService service) {
        super();
        this.service = service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service.watcher = (WeatherRemote) binder;
        try {
            service.watcher.registerCallback(service.weatherCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Until the next connection, requests made through watcher are skipped by callers that
        // check for null.
        service.watcher = null;
    }

    final WeatherWallpaperService service;
}

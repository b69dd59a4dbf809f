/*
 * Takes the binder handed over in the same process, stores it on the activity as WeatherRemote and
 * registers the activity's callback with it. On disconnect the field is reset to null, so code
 * using activity.weatherService must allow for null.
 */
package com.lanvalio.alwp.weather;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Connects MainActivity to WeatherService and registers its callback.
 */
class MainActivityServiceConnection implements ServiceConnection {

    MainActivityServiceConnection(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast works because the service's own Binder object arrives here, and that object
        // implements WeatherRemote.
        activity.weatherService = (WeatherRemote) service;
        try {
            activity.weatherService.registerCallback(activity.callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.weatherService = null;
    }

    final MainActivity activity;
}

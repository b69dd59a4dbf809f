/*
 * Binder base for WeatherRemote; asBinder returns this local object itself.
 */
package com.lanvalio.alwp.weather;

import android.os.Binder;
import android.os.IBinder;

abstract class WeatherServiceApi extends Binder implements WeatherRemote {
    @Override
    public IBinder asBinder() {
        return this;
    }
}

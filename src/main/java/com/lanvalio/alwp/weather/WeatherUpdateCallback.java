/*
 * Binder base for WeatherCallback; asBinder returns this local object itself.
 */
package com.lanvalio.alwp.weather;

import android.os.Binder;
import android.os.IBinder;

abstract class WeatherUpdateCallback extends Binder implements WeatherCallback {
    @Override
    public IBinder asBinder() {
        return this;
    }
}

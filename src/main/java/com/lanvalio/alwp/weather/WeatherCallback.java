/*
 * Binder interface whose one method delivers a WeatherBean from WeatherService to a registered
 * client.
 */
package com.lanvalio.alwp.weather;

import android.os.IInterface;
import android.os.RemoteException;

import com.lanvalio.alwp.weather.bean.WeatherBean;

/**
 * Receives each weather result from WeatherService.
 */
public interface WeatherCallback extends IInterface {
    void forwardWeather(WeatherBean bean) throws RemoteException;
}

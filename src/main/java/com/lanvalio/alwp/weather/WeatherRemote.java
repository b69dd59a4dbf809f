package com.lanvalio.alwp.weather;

import android.os.IInterface;
import android.os.RemoteException;

import com.lanvalio.alwp.weather.bean.WeatherBean;

/**
 * What WeatherService offers its clients. The binder is handed over in-process.
 */
public interface WeatherRemote extends IInterface {
    void requestWeather(int type) throws RemoteException;

    void pushWeather(WeatherBean bean) throws RemoteException;

    void registerCallback(WeatherCallback callback) throws RemoteException;

    void unregisterCallback(WeatherCallback callback) throws RemoteException;
}

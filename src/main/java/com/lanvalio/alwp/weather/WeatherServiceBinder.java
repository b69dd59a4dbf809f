/*
 * Serves the weather API by delegating to WeatherService. Pushed weather goes to onWeatherUpdated,
 * requests start a fetch, and callbacks join the service's callback list.
 */
package com.lanvalio.alwp.weather;

import android.os.RemoteException;

import com.lanvalio.alwp.weather.bean.WeatherBean;

class WeatherServiceBinder extends WeatherServiceApi {

    WeatherServiceBinder(WeatherService service) {
        this.service = service;
    }

    @Override
    public void pushWeather(WeatherBean bean) {
        service.onWeatherUpdated(bean);
    }

    @Override
    public void requestWeather(int type) {
        // The type argument is ignored. Each request builds a new WeatherWorker and passes the
        // service for both of its parameters.
        new WeatherWorker(service, service).fetchWeather();
    }

    @Override
    public void registerCallback(WeatherCallback callback) {
        // Null callbacks are ignored by both register and unregister.
        if (callback != null) {
            service.callbacks.register(callback);
            // A new callback receives the last known weather at once instead of waiting for the
            // next fetch.
            if (service.lastWeather != null) {
                try {
                    callback.forwardWeather(service.lastWeather);
                } catch (RemoteException  e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void unregisterCallback(WeatherCallback callback) {
        if (callback != null) {
            service.callbacks.unregister(callback);
        }
    }
    
    final WeatherService service;

}

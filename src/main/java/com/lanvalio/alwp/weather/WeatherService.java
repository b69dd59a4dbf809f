/*
 * Provides a bound service that fetches weather and fans each result out to registered remote
 * callbacks. Every start command creates a new WeatherWorker, which reports back through
 * onWeatherUpdated. Clients reach the callback list through the binder returned from onBind. The
 * last non-null result is kept in lastWeather.
 */
package com.lanvalio.alwp.weather;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.lanvalio.alwp.weather.bean.WeatherBean;

public class WeatherService extends Service implements WeatherUpdateListener {
	final RemoteCallbackList callbacks = new RemoteCallbackList();
	private final WeatherServiceApi binder = new WeatherServiceBinder(this);
	WeatherBean lastWeather;
	
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A fresh worker is made per start, so each start runs its own fetch; a worker's fetching
		// flag guards only that worker instance.
		new WeatherWorker(this, this).fetchWeather();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onWeatherUpdated(WeatherBean weather) {
		// A null result with no earlier success becomes a bean with code 21. A null result after
		// an earlier success is forwarded as null, and lastWeather keeps the earlier bean.
		if(weather == null){
			if(lastWeather == null){
				// code 21 marks a result without usable weather data
				weather = new WeatherBean();
				weather.conditionCode = 21;
			}
		} else {
			lastWeather = weather;
		}
		// beginBroadcast and finishBroadcast must be paired. A RemoteException from one client is
		// swallowed so the remaining callbacks still receive the result.
		int N = callbacks.beginBroadcast();
		for (int i = 0; i < N; i++) {
			try {
				((WeatherCallback) callbacks.getBroadcastItem(i)).forwardWeather(weather);
			} catch (RemoteException e) {
			}
		}
		callbacks.finishBroadcast();
	}
	
}

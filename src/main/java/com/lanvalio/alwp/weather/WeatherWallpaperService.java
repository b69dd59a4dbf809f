/*
 * Runs the live wallpaper: it binds to WeatherService, listens for settings and connectivity
 * broadcasts, and pushes weather, scene and label changes into the live engines. Engines are
 * registered in onCreateEngine. Each update walks the engine list, skips engines that have been
 * collected, and queues a runnable built with this service. refreshEngines reloads showInfo,
 * fontSize and offsetY just before queuing the label runnables. The constructor also publishes
 * itself through the static instance field.
 */
package com.lanvalio.alwp.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.service.wallpaper.WallpaperService;

import com.lanvalio.alwp.weather.bean.WeatherBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Wallpaper service. Engines are held through WeakReferences, and every change to an engine goes
 * through queueRunnable.
 */
public class WeatherWallpaperService extends CocosWallpaperService {

	/**
	 * Both receivers are registered in onCreate and unregistered in onDestroy. The connection
	 * keeps WeatherService bound for this service's lifetime.
	 */
	private BroadcastReceiver updateReceiver = new WeatherReceiver(this);
	private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
	private ServiceConnection serviceConnection = new WeatherServiceConnection(this);
	WeatherRemote watcher;
	WeatherCallback weatherCallback = new WeatherWallpaperUpdater(this);
	/**
	 * Holds weak references so that engines the system no longer uses can be collected while their
	 * entries stay in this list.
	 */
	public List engines = new ArrayList();
	/**
	 * Each construction overwrites this field, so it holds the most recently created service.
	 */
	public static WeatherWallpaperService instance;
	/**
	 * These boxed fields stay null until refreshEngines first calls loadPrefs.
	 */
	Boolean showInfo;
	Integer fontSize;
	Float offsetY;
	
	public WeatherWallpaperService(){
		super();
		instance = this;
	}

	/**
	 * Reads key_weather_scene (default 1) once, so every live engine receives the same scene.
	 */
	final void notifyEngines()
	{
		int sceneBg = getPrefs().getInt("key_weather_scene", 1);
		for(int i=0;i<engines.size();i++)
		{
			WeatherWallpaperEngine engine =((WeakReference<WeatherWallpaperEngine>)engines.get(i)).get();
			if(engine == null)
			{
				continue;
			}
			engine.queueRunnable(new WeatherSceneUpdate(this, sceneBg));
		}
	}

	public SharedPreferences getPrefs(){
		return getSharedPreferences(getPackageName() + "_preferences", Context.MODE_MULTI_PROCESS);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// BIND_AUTO_CREATE starts WeatherService if it is not already running; onDestroy undoes
		// the binding.
		bindService(new Intent(this, WeatherService.class), serviceConnection, Context.BIND_AUTO_CREATE);
		// One receiver handles three actions: the label update and weather request sent by
		// SettingsActivity, plus a specweather action.
		IntentFilter filter = new IntentFilter("com.lanvalio.alwp.weather.updateLabel");
		filter.addAction("com.lanvalio.alwp.weather.getweather");
		filter.addAction("com.lanvalio.alwp.weather.specweather");
		registerReceiver(updateReceiver, filter);
		registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/**
	 * The default of true matches SettingsActivity.loadSettings, so an empty preferences file
	 * means weather-driven mode.
	 */
	final boolean isChangeWithWeather()
	{
		SharedPreferences prefs = this.getPrefs();
		return prefs.getBoolean("key_change_with_weather", true);
	}

	private void loadPrefs(){
		SharedPreferences prefs = getPrefs();
		showInfo = prefs.getBoolean("key_show", true);
		fontSize = prefs.getInt("key_font_size", 1);
		offsetY = prefs.getFloat("key_offset_y", 0.2f);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unbindService(serviceConnection);
		unregisterReceiver(updateReceiver);
		unregisterReceiver(connectivityReceiver);
	}

	/**
	 * Reloads the display settings first, so every label runnable queued in this pass sees the
	 * same values.
	 */
	public void refreshEngines()
	{
		loadPrefs();
		for(int i=0;i<engines.size();i++)
		{
			WeatherWallpaperEngine engine = (WeatherWallpaperEngine)((WeakReference)engines.get(i)).get();
			if(engine == null)
			{
				continue;
			}
			engine.queueRunnable(new WallpaperLabelRunnable(this));
		}
	}
	
	/**
	 * Does nothing when weather-driven mode is off or when the bean has code 21. For example,
	 * description "Sunny" with temperature 25 gives the label text "Sunny, 25".
	 */
	public void dispatchWeather(WeatherBean weather){
		// code 21 marks a result without usable weather data
		if(isChangeWithWeather() && (weather.conditionCode != 21)){
			String tempStr = weather.description + ", " + weather.temperature;
			for(int i=0;i<engines.size();i++)
			{
				WeatherWallpaperEngine engine =((WeakReference<WeatherWallpaperEngine>)engines.get(i)).get();
				if(engine == null)
				{
					continue;
				}
				engine.queueRunnable(new WeatherDataUpdate(this, weather, tempStr, weather.conditionCode, weather.city));
			}
			// The label runnables are queued after the data updates for every engine.
			refreshEngines();
		}
	}
	
	/**
	 * With weather mode off, a new engine gets the fixed scene at once. In weather mode it gets
	 * nothing until the next dispatchWeather.
	 */
	@Override
	public WallpaperService.Engine onCreateEngine() {
		WeatherWallpaperEngine engine = new WeatherWallpaperEngine(this);
		engines.add(new WeakReference(engine));
		if(!isChangeWithWeather()){
			int scene = getPrefs().getInt("key_weather_scene", 1);
			engine.queueRunnable(new WeatherSceneUpdate(this, scene));
		}
		return engine;
	}
}

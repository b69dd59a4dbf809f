/*
 * A thread that builds a request URL from the weather_url string plus the URL-encoded city,
 * latitude and longitude, reads the whole response as one JSON object and copies its fields into a
 * WeatherBean. The temperature comes in Celsius. It is rounded as is, or converted to Fahrenheit
 * first when key_temp_unit is true. The icon is looked up in ICONS by condition code. Any
 * exception becomes a null result. The callback runs on whichever thread executes run, which is
 * the caller's own thread when run is called directly.
 */
package com.lanvalio.alwp.weather.fetch;

import android.content.Context;
import android.preference.PreferenceManager;

import com.lanvalio.alwp.weather.R;
import com.lanvalio.alwp.weather.bean.GeoAddress;
import com.lanvalio.alwp.weather.bean.WeatherBean;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Asks the weather server for the address's weather on its own thread, then calls back on that
 * thread with the result, or with null on any failure.
 */
public class WeatherFetchTask extends Thread {
    /**
     * The icon of each condition code 1–21.
     */
    private static final int[] ICONS = {R.drawable.weather_sunny, R.drawable.weather_clear_night,
            R.drawable.weather_cloudy, R.drawable.weather_cloudy_night, R.drawable.weather_overcast,
            R.drawable.weather_shower, R.drawable.weather_shower, R.drawable.weather_thunder,
            R.drawable.weather_rain, R.drawable.weather_rain, R.drawable.weather_rain, R.drawable.weather_rain,
            R.drawable.weather_rain, R.drawable.weather_rain, R.drawable.weather_snow, R.drawable.weather_snow,
            R.drawable.weather_fog, R.drawable.weather_fog, R.drawable.weather_sand, R.drawable.weather_fog,
            R.drawable.weather_na};

    private final Context context;
    private final GeoAddress address;
    private final WeatherFetchCallback callback;

    public WeatherFetchTask(Context context, GeoAddress address, WeatherFetchCallback callback) {
        this.context = context;
        this.address = address;
        this.callback = callback;
    }

    @Override
    public void run() {
        WeatherBean weather = null;
        try {
            // Each failure is caught here: network errors, JSON errors, missing keys and codes
            // outside 1–21.
            weather = fetch();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called exactly once, whether or not fetch threw. Callers that touch views must post to
        // the UI thread themselves.
        callback.onWeatherFetched(weather);
    }

    private WeatherBean fetch() throws Exception {
        // Coordinates use float's toString, so a city at 32.06, 118.79 adds
        // "&lat=32.06&lon=118.79".
        URL url = new URL(context.getString(R.string.weather_url) + "?city=" + URLEncoder.encode(address.city, "UTF-8")
                + "&lat=" + address.latitude + "&lon=" + address.longitude);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            // The \A delimiter makes next() return the whole stream as one token. An empty body
            // throws NoSuchElementException, which also ends in a null result.
            JSONObject json = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
            WeatherBean weather = new WeatherBean();
            // Each getString, getInt and getDouble throws JSONException when its key is missing.
            weather.city = json.getString("city");
            weather.conditionCode = json.getInt("code");
            weather.description = json.getString("description");
            weather.wind = json.getString("wind");
            double celsius = json.getDouble("temperature");
            // key_temp_unit true means Fahrenheit
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_temp_unit", false)) {
                // Example: 12 gives 12*9/5+32 = 53.6, which Math.round turns into the long 54,
                // shown as "54℉".
                weather.temperature = Math.round(celsius * 9 / 5 + 32) + "℉";
            } else {
                // Math.round rounds halves up, so 11.5 shows as 12℃ and -0.5 as 0℃.
                weather.temperature = Math.round(celsius) + "℃";
            }
            // Code 1 uses index 0. A code of 0, or one above 21, throws
            // ArrayIndexOutOfBoundsException, so the whole fetch returns null.
            weather.iconRes = ICONS[weather.conditionCode - 1];
            // Taken from the device clock when parsing finishes, not from the response.
            weather.updateTime = System.currentTimeMillis();
            return weather;
        } finally {
            // Runs on success and on every exception, so the connection is released either way.
            connection.disconnect();
        }
    }
}

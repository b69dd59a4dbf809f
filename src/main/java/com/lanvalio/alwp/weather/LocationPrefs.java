/*
 * Keeps one location in the default shared preferences as float latitude, float longitude and a
 * city string, and rebuilds a GeoAddress from those entries. Saving overwrites the previous
 * location, and loading returns null when neither coordinate was stored.
 */
package com.lanvalio.alwp.weather;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lanvalio.alwp.weather.bean.GeoAddress;

public class LocationPrefs {
    /**
     * apply() writes asynchronously, so the call returns before the values reach disk.
     */
    public static void saveLocation(GeoAddress addr) {
        PreferenceManager.getDefaultSharedPreferences(
                App.instance.getApplicationContext()).edit().putFloat(latKey, addr.latitude)
                .putFloat(longKey, addr.longitude).putString("city", addr.city).apply();
    }

    public static GeoAddress loadLocation() {
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(App.instance.getApplicationContext());
        float longitude, latitude;
        String city;
        // The value -1 stands for "not stored" for both coordinates.
        longitude = pref.getFloat(longKey, -1.0f);
        latitude = pref.getFloat(latKey, -1.0f);
        city = pref.getString("city", "");

        GeoAddress addr = null;
        // null is returned only when both coordinates equal -1. For example, latitude 0 with
        // longitude -1 still gives an address. A missing city becomes the empty string.
        if (latitude != -1.0f || longitude != -1.0f) {
            addr = new GeoAddress();
            addr.latitude = latitude;
            addr.longitude = longitude;
            addr.city = city;
        }
        return addr;
    }

    private static String longKey = "long", latKey = "lat";
}

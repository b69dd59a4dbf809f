package com.lanvalio.alwp.weather;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.lanvalio.alwp.device.DeviceGeocoder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.BindException;
import java.net.URI;
import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import server.WeatherServer;

/** What the system and the device do for the app in the Robolectric host. */
final class Host {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts WeatherService and hands its binder to bindService, as the system would. */
    static WeatherService bindWeatherService() {
        WeatherService service = Robolectric.setupService(WeatherService.class);
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), WeatherService.class), service.onBind(null));
        return service;
    }

    /** The weather server on this machine, at the app's URL setting, and the device at a city. */
    static void deviceIn(String city, double lat, double lon) throws Exception {
        try {
            WeatherServer.start(URI.create(app().getString(R.string.weather_url)).getPort(),
                    Host.class.getResource("/weather.tsv").getPath());
        } catch (BindException alreadyRunning) {
        }
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        Address address = new Address(Locale.CHINA);
        address.setLatitude(lat);
        address.setLongitude(lon);
        address.setLocality(city);
        DeviceGeocoder.addresses = Collections.singletonList(address);
    }

    /** Runs the main looper and each started FetchAddressIntentService until done holds. */
    static void runUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started;
            while ((started = shadowOf(app()).getNextStartedService()) != null) {
                if (started.getComponent().getClassName().equals(FetchAddressIntentService.class.getName())) {
                    Robolectric.buildIntentService(FetchAddressIntentService.class).create().get().onHandleIntent(started);
                }
            }
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}

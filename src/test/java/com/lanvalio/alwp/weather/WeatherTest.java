/*
 * Robolectric tests of the weather flow outside the wallpaper. They cover MainActivity's display
 * and refresh and WeatherService fetching for the place Host.deviceIn sets, then handing the
 * result to registered callbacks, the saved location and the notification. They also check
 * FetchAddressIntentService's result codes, WeatherNotification, the hourly alarm kept by
 * App.controller, and LocationPrefs. Asynchronous work is awaited with Host.runUntil on a visible
 * outcome, such as the spinner stopping or a callback firing. State between steps lives in the
 * bound service's lastWeather, the default SharedPreferences and DeviceGeocoder's static fields;
 * the geocoder switch is put back in a finally block.
 */
package com.lanvalio.alwp.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.lanvalio.alwp.device.DeviceGeocoder;
import com.lanvalio.alwp.weather.bean.GeoAddress;
import com.lanvalio.alwp.weather.bean.WeatherBean;
import com.tencent.map.geolocation.TencentLocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/** The main screen, the fetch, the address, the notification, the alarm. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    private final Context app = Host.app();

    /**
     * Builds a bean with every field set, so each view reading it has a value; callers vary only
     * the code and the temperature.
     */
    private static WeatherBean weather(int code, String temperature) {
        WeatherBean bean = new WeatherBean();
        bean.city = "北京";
        bean.conditionCode = code;
        bean.description = "晴";
        bean.temperature = temperature;
        bean.wind = "北风2级";
        bean.iconRes = R.drawable.weather_sunny;
        bean.updateTime = 0;
        return bean;
    }

    /**
     * Bitmap.sameAs compares size, config and pixel data, so this is true only when the background
     * matches that asset exactly.
     */
    private boolean showsBackground(MainActivity activity, String asset) throws Exception {
        Bitmap shown = ((BitmapDrawable) activity.bgLayout.getBackground()).getBitmap();
        return shown.sameAs(BitmapFactory.decodeStream(app.getAssets().open(asset)));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mainScreenOpensOnFineDayAndShowsTheLastWeatherAtOnce() throws Exception {
        // lastWeather is set on the bound service before the activity exists, so the values can
        // appear on resume without any fetch.
        Host.bindWeatherService().lastWeather = weather(2, "-2℃");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        // Before start and resume the activity already shows its title and the default fine-day
        // background.
        assertEquals(app.getString(R.string.app_name), text(activity.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(showsBackground(activity, "bg0_fine_day.jpg"));
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京", activity.city.getText().toString());
        assertEquals("-2℃", activity.temp.getText().toString());
        // After resume the stored weather with code 2 fills the views and switches the background
        // to bg0_fine_night.jpg.
        assertTrue(showsBackground(activity, "bg0_fine_night.jpg"));
        assertTrue(shadowOf(Host.app()).hasReceiverForIntent(new Intent("com.lanvalio.alwp.weather.getweather")));
    }

    @Test
    public void refreshShowsTheFetchedWeatherAndStopsTheSpinner() throws Exception {
        Host.bindWeatherService();
        Host.deviceIn("南京", 32.06, 118.79);
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.btn_refresh).performClick();
        // The spinner starts at once on the click; runUntil waits for the fetch to end it.
        assertTrue(activity.ptrLayout.isRefreshing());
        Host.runUntil(() -> !activity.ptrLayout.isRefreshing());
        assertEquals("南京", activity.city.getText().toString());
        assertEquals("12℃", activity.temp.getText().toString());
        assertEquals("多云", activity.desc.getText().toString());
        // The update time shows as two-digit hours and minutes, such as "09:05".
        assertTrue(activity.update.getText().toString().matches("\\d\\d:\\d\\d"));
        // getCreatedFromResId tells which resource the icon drawable was loaded from.
        assertEquals(R.drawable.weather_cloudy, shadowOf(activity.icon.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, activity.na.getVisibility());
        assertTrue(showsBackground(activity, "bg1_cloudy_day.jpg"));
    }

    @Test
    public void noDataShowsNotAvailable() throws Exception {
        Host.bindWeatherService();
        // A place with no weather record leads to the not-available state.
        Host.deviceIn("火星", 10, 10);
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.onRefresh();
        Host.runUntil(() -> !activity.ptrLayout.isRefreshing());
        assertEquals(View.VISIBLE, activity.na.getVisibility());
        assertEquals(View.GONE, activity.icon.getVisibility());
        // The city is cleared and the background stays at the default fine-day image.
        assertEquals("", activity.city.getText().toString());
        assertTrue(showsBackground(activity, "bg0_fine_day.jpg"));
    }

    @Test
    public void getweatherBroadcastRefreshes() {
        Host.bindWeatherService();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        app.sendBroadcast(new Intent("com.lanvalio.alwp.weather.getweather"));
        shadowOf(Looper.getMainLooper()).idle();
        // The broadcast alone starts a refresh once the main looper has delivered it.
        assertTrue(activity.ptrLayout.isRefreshing());
    }

    /**
     * The anonymous callback cannot assign a local variable, so it writes into an AtomicReference
     * that the test reads later; the reference holds null until forwardWeather is called.
     */
    private static AtomicReference<WeatherBean> registerCallback(WeatherService service) throws Exception {
        final AtomicReference<WeatherBean> got = new AtomicReference<>();
        ((WeatherRemote) service.onBind(null)).registerCallback(new WeatherUpdateCallback() {
            @Override
            public void forwardWeather(WeatherBean bean) {
                got.set(bean);
            }
        });
        return got;
    }

    @Test
    public void alarmStartedFetchReachesCallbacksSavesThePlaceAndNotifies() throws Exception {
        Host.deviceIn("南京", 32.06, 118.79);
        WeatherService service = Robolectric.setupService(WeatherService.class);
        AtomicReference<WeatherBean> got = registerCallback(service);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Firing the alarm only records the service start in Robolectric, so the recorded intent
        // is handed to onStartCommand by hand.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        service.onStartCommand(shadowOf(Host.app()).getNextStartedService(), 0, 1);
        Host.runUntil(() -> got.get() != null);
        assertEquals("南京", got.get().city);
        assertEquals(3, got.get().conditionCode);
        assertEquals("12℃", got.get().temperature);
        assertEquals("东风3级", got.get().wind);
        // The fetched place is saved; latitude comes back as a float, hence the comparison with
        // 32.06f.
        assertEquals("南京", LocationPrefs.loadLocation().city);
        assertEquals(32.06f, LocationPrefs.loadLocation().latitude, 0);
        // The service keeps the forwarded bean as lastWeather and posts a notification tagged
        // "Weather" with id 0 that carries the cloudy icon.
        assertEquals(got.get(), service.lastWeather);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(R.drawable.weather_cloudy, shadowOf(manager).getNotification("Weather", 0).getSmallIcon().getResId());
    }

    @Test
    public void noDataBeforeAnyWeatherIsTheCode21Placeholder() throws Exception {
        WeatherService service = Robolectric.setupService(WeatherService.class);
        AtomicReference<WeatherBean> got = registerCallback(service);
        // A null update still reaches callbacks as a placeholder bean with code 21, but
        // lastWeather stays unset.
        service.onWeatherUpdated(null);
        assertEquals(21, got.get().conditionCode);
        assertNull(service.lastWeather);
    }

    @Test
    public void withoutGeocoderTheFixShowsAToastAndEndsTheLocationRequest() throws Exception {
        Host.deviceIn("南京", 32.06, 118.79);
        // The location manager's pending listeners are cleared first, so the emptiness check at
        // the end covers only this start.
        Set<?> requests = ReflectionHelpers.getField(TencentLocationManager.getInstance(app), "listeners");
        requests.clear();
        // Restored in finally so a failed wait does not leave later tests without a geocoder.
        DeviceGeocoder.present = false;
        try {
            Robolectric.setupService(WeatherService.class).onStartCommand(null, 0, 1);
            Host.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            DeviceGeocoder.present = true;
        }
        // Without a geocoder the fetch ends in this toast, and the location request is removed.
        assertEquals(app.getString(R.string.no_geocoder_available), ShadowToast.getTextOfLatestToast());
        assertTrue(requests.isEmpty());
    }

    /**
     * A ResultReceiver built with a null handler runs onReceiveResult directly inside send, and
     * onHandleIntent runs on the test thread, so the code is ready on return; -1 means no result
     * was sent.
     */
    private int resolveAddress(Location location) {
        final int[] result = {-1};
        Intent intent = new Intent().putExtra("com.lanvalio.alwp.weather.LOCATION_DATA_EXTRA", location)
                .putExtra("com.lanvalio.alwp.weather.RECEIVER", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle data) {
                        result[0] = resultCode;
                    }
                });
        Robolectric.buildIntentService(FetchAddressIntentService.class).create().get().onHandleIntent(intent);
        return result[0];
    }

    private static Location at(double lat, double lon) {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;
    }

    @Test
    public void addressServiceAnswersTheAddressOrFailure() throws Exception {
        Host.deviceIn("南京", 32.06, 118.79);
        // The result is 0 for a found address, and 1 for a missing location, a latitude of 91, or
        // a geocoder that returns no addresses.
        assertEquals(0, resolveAddress(at(32.06, 118.79)));
        assertEquals(1, resolveAddress(null));
        assertEquals(1, resolveAddress(at(91, 0)));
        DeviceGeocoder.addresses = Collections.emptyList();
        assertEquals(1, resolveAddress(at(32.06, 118.79)));
    }

    @Test
    public void notificationShowsTheWeatherUnlessSwitchedOffAndIsCancelled() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        WeatherNotification.showNotification(app, weather(1, "-2℃"));
        Notification notification = shadowOf(manager).getNotification("Weather", 0);
        // RemoteViews.apply inflates the notification's layout so its texts can be read.
        View content = notification.contentView.apply(app, null);
        assertEquals("-2℃", text(content, R.id.temperature));
        assertEquals("晴", text(content, R.id.weather_info));
        assertEquals("北风2级", text(content, R.id.wind));
        // Only the ending of the time line is checked.
        assertTrue(text(content, R.id.time).endsWith("更新"));
        WeatherNotification.cancelNotification(app);
        assertNull(shadowOf(manager).getNotification("Weather", 0));
        // With key_show_notification false, showNotification posts nothing.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_show_notification", false).commit();
        WeatherNotification.showNotification(app, weather(1, "-2℃"));
        assertNull(shadowOf(manager).getNotification("Weather", 0));
    }

    @Test
    public void appRunsTheHourlyUpdateAlarm() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The app schedules a repeating hourly alarm whose PendingIntent starts WeatherService.
        assertEquals(AlarmManager.INTERVAL_HOUR, alarm.getIntervalMs());
        assertEquals(WeatherService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(App.controller.isRunning());
        // Stopping the controller cancels the alarm.
        App.controller.stop();
        assertNull(alarms.peekNextScheduledAlarm());
        assertFalse(App.controller.isRunning());
    }

    @Test
    public void savedPlaceIsNoneOnlyAtMinusOneMinusOne() {
        assertNull(LocationPrefs.loadLocation());
        GeoAddress place = new GeoAddress();
        place.latitude = -1;
        place.longitude = 118.79f;
        LocationPrefs.saveLocation(place);
        // One coordinate at -1 still counts as a saved place; only both at -1 read back as none.
        assertEquals(-1, LocationPrefs.loadLocation().latitude, 0);
        place.longitude = -1;
        LocationPrefs.saveLocation(place);
        assertNull(LocationPrefs.loadLocation());
    }
}

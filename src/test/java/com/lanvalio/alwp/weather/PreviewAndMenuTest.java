/*
 * Robolectric tests that set up MainActivity or PreviewActivity, click views and then check what
 * the app started, stored, broadcast or scheduled. main hands the WeatherService binder to the
 * host before setting up the activity. tap and tapRow idle the main looper after each click so
 * that posted work finishes before any assert. started pops the next started activity, so each
 * call consumes one intent. field reads private fields by reflection.
 */
package com.lanvalio.alwp.weather;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lukedeighton.wheelview.a.a_2;
import com.yalantis.contextmenu.lib.b_2;

import org.cocos2dx.cpp.ShadowWeatherHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The main screen's menu and preview button, the preview screen. */
@RunWith(RobolectricTestRunner.class)
public class PreviewAndMenuTest {
    private final Application app = Host.app();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches only fields declared on the runtime class itself, not inherited ones. An unknown
     * name throws NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static MainActivity main() {
        // Registering the binder first means that any bindService call made while the activity is
        // created gets this service.
        Host.bindWeatherService();
        return Robolectric.setupActivity(MainActivity.class);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(); // ends the click debounce
    }

    private static void tapRow(MainActivity a, int row) {
        // Opens the menu, then clicks the dialog view's child at position row. Rows are addressed
        // by position, so reordering the menu changes what each test clicks.
        tap(a, R.id.iv_menu);
        ((ViewGroup) a.dialog.getView()).getChildAt(row).performClick();
        idle();
    }

    private static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void menuOpensOnce() {
        MainActivity a = main();
        tap(a, R.id.iv_menu);
        // After a second tap, the fragment under b_2.a must still be the first dialog and still
        // showing, so repeated taps do not stack menus.
        tap(a, R.id.iv_menu);
        assertSame(a.dialog, a.fragmentManager.findFragmentByTag(b_2.a));
        assertTrue(a.dialog.getDialog().isShowing());
    }

    @Test
    public void menuRows() throws Exception {
        // Points the package's sourceDir at a two-byte temporary file. The share row must send
        // exactly these bytes.
        File apk = File.createTempFile("app", ".apk");
        Files.write(apk.toPath(), new byte[] {1, 2});
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.sourceDir = apk.getPath();
        MainActivity a = main();
        tapRow(a, 0);
        tapRow(a, 1);
        // With checkActivities on, starting an activity that nothing resolves throws. Row 3 must
        // handle that: no activity is recorded and the menu fragment is removed.
        shadowOf(app).checkActivities(true);
        tapRow(a, 3);
        shadowOf(app).checkActivities(false);
        assertNull(started(a));
        assertNull(a.fragmentManager.findFragmentByTag(b_2.a));
        tapRow(a, 2);
        // The started intent carries the SEND intent inside EXTRA_INTENT, the way a chooser does.
        Intent send = started(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/vnd.android.package-archive", send.getType());
        File sent = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertArrayEquals(new byte[] {1, 2}, Files.readAllBytes(sent.toPath()));
        tapRow(a, 4);
        // Row 4 must mark the interstitial as shown; it is reached through
        // adHelper.interstitialView.
        assertTrue(((InterstitialAd) field(field(a, "adHelper"), "interstitialView")).shown);
        tapRow(a, 6);
        // AboutActivity is built from the intent that row 6 started. Its content view is the
        // single TextView, and this host reports version 1.0.
        View about = shadowOf(Robolectric.buildActivity(AboutActivity.class, started(a)).setup().get()).getContentView();
        assertEquals(app.getString(R.string.app_name) + " 1.0", ((TextView) about).getText().toString());
    }

    @Test
    public void restartRowSetsAnAlarmBeforeExit() {
        MainActivity a = main();
        // Allows every permission but refuses exit, so the row's exit call surfaces as a
        // SecurityException instead of ending the JVM.
        SecurityManager old = System.getSecurityManager(), noExit = new SecurityManager() {
            @Override
            public void checkPermission(Permission p) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException();
            }
        };
        noExit.checkPermission(null); // links it before it guards
        System.setSecurityManager(noExit);
        try {
            tapRow(a, 5);
            // Reached only if the row returned without calling exit.
            fail();
        } catch (SecurityException exited) {
        } finally {
            // Restored in finally so the exit-blocking manager never outlives this test.
            System.setSecurityManager(old);
        }
        // Before exiting, the row must have scheduled an RTC alarm whose PendingIntent targets
        // MainActivity. get() fails the test when no such alarm exists.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getScheduledAlarms().stream().filter(x -> x.getType() == AlarmManager.RTC).findFirst().get();
        assertEquals(MainActivity.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void previewButtonOpensPreview() {
        MainActivity a = main();
        tap(a, R.id.btn_preview);
        assertEquals(PreviewActivity.class.getName(), started(a).getComponent().getClassName());
    }

    @Test
    public void previewOpens() throws Exception {
        PreviewActivity p = Robolectric.setupActivity(PreviewActivity.class);
        // Expects 21 from the wheel adapter's a(), the fine-day name shown first, and an AdView as
        // the first child of the ad container.
        assertEquals(21, ((a_2) field(p.wheelView, "adapter")).a());
        assertEquals(app.getString(R.string.scene_fine_day), p.tvSceneName.getText().toString());
        assertTrue(p.adContainer.getChildAt(0) instanceof AdView);
    }

    @Test
    public void wheelShowsEachScene() throws Exception {
        PreviewActivity p = Robolectric.setupActivity(PreviewActivity.class);
        // Maps each string resource's text back to its field name, so a shown scene name can be
        // matched against the words in its icon's name.
        Map<String, String> names = new HashMap<>();
        for (Field f : R.string.class.getFields()) {
            if (f.getType() == int.class) names.put(app.getString(f.getInt(null)), f.getName());
        }
        a_2 icons = (a_2) field(p.wheelView, "adapter");
        for (int tap = 1; tap <= 21; tap++) {
            p.wheelView.performClick();
            // Each click moves one scene forward and wraps: tap 1 shows scene 2, tap 20 shows 21,
            // and tap 21 shows 1 (21 % 21 + 1).
            int scene = tap % 21 + 1;
            // The shadow records the last nativeUpdateWeather arguments. Only the code follows the
            // scene; the city and text joined around it stay fixed.
            assertEquals("南京,多云 " + scene + " 12℃",
                    ShadowWeatherHelper.city + " " + ShadowWeatherHelper.code + " " + ShadowWeatherHelper.text);
            String n = names.get(p.tvSceneName.getText().toString());
            // Index scene - 1 is used because scenes count from 1.
            int icon = shadowOf(icons.a(scene - 1)).getCreatedFromResId();
            // Each underscore-separated word after the first 11 characters of the icon's entry
            // name must appear in the scene's field name. sand and haze are accepted for each
            // other.
            assertTrue(n, Arrays.stream(app.getResources().getResourceEntryName(icon).substring(11).split("_"))
                    .allMatch(w -> w.matches("sand|haze") ? n.matches(".*(sand|haze).*") : n.contains(w)));
        }
    }

    @Test
    public void setWallpaper() {
        PreviewActivity p = Robolectric.setupActivity(PreviewActivity.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // One click selects scene 2.
        p.wheelView.performClick();
        // While key_change_with_weather is unset, the button stores no scene and broadcasts
        // nothing. It only opens the live wallpaper chooser for WeatherWallpaperService.
        tap(p, R.id.btn_set_weather);
        assertFalse(prefs.contains("key_weather_scene"));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        Intent chooser = started(p);
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());
        assertEquals(new ComponentName(app, WeatherWallpaperService.class),
                chooser.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        // Once following the weather is turned off, the same button stores scene 2 and broadcasts
        // specweather instead.
        prefs.edit().putBoolean("key_change_with_weather", false).commit();
        tap(p, R.id.btn_set_weather);
        assertEquals(2, prefs.getInt("key_weather_scene", 0));
        assertEquals("com.lanvalio.alwp.weather.specweather", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void changeSceneBackAndStop() {
        ActivityController<PreviewActivity> c = Robolectric.buildActivity(PreviewActivity.class).setup();
        PreviewActivity p = c.get();
        tap(p, R.id.btn_change_scene);
        assertEquals(SettingsActivity.class.getName(), started(p).getComponent().getClassName());
        // The back key must finish the preview.
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(p.isFinishing());
        c.pause().stop();
        assertTrue(App.controller.isRunning());
        App.controller.stop();
        // After the controller is stopped, setting up and stopping a second preview must not start
        // it again.
        Robolectric.buildActivity(PreviewActivity.class).setup().pause().stop();
        assertFalse(App.controller.isRunning());
    }
}

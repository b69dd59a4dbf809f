/*
 * Robolectric tests that start WeatherWallpaperService with a bound WeatherService and check what
 * weather, scene number and label settings reach the native scene, read back from
 * ShadowWeatherHelper's static fields. Input comes either as a WeatherBean pushed through the
 * service's binder or as one of the service's broadcasts. Engines built with engine() are driven
 * through their surface, visibility, size and touch callbacks. The tests also check which engine
 * the single renderer held by the wallpaper service follows. The shadow's fields and the default
 * SharedPreferences carry state between steps, so tests write preferences before the event that
 * should read them.
 */
package com.lanvalio.alwp.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.lanvalio.alwp.weather.bean.WeatherBean;

import org.cocos2dx.cpp.ShadowWeatherHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The live wallpaper, its broadcasts and the engines' shared renderer. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * Written with commit(), which stores the values before returning, so the push or broadcast
     * that follows already reads them.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Host.app());
    private WeatherService weather;
    private WeatherWallpaperService wallpaper;

    @Before
    public void startWallpaper() {
        // The shadow's fields are static and outlive a test, so they are cleared before the
        // services start; assertScene(null, 0, null) then means nothing was sent since.
        ShadowWeatherHelper.reset();
        weather = Host.bindWeatherService();
        wallpaper = Robolectric.setupService(WeatherWallpaperService.class);
        // Lets whatever the services posted to the main looper while starting run before the test
        // body.
        idle();
    }

    /**
     * Under Robolectric, broadcasts and posted tasks wait on the main looper until it is idled, so
     * send() idles after every broadcast.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With surface true the engine also gets onSurfaceCreated, which the first test shows is what
     * builds the shared renderer or moves it to this engine's holder.
     */
    private CocosWallpaperEngine engine(boolean surface) {
        CocosWallpaperEngine engine = (CocosWallpaperEngine) wallpaper.onCreateEngine();
        if (surface) {
            engine.onSurfaceCreated(engine.getSurfaceHolder());
        }
        return engine;
    }

    /**
     * WallpaperService.Engine.isVisible() returns mReportedVisible, so the field is set first to
     * keep isVisible() in step with the callback; onVisibilityChanged alone would leave it false.
     */
    private static void show(CocosWallpaperEngine engine, boolean visible) {
        ReflectionHelpers.setField(engine, "mReportedVisible", visible);
        engine.onVisibilityChanged(visible);
    }

    /**
     * Goes through the binder returned by onBind, as a client would, so the bean takes the
     * service's normal path to the wallpaper.
     */
    private void push(int code) throws Exception {
        WeatherBean bean = new WeatherBean();
        bean.city = "北京";
        bean.conditionCode = code;
        bean.description = "晴";
        bean.temperature = "-2℃";
        ((WeatherRemote) weather.onBind(null)).pushWeather(bean);
    }

    private static void assertScene(String city, int code, String text) {
        assertEquals(city, ShadowWeatherHelper.city);
        assertEquals(code, ShadowWeatherHelper.code);
        assertEquals(text, ShadowWeatherHelper.text);
    }

    private void send(String action) {
        Host.app().sendBroadcast(new Intent(action));
        idle();
    }

    @Test
    public void startsBoundWithReceiversAndTheFirstSurfaceBuildsTheRenderer() {
        assertNotNull(wallpaper.watcher);
        for (String action : new String[] {"com.lanvalio.alwp.weather.updateLabel",
                "com.lanvalio.alwp.weather.getweather", "com.lanvalio.alwp.weather.specweather",
                ConnectivityManager.CONNECTIVITY_ACTION}) {
            assertTrue(action, shadowOf(Host.app()).hasReceiverForIntent(new Intent(action)));
        }
        CocosWallpaperEngine engine = engine(false);
        assertTrue(engine instanceof WeatherWallpaperEngine);
        assertEquals(1, wallpaper.engines.size());
        // No renderer exists until some engine's surface is created.
        assertNull(wallpaper.renderer);
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        assertSame(engine.getSurfaceHolder(), wallpaper.renderer.surface);
        assertNotNull(wallpaper.renderer.renderer);
    }

    @Test
    public void weatherFromTheServiceReachesTheSceneWithTheStoredLabels() throws Exception {
        // Each stored label preference travels with the weather: key_show, key_font_size and
        // key_offset_y become the visibility, font type and offset the scene receives.
        prefs.edit().putBoolean("key_show", true).putInt("key_font_size", 3).putFloat("key_offset_y", 0.6f).commit();
        engine(true);
        push(1);
        // The scene text joins description and temperature, so "晴" and "-2℃" become "晴, -2℃".
        assertScene("北京", 1, "晴, -2℃");
        assertEquals(true, ShadowWeatherHelper.labelVisible);
        assertEquals(3, (int) ShadowWeatherHelper.fontType);
        assertEquals(0.6f, ShadowWeatherHelper.offsetY, 0);
    }

    @Test
    public void code21OrFollowOffChangesNothing() throws Exception {
        engine(true);
        // A push with code 21 is dropped; once key_change_with_weather is off, a normal code is
        // dropped too, and the labels are left untouched.
        push(21);
        prefs.edit().putBoolean("key_change_with_weather", false).commit();
        push(1);
        assertScene(null, 0, null);
        assertNull(ShadowWeatherHelper.labelVisible);
    }

    @Test
    public void updateLabelReappliesTheLabelsHiddenWhenFollowIsOff() {
        engine(true);
        prefs.edit().putBoolean("key_show", false).putInt("key_font_size", 2).putFloat("key_offset_y", 0.8f).commit();
        // updateLabel re-reads all three label preferences and sends them to the scene.
        send("com.lanvalio.alwp.weather.updateLabel");
        assertEquals(false, ShadowWeatherHelper.labelVisible);
        assertEquals(2, (int) ShadowWeatherHelper.fontType);
        assertEquals(0.8f, ShadowWeatherHelper.offsetY, 0);
        // With key_change_with_weather off the label stays hidden even though key_show is now
        // true.
        prefs.edit().putBoolean("key_show", true).putBoolean("key_change_with_weather", false).commit();
        send("com.lanvalio.alwp.weather.updateLabel");
        assertEquals(false, ShadowWeatherHelper.labelVisible);
    }

    @Test
    public void getweatherAndAConnectivityChangeFetchTheWeather() throws Exception {
        // The weather is fetched asynchronously for the place Host.deviceIn sets, so runUntil
        // waits for the city to arrive before the scene is checked.
        Host.deviceIn("南京", 32.06, 118.79);
        engine(true);
        for (String action : new String[] {"com.lanvalio.alwp.weather.getweather", ConnectivityManager.CONNECTIVITY_ACTION}) {
            // Cleared for each action, so the second round proves the connectivity broadcast
            // fetched again rather than leaving the first round's values in place.
            ShadowWeatherHelper.reset();
            send(action);
            Host.runUntil(() -> "南京".equals(ShadowWeatherHelper.city));
            assertScene("南京", 3, "多云, 12℃");
        }
    }

    @Test
    public void specweatherSendsTheStoredScene() {
        engine(true);
        prefs.edit().putInt("key_weather_scene", 5).commit();
        send("com.lanvalio.alwp.weather.specweather");
        // specweather sends the stored scene number with empty city and text.
        assertScene("", 5, "");
    }

    @Test
    public void enginesShareOneRendererReachedOnlyThroughTheCurrentEngine() {
        CocosWallpaperEngine first = engine(true);
        CocosGLView renderer = wallpaper.renderer;
        CocosWallpaperEngine second = engine(true);
        // A second engine reuses the renderer and, on creating its surface, takes it over.
        assertSame(renderer, wallpaper.renderer);
        assertSame(second.getSurfaceHolder(), renderer.surface);
        first.onSurfaceChanged(first.getSurfaceHolder(), 1, 10, 20);
        // The first engine is not current, so its size change is ignored and width stays 0; the
        // current engine's 30x40 does reach the renderer.
        assertEquals(0, renderer.width);
        second.onSurfaceChanged(second.getSurfaceHolder(), 1, 30, 40);
        assertEquals(40, renderer.height);
        // Becoming visible makes the first engine current again: the renderer moves back to its
        // surface and resumes.
        show(first, true);
        assertSame(first.getSurfaceHolder(), renderer.surface);
        assertFalse(renderer.paused);
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 2, 0);
        // Touches are forwarded from the current engine.
        first.onTouchEvent(touch);
        assertSame(touch, renderer.lastTouch);
        show(first, false);
        assertTrue(renderer.paused);
        // Destroying a surface that is not current leaves the renderer in place. Destroying the
        // current one detaches it, and showing an engine without a surface keeps the renderer
        // paused.
        second.onSurfaceDestroyed(second.getSurfaceHolder());
        assertSame(first.getSurfaceHolder(), renderer.surface);
        first.onSurfaceDestroyed(first.getSurfaceHolder());
        assertNull(renderer.surface);
        show(first, true);
        assertTrue(renderer.paused);
    }

    @Test
    public void aTaskWaitsForItsEngineTheNewerWinsAndNoRendererDropsIt() {
        // With following off and scene 4 stored, showing the first engine sends no scene; only
        // showing the second, newer engine delivers it.
        prefs.edit().putBoolean("key_change_with_weather", false).putInt("key_weather_scene", 4).commit();
        CocosWallpaperEngine first = engine(true);
        show(first, true);
        assertScene(null, 0, null);
        CocosWallpaperEngine second = engine(true);
        assertScene(null, 0, null);
        show(second, true);
        assertScene("", 4, "");
        ShadowWeatherHelper.reset();
        // While the second engine is current, specweather resends scene 4 and updateLabel sends
        // the label as hidden because following is off.
        send("com.lanvalio.alwp.weather.specweather");
        send("com.lanvalio.alwp.weather.updateLabel");
        assertScene("", 4, "");
        assertEquals(false, ShadowWeatherHelper.labelVisible);
        ShadowWeatherHelper.reset();
        // Showing the first engine again brings the labels back to the scene, but not the scene
        // number.
        show(first, true);
        assertScene(null, 0, null);
        assertEquals(false, ShadowWeatherHelper.labelVisible);
    }
}

/*
 * Robolectric tests of SettingsActivity that turn the screen into short strings and compare them.
 * state gives the visibility of four rows as 1 or 0 digits, then the broadcast actions sent since
 * the last check, then one stored preference. choose opens a row's dialog and clicks either OK or
 * a given item, then checks that the dialog closed. pick first confirms that OK alone changes
 * nothing, then makes a real choice and returns the broadcasts and the stored value.
 */
package com.lanvalio.alwp.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.lanvalio.alwp.weather.bean.GeoAddress;
import com.lanvalio.alwp.weather.bean.WeatherBean;
import com.lanvalio.alwp.weather.fetch.WeatherFetchTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** The settings screen, its switches and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Host.app());

    private static SettingsActivity open() {
        return Robolectric.setupActivity(SettingsActivity.class);
    }

    private String state(SettingsActivity a, String key) {
        String s = "";
        // Order is show-info, font size, offset, temperature unit; "1000" means only show-info is
        // visible.
        for (View v : new View[]{a.lyShowInfo, a.lyFontSize, a.lyOffsetY, a.lyTempUnit}) s += v.getVisibility() == View.VISIBLE ? 1 : 0;
        return s + " " + sent() + " " + prefs.getAll().get(key);
    }

    private static String sent() {
        String s = "";
        // substring(26) drops the package prefix, so com.lanvalio.alwp.weather.getweather gives
        // getweather. Clearing the list afterwards makes each call report only new broadcasts.
        for (Intent i : shadowOf(Host.app()).getBroadcastIntents()) s += i.getAction().substring(26);
        shadowOf(Host.app()).clearBroadcastIntents();
        return s;
    }

    private static String labels(SettingsActivity a) {
        return a.tvFontSize.getText() + " " + a.tvOffsetY.getText() + " " + a.tvTempUnit.getText();
    }

    private static String choose(View row, int item) {
        row.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ArrayList<View> ok = new ArrayList<>();
        // OK is located by its label text in the dialog's decor view.
        d.getWindow().getDecorView().findViewsWithText(ok, Host.app().getString(R.string.btn_ok), View.FIND_VIEWS_WITH_TEXT);
        // item 0 means the OK button; any other value is a view id inside the dialog.
        TextView t = (TextView) (item == 0 ? ok.get(0) : d.findViewById(item));
        t.performClick();
        // Every click, OK or a choice, must close the dialog.
        assertFalse(d.isShowing());
        return t.getText().toString();
    }

    private String pick(View row, int item, TextView label, String key) {
        choose(row, 0);
        // OK without a new choice must broadcast nothing.
        assertEquals("", sent());
        // The row's label must show the chosen item's text.
        assertEquals(choose(row, item), label.getText().toString());
        return sent() + " " + prefs.getAll().get(key);
    }

    @Test
    public void opensWithStoredOrDefaults() {
        SettingsActivity a = open();
        // By default all three switches are on, the labels read 小 顶部 ℃, all four rows are visible,
        // nothing is broadcast and key_show is not yet stored.
        assertTrue(a.swChangeWith.isChecked() && a.cbShowInfo.isChecked() && a.swShowNotification.isChecked());
        assertEquals("小 顶部 ℃", labels(a));
        assertEquals("1111  null", state(a, "key_show"));
        prefs.edit().putBoolean("key_show", false).commit();
        a = open();
        assertFalse(a.cbShowInfo.isChecked());
        // With key_show false, only the show-info row stays visible.
        assertEquals("1000  false", state(a, "key_show"));
        prefs.edit().putBoolean("key_change_with_weather", false).putBoolean("key_show", true).putBoolean("key_temp_unit", true).commit();
        a = open();
        // Turning off following the weather hides all four rows, whatever key_show says.
        assertEquals("0000  false", state(a, "key_change_with_weather"));
        // Turning it back on also re-checks show-info and broadcasts getweather; the ℉ label comes
        // from the stored key_temp_unit true.
        a.swChangeWith.performClick();
        assertTrue(a.cbShowInfo.isChecked());
        assertEquals("小 顶部 ℉ 1111 getweather true", labels(a) + " " + state(a, "key_change_with_weather"));
    }

    @Test
    public void followWeatherSwitch() {
        SettingsActivity a = open();
        a.swChangeWith.performClick();
        // Switching off broadcasts updateLabel; switching on broadcasts getweather and shows all
        // rows again.
        assertEquals("0000 updateLabel false", state(a, "key_change_with_weather"));
        a.swChangeWith.performClick();
        assertEquals("1111 getweather true", state(a, "key_change_with_weather"));
    }

    @Test
    public void showInfoSwitch() {
        SettingsActivity a = open();
        a.cbShowInfo.performClick();
        // Turning show-info off hides the three label rows but keeps its own row.
        assertEquals("1000 updateLabel false", state(a, "key_show"));
        a.cbShowInfo.performClick();
        assertEquals("1111 updateLabel true", state(a, "key_show"));
    }

    @Test
    public void notificationSwitch() {
        WeatherBean w = new WeatherBean();
        w.iconRes = R.drawable.weather_snow;
        WeatherNotification.showNotification(Host.app(), w);
        SettingsActivity a = open();
        NotificationManager m = a.getSystemService(NotificationManager.class);
        // Turning notifications off cancels the notification with tag Weather and id 0. Turning
        // them on shows it again with the snow icon of the weather shown earlier.
        a.swShowNotification.performClick();
        assertNull(shadowOf(m).getNotification("Weather", 0));
        assertEquals(false, prefs.getAll().get("key_show_notification"));
        a.swShowNotification.performClick();
        assertEquals(true, prefs.getAll().get("key_show_notification"));
        assertEquals(R.drawable.weather_snow, shadowOf(m).getNotification("Weather", 0).getSmallIcon().getResId());
    }

    @Test
    public void tempUnitDialogAndFetch() throws Exception {
        // Starts the local weather server, or keeps the one already running, and places the device
        // in 南京.
        Host.deviceIn("南京", 32.06, 118.79);
        GeoAddress at = new GeoAddress();
        at.city = "南京";
        AtomicReference<WeatherBean> got = new AtomicReference<>();
        SettingsActivity a = open();
        int[] items = {R.id.tvTemp2, R.id.tvTemp1};
        for (int i = 0; i < 2; i++) {
            // tvTemp2 stores true and broadcasts getweather; tvTemp1 stores false.
            assertEquals("getweather " + (i == 0), pick(a.lyTempUnit, items[i], a.tvTempUnit, "key_temp_unit"));
            // run is called directly, so the fetch and the callback both happen on the test
            // thread.
            new WeatherFetchTask(Host.app(), at, got::set).run();
            // The unit just stored decides the conversion: a reading of 12 gives 53.6, rounded to
            // 54℉.
            assertEquals(i == 0 ? "54℉" : "12℃", got.get().temperature);
        }
    }

    @Test
    public void fontSizeDialog() {
        SettingsActivity a = open();
        int[] items = {R.id.tvFont3, R.id.tvFont2, R.id.tvFont1};
        // Choosing tvFont3, tvFont2 and tvFont1 stores 3, 2 and 1, each with an updateLabel
        // broadcast.
        for (int i = 0; i < 3; i++)
            assertEquals("updateLabel " + (3 - i), pick(a.lyFontSize, items[i], a.tvFontSize, "key_font_size"));
    }

    @Test
    public void positionDialog() {
        SettingsActivity a = open();
        int[] items = {R.id.tvOffset1, R.id.tvOffset2, R.id.tvOffset3, R.id.tvOffset4};
        // Offsets 1 to 4 store (8 - 2*i)/10f, that is 0.8, 0.6, 0.4 and 0.2; for example i = 1
        // gives 0.6.
        for (int i = 0; i < 4; i++)
            assertEquals("updateLabel " + (8 - 2 * i) / 10f, pick(a.lyOffsetY, items[i], a.tvOffsetY, "key_offset_y"));
    }

    @Test
    public void reopenShowsStoredUnknownKeepsLabel() {
        SettingsActivity a = open();
        choose(a.lyFontSize, R.id.tvFont3);
        choose(a.lyOffsetY, R.id.tvOffset2);
        choose(a.lyTempUnit, R.id.tvTemp2);
        a.swShowNotification.performClick();
        a = open();
        // A reopened screen reads back all three choices and the notification switch.
        assertEquals("大 偏下 ℉ false", labels(a) + " " + a.swShowNotification.isChecked());
        // Stored values that match no dialog item (font 7, offset 0.5) leave the labels at 小 and
        // 顶部, while ℉ still follows the stored unit.
        prefs.edit().putInt("key_font_size", 7).putFloat("key_offset_y", 0.5f).commit();
        assertEquals("小 顶部 ℉", labels(open()));
    }
}

/*
 * Sets an inexact repeating ELAPSED_REALTIME alarm that starts WeatherService about once an hour,
 * with the first start due at the current elapsed time. stop cancels that alarm. start and stop
 * each build an equal PendingIntent (request code 0, same service component), and this is what
 * lets cancel match the alarm that start set.
 */
package com.lanvalio.alwp.weather;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Starts WeatherService about once an hour; each start command fetches the weather. The first start
 * comes at once.
 */
public class UpdateController {
    private final Context context;
    /**
     * Reflects only the calls made on this instance; it is never read back from AlarmManager.
     */
    private boolean running = false;

    UpdateController(Context context) {
        this.context = context;
    }

    public void start() {
        getAlarmManager().setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(),
                AlarmManager.INTERVAL_HOUR, getUpdateIntent());
        running = true;
    }

    public void stop() {
        getAlarmManager().cancel(getUpdateIntent());
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    private AlarmManager getAlarmManager() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private PendingIntent getUpdateIntent() {
        return PendingIntent.getService(context, 0, new Intent(context, WeatherService.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}

/*
 * Shows the latest weather as an ongoing notification with a custom layout, and can cancel it. The
 * last non-null weather is cached statically, so a call with null re-shows the cached weather.
 * Posting and cancelling use the same tag and id, so each new show replaces the earlier
 * notification.
 */
package com.lanvalio.alwp.weather;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.lanvalio.alwp.weather.bean.WeatherBean;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class WeatherNotification {
    /**
     * The pattern prints hour and minute followed by fixed text.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm更新");
    private static WeatherBean cachedWeather = null;
    public static void showNotification(Context context, WeatherBean weather) {
        if (weather != null) {
            // The cache is updated before the preference check, so weather that arrives while the
            // notification is turned off can still be shown later.
            cachedWeather = weather;
        }
        // The notification is on unless the preference was saved as false.
        final boolean showNotification = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                "key_show_notification", true);
        if (!showNotification) {
            return;
        }
        
        // A null argument with an empty cache posts nothing.
        if (weather == null) {
            if (cachedWeather == null) {
                return;
            }
            weather = cachedWeather;
        }
        Resources res = context.getResources();
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.notification_weather);
        Bitmap bm = BitmapFactory.decodeResource(res, weather.iconRes, null);
        rv.setImageViewResource(R.id.icon, weather.iconRes);
        // Appending the empty string turns the temperature into text, whatever its type.
        rv.setTextViewText(R.id.temperature, weather.temperature + "");
        rv.setTextViewText(R.id.weather_info, weather.description);
        rv.setTextViewText(R.id.wind, weather.wind);
        // new Date(long) reads updateTime as milliseconds since the epoch.
        rv.setTextViewText(R.id.time, dateFormat.format(new Date(weather.updateTime)));
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already at the top instead of stacking a
        // new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        
        Notification notification = new NotificationCompat.Builder(context)

        .setSmallIcon(weather.iconRes).setLargeIcon(bm)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setOngoing(true).setContent(rv)
               .build();
        postNotification(context,notification);
    }
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static void postNotification(Context context, Notification notification) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Tagged notify needs API level 5. Older levels use the tag's hash as the id, and
        // cancelNotification applies the same choice so it removes the same entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            notificationManager.notify("Weather", 0, notification);
        } else {
            notificationManager.notify("Weather".hashCode(), notification);
        }
    }
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static void cancelNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            notificationManager.cancel("Weather", 0);
        } else {
            notificationManager.cancel("Weather".hashCode());
        }
    }
}

package com.lanvalio.alwp.weather.util;

import android.content.pm.PackageManager;

import com.lanvalio.alwp.weather.App;

public class PackageUtil {
    /**
     * The path of the installed package's APK, or null when it is not installed.
     */
    public static String getApkPath(String packageName) {
        try {
            return App.instance.getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

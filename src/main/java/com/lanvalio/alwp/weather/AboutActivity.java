/*
 * Fills the whole screen with one centered TextView showing the app name, a space and the
 * installed version name. If the package lookup throws NameNotFoundException, the view shows the
 * name alone.
 */
package com.lanvalio.alwp.weather;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView about = new TextView(this);
        about.setGravity(Gravity.CENTER);
        try {
            about.setText(getString(R.string.app_name) + " "
                    + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            about.setText(R.string.app_name);
        }
        setContentView(about);
    }
}

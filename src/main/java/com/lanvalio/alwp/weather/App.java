package com.lanvalio.alwp.weather;

import android.app.Application;

public class App extends Application {
    public static App instance;
    /**
     * Runs the hourly weather update from the start of the process.
     */
    public static UpdateController controller;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        controller = new UpdateController(this);
        controller.start();
    }
}

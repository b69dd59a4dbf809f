package com.lanvalio.alwp.weather;

/**
 * Shows a fixed scene: its condition code without city or text.
 */
class WeatherSceneUpdate implements Runnable {

    WeatherSceneUpdate(WeatherWallpaperService service, int scene) {
        super();
        this.service = service;
        this.scene = scene;
    }

    @Override
    public void run() {
        WeatherHelper.nativeUpdateWeather("", scene, "");
    }

    final WeatherWallpaperService service;
    final int scene;
}

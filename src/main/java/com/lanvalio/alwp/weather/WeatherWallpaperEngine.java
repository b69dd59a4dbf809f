/*
 * Passes the weather wallpaper service to CocosWallpaperEngine and adds nothing else.
 */
package com.lanvalio.alwp.weather;

public class WeatherWallpaperEngine extends CocosWallpaperEngine {

    public WeatherWallpaperEngine(WeatherWallpaperService service) {
        super(service);
    }
}

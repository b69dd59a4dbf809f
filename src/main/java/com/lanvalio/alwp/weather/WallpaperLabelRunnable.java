/*
 * Runnable that pushes the wallpaper service's label settings to the native layer.
 */
package com.lanvalio.alwp.weather;

class WallpaperLabelRunnable implements Runnable {
    
    WallpaperLabelRunnable(WeatherWallpaperService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // When the wallpaper does not change with the weather, the label is hidden whatever the
        // other settings are.
        if(!service.isChangeWithWeather()) {
            WeatherHelper.nativeSetLabelVisible(false);
        }
        else {
            // Each setting is sent only when it is non-null. A null setting leaves the native
            // value as it was.
            if(service.showInfo != null) {
                WeatherHelper.nativeSetLabelVisible(service.showInfo);
            }
            if(service.fontSize != null) {
                WeatherHelper.nativeSetFontType(service.fontSize);
            }
            if(service.offsetY != null) {
                WeatherHelper.nativeSetOffsetY(service.offsetY);
            }
        }
    }

    final WeatherWallpaperService service;
    

}

/*
 * Hosts the engines and the state they share: one GL view, the engine that currently drives it and
 * a count of live surfaces. The native library is loaded when the class initializes, and the view
 * is released when the service is destroyed.
 */
package com.lanvalio.alwp.weather;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class CocosWallpaperService extends WallpaperService {
    static {
        System.loadLibrary("cocos2dcpp");
    }
	@Override
	public Engine onCreateEngine()
	{
		return new CocosWallpaperEngine(this);
	}

    CocosWallpaperEngine currentEngine = null;
    int engineCount = 0;

    CocosGLView renderer = null;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
    }

    /**
     * Returns null when no engine is current.
     */
    public SurfaceHolder currentSurfaceHolder() {
        return currentEngine == null ? null : currentEngine.getSurfaceHolder();
    }
}

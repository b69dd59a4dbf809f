package com.lanvalio.alwp.weather;

import android.content.Context;
import android.view.SurfaceHolder;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The wallpaper's GL view. It has no window: it draws on the surface of the current engine.
 */
class CocosGLView extends Cocos2dxGLSurfaceView {

    CocosGLView(Context context, CocosWallpaperService wallpaper) {
        super(context);
        this.wallpaper = wallpaper;
    }

    @Override
    public SurfaceHolder getHolder() {
        return wallpaper.currentSurfaceHolder();
    }

    /**
     * Detaches the view, which ends its rendering.
     */
    void release() {
        onDetachedFromWindow();
    }

    final CocosWallpaperService wallpaper;
}

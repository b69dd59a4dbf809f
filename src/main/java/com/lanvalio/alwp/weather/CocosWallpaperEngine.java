/*
 * Every engine shares one GL view owned by the service, and only the engine stored as the
 * service's current engine passes it surface events and queued work. When a surface is created,
 * that engine becomes current, builds the view and its Cocos2d-x renderer on first use, and
 * attaches its own surface. The service counts live surfaces, so that a later engine first tears
 * down the surface the view still holds. When an engine becomes visible, it takes the view back if
 * another engine held it, resumes rendering and sends on any runnable it held back. Destroying the
 * last surface clears the current engine.
 */
package com.lanvalio.alwp.weather;

import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class CocosWallpaperEngine extends WallpaperService.Engine {
 
    public CocosWallpaperEngine(CocosWallpaperService wallpaperService) {
        // Engine is an inner class of WallpaperService, so the qualified super call ties this
        // engine to the given service instance.
        wallpaperService.super();
        this.wallpaper = wallpaperService;
    }
    @Override
    public void onVisibilityChanged(boolean visible) {
        // The notification is ignored when the argument says visible but isVisible() still reports
        // hidden.
        if(!isVisible() && visible) {
            return;
        }
        // A null current engine means no surface is alive, so there is nothing to resume or pause.
        if(wallpaper.currentEngine == null) {
            return;
        }
        if(visible) {
            // Another engine held the view. currentEngine is set first, so currentSurfaceHolder()
            // returns this engine's holder, and the view is detached and then reattached to it.
            if(wallpaper.currentEngine != this) {
                wallpaper.currentEngine = this;
                SurfaceHolder holder = wallpaper.currentSurfaceHolder();
                wallpaper.renderer.surfaceDestroyed(holder);
                wallpaper.renderer.surfaceCreated(holder);
            }
            wallpaper.renderer.onResume();
            // This runnable was stored by queueRunnable while another engine was current. Now that
            // this engine is current, queueRunnable hands it straight to the GL thread.
            if(pendingRunnable != null) {
                this.queueRunnable(pendingRunnable);
                pendingRunnable = null;
            }
            
        }
        else {
            wallpaper.renderer.onPause();
            
        }
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        // The count covers live surfaces across all engines. onSurfaceDestroyed decrements it.
        wallpaper.engineCount++;
        wallpaper.currentEngine = this;
        if (wallpaper.renderer == null) {
            Cocos2dxHelper.init(wallpaper);
            wallpaper.renderer = new CocosGLView(wallpaper,wallpaper);
            wallpaper.renderer.setEGLConfigChooser(new Cocos2dxActivity.Cocos2dxEGLConfigChooser(new int[] {8,8,8,8,0x18,8}));
            Cocos2dxRenderer cocos2dxRenderer = new Cocos2dxRenderer();
			Point point = com.lanvalio.alwp.weather.util.ScreenUtil.getScreenSize(wallpaper);

            cocos2dxRenderer.setScreenWidthAndHeight(point.x, point.y);
            wallpaper.renderer.setCocos2dxRenderer(cocos2dxRenderer);
            wallpaper.renderer.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        }

        // currentEngine is already this engine, so this removes the view as a callback on this
        // engine's own holder. Surface events then reach the view only through these overrides.
        wallpaper.currentSurfaceHolder().removeCallback(wallpaper.renderer);
        // With more than one live surface, the view may still be bound to the previous engine's
        // surface, so it is torn down before the new one is attached.
        if (wallpaper.engineCount > 1) {
            wallpaper.renderer.surfaceDestroyed(holder);
        }
        wallpaper.renderer.surfaceCreated(holder);
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (wallpaper.currentEngine == this) {
            wallpaper.renderer.surfaceChanged(holder, format, width, height);
        }
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        // Only the current engine's surface is detached from the view. Other engines just lower
        // the count.
        if (wallpaper.currentEngine == this && wallpaper.renderer != null) {
            wallpaper.renderer.surfaceDestroyed(holder);
        }
        wallpaper.engineCount--;
        if (wallpaper.engineCount == 0) {
            wallpaper.currentEngine = null;
        }

    }

    @Override
    public void onTouchEvent(MotionEvent e) {
        if (wallpaper.renderer != null) {
            wallpaper.renderer.onTouchEvent(e);
        }
    }
    
    /**
     * When this engine is current, the runnable runs on the GL thread. Otherwise it waits for
     * visibility and replaces any earlier pending runnable. It is dropped when no view exists yet.
     */
    public void queueRunnable(Runnable run) {
        if(wallpaper.renderer !=null) {
            if(wallpaper.currentEngine == this) {
                wallpaper.renderer.queueEvent(run);
            }
            else
            {
                pendingRunnable = run;
            }
        }
    }
    
    private Runnable pendingRunnable = null;
    final CocosWallpaperService wallpaper;

}

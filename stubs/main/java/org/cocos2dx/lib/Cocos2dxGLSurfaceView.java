// Stand-in for the Cocos2d-x engine's GL view: no GL thread, it keeps what it is given.
package org.cocos2dx.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Only records what it is given, from renderer to surface size, pause state and last touch, and
 * draws nothing; queueEvent runs each task at once on the calling thread.
 */
public class Cocos2dxGLSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public Cocos2dxActivity.Cocos2dxEGLConfigChooser configChooser;
    public Cocos2dxRenderer renderer;
    public int renderMode;
    public SurfaceHolder surface;
    public int format, width, height;
    public boolean paused;
    public MotionEvent lastTouch;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    public void setEGLConfigChooser(Cocos2dxActivity.Cocos2dxEGLConfigChooser chooser) {
        configChooser = chooser;
    }

    public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
        this.renderer = renderer;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.format = format;
        this.width = width;
        this.height = height;
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        surface = null;
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        lastTouch = event;
        return true;
    }

    public void queueEvent(Runnable r) {
        r.run();
    }
}

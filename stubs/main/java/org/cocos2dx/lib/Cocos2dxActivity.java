// Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt here).
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Shows a frame holding the GL view; runOnGLThread runs each task at once on the calling thread.
 */
public class Cocos2dxActivity extends Activity {
    protected FrameLayout mFrameLayout;
    private Cocos2dxGLSurfaceView glView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        mFrameLayout = new FrameLayout(this);
        glView = new Cocos2dxGLSurfaceView(this);
        mFrameLayout.addView(glView);
        setContentView(mFrameLayout);
    }

    public void runOnGLThread(Runnable r) {
        glView.queueEvent(r);
    }

    public static class Cocos2dxEGLConfigChooser {
        public final int[] configAttributes;

        public Cocos2dxEGLConfigChooser(int[] configAttributes) {
            this.configAttributes = configAttributes;
        }
    }
}

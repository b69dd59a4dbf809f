// Stand-in for the Cocos2d-x engine's renderer (nothing is drawn); it keeps the screen size.
package org.cocos2dx.lib;

public class Cocos2dxRenderer {
    public int screenWidth, screenHeight;

    public void setScreenWidthAndHeight(int w, int h) {
        screenWidth = w;
        screenHeight = h;
    }
}

// Stand-in for the Cocos2d-x engine's helper; it keeps the context it is given.
package org.cocos2dx.lib;

import android.content.Context;

public class Cocos2dxHelper {
    public static Context context;

    public static void init(Context c) {
        context = c;
    }
}

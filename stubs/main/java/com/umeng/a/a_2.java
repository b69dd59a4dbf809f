// Stand-in for the analytics service (not rebuilt): each call is only logged.
package com.umeng.a;

import android.util.Log;

public class a_2 {
    public static void a(boolean value) {
        Log.d("Analytics", "a_2.a " + value);
    }
}

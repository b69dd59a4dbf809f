// Stand-in for the analytics service (not rebuilt): each call is only logged.
package com.umeng.a;

import android.content.Context;
import android.util.Log;

public class b_2 {
    private static final String TAG = "Analytics";

    public static void c(Context context) {
        Log.d(TAG, "b_2.c " + context);
    }

    public static void a(boolean value) {
        Log.d(TAG, "b_2.a " + value);
    }

    public static void b(Context context) {
        Log.d(TAG, "b_2.b " + context);
    }

    public static void a(Context context) {
        Log.d(TAG, "b_2.a " + context);
    }
}

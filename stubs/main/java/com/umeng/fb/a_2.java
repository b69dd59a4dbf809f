// Stand-in for the feedback service (not rebuilt): each call is only logged.
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class a_2 {
    private static final String TAG = "Feedback";
    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    public void c() {
        Log.d(TAG, "a_2.c " + context);
    }

    public void e() {
        Log.d(TAG, "a_2.e " + context);
    }
}

// Small replacement for the wheel library's adapter: item drawables and their count.
package com.lukedeighton.wheelview.a;

import android.graphics.drawable.Drawable;

public interface a_2 {
    Drawable a(int position);

    int a();
}

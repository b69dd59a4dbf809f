// Small replacement for the wheel library's selection listener.
package com.lukedeighton.wheelview;

public interface j {
    void a(WheelView wheelView, int position);
}

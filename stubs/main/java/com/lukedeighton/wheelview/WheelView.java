// Small replacement for the wheel library's view: a row of item icons; a tap selects the next item.
package com.lukedeighton.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.lukedeighton.wheelview.a.a_2;

public class WheelView extends View {
    public int wheelRadius, wheelOffsetY, itemRadius;
    private a_2 adapter;
    private j listener;
    private int selected;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /**
     * Only stored: this stub draws its items in a row and never reads the wheel radius or offset,
     * unlike the library, which lays its items out around a circle of this radius.
     */
    public void setWheelRadius(int radius) {
        wheelRadius = radius;
    }

    public void setWheelOffsetY(int offsetY) {
        wheelOffsetY = offsetY;
    }

    public void setWheelItemRadius(int radius) {
        itemRadius = radius;
        requestLayout();
    }

    public void setAdapter(a_2 adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setOnWheelItemSelectedListener(j listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selected;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (adapter != null && adapter.a() > 0) {
            selected = (selected + 1) % adapter.a();
            invalidate();
            if (listener != null) {
                listener.a(this, selected);
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), resolveSize(2 * itemRadius, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        // The selected item comes first.
        int size = 2 * itemRadius, count = adapter.a();
        for (int i = 0; i < count; i++) {
            Drawable d = adapter.a((selected + i) % count);
            d.setBounds(i * size, 0, (i + 1) * size, size);
            d.draw(canvas);
        }
    }
}

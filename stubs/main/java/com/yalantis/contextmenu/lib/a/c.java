// Small replacement for the context menu library's item-click callback, implemented by the activity.
package com.yalantis.contextmenu.lib.a;

import android.view.View;

public interface c {
    void a(View view, int position);
}

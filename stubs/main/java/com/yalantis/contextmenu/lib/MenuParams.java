// Small replacement for the context menu library's parameters: the top margin and the menu objects are kept as given.
package com.yalantis.contextmenu.lib;

import java.util.List;

public class MenuParams {
    public int topMargin;
    public List menuObjects;

    public void a(int topMargin) {
        this.topMargin = topMargin;
    }

    public void a(List menuObjects) {
        this.menuObjects = menuObjects;
    }

    public void b(int value) {
    }

    public void c(int value) {
    }
}

// Small replacement for the context menu library's parameters: the values are kept as given.
package com.yalantis.contextmenu.lib;

import java.util.List;

public class MenuParams {
    public int topMargin;
    public List menuObjects;
    public int valueB, valueC;

    public void a(int topMargin) {
        this.topMargin = topMargin;
    }

    public void a(List menuObjects) {
        this.menuObjects = menuObjects;
    }

    public void b(int value) {
        valueB = value;
    }

    public void c(int value) {
        valueC = value;
    }
}

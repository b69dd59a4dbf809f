// Small replacement for the context menu library's item: a title and a drawable.
package com.yalantis.contextmenu.lib;

public class MenuObject {
    public String title;
    public int drawableRes;

    public MenuObject() {
        this("");
    }

    public MenuObject(String title) {
        this.title = title;
    }

    public void a(int drawableRes) {
        this.drawableRes = drawableRes;
    }
}

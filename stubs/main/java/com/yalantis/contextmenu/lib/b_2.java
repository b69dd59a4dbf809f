// Small replacement for the context menu library's constants: the menu fragment's tag.
package com.yalantis.contextmenu.lib;

public final class b_2 {
    public static final String a = "context_menu";
}

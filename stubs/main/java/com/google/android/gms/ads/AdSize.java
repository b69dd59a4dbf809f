// Stand-in for the ad service's banner size (width -1: full width; sizes in dp).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize g = new AdSize(-1, 50);

    public final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

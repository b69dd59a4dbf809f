// Small replacement for the location SDK's result: the coordinates of a system Location.
package com.tencent.map.geolocation;

import android.location.Location;

public class TencentLocation {
    private final double latitude, longitude;

    TencentLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

/*
 * Robolectric shadow for Geocoder whose answers come from two static fields. present decides what
 * isPresent returns. addresses is returned for any coordinates in range, whatever maxResults is.
 * Tests set both fields before running.
 */
package com.lanvalio.alwp.device;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;

/** The device's geocoder: every Geocoder answers the addresses the host gives it. */
@Implements(Geocoder.class)
public class DeviceGeocoder {
    public static List<Address> addresses = Collections.emptyList();
    public static boolean present = true;

    @Implementation
    protected static boolean isPresent() {
        return present;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // Rejects points beyond ±90 latitude or ±180 longitude: latitude 91 throws, while exactly
        // 90 is accepted.
        if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
            throw new IllegalArgumentException("latitude or longitude out of range");
        }
        return addresses;
    }
}

/*
 * Plain holder of the coordinates and city that WeatherFetchTask puts into its request.
 */
package com.lanvalio.alwp.weather.bean;

public class GeoAddress {
    public float latitude;
    public float longitude;
    public String city;
}

package com.lanvalio.alwp.weather.bean;

/**
 * One weather result. conditionCode is 1–21; 21 means no weather data.
 */
public class WeatherBean {
    public String city;
    public String description;
    public int conditionCode;
    public String temperature;
    public String wind;
    public int iconRes;
    public long updateTime;
}

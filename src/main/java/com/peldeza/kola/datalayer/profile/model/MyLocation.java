package com.peldeza.kola.datalayer.profile.model;

/**
 * A position of the device, sent in the latitude and longitude headers.
 */
public class MyLocation {
    private final double latitude;
    private final double longitude;

    public MyLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

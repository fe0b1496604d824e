// Stand-in for Baidu location's com.baidu.location.BDLocation: one location result.
// getLocType() is TypeNetWorkLocation (161) for a location, TypeCriteriaException (62) for none.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final String city;
    private final String district;
    private final double latitude;
    private final double longitude;

    /**
     * Only code in this package can build one, and its fields never change afterwards, unlike
     * Baidu's class, which has a public constructor and setters.
     */
    BDLocation(int locType, String city, String district, double latitude, double longitude) {
        this.locType = locType;
        this.city = city;
        this.district = district;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

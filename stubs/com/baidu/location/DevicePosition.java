package com.baidu.location;

/**
 * Part of the Baidu SDK stand-ins only (no SDK class): the device's position, which LocationClient
 * and the map searches answer with. Set by the system properties mytour.lat, mytour.lng,
 * mytour.province, mytour.city, mytour.district, mytour.street, mytour.streetNumber and
 * mytour.address (without the country); by default the centre of Shanghai. The address string
 * begins with the country, as the SDK's does; the map searches' addresses leave it out.
 */
public final class DevicePosition {
    /** The country that the address string begins with. */
    public static final String COUNTRY = "中国";

    private DevicePosition() {
    }

    public static BDLocation get() {
        BDLocation location = new BDLocation();
        location.latitude = Double.parseDouble(System.getProperty("mytour.lat", "31.2304"));
        location.longitude = Double.parseDouble(System.getProperty("mytour.lng", "121.4737"));
        location.province = System.getProperty("mytour.province", "上海市");
        location.city = System.getProperty("mytour.city", "上海市");
        location.district = System.getProperty("mytour.district", "黄浦区");
        location.street = System.getProperty("mytour.street", "人民大道");
        location.streetNumber = System.getProperty("mytour.streetNumber", "200号");
        // A municipality is its own province, so its name is written once.
        location.addrStr = COUNTRY + System.getProperty("mytour.address",
                (location.province.equals(location.city) ? "" : location.province) + location.city
                        + location.district + location.street + location.streetNumber);
        return location;
    }
}

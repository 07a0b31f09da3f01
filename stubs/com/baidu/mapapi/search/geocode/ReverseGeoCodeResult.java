package com.baidu.mapapi.search.geocode;

import com.baidu.location.BDLocation;
import com.baidu.location.DevicePosition;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.Serializable;

/**
 * Stand-in for the Baidu map SDK's ReverseGeoCodeResult (a map search stand-in): the address found for
 * a point, whole (without the country) and in parts.
 */
public class ReverseGeoCodeResult extends SearchResult {
    private final LatLng location;
    private final String address;
    private final AddressComponent addressDetail = new AddressComponent();

    ReverseGeoCodeResult(LatLng location, BDLocation place) {
        this.location = location;
        address = place.getAddrStr().substring(DevicePosition.COUNTRY.length());
        addressDetail.province = place.getProvince();
        addressDetail.city = place.getCity();
        addressDetail.district = place.getDistrict();
        addressDetail.street = place.getStreet();
        addressDetail.streetNumber = place.getStreetNumber();
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    /**
     * Serializable, as the location picker hands it on in an Intent.
     */
    public static class AddressComponent implements Serializable {
        public String province;
        public String city;
        public String district;
        public String street;
        public String streetNumber;
    }
}

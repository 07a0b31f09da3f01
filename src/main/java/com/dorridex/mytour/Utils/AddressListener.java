/*
 * Callback that receives a location's full address string, its parts and its coordinates once a
 * location lookup finishes.
 */
package com.dorridex.mytour.Utils;

/**
 * 
 * 当获得地址后，返回的信息
 */
public interface AddressListener {
	public abstract void onAddressResult(String addrStr, String streetNumber,
                                         double latitude, double longitude, String district, String street,
                                         String city, String province);
}

/*
 * Declares only an empty nested Hotelids class, which has no fields or methods.
 */
package com.dorridex.mytour.Bean.Hotel;

public class HotelList {

    public static class Hotelids {
    }
}

/*
 * Holds search criteria as public, mutable string fields and is Serializable as a unit.
 */
package com.dorridex.mytour.Bean.Hotel;

import java.io.Serializable;

public class SearchBean implements Serializable {

    public String days;
    public String arrivalDate;
    public String departureDate;
    public String address;
    public String city;
    public String starRate;
}

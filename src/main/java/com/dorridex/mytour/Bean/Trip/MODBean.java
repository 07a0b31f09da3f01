/*
 * Declares an empty class that holds no fields and offers no methods.
 */
package com.dorridex.mytour.Bean.Trip;

public class MODBean {
}

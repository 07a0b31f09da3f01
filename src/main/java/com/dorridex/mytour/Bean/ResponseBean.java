/*
 * Declares an empty class with no fields or methods to hold data.
 */
package com.dorridex.mytour.Bean;

public class ResponseBean {
}

/*
 * Holds one industry name that can be set and read, with no other state.
 */
package com.dorridex.mytour.Bean;

public class Industry {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

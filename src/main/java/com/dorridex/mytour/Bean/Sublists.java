/*
 * Holds a name and an int industryid with plain getters and setters; industryid reads as 0 when
 * never set.
 */
package com.dorridex.mytour.Bean;

public class Sublists {

    private String name;
    private int industryid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndustryid() {
        return industryid;
    }

    public void setIndustryid(int industryid) {
        this.industryid = industryid;
    }
}

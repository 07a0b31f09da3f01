/*
 * Holds one city record as a mutable data object. Every field has a setter, and no constructor
 * takes arguments, so callers build an instance by setting fields one at a time.
 */
package com.dorridex.mytour.Bean;

public class City {

    private int id;
    private int upid;
    private String name;
    private int level;
    private int ishot;
    private int displayorder;
    private String districtid;
    private String sortLetters;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * upid, level, ishot and displayorder have setters but no getters, so values written to them
     * cannot be read back through this class.
     */
    public void setUpid(int upid) {
        this.upid = upid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setIshot(int ishot) {
        this.ishot = ishot;
    }

    public void setDisplayorder(int displayorder) {
        this.displayorder = displayorder;
    }

    public String getDistrictid() {
        return districtid;
    }

    public void setDistrictid(String districtid) {
        this.districtid = districtid;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}

/*
 * Holds one editable tour entry as three strings (time, address and detail), each with a getter
 * and a setter. No value is checked or formatted here.
 */
package com.dorridex.mytour.Bean.Forum;

public class TourPostBean {

    private String time;
    private String address;
    private String detail;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}

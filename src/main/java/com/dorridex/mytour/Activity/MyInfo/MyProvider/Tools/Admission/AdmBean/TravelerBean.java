/*
 * Holds one traveler's name, mobile number and ID card number as plain strings, with getters and
 * setters and no check of format or emptiness.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission.AdmBean;

public class TravelerBean {

    private String name;
    private String mobile;
    private String idCard;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}

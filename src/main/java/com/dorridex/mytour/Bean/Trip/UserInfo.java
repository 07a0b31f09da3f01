/*
 * Holds one user profile made of strings: nickname, mobile, avatar, sex, city and cityname,
 * industry and industryname, realname, code, sign and usertype. Setters store values unchecked.
 * The class is Serializable, so a profile can travel through Java serialization.
 */
package com.dorridex.mytour.Bean.Trip;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * All fields are strings that default to null, so getters return null for anything never set.
     */
    private String nickname;
    private String mobile;
    private String avatar;
    private String sex;
    /**
     * city and cityname, like industry and industryname, are set independently, so nothing keeps
     * each pair matched; updating one without the other leaves them out of step.
     */
    private String city;
    private String cityname;
    private String industry;
    private String industryname;
    private String realname;
    /**
     * code is a free string with no format check in this class.
     */
    private String code;
    private String sign;
    private String usertype;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getIndustryname() {
        return industryname;
    }

    public void setIndustryname(String industryname) {
        this.industryname = industryname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }
}

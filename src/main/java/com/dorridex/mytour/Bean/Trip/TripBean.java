/*
 * Holds one trip record: avatar, nickname, userlevel, moeny, distance, title, desc, creation time,
 * grab, hid, userid, plan_total and planId. Each field has a plain getter and setter, and setters
 * store values as given with no checks. Unlike in ProList, distance is a string here, so code
 * moving values between the two must convert.
 */
package com.dorridex.mytour.Bean.Trip;

public class TripBean {

    private String avatar;
    private String nickname;
    private String userlevel;
    private String moeny;
    private String distance;
    private String title;
    private String desc;
    private String createtime;
    /**
     * grab, hid and userid are ints defaulting to 0, so an unset value reads as 0.
     */
    private int grab;
    private int hid;
    private int userid;
    /**
     * plan_total is a string even though planId is an int, so counts kept here need parsing.
     */
    private String plan_total;
    /**
     * planId uses camel case while the other fields do not, so anything matching fields by name
     * depends on that spelling.
     */
    private int planId;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(String userlevel) {
        this.userlevel = userlevel;
    }

    public String getMoeny() {
        return moeny;
    }

    public void setMoeny(String moeny) {
        this.moeny = moeny;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getGrab() {
        return grab;
    }

    public void setGrab(int grab) {
        this.grab = grab;
    }

    public int getHid() {
        return hid;
    }

    public void setHid(int hid) {
        this.hid = hid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getPlan_total() {
        return plan_total;
    }

    public void setPlan_total(String plan_total) {
        this.plan_total = plan_total;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }
}

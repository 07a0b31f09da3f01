package com.dorridex.mytour.Bean.Trip;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds one plan listing with avatar, user id, bangkelevel, nickname, commission, cost, title,
 * plan id, distance, isscreen, content, creation time and an image list. Every field has a plain
 * getter and setter with no validation. The class is Serializable, and its image field is an
 * ArrayList, which is itself Serializable.
 */
public class ProList implements Serializable {

    private String avatar;
    /**
     * userid, planid, distance and isscreen are ints defaulting to 0, so an unset value reads as
     * 0.
     */
    private int userid;
    private String bangkelevel;
    private String nickname;
    /**
     * commission and cost are strings, unlike the int distance, so they need parsing before
     * arithmetic.
     */
    private String commission;
    private String cost;
    private String title;
    private int planid;
    private int distance;
    private int isscreen;
    private String content;
    private String createtime;
    private ArrayList<String> image;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getBangkelevel() {
        return bangkelevel;
    }

    public void setBangkelevel(String bangkelevel) {
        this.bangkelevel = bangkelevel;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPlanid() {
        return planid;
    }

    public void setPlanid(int planid) {
        this.planid = planid;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getIsscreen() {
        return isscreen;
    }

    public void setIsscreen(int isscreen) {
        this.isscreen = isscreen;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public ArrayList<String> getImage() {
        return image;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through
     * getImage; passing null makes getImage return null.
     */
    public void setImage(ArrayList<String> image) {
        this.image = image;
    }
}

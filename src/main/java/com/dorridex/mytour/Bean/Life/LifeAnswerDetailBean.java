/*
 * Holds one answer-detail record, read-only through getters. It has the author's nickname and
 * icon, content, a voice and its length, creation time, ids, a level, and two sets of coordinates,
 * one with an address and one with a position.
 */
package com.dorridex.mytour.Bean.Life;

import java.util.ArrayList;

public class LifeAnswerDetailBean {

    private String nickname;
    private String hid;
    private String content;
    private String user_icon;
    private String voice;
    private String createtime;
    private String help_user_id;
    /**
     * image is stored as an ArrayList, and getImage returns the stored list itself, so changes a
     * caller makes show up in this object.
     */
    private ArrayList<String> image;
    private String voice_length;
    private String bangke_level;
    /**
     * Latitudes and longitudes are strings, so any distance or map calculation needs to parse them
     * first.
     */
    private String end_lat;
    private String end_lng;
    private String end_address;
    private String help_lat;
    private String help_lng;
    private String help_position;

    public String getNickname() {
        return nickname;
    }

    public String getHid() {
        return hid;
    }

    public String getContent() {
        return content;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public String getVoice() {
        return voice;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getHelp_user_id() {
        return help_user_id;
    }

    public ArrayList<String> getImage() {
        return image;
    }

    public String getVoice_length() {
        return voice_length;
    }

    public String getBangke_level() {
        return bangke_level;
    }

    public String getEnd_lat() {
        return end_lat;
    }

    public String getEnd_lng() {
        return end_lng;
    }

    public String getEnd_address() {
        return end_address;
    }

    public String getHelp_lat() {
        return help_lat;
    }

    public String getHelp_lng() {
        return help_lng;
    }

    public String getHelp_position() {
        return help_position;
    }
}

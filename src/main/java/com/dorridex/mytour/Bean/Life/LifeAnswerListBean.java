/*
 * Wraps a list of answers, each with an author, content, time, images, a voice and its length, an
 * id, a level and an isscreen value. Most fields are private and read through getters.
 */
package com.dorridex.mytour.Bean.Life;

import java.util.ArrayList;
import java.util.List;

public class LifeAnswerListBean {

    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {

        private String userid;
        private String content;
        private String nickname;
        private String createtime;
        private String avatar;
        /**
         * image is an ArrayList, and getImage returns the stored list itself.
         */
        private ArrayList<String> image;
        private String voice;
        private String answerid;
        private String voice_length;
        private String bangkelevel;
        /**
         * isscreen is an int and reads 0 when not filled.
         */
        private int isscreen;
        /**
         * The end coordinates and end address are public and have no getters, so callers read and
         * write them directly, unlike the fields above.
         */
        public String end_lat;
        public String end_lng;
        public String end_address;

        public String getUserid() {
            return userid;
        }

        public String getContent() {
            return content;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getAvatar() {
            return avatar;
        }

        public ArrayList<String> getImage() {
            return image;
        }

        public String getVoice() {
            return voice;
        }

        public String getAnswerid() {
            return answerid;
        }

        public String getVoice_length() {
            return voice_length;
        }

        public String getBangkelevel() {
            return bangkelevel;
        }

        public int getIsscreen() {
            return isscreen;
        }
    }
}

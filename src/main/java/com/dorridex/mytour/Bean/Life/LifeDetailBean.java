package com.dorridex.mytour.Bean.Life;

import java.util.ArrayList;

/**
 * Holds one detail record under detail. It has the author, title, commission, content and
 * supplement, update time, a voice and its length, images, a position and an address with
 * coordinates, and two int values, answer_id and isanswer. No field has a setter.
 */
public class LifeDetailBean {

    /**
     * getDetail returns null until filled, so callers should check it before reading any field.
     */
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {

        private String userid;
        private String title;
        private String nickname;
        private String avatar;
        private String userlevel;
        private String commission;
        private String content;
        private String supplement;
        private String updatetime;
        private String voice;
        private String voice_length;
        /**
         * image is an ArrayList, and its getter returns the stored list itself.
         */
        private ArrayList<String> image;
        private String position;
        private String address;
        private String lat;
        private String lng;
        /**
         * answer_id is an int here but a string in LifeBean's list entries, so values moved
         * between them need conversion. Both ints here read 0 when not filled.
         */
        private int answer_id;
        private int isanswer;

        public String getUserid() {
            return userid;
        }

        public String getTitle() {
            return title;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUserlevel() {
            return userlevel;
        }

        public String getCommission() {
            return commission;
        }

        public String getContent() {
            return content;
        }

        public String getSupplement() {
            return supplement;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getVoice() {
            return voice;
        }

        public String getVoice_length() {
            return voice_length;
        }

        public ArrayList<String> getImage() {
            return image;
        }

        public String getPosition() {
            return position;
        }

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public int getAnswer_id() {
            return answer_id;
        }

        public int getIsanswer() {
            return isanswer;
        }
    }
}

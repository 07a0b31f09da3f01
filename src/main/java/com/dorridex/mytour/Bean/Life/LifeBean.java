/*
 * Wraps a list of entries. Each has ids, a title, author details, a commission, a distance, an
 * answer total, content, an address, an update time, images, an isanswer value and an answer id.
 * Only answer_total and isanswer have setters, so they are the only parts of an entry that callers
 * can change after it is filled.
 */
package com.dorridex.mytour.Bean.Life;

import java.util.List;

public class LifeBean {

    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {

        private String hid;
        private String userid;
        private String title;
        private String nickname;
        private String avatar;
        private String userlevel;
        /**
         * commission, distance and answer_total are strings. Numeric arithmetic or sorting needs
         * parsing first, because string order puts "10" before "9".
         */
        private String commission;
        private String distance;
        private String answer_total;
        private String content;
        private String address;
        private String updatetime;
        private List<String> image;
        /**
         * isanswer is an int and reads 0 when not filled, while answer_id is a string and reads
         * null.
         */
        private int isanswer;
        private String answer_id;

        public String getHid() {
            return hid;
        }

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

        public String getDistance() {
            return distance;
        }

        public String getAnswer_total() {
            return answer_total;
        }

        public void setAnswer_total(String answer_total) {
            this.answer_total = answer_total;
        }

        public String getContent() {
            return content;
        }

        public String getAddress() {
            return address;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public List<String> getImage() {
            return image;
        }

        public int getIsanswer() {
            return isanswer;
        }

        public void setIsanswer(int isanswer) {
            this.isanswer = isanswer;
        }

        public String getAnswer_id() {
            return answer_id;
        }
    }
}

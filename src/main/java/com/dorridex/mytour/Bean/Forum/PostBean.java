/*
 * Wraps a list of forum post entries. Each ListBean carries a post's text, author details, image
 * URLs and counters, all read through getters. Only the praise and reply counts have setters, so
 * they are the only part of an entry that can change after it is filled.
 */
package com.dorridex.mytour.Bean.Forum;

import java.util.List;

public class PostBean {

    /**
     * No setter or constructor assigns this field, so getList returns null until something outside
     * the class fills it. Callers that iterate it need a null check.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String tid;
        private String title;
        private String content;
        private String nickname;
        private String avatar;
        private String createtime;
        private List<String> img_url;
        /**
         * The counts are kept as strings, so arithmetic on them needs parsing first, and their
         * setters also take strings.
         */
        private String praise_count;
        private String reply_count;
        private String type;
        private String user_type;
        private String user_level;
        private String bangkelevel;

        public String getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreatetime() {
            return createtime;
        }

        public List<String> getImg_url() {
            return img_url;
        }

        public String getPraise_count() {
            return praise_count;
        }

        public void setPraise_count(String praise_count) {
            this.praise_count = praise_count;
        }

        public String getReply_count() {
            return reply_count;
        }

        public void setReply_count(String reply_count) {
            this.reply_count = reply_count;
        }

        public String getType() {
            return type;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getUser_level() {
            return user_level;
        }

        public String getBangkelevel() {
            return bangkelevel;
        }
    }
}

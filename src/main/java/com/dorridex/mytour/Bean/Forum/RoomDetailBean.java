/*
 * Holds the detail of a single item. Despite its name, list is one ListBean, not a collection.
 * That ListBean pairs a help side and an answer side, each with votes, voice data, a voice length
 * and images, plus shared counts, a title, content and ids.
 */
package com.dorridex.mytour.Bean.Forum;

import java.util.ArrayList;

public class RoomDetailBean {

    /**
     * This is a single object, so getList returns null rather than an empty list when nothing has
     * filled it.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        /**
         * All counts, votes and voice lengths are strings, so convert them before comparing or
         * adding.
         */
        private String praise_count;
        private String cai_count;
        private String reply_count;
        private String title;
        private String content;
        private String createtime;
        private String vote_help;
        private String vote_answer;
        private String help_voice_length;
        private String answer_voice_length;
        /**
         * These are declared as ArrayList rather than List, so whatever fills them must supply
         * that concrete type. The getters return the stored list itself, so changes a caller makes
         * alter this object.
         */
        private ArrayList<String> help_images;
        private ArrayList<String> answer_images;
        private String help_vioce;
        private String answer_vioce;
        private String hid;
        private String help_commission;
        private String uid;

        public String getPraise_count() {
            return praise_count;
        }

        public String getCai_count() {
            return cai_count;
        }

        public String getReply_count() {
            return reply_count;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getVote_help() {
            return vote_help;
        }

        public String getVote_answer() {
            return vote_answer;
        }

        public String getHelp_voice_length() {
            return help_voice_length;
        }

        public String getAnswer_voice_length() {
            return answer_voice_length;
        }

        public ArrayList<String> getHelp_images() {
            return help_images;
        }

        public ArrayList<String> getAnswer_images() {
            return answer_images;
        }

        public String getHelp_vioce() {
            return help_vioce;
        }

        public String getAnswer_vioce() {
            return answer_vioce;
        }

        public String getHid() {
            return hid;
        }

        public String getHelp_commission() {
            return help_commission;
        }

        public String getUid() {
            return uid;
        }
    }
}

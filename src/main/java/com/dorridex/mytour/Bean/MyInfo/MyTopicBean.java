/*
 * Wraps a list of topic entries with tid, title, content, address, creation time and a list of
 * image URL strings, all exposed only through getters.
 */
package com.dorridex.mytour.Bean.MyInfo;

import java.util.List;

public class MyTopicBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String tid;
        private String title;
        private String content;
        private String address;
        private String createtime;
        /**
         * Each entry has its own img_url list, which may be null or empty independently of the
         * outer list.
         */
        private List<String> img_url;

        public String getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAddress() {
            return address;
        }

        public String getCreatetime() {
            return createtime;
        }

        public List<String> getImg_url() {
            return img_url;
        }
    }
}

/*
 * Wraps a list of entries with hid, title, content and address strings; the getters only read
 * fields that no code in the class sets.
 */
package com.dorridex.mytour.Bean.MyInfo;

import java.util.List;

public class MyRealeaseBean {

    private List<ListBean> list;

    /**
     * Returns null when no list was set, so check before iterating.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String hid;
        private String title;
        private String content;
        private String address;

        public String getHid() {
            return hid;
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
    }
}

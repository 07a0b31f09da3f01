/*
 * Wraps a list of entries, each holding a title, content and creation time as strings, all
 * read-only through getters.
 */
package com.dorridex.mytour.Bean.MyInfo;

import java.util.List;

public class MyHelpBean {

    private List<ListBean> list;

    /**
     * Returns the stored list itself, not a copy, so changes made by callers alter this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String title;
        private String content;
        private String createtime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}

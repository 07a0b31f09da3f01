/*
 * Wraps a list of messages, each with an id, a type id, an event id, content and a creation time,
 * all strings read through getters.
 */
package com.dorridex.mytour.Bean.Msg;

import java.util.List;

public class MsgListBean {

    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {

        private String id;
        /**
         * typeid and eventid are strings, so checking them against numbers needs parsing or a
         * string comparison.
         */
        private String typeid;
        private String eventid;
        private String content;
        private String createtime;

        public String getId() {
            return id;
        }

        public String getTypeid() {
            return typeid;
        }

        public String getEventid() {
            return eventid;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}

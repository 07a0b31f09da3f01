/*
 * Holds a pending value and a list of entries, each with a user id, nickname and relation, all as
 * strings. Both the outer class and its entries are Serializable, so the whole object can be
 * serialized in one piece.
 */
package com.dorridex.mytour.Bean.Msg;

import java.io.Serializable;
import java.util.List;

public class StBean implements Serializable {

    private String pending;
    private List<ListBean> list;

    public String getPending() {
        return pending;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        private String fuser_id;
        private String fnickname;
        private String relation;

        public String getFuser_id() {
            return fuser_id;
        }

        public String getFnickname() {
            return fnickname;
        }

        public String getRelation() {
            return relation;
        }
    }
}

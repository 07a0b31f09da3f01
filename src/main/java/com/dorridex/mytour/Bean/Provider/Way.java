/*
 * Holds a public list of trip entries with tripid, fromcity, tocity, days, man, content and
 * createtime, all strings. The entries are Serializable.
 */
package com.dorridex.mytour.Bean.Provider;

import java.io.Serializable;
import java.util.List;

public class Way {

    public List<WayListimp> lists;

    public static class WayListimp implements Serializable {

        private String tripid;
        private String fromcity;
        private String tocity;
        private String days;
        private String man;
        private String content;
        private String createtime;

        public String getTripid() {
            return tripid;
        }

        public String getFromcity() {
            return fromcity;
        }

        public String getTocity() {
            return tocity;
        }

        /**
         * tocity is the only field with a setter, so it is the one value callers can change after
         * the entry exists; it accepts any string, null included.
         */
        public void setTocity(String tocity) {
            this.tocity = tocity;
        }

        public String getDays() {
            return days;
        }

        public String getMan() {
            return man;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}

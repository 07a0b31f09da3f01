/*
 * Holds a public list of line entries, each with id, title, coordinates, lineday, voice data and
 * content. Entries are Serializable, so one can be passed whole through Java serialization.
 */
package com.dorridex.mytour.Bean.Provider;

import java.io.Serializable;
import java.util.List;

public class LineList {

    public List<LineListImp> lists;

    public static class LineListImp implements Serializable {

        private String lineid;
        private String title;
        /**
         * lat and lng are strings and must be parsed before use as coordinates.
         */
        private String lat;
        private String lng;
        private String lineday;
        private String voice;
        private String voice_length;
        /**
         * content is public and has no getter, unlike the other fields.
         */
        public String content;

        public String getLineid() {
            return lineid;
        }

        public String getTitle() {
            return title;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getLineday() {
            return lineday;
        }

        public String getVoice() {
            return voice;
        }

        public String getVoice_length() {
            return voice_length;
        }
    }
}

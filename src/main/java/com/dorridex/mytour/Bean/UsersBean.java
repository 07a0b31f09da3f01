/*
 * Holds users as a list of lists, where each inner entry has lat, lng, user_type and user_id
 * strings.
 */
package com.dorridex.mytour.Bean;

import java.util.List;

public class UsersBean {

    /**
     * Because the lists are nested, callers must iterate both levels, and either level may be null
     * or empty.
     */
    private List<List<UserBean>> user;

    public List<List<UserBean>> getUser() {
        return user;
    }

    public static class UserBean {

        private String lat;
        private String lng;
        private String user_type;
        private String user_id;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}

/*
 * Wraps a friend list whose entries each hold user_icon, mobile, nickname and sign strings, read
 * through getters.
 */
package com.dorridex.mytour.Bean;

import java.util.List;

public class TransferBean {

    private List<FriendslistBean> friendslist;

    /**
     * Returns the stored list reference itself, which is null if never set.
     */
    public List<FriendslistBean> getFriendslist() {
        return friendslist;
    }

    public static class FriendslistBean {

        private String user_icon;
        private String mobile;
        private String nickname;
        private String sign;

        public String getUser_icon() {
            return user_icon;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSign() {
            return sign;
        }
    }
}

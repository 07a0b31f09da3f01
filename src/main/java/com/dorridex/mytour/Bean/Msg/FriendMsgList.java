/*
 * Wraps a list of friends, each with a user id, gid, mobile, nickname and icon. All are strings,
 * read through getters, and none can be set.
 */
package com.dorridex.mytour.Bean.Msg;

import java.util.List;

public class FriendMsgList {

    /**
     * getFriendslist returns null until filled, so check it before iterating.
     */
    private List<FriendslistBean> friendslist;

    public List<FriendslistBean> getFriendslist() {
        return friendslist;
    }

    public static class FriendslistBean {

        private String userid;
        private String gid;
        private String mobile;
        private String nickname;
        private String user_icon;

        public String getUserid() {
            return userid;
        }

        public String getGid() {
            return gid;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUser_icon() {
            return user_icon;
        }
    }
}

/*
 * Models a detail response whose list field holds one object, not a collection, and that object
 * holds the list of replies. Each reply carries an id, avatar, nickname, content, sign, creation
 * time and three type or level strings. Callers read replies through getList().getReply(); both
 * steps may return null since nothing here assigns the fields.
 */
package com.dorridex.mytour.Bean;

import java.util.List;

public class TieDetailBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private List<ReplyBean> reply;

        public List<ReplyBean> getReply() {
            return reply;
        }

        public static class ReplyBean {

            private String replyid;
            private String avatar;
            private String nickname;
            private String content;
            private String sign;
            private String createtime;
            /**
             * user_type, user_level and bangke_level are strings, so levels compare as text unless
             * parsed.
             */
            private String user_type;
            private String user_level;
            private String bangke_level;

            public String getReplyid() {
                return replyid;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }

            public String getSign() {
                return sign;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getUser_type() {
                return user_type;
            }

            public String getUser_level() {
                return user_level;
            }

            public String getBangke_level() {
                return bangke_level;
            }
        }
    }
}

package com.dorridex.mytour.Bean.Msg;

public class FriendMsgList {

    public static class FriendslistBean {
    }
}

/*
 * Static fields shared by the whole process, so every screen sees the same objects. They stay null
 * until a reply fills them, and GroupFriendListCallback stores IMSTActivity's own userCache map
 * here rather than a copy.
 */
package com.dorridex.mytour.Fragment.Msg;

import com.dorridex.mytour.Bean.Msg.FriendMsgList;
import com.dorridex.mytour.Bean.Msg.StBean;
import com.dorridex.mytour.Bean.Trip.UserInfo;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.List;

/**
 * 聊天相关数据在进程内的共享缓存：好友列表、按手机号的聊天用户、好友申请、自己的资料。
 */
public class ChatSessionCache {
    /** 每次进程启动后第一次进入 LoginActivity 时检查更新 */
    public static boolean autoRefresh = true;
    public static List<FriendMsgList.FriendslistBean> friendList;
    public static HashMap<String, EaseUser> userMap;
    public static StBean stData;
    public static UserInfo userInfo;
}

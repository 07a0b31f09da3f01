/*
 * Holds the message endpoint addresses, each built by appending a path to the shared API base from
 * the config package; LifeMsgActivity and NewsPushFrag post their requests to them.
 */
package com.dorridex.mytour.Fragment.Msg;

public class ApiUrls {
    public static String messagesUrl = com.dorridex.mytour.config.ApiUrls.apiBase + "messages";//首页
    public static String listsUrl = com.dorridex.mytour.config.ApiUrls.apiBase + "messages/lists";//列表
    public static String detailUrl = com.dorridex.mytour.config.ApiUrls.apiBase + "messages/detail";//详情
    public static String setReadUrl = com.dorridex.mytour.config.ApiUrls.apiBase + "messages/setread";//设为已读
    public static String deleteUrl = com.dorridex.mytour.config.ApiUrls.apiBase + "messages/delmsg";//删除
}

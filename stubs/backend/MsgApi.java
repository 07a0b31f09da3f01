/*
 * Stand-in back end, messages, friends and the wallet (messages/*, friends/*, pocket/*, Ldpay/transfer): the endpoints of that area, joined to AppServer (see its header).
 */
package backend;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgApi {
    final AppServer server;

    /** friend requests: id, userid (who asks), friendid, status (0 pending, 1 agreed, 3 refused), createtime */
    public final List<Map<String, Object>> applies = new ArrayList<Map<String, Object>>();

    MsgApi(AppServer server) {
        this.server = server;
        server.on("messages/lists", AppServer.AUTH, this::messageList);
        server.on("messages/delmsg", AppServer.AUTH, this::deleteMessage);
        server.on("friends/search", AppServer.AUTH, this::searchFriend);
        server.on("friends/addfriends", AppServer.AUTH, this::addFriend);
        server.on("friends/applyList", AppServer.AUTH, this::applyList);
        server.on("friends/agree", AppServer.AUTH, r -> answerApply(r, 1));
        server.on("friends/refuse", AppServer.AUTH, r -> answerApply(r, 3));
    }

    // ---------------------------------------------------------------- messages

    /** fromid, page, size -> lists [{id, typeid, eventid, content, createtime}] of that category, newest first */
    Map<String, Object> messageList(AppServer.Req r) {
        List<Map<String, String>> mine = new ArrayList<Map<String, String>>();
        for (Map<String, String> message : server.messages) {
            if (("" + r.user.userid).equals(message.get("userid")) && r.get("fromid").equals(message.get("fromid"))) {
                mine.add(0, message);
            }
        }
        int size = Math.max(1, AppServer.toInt(r.get("size")));
        int from = (Math.max(1, AppServer.toInt(r.get("page"))) - 1) * size;
        return AppServer.ok("获取成功").with("lists", mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size())));
    }

    /** id -> 10000 when the caller's message is deleted */
    Map<String, Object> deleteMessage(AppServer.Req r) {
        for (Iterator<Map<String, String>> it = server.messages.iterator(); it.hasNext(); ) {
            Map<String, String> message = it.next();
            if (message.get("id").equals(r.get("id")) && ("" + r.user.userid).equals(message.get("userid"))) {
                it.remove();
                return AppServer.ok("删除成功");
            }
        }
        return AppServer.fail("消息不存在");
    }

    // ---------------------------------------------------------------- friends

    /** mobile -> list [{userid, mobile, nickname}] of the user with that mobile */
    Map<String, Object> searchFriend(AppServer.Req r) {
        if (r.get("mobile").length() == 0) {
            return AppServer.fail("请输入手机号");
        }
        AppServer.User user = server.byMobile(r.get("mobile"));
        if (user == null) {
            return AppServer.fail("没有找到该用户");
        }
        Map<String, String> row = new LinkedHashMap<String, String>();
        row.put("userid", "" + user.userid);
        row.put("mobile", user.mobile);
        row.put("nickname", user.nickname);
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        list.add(row);
        return AppServer.ok("获取成功").with("list", list);
    }

    private Map<String, Object> pending(int userid, int friendid) {
        for (Map<String, Object> apply : applies) {
            if (apply.get("userid").equals(userid) && apply.get("friendid").equals(friendid) && apply.get("status").equals(0)) {
                return apply;
            }
        }
        return null;
    }

    /** mobile -> 10000: a pending request to that user, with a friend message (fromid 5) for them */
    Map<String, Object> addFriend(AppServer.Req r) {
        AppServer.User friend = server.byMobile(r.get("mobile"));
        if (friend == null) {
            return AppServer.fail("没有找到该用户");
        }
        if (friend == r.user) {
            return AppServer.fail("不能添加自己为好友");
        }
        if (r.user.friends.containsKey(friend.userid)) {
            return AppServer.fail("对方已是您的好友");
        }
        if (pending(r.user.userid, friend.userid) != null) {
            return AppServer.fail("已发送过好友申请，请等待对方处理");
        }
        Map<String, Object> apply = new LinkedHashMap<String, Object>();
        apply.put("id", applies.size() + 1);
        apply.put("userid", r.user.userid);
        apply.put("friendid", friend.userid);
        apply.put("status", 0);
        apply.put("createtime", System.currentTimeMillis() / 1000);
        applies.add(apply);
        server.message(friend.userid, "5", "10501", "" + r.user.userid, r.user.nickname + "请求添加您为好友");
        return AppServer.ok("好友申请已发送");
    }

    /** -> pending (count still open), list [{fuser_id, fnickname, relation}] of the requests made to the caller, newest first */
    Map<String, Object> applyList(AppServer.Req r) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        int open = 0;
        for (Map<String, Object> apply : applies) {
            if (!apply.get("friendid").equals(r.user.userid)) {
                continue;
            }
            AppServer.User from = server.users.get((Integer) apply.get("userid"));
            Map<String, String> row = new LinkedHashMap<String, String>();
            row.put("fuser_id", "" + apply.get("userid"));
            row.put("fnickname", from == null ? "" : from.nickname);
            row.put("relation", "" + apply.get("status"));
            list.add(0, row);
            if (apply.get("status").equals(0)) {
                open++;
            }
        }
        return AppServer.ok("获取成功").with("pending", "" + open).with("list", list);
    }

    /** fuserid -> 10000: the open request from that user agreed (status 1: friends both ways) or refused (3) */
    Map<String, Object> answerApply(AppServer.Req r, int status) {
        int fuserid = AppServer.toInt(r.get("fuserid"));
        Map<String, Object> apply = pending(fuserid, r.user.userid);
        AppServer.User from = server.users.get(fuserid);
        if (apply == null || from == null) {
            return AppServer.fail("该申请不存在或已处理");
        }
        apply.put("status", status);
        if (status == 1) {
            r.user.friends.put(fuserid, "0");
            from.friends.put(r.user.userid, "0");
            server.message(fuserid, "5", "10501", "" + r.user.userid, r.user.nickname + "同意了您的好友申请");
        }
        return AppServer.ok(status == 1 ? "已同意" : "已拒绝");
    }
}

/*
 * Stand-in back end, forum and reports (forum/*, report/*); the topics themselves are AppServer.topics: the endpoints of that area, joined to AppServer (see its header).
 */
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ForumApi {
    final AppServer server;

    /** replies: id, topicid, userid, createtime, and what forum/topicinfo answers */
    public final List<Map<String, Object>> replies = new ArrayList<Map<String, Object>>();
    /** reports: id, userid, contentid, type, optionid, content, createtime */
    public final List<Map<String, Object>> reports = new ArrayList<Map<String, Object>>();
    /** the reasons that report/lists offers */
    public final List<Map<String, String>> reasons = new ArrayList<Map<String, String>>();
    /** "tid_userid" of each praise or oppose given */
    final Set<String> votes = new HashSet<String>();

    ForumApi(AppServer server) {
        this.server = server;
        server.on("forum/publish", AppServer.AUTH, this::publish);
        server.on("forum/publishTour", AppServer.AUTH, this::publishTour);
        server.on("forum/topicinfo", AppServer.CHECKED, this::topicInfo);
        server.on("forum/reply", AppServer.AUTH, this::reply);
        server.on("forum/addpraise", AppServer.AUTH, this::addPraise);
        server.on("report/lists", AppServer.CHECKED, this::reportLists);
        server.on("report/submit", AppServer.AUTH, this::reportSubmit);
        server.on("user/tripList", AppServer.AUTH, this::tripList);
        server.on("user/tripInfo", AppServer.AUTH, this::tripInfo);
        String[] names = {"广告", "色情低俗", "政治敏感", "欺诈骗钱", "人身攻击", "其他"};
        for (int i = 0; i < names.length; i++) {
            Map<String, String> reason = new LinkedHashMap<String, String>();
            reason.put("optionid", "" + (i + 1));
            reason.put("name", names[i]);
            reasons.add(reason);
        }
    }

    static String now() {
        return "" + System.currentTimeMillis() / 1000;
    }

    /** A new topic of board sid by the user, in the shape of forum/topiclist's rows. */
    Map<String, Object> newTopic(AppServer.User user, String sid, AppServer.Req r) {
        Map<String, Object> topic = new LinkedHashMap<String, Object>();
        int id = server.topics.size() + 1;
        topic.put("id", "" + id);
        topic.put("tid", "" + id);
        topic.put("userid", user.userid);
        topic.put("sid", sid);
        topic.put("title", r.get("title"));
        topic.put("content", r.get("content"));
        topic.put("type", r.get("type"));
        topic.put("nickname", user.nickname);
        topic.put("avatar", user.avatar);
        topic.put("sign", user.sign);
        topic.put("user_type", "" + user.usertype);
        topic.put("user_level", "" + user.userlevel);
        topic.put("bangkelevel", "" + user.userlevel);
        topic.put("bangke_level", "" + user.userlevel);
        topic.put("praise_count", "0");
        topic.put("cai_count", "0");
        topic.put("reply_count", "0");
        topic.put("createtime", now());
        topic.put("replytime", topic.get("createtime"));
        return topic;
    }

    /** The saved upload paths of the file parts named prefix0, prefix1, ...; [""] when none (the lists show no picture then). */
    List<String> images(AppServer.Req r, String prefix) {
        List<String> paths = new ArrayList<String>();
        for (int j = 0; r.files.containsKey(prefix + j + "]"); j++) {
            paths.add(server.saveFile(r.files.get(prefix + j + "]"), "topic.jpg"));
        }
        return paths.isEmpty() ? new ArrayList<String>(Arrays.asList("")) : paths;
    }

    /** title, content, sid (1 chat, 3 helpers' meeting room), type, position, lng, lat, image[i] -> 10000; the topic heads its board */
    Map<String, Object> publish(AppServer.Req r) {
        String sid = r.get("sid");
        if (!sid.equals("1") && !sid.equals("3")) {
            return AppServer.fail("版块不存在");
        }
        if (sid.equals("3") && r.user.usertype != 2) {
            return AppServer.fail("会议室仅限帮客发帖");
        }
        if (r.get("title").length() == 0 || r.get("content").length() == 0) {
            return AppServer.fail("标题和内容不能为空");
        }
        Map<String, Object> topic = newTopic(r.user, sid, r);
        topic.put("position", r.get("position"));
        topic.put("lng", r.get("lng"));
        topic.put("lat", r.get("lat"));
        topic.put("img_url", images(r, "image["));
        server.topics.add(topic);
        return AppServer.ok("发帖成功");
    }

    /** title, content, type (1 public, 2 private), per day i: tourdate[i] (yyyy-MM-dd, kept in seconds), position[i], description[i], image<i>[j] -> 10000; a diary on board 2 */
    Map<String, Object> publishTour(AppServer.Req r) {
        if (r.get("title").length() == 0 || r.get("content").length() == 0) {
            return AppServer.fail("游记标题和内容不能为空");
        }
        List<Map<String, Object>> tourlist = new ArrayList<Map<String, Object>>();
        for (int i = 0; r.params.containsKey("tourdate[" + i + "]"); i++) {
            Map<String, Object> day = new LinkedHashMap<String, Object>();
            for (String key : new String[]{"tourdate", "position", "description"}) {
                if (r.get(key + "[" + i + "]").length() == 0) {
                    return AppServer.fail("第" + (i + 1) + "天行程不完整");
                }
                day.put(key, r.get(key + "[" + i + "]"));
            }
            try {
                day.put("tourdate", "" + new SimpleDateFormat("yyyy-MM-dd").parse(r.get("tourdate[" + i + "]")).getTime() / 1000);
            } catch (ParseException e) {
                return AppServer.fail("第" + (i + 1) + "天日期有误");
            }
            day.put("img_url", images(r, "image" + i + "["));
            tourlist.add(day);
        }
        if (tourlist.isEmpty() || tourlist.size() > 5) {
            return AppServer.fail("游记需要1到5天的行程");
        }
        Map<String, Object> topic = newTopic(r.user, "2", r);
        topic.put("img_url", tourlist.get(0).get("img_url"));
        topic.put("tourlist", tourlist);
        server.topics.add(topic);
        return AppServer.ok("游记发布成功");
    }

    Map<String, Object> topic(String tid) {
        for (Map<String, Object> topic : server.topics) {
            if (tid.length() > 0 && tid.equals(String.valueOf(topic.get("tid")))) {
                return topic;
            }
        }
        return null;
    }

    /** tid, page (10 replies a page) -> list: the topic's row, with tourlist (diaries) or the appeal's keys (room), and reply [{replyid, avatar, nickname, content, sign, createtime, user_level, bangke_level}] */
    Map<String, Object> topicInfo(AppServer.Req r) {
        Map<String, Object> topic = topic(r.get("tid"));
        if (topic == null) {
            return AppServer.fail("帖子不存在");
        }
        List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> reply : replies) {
            if (topic.get("tid").equals(reply.get("topicid"))) {
                all.add(reply);
            }
        }
        int from = (Math.max(1, AppServer.toInt(r.get("page"))) - 1) * 10;
        List<Map<String, Object>> page = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> reply : all.subList(Math.min(from, all.size()), Math.min(from + 10, all.size()))) {
            Map<String, Object> row = new LinkedHashMap<String, Object>(reply);
            AppServer.User user = server.users.get(AppServer.toInt(String.valueOf(reply.get("userid"))));
            row.put("nickname", user == null ? "" : user.nickname);
            row.put("avatar", user == null ? "" : user.avatar);
            row.put("sign", user == null ? "" : user.sign);
            row.put("user_level", user == null ? "0" : "" + user.userlevel);
            row.put("bangke_level", row.get("user_level"));
            page.add(row);
        }
        Map<String, Object> list = new LinkedHashMap<String, Object>(topic);
        list.put("reply", page);
        return AppServer.ok("获取成功").with("list", list);
    }

    /** sid, tid, content -> 10000; the reply is listed under the topic, which counts it */
    Map<String, Object> reply(AppServer.Req r) {
        Map<String, Object> topic = topic(r.get("tid"));
        if (topic == null) {
            return AppServer.fail("帖子不存在");
        }
        if (r.get("content").length() == 0) {
            return AppServer.fail("回复内容不能为空");
        }
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("id", replies.size() + 1);
        reply.put("replyid", "" + (replies.size() + 1));
        reply.put("topicid", topic.get("tid"));
        reply.put("userid", r.user.userid);
        reply.put("content", r.get("content"));
        reply.put("createtime", now());
        replies.add(reply);
        topic.put("reply_count", "" + (AppServer.toInt(String.valueOf(topic.get("reply_count"))) + 1));
        topic.put("replytime", reply.get("createtime"));
        return AppServer.ok("回复成功");
    }

    /** status (1 praise, -1 oppose), tid -> 10000; once a user and topic */
    Map<String, Object> addPraise(AppServer.Req r) {
        Map<String, Object> topic = topic(r.get("tid"));
        String status = r.get("status");
        if (topic == null || (!status.equals("1") && !status.equals("-1"))) {
            return AppServer.fail("参数错误");
        }
        if (!votes.add(topic.get("tid") + "_" + r.user.userid)) {
            return AppServer.fail("您已经评价过了");
        }
        String key = status.equals("1") ? "praise_count" : "cai_count";
        topic.put(key, "" + (AppServer.toInt(String.valueOf(topic.get(key))) + 1));
        return AppServer.ok(status.equals("1") ? "点赞成功" : "已反对");
    }

    /** -> lists [{optionid, name}] */
    Map<String, Object> reportLists(AppServer.Req r) {
        return AppServer.ok("获取成功").with("lists", reasons);
    }

    /** The reported content: a topic or diary, a reply, a life post, a travel request or a plan. */
    Object reported(String type, String id) {
        if (type.equals("topic")) {
            return topic(id);
        }
        List<Map<String, Object>> rows = type.equals("reply") ? replies : type.equals("life") ? server.life.helps
                : type.equals("travel") ? server.trip.helps : type.equals("plan") ? server.trip.plans : null;
        for (Map<String, Object> row : rows == null ? new ArrayList<Map<String, Object>>() : rows) {
            if (id.equals(String.valueOf(row.get("id")))) {
                return row;
            }
        }
        return null;
    }

    /** contentid, type (topic, reply, life, travel, plan), optionid, content -> 10000; once a user and content */
    Map<String, Object> reportSubmit(AppServer.Req r) {
        if (reported(r.get("type"), r.get("contentid")) == null) {
            return AppServer.fail("举报的内容不存在");
        }
        if (AppServer.toInt(r.get("optionid")) < 1 || AppServer.toInt(r.get("optionid")) > reasons.size()) {
            return AppServer.fail("请选择举报原因");
        }
        for (Map<String, Object> report : reports) {
            if (report.get("userid").equals(r.user.userid) && report.get("type").equals(r.get("type"))
                    && report.get("contentid").equals(r.get("contentid"))) {
                return AppServer.fail("您已经举报过了");
            }
        }
        Map<String, Object> report = new LinkedHashMap<String, Object>();
        report.put("id", reports.size() + 1);
        report.put("userid", r.user.userid);
        report.put("contentid", r.get("contentid"));
        report.put("type", r.get("type"));
        report.put("optionid", r.get("optionid"));
        report.put("content", r.get("content"));
        report.put("createtime", now());
        reports.add(report);
        return AppServer.ok("举报成功");
    }

    /** The user's travel orders past payment, oldest first. */
    List<Map<String, Object>> trips(AppServer.User user) {
        List<Map<String, Object>> trips = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> order : server.orders.values()) {
            if ("travel".equals(order.get("kind")) && order.get("userid").equals(user.userid)
                    && AppServer.toInt(String.valueOf(order.get("status"))) > 0) {
                trips.add(order);
            }
        }
        return trips;
    }

    /** page -> list [{orderid, title, money (the commission), pay_money (paid of it), gotime}] of the user's booked trips, 10 a page */
    Map<String, Object> tripList(AppServer.Req r) {
        List<Map<String, Object>> trips = trips(r.user);
        int from = (Math.max(1, AppServer.toInt(r.get("page"))) - 1) * 10;
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (Map<String, Object> order : trips.subList(Math.min(from, trips.size()), Math.min(from + 10, trips.size()))) {
            Map<String, String> row = new LinkedHashMap<String, String>();
            row.put("orderid", String.valueOf(order.get("id")));
            row.put("title", String.valueOf(order.get("title")));
            row.put("money", ProviderApi.money(AppServer.toDouble(String.valueOf(order.get("paymoney")))));
            row.put("pay_money", Boolean.TRUE.equals(order.get("paid")) ? row.get("money") : "0");
            row.put("gotime", String.valueOf(order.get("gotime")));
            list.add(row);
        }
        return AppServer.ok("获取成功").with("list", list);
    }

    /**
     * orderid -> info {content, days, gotime (seconds), tocity, trip_line {"1": [{title, lat, lng, voice, ...}], ...}}: the route
     * that the helper picked for the order (trip/detail's), with the order's gotime.
     */
    Map<String, Object> tripInfo(AppServer.Req r) {
        for (Map<String, Object> order : trips(r.user)) {
            if (r.get("orderid").equals(String.valueOf(order.get("id")))) {
                Map<String, Object> info = server.provider.route(String.valueOf(order.get("tripid")));
                if (info == null) {
                    return AppServer.fail("帮客还未设计行程");
                }
                info.put("gotime", String.valueOf(order.get("gotime")));
                return AppServer.ok("获取成功").with("info", info);
            }
        }
        return AppServer.fail("行程不存在");
    }
}

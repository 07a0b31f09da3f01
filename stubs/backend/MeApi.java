/*
 * Stand-in back end, the me tab, profile, my releases and settings (user/*, setup/*, extend): the endpoints of that area, joined to AppServer (see its header).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MeApi {
    final AppServer server;

    /** userid -> 1 when the user shows the real name instead of the nickname (user/nicknametype) */
    public final Map<Integer, Integer> realnameShown = new LinkedHashMap<Integer, Integer>();
    /** feedback: id, userid, content, createtime */
    public final List<Map<String, Object>> advices = new ArrayList<Map<String, Object>>();
    /** what setup/about shows: the text (HTML) and the service phone */
    public String aboutContent = "<p>我的旅途，身边的旅行帮手。</p>", aboutTel = "4000000000";

    MeApi(AppServer server) {
        this.server = server;
        server.on("user/modify", AppServer.AUTH, server::regSave);
        server.on("extend", AppServer.AUTH, this::extend);
        server.on("user/nicknametype", AppServer.AUTH, this::nicknameType);
        server.on("setup/about", AppServer.OPEN, this::about);
        server.on("setup/advice", AppServer.AUTH, this::advice);
        server.on("user/HelpTravelList", AppServer.AUTH, r -> page(r, server.trip.helps, null));
        server.on("user/HelpLifeList", AppServer.AUTH, r -> page(r, server.life.helps, null));
        server.on("user/topicList", AppServer.AUTH, r -> page(r, server.topics, false));
        server.on("user/tourList", AppServer.AUTH, r -> page(r, server.topics, true));
        server.on("user/deltravel", AppServer.AUTH, r -> delete(server.trip.helps, r, "hid"));
        server.on("user/deltopic", AppServer.AUTH, r -> delete(server.topics, r, "tid"));
    }

    /** -> extendurl (the sign-up link with this user's id as the referrer code), extendinfo (HTML: the code and how many signed up with it), imgurl */
    Map<String, Object> extend(AppServer.Req r) {
        int joined = 0;
        for (AppServer.User user : server.users.values()) {
            if (("" + r.user.userid).equals(user.code)) {
                joined++;
            }
        }
        return AppServer.ok("获取成功").with("extendurl", "http://www.tourapp.example/reg?code=" + r.user.userid)
                .with("extendinfo", "邀请好友注册时填写推荐人编号<b>" + r.user.userid + "</b>，已有" + joined + "位好友加入")
                .with("imgurl", r.user.avatar);
    }

    /** type 0 (nickname) or 1 (real name) -> 10000 */
    Map<String, Object> nicknameType(AppServer.Req r) {
        String type = r.get("type");
        if (!type.equals("0") && !type.equals("1")) {
            return AppServer.fail("参数错误");
        }
        realnameShown.put(r.user.userid, AppServer.toInt(type));
        return AppServer.ok("设置成功");
    }

    /** -> list {content, tel} */
    Map<String, Object> about(AppServer.Req r) {
        Map<String, String> list = new LinkedHashMap<String, String>();
        list.put("content", aboutContent);
        list.put("tel", aboutTel);
        return AppServer.ok("获取成功").with("list", list);
    }

    /** content -> 10000; kept in advices */
    Map<String, Object> advice(AppServer.Req r) {
        if (r.get("content").length() == 0) {
            return AppServer.fail("请输入反馈内容");
        }
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("id", advices.size() + 1);
        row.put("userid", r.user.userid);
        row.put("content", r.get("content"));
        row.put("createtime", System.currentTimeMillis() / 1000);
        advices.add(row);
        return AppServer.ok("提交成功");
    }

    /**
     * page -> list: the caller's rows of another area's store, newest first, 10 a page, each as the my-release
     * screens read it: hid/tid (the row's id), title, content, address, createtime, img_url. Topics: diaries
     * (the 游记 board, sid 2) or the other boards, as diaries says; null for any row.
     */
    private Map<String, Object> page(AppServer.Req r, List<Map<String, Object>> rows, Boolean diaries) {
        List<Map<String, Object>> own = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : rows) {
            if (("" + r.user.userid).equals("" + row.get("userid"))
                    && (diaries == null || diaries == "2".equals("" + row.get("sid")))) {
                Map<String, Object> item = new LinkedHashMap<String, Object>();
                item.put("hid", "" + row.get("id"));
                item.put("tid", "" + row.get("id"));
                item.put("title", "" + row.get("title"));
                item.put("content", first(row, "content", "desc", "description"));
                item.put("address", first(row, "address", "fromaddress"));
                item.put("createtime", "" + row.get("createtime"));
                item.put("img_url", row.containsKey("img_url") ? row.get("img_url") : new ArrayList<String>());
                own.add(0, item);
            }
        }
        int from = (Math.max(1, AppServer.toInt(r.get("page"))) - 1) * 10;
        return AppServer.ok("获取成功").with("list", own.subList(Math.min(from, own.size()), Math.min(from + 10, own.size())));
    }

    private static String first(Map<String, Object> row, String... keys) {
        for (String key : keys) {
            if (row.get(key) != null) {
                return "" + row.get(key);
            }
        }
        return "";
    }

    /** the id under key -> 10000 when the caller's own row is taken out of rows; another's row is not found */
    private Map<String, Object> delete(List<Map<String, Object>> rows, AppServer.Req r, String key) {
        for (Map<String, Object> row : rows) {
            if (r.get(key).equals("" + row.get("id")) && ("" + r.user.userid).equals("" + row.get("userid"))) {
                rows.remove(row);
                return AppServer.ok("删除成功");
            }
        }
        return AppServer.fail("该内容不存在");
    }
}

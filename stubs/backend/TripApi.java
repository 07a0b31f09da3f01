/*
 * Stand-in back end, trip help (travelhelp/*): the endpoints of that area, joined to AppServer (see its header).
 */
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TripApi {
    final AppServer server;

    /** travel-help requests: id, userid, createtime, and the keys that travelhelp/lists and travelhelp/detail answer */
    public final List<Map<String, Object>> helps = new ArrayList<Map<String, Object>>();
    /** plans written for a request: id, travelid, userid (the helper), title, createtime, and what travelhelp/planlist answers */
    public final List<Map<String, Object>> plans = new ArrayList<Map<String, Object>>();

    TripApi(AppServer server) {
        this.server = server;
        server.on("travelhelp/add", AppServer.AUTH, this::add);
        server.on("travelhelp/lists", AppServer.CHECKED, this::lists);
        server.on("travelhelp/detail", AppServer.AUTH, this::detail);
        server.on("travelhelp/planlist", AppServer.AUTH, this::planList);
        server.on("travelhelp/addplan", AppServer.AUTH, this::addPlan);
        server.on("travelhelp/screenok", AppServer.AUTH, this::screenOk);
    }

    Map<String, Object> help(int id) {
        for (Map<String, Object> help : helps) {
            if (help.get("id").equals(id)) {
                return help;
            }
        }
        return null;
    }

    Map<String, Object> plan(int id) {
        for (Map<String, Object> plan : plans) {
            if (plan.get("id").equals(id)) {
                return plan;
            }
        }
        return null;
    }

    List<Map<String, Object>> plansOf(Object travelid) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> plan : plans) {
            if (plan.get("travelid").equals(travelid)) {
                list.add(plan);
            }
        }
        return list;
    }

    private static boolean isNumber(String s) {
        try {
            return Double.parseDouble(s) >= 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** km from the user's last known position to a point, one decimal; 0 without a user */
    private static double distance(AppServer.User user, Object lat, Object lng) {
        if (user == null) {
            return 0;
        }
        double km = AppServer.distanceKm(AppServer.toDouble(user.lat), AppServer.toDouble(user.lng),
                AppServer.toDouble("" + lat), AppServer.toDouble("" + lng));
        return Math.round(km * 10) / 10.0;
    }

    /** 3 when the user has written a plan for the request, else 1 (open) */
    private int grab(Map<String, Object> help, AppServer.User user) {
        for (Map<String, Object> plan : plansOf(help.get("id"))) {
            if (user != null && plan.get("userid").equals(user.userid)) {
                return 3;
            }
        }
        return 1;
    }

    /** gotime (seconds), fromaddress, fromlng, fromlat, fromcity, tocity (district ids), man, days, money, desc, hotel, tickets -> 10000 */
    Map<String, Object> add(AppServer.Req r) {
        String fromcity = server.districtName(r.get("fromcity")), tocity = server.districtName(r.get("tocity"));
        if (AppServer.toLong(r.get("gotime")) <= 0) {
            return AppServer.fail("请填写出发时间");
        }
        if (fromcity.isEmpty() || tocity.isEmpty()) {
            return AppServer.fail("请选择出发地和目的地城市");
        }
        if (AppServer.toInt(r.get("man")) <= 0 || AppServer.toInt(r.get("days")) <= 0) {
            return AppServer.fail("出行人数和逗留天数须为正整数");
        }
        if (!isNumber(r.get("money"))) {
            return AppServer.fail("预算金额有误");
        }
        if (r.get("desc").isEmpty()) {
            return AppServer.fail("请填写需求描述");
        }
        Map<String, Object> help = new LinkedHashMap<String, Object>();
        help.put("id", helps.size() + 1);
        help.put("userid", r.user.userid);
        help.put("createtime", System.currentTimeMillis() / 1000);
        help.put("title", fromcity + "到" + tocity + r.get("days") + "日游");
        help.put("gotime", AppServer.toLong(r.get("gotime")));
        help.put("fromaddress", r.get("fromaddress"));
        help.put("fromlat", r.get("fromlat"));
        help.put("fromlng", r.get("fromlng"));
        help.put("fromcity", r.get("fromcity"));
        help.put("tocity", r.get("tocity"));
        help.put("fromcityname", fromcity);
        help.put("tocityname", tocity);
        help.put("man", AppServer.toInt(r.get("man")));
        help.put("days", AppServer.toInt(r.get("days")));
        help.put("money", r.get("money"));
        help.put("desc", r.get("desc"));
        help.put("hotel", AppServer.toInt(r.get("hotel")));
        help.put("air_ticket", AppServer.toInt(r.get("air_ticket")));
        help.put("tickets", AppServer.toInt(r.get("tickets")));
        help.put("planid", 0);
        helps.add(help);
        return AppServer.ok("发布成功");
    }

    /** a request as lists and detail show it to the user (null when not logged in); all strings */
    private Map<String, String> row(Map<String, Object> help, AppServer.User viewer) {
        AppServer.User owner = server.users.get(help.get("userid"));
        Map<String, String> row = new LinkedHashMap<String, String>();
        for (String key : new String[]{"userid", "title", "desc", "money", "createtime", "gotime", "fromcityname", "tocityname",
                "days", "man", "hotel", "air_ticket", "tickets", "planid"}) {
            row.put(key, String.valueOf(help.get(key)));
        }
        row.put("hid", String.valueOf(help.get("id")));
        row.put("avatar", owner == null ? "" : owner.avatar);
        row.put("nickname", owner == null ? "" : owner.nickname);
        row.put("userlevel", owner == null ? "0" : "" + owner.userlevel);
        row.put("distance", "" + distance(viewer, help.get("fromlat"), help.get("fromlng")));
        row.put("plan_total", "" + plansOf(help.get("id")).size());
        row.put("grab", "" + grab(help, viewer));
        row.put("isgrab", row.get("grab"));
        return row;
    }

    /** page, order (a time, b budget, c distance, d plans; 1 ascending, 2 descending) -> lists, 10 a page */
    Map<String, Object> lists(AppServer.Req r) {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Map<String, Object> help : helps) {
            rows.add(row(help, r.user));
        }
        String order = r.get("order").length() == 2 ? r.get("order") : "a2";
        String key = order.startsWith("b") ? "money" : order.startsWith("c") ? "distance" : order.startsWith("d") ? "plan_total" : "createtime";
        Comparator<Map<String, String>> by = Comparator.comparingDouble(row -> AppServer.toDouble(row.get(key)));
        by = by.thenComparingInt(row -> AppServer.toInt(row.get("hid")));
        rows.sort(order.endsWith("1") ? by : by.reversed());
        int from = (Math.max(1, AppServer.toInt(r.get("page"))) - 1) * 10;
        return AppServer.ok("获取成功").with("lists", rows.subList(Math.min(from, rows.size()), Math.min(from + 10, rows.size())));
    }

    /** hid -> detail [the request] */
    Map<String, Object> detail(AppServer.Req r) {
        Map<String, Object> help = help(AppServer.toInt(r.get("hid")));
        if (help == null) {
            return AppServer.fail("该求助不存在");
        }
        List<Map<String, String>> detail = new ArrayList<Map<String, String>>();
        detail.add(row(help, r.user));
        return AppServer.ok("获取成功").with("detail", detail);
    }

    /** hid -> lists [{planid, userid, avatar, nickname, bangkelevel, title, content, commission, cost, distance, isscreen, createtime, images}] */
    Map<String, Object> planList(AppServer.Req r) {
        Map<String, Object> help = help(AppServer.toInt(r.get("hid")));
        if (help == null) {
            return AppServer.fail("该求助不存在");
        }
        List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> plan : plansOf(help.get("id"))) {
            AppServer.User author = server.users.get(plan.get("userid"));
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            for (String key : new String[]{"userid", "title", "content", "commission", "cost", "isscreen", "createtime", "images"}) {
                row.put(key, plan.get(key));
            }
            row.put("planid", plan.get("id"));
            row.put("avatar", author.avatar);
            row.put("nickname", author.nickname);
            row.put("bangkelevel", "" + author.userlevel);
            row.put("distance", (int) Math.round(distance(author, help.get("fromlat"), help.get("fromlng"))));
            lists.add(row);
        }
        return AppServer.ok("获取成功").with("lists", lists);
    }

    /** hid, title, content, commission, cost, image[i] (files) -> 10000; a helper's one plan for another's open request */
    Map<String, Object> addPlan(AppServer.Req r) {
        Map<String, Object> help = help(AppServer.toInt(r.get("hid")));
        if (help == null) {
            return AppServer.fail("该求助不存在");
        }
        if (r.user.usertype != 2) {
            return AppServer.fail("只有帮客才能抢单");
        }
        if (help.get("userid").equals(r.user.userid)) {
            return AppServer.fail("您不能抢自已单");
        }
        if (grab(help, r.user) == 3) {
            return AppServer.fail("您已抢过此单，不能再抢");
        }
        if (!help.get("planid").equals(0)) {
            return AppServer.fail("该求助已选用方案");
        }
        if (r.get("title").isEmpty() || r.get("content").isEmpty()) {
            return AppServer.fail("请填写方案标题和内容");
        }
        if (!isNumber(r.get("commission")) || !isNumber(r.get("cost"))) {
            return AppServer.fail("佣金和费用须为数字");
        }
        if (AppServer.toDouble(r.get("commission")) + AppServer.toDouble(r.get("cost")) > AppServer.toDouble("" + help.get("money"))) {
            return AppServer.fail("佣金和费用不能超出发布者的费用支出");
        }
        List<String> images = new ArrayList<String>();
        for (int i = 0; r.files.containsKey("image[" + i + "]"); i++) {
            images.add(server.saveFile(r.files.get("image[" + i + "]"), "plan" + (plans.size() + 1) + "_" + i + ".jpg"));
        }
        Map<String, Object> plan = new LinkedHashMap<String, Object>();
        plan.put("id", plans.size() + 1);
        plan.put("travelid", help.get("id"));
        plan.put("userid", r.user.userid);
        plan.put("createtime", System.currentTimeMillis() / 1000);
        plan.put("title", r.get("title"));
        plan.put("content", r.get("content"));
        plan.put("commission", r.get("commission"));
        plan.put("cost", r.get("cost"));
        plan.put("isscreen", 0);
        plan.put("images", images);
        plans.add(plan);
        server.message((Integer) help.get("userid"), "1", "10100", "" + help.get("id"),
                r.user.nickname + "抢了您的出行求助并提交了方案：" + r.get("title"));
        return AppServer.ok("提交成功");
    }

    /** planid, hid -> ordersn, paymoney: the request's owner chooses a plan; its commission is the unpaid travel order */
    Map<String, Object> screenOk(AppServer.Req r) {
        Map<String, Object> help = help(AppServer.toInt(r.get("hid")));
        Map<String, Object> plan = plan(AppServer.toInt(r.get("planid")));
        if (help == null || plan == null || !plan.get("travelid").equals(help.get("id"))) {
            return AppServer.fail("该方案不存在");
        }
        if (!help.get("userid").equals(r.user.userid)) {
            return AppServer.fail("只有求助发布者才能选用方案");
        }
        if (!help.get("planid").equals(0)) {
            return AppServer.fail("该求助已选用方案");
        }
        long now = System.currentTimeMillis() / 1000;
        help.put("planid", plan.get("id"));
        plan.put("isscreen", 1);
        AppServer.User author = server.users.get(plan.get("userid"));
        Map<String, Object> order = server.newOrder("travel", r.user.userid, AppServer.toDouble("" + plan.get("commission")));
        order.put("orderid", order.get("id"));
        order.put("providerid", plan.get("userid"));
        order.put("helpid", help.get("id"));
        order.put("planid", plan.get("id"));
        order.put("title", plan.get("title"));
        order.put("commission", plan.get("commission"));
        for (String key : new String[]{"money", "fromcityname", "tocityname", "days", "man", "gotime"}) {
            order.put(key, help.get(key));
        }
        order.put("helptime", help.get("createtime"));
        order.put("seller", author.nickname);
        order.put("sellerlevel", "" + author.userlevel);
        order.put("planname", plan.get("title"));
        order.put("plantime", plan.get("createtime"));
        order.put("screentime", now);
        order.put("tripid", 0);
        order.put("triptime", 0);
        server.message(author.userid, "1", "10101", "" + help.get("id"), "您的方案“" + plan.get("title") + "”已被选用");
        return AppServer.ok("选用成功").with("ordersn", order.get("ordersn")).with("paymoney", plan.get("commission"));
    }
}

/*
 * Stand-in back end, the helper's screens (provider/*, Provider/*, trip/*, travelhelp/myplan): the endpoints of that area, joined to AppServer (see its header).
 */
package backend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProviderApi {
    final AppServer server;

    /** saved plans: id, userid, title, createtime, and what travelhelp/myplan answers */
    public final List<Map<String, Object>> plans = new ArrayList<Map<String, Object>>();
    /** route designs: id, userid, title, createtime, and what trip/lists and trip/detail answer */
    public final List<Map<String, Object>> trips = new ArrayList<Map<String, Object>>();

    /** followed cities: id, userid, typeid ("1" or "2", the two lists), cityid, createtime */
    public final List<Map<String, Object>> cities = new ArrayList<Map<String, Object>>();

    /** the stops of the route designs: id, userid, tripid, lineday, title, lat, lng (as the app sends them), content, voice, voice_length, createtime */
    public final List<Map<String, Object>> lines = new ArrayList<Map<String, Object>>();

    ProviderApi(AppServer server) {
        this.server = server;
        server.on("provider/info", AppServer.AUTH, this::info);
        server.on("travelhelp/myplan", AppServer.AUTH, this::myPlans);
        server.on("provider/addplan", AppServer.AUTH, this::addPlan);
        server.on("provider/modifyplan", AppServer.AUTH, this::modifyPlan);
        server.on("Provider/delPlan", AppServer.AUTH, this::delPlan);
        server.on("provider/followcitylists", AppServer.AUTH, this::followCityLists);
        server.on("provider/followcity", AppServer.AUTH, this::followCity);
        server.on("provider/unfollowcity", AppServer.AUTH, this::unfollowCity);
        server.on("trip/lists", AppServer.AUTH, this::tripLists);
        server.on("trip/add", AppServer.AUTH, this::addTrip);
        server.on("trip/edit", AppServer.AUTH, this::editTrip);
        server.on("Provider/delTrip", AppServer.AUTH, this::delTrip);
        server.on("trip/linelists", AppServer.AUTH, this::lineLists);
        server.on("trip/addline", AppServer.AUTH, this::addLine);
        server.on("trip/editline", AppServer.AUTH, this::editLine);
        server.on("trip/detail", AppServer.AUTH, this::tripDetail);
        server.on("provider/pickTrip", AppServer.AUTH, this::pickTrip);
        server.on("provider/travelorder", AppServer.AUTH, r -> orderList(r, "travel"));
        server.on("provider/lifeorder", AppServer.AUTH, r -> orderList(r, "life"));
        server.on("provider/travelOrderdetail", AppServer.AUTH, r -> orderDetail(r, "travel"));
        server.on("provider/lifeOrderdetail", AppServer.AUTH, r -> orderDetail(r, "life"));
        server.on("provider/travelOrderRefund", AppServer.AUTH, this::travelOrderRefund);
        server.on("provider/appraiseAppeal", AppServer.AUTH, this::appraiseAppeal);
    }

    /** the orders of that kind ("life", "travel"; null for both) whose providerid is the helper */
    List<Map<String, Object>> ordersOf(AppServer.User helper, String kind) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> order : server.orders.values()) {
            if (String.valueOf(helper.userid).equals(String.valueOf(order.get("providerid")))
                    && (kind == null || kind.equals(order.get("kind")))) {
                list.add(order);
            }
        }
        return list;
    }

    /** 150.0 -> "150", 12.5 -> "12.50" */
    static String money(double sum) {
        return sum == Math.rint(sum) ? "" + (long) sum : String.format("%.2f", sum);
    }

    /** -> monthSum (orders done this month), moneySum (the balance), predict (orders in progress), all strings */
    Map<String, Object> info(AppServer.Req r) {
        Calendar month = Calendar.getInstance();
        month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
        double monthSum = 0, predict = 0;
        for (Map<String, Object> order : ordersOf(r.user, null)) {
            double paymoney = AppServer.toDouble(String.valueOf(order.get("paymoney")));
            int status = AppServer.toInt(String.valueOf(order.get("status")));
            if (status == 9 && AppServer.toLong(order.get("createtime")) * 1000 >= month.getTimeInMillis()) {
                monthSum += paymoney;
            } else if (status == 1) {
                predict += paymoney;
            }
        }
        return AppServer.ok("获取成功").with("monthSum", money(monthSum)).with("moneySum", money(r.user.money))
                .with("predict", money(predict));
    }

    /** the rows of that store list that are the user's, newest first */
    static List<Map<String, Object>> own(List<Map<String, Object>> rows, AppServer.User user) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : rows) {
            if (String.valueOf(row.get("userid")).equals("" + user.userid)) {
                list.add(0, row);
            }
        }
        return list;
    }

    /** one more than the highest id in the store list */
    static int nextId(List<Map<String, Object>> rows) {
        int id = 0;
        for (Map<String, Object> row : rows) {
            id = Math.max(id, AppServer.toInt(String.valueOf(row.get("id"))));
        }
        return id + 1;
    }

    /** that page (from 1) of the rows, size a page (10 when not given) */
    static List<Map<String, Object>> page(List<Map<String, Object>> rows, AppServer.Req r) {
        int size = r.get("size").isEmpty() ? 10 : AppServer.toInt(r.get("size"));
        int from = Math.min(rows.size(), (Math.max(1, AppServer.toInt(r.get("page"))) - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** the user's row of that id in the store list, or null */
    static Map<String, Object> find(List<Map<String, Object>> rows, String id, AppServer.User user) {
        for (Map<String, Object> row : own(rows, user)) {
            if (String.valueOf(row.get("id")).equals(id)) {
                return row;
            }
        }
        return null;
    }

    /** page, size, key (in the title) -> total, lists [{planid, title, content, commission, createtime}] of the helper's plans, all strings */
    Map<String, Object> myPlans(AppServer.Req r) {
        List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> plan : own(plans, r.user)) {
            if (String.valueOf(plan.get("title")).contains(r.get("key"))) {
                mine.add(plan);
            }
        }
        List<Map<String, String>> lists = new ArrayList<Map<String, String>>();
        for (Map<String, Object> plan : page(mine, r)) {
            Map<String, String> row = new LinkedHashMap<String, String>();
            row.put("planid", "" + plan.get("id"));
            for (String key : new String[]{"title", "content", "commission", "createtime"}) {
                row.put(key, String.valueOf(plan.get(key)));
            }
            lists.add(row);
        }
        return AppServer.ok("获取成功").with("total", "" + mine.size()).with("lists", lists);
    }

    /** title, content, commission into the plan; null when they are good, else the failure */
    static Map<String, Object> fillPlan(Map<String, Object> plan, AppServer.Req r) {
        if (r.get("title").isEmpty() || r.get("content").isEmpty()) {
            return AppServer.fail("内容不能为空");
        }
        if (!r.get("commission").matches("\\d+(\\.\\d{1,2})?")) {
            return AppServer.fail("请填写正确的佣金");
        }
        plan.put("title", r.get("title"));
        plan.put("content", r.get("content"));
        plan.put("commission", r.get("commission"));
        return null;
    }

    /** title, content, commission -> planid of the new plan */
    Map<String, Object> addPlan(AppServer.Req r) {
        Map<String, Object> plan = new LinkedHashMap<String, Object>();
        Map<String, Object> failed = fillPlan(plan, r);
        if (failed != null) {
            return failed;
        }
        plan.put("id", nextId(plans));
        plan.put("userid", r.user.userid);
        plan.put("createtime", System.currentTimeMillis() / 1000);
        plans.add(plan);
        return AppServer.ok("添加成功").with("planid", "" + plan.get("id"));
    }

    /** planid (the helper's), title, content, commission -> 10000 */
    Map<String, Object> modifyPlan(AppServer.Req r) {
        Map<String, Object> plan = find(plans, r.get("planid"), r.user);
        if (plan == null) {
            return AppServer.fail("方案不存在");
        }
        Map<String, Object> failed = fillPlan(plan, r);
        return failed != null ? failed : AppServer.ok("修改成功");
    }

    /** planid (the helper's) -> 10000 */
    Map<String, Object> delPlan(AppServer.Req r) {
        Map<String, Object> plan = find(plans, r.get("planid"), r.user);
        if (plan == null) {
            return AppServer.fail("方案不存在");
        }
        plans.remove(plan);
        return AppServer.ok("删除成功");
    }

    /** the helper's followed city of that kind, or null */
    Map<String, Object> followed(AppServer.User helper, String typeid, String cityid) {
        for (Map<String, Object> city : own(cities, helper)) {
            if (city.get("typeid").equals(typeid) && city.get("cityid").equals(cityid)) {
                return city;
            }
        }
        return null;
    }

    /** typeid -> lists [{cityid, cityname}] that the helper follows in that kind, in the order followed */
    Map<String, Object> followCityLists(AppServer.Req r) {
        List<Map<String, String>> lists = new ArrayList<Map<String, String>>();
        for (Map<String, Object> city : own(cities, r.user)) {
            if (city.get("typeid").equals(r.get("typeid"))) {
                Map<String, String> row = new LinkedHashMap<String, String>();
                row.put("cityid", "" + city.get("cityid"));
                row.put("cityname", server.districtName("" + city.get("cityid")));
                lists.add(0, row);
            }
        }
        return AppServer.ok("获取成功").with("lists", lists);
    }

    /** cityid, typeid (1 or 2) -> 10000; 11517 when it is followed already */
    Map<String, Object> followCity(AppServer.Req r) {
        if (!r.get("typeid").matches("[12]") || server.districtName(r.get("cityid")).isEmpty()) {
            return AppServer.fail("请选择城市");
        }
        if (followed(r.user, r.get("typeid"), r.get("cityid")) != null) {
            return AppServer.answer(11517, "已关注过该城市");
        }
        Map<String, Object> city = new LinkedHashMap<String, Object>();
        city.put("id", nextId(cities));
        city.put("userid", r.user.userid);
        city.put("typeid", r.get("typeid"));
        city.put("cityid", r.get("cityid"));
        city.put("createtime", System.currentTimeMillis() / 1000);
        cities.add(city);
        return AppServer.ok("关注成功");
    }

    /** cityid, typeid -> 10000; 11518 when it isn't followed */
    Map<String, Object> unfollowCity(AppServer.Req r) {
        Map<String, Object> city = followed(r.user, r.get("typeid"), r.get("cityid"));
        if (city == null) {
            return AppServer.answer(11518, "未关注该城市");
        }
        cities.remove(city);
        return AppServer.ok("已取消关注");
    }

    /** the keys of a row as strings */
    static Map<String, Object> strings(Map<String, Object> row, String... keys) {
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        for (String key : keys) {
            out.put(key, row.get(key) == null ? "" : String.valueOf(row.get(key)));
        }
        return out;
    }

    static final String[] TRIP_KEYS = {"tripid", "fromcity", "tocity", "days", "man", "content", "createtime"};
    static final String[] LINE_KEYS = {"lineid", "title", "lat", "lng", "lineday", "voice", "voice_length", "content"};

    /** page, size -> lists [{tripid, fromcity, tocity, days, man, content, createtime}] of the helper's routes, newest first, all strings */
    Map<String, Object> tripLists(AppServer.Req r) {
        List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> trip : page(own(trips, r.user), r)) {
            lists.add(strings(trip, TRIP_KEYS));
        }
        return AppServer.ok("获取成功").with("lists", lists);
    }

    /** fromcity, tocity, man, days, content into the route; null when they are good, else the failure */
    static Map<String, Object> fillTrip(Map<String, Object> trip, AppServer.Req r) {
        for (String key : new String[]{"fromcity", "tocity", "man", "days", "content"}) {
            if (r.get(key).isEmpty()) {
                return AppServer.fail("内容不能为空");
            }
        }
        if (AppServer.toInt(r.get("days")) <= 0 || AppServer.toInt(r.get("man")) <= 0) {
            return AppServer.fail("天数或人数有误");
        }
        for (String key : new String[]{"fromcity", "tocity", "man", "days", "content"}) {
            trip.put(key, r.get(key));
        }
        trip.put("title", r.get("fromcity") + "-" + r.get("tocity"));
        return null;
    }

    /** fromcity, tocity, man, days, content -> tripid of the new route */
    Map<String, Object> addTrip(AppServer.Req r) {
        Map<String, Object> trip = new LinkedHashMap<String, Object>();
        Map<String, Object> failed = fillTrip(trip, r);
        if (failed != null) {
            return failed;
        }
        trip.put("id", nextId(trips));
        trip.put("tripid", trip.get("id"));
        trip.put("userid", r.user.userid);
        trip.put("createtime", System.currentTimeMillis() / 1000);
        trips.add(trip);
        return AppServer.ok("添加成功").with("tripid", "" + trip.get("id"));
    }

    /** tripid (the helper's), fromcity, tocity, man, days, content -> 10000 */
    Map<String, Object> editTrip(AppServer.Req r) {
        Map<String, Object> trip = find(trips, r.get("tripid"), r.user);
        if (trip == null) {
            return AppServer.fail("行程不存在");
        }
        Map<String, Object> failed = fillTrip(trip, r);
        return failed != null ? failed : AppServer.ok("修改成功");
    }

    /** tripid (the helper's) -> 10000; its stops go with it */
    Map<String, Object> delTrip(AppServer.Req r) {
        Map<String, Object> trip = find(trips, r.get("tripid"), r.user);
        if (trip == null) {
            return AppServer.fail("行程不存在");
        }
        trips.remove(trip);
        lines.removeAll(linesOf(r.get("tripid"), null));
        return AppServer.ok("删除成功");
    }

    /** the stops of the route on that day (null: every day), in the order added */
    List<Map<String, Object>> linesOf(String tripid, String lineday) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> line : lines) {
            if (String.valueOf(line.get("tripid")).equals(tripid) && (lineday == null || lineday.equals(line.get("lineday")))) {
                list.add(line);
            }
        }
        return list;
    }

    /** tripid, lineday -> lists [{lineid, title, lat, lng, lineday, voice, voice_length, content}] of that day, all strings */
    Map<String, Object> lineLists(AppServer.Req r) {
        List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> line : linesOf(r.get("tripid"), r.get("lineday"))) {
            lists.add(strings(line, LINE_KEYS));
        }
        return AppServer.ok("获取成功").with("lists", lists);
    }

    /** the timer's "m:ss”" as seconds ("0:05”" -> "5") */
    static String seconds(String length) {
        String[] parts = length.replaceAll("[^0-9:]", "").split(":");
        return parts.length == 2 ? "" + (AppServer.toInt(parts[0]) * 60 + AppServer.toInt(parts[1])) : length;
    }

    /** title, lineday (a day of the route), lat, lng, content, voice (file part, with voice_length) into the stop; null when good, else the failure */
    Map<String, Object> fillLine(Map<String, Object> line, Map<String, Object> trip, AppServer.Req r) {
        int day = AppServer.toInt(r.get("lineday"));
        if (r.get("title").isEmpty() || r.get("lat").isEmpty() || r.get("lng").isEmpty()) {
            return AppServer.fail("没有找到景点信息");
        }
        if (day < 1 || day > AppServer.toInt(String.valueOf(trip.get("days")))) {
            return AppServer.fail("行程没有这一天");
        }
        for (String key : new String[]{"title", "lat", "lng", "content"}) {
            line.put(key, r.get(key));
        }
        line.put("lineday", "" + day);
        byte[] voice = r.files.get("voice");
        if (voice != null && voice.length > 0) {
            line.put("voice", server.saveFile(voice, "voice.mp3"));
            line.put("voice_length", seconds(r.get("voice_length")));
        }
        return null;
    }

    /** tripid (the helper's) and the stop's fields -> lineid of the new stop */
    Map<String, Object> addLine(AppServer.Req r) {
        Map<String, Object> trip = find(trips, r.get("tripid"), r.user);
        if (trip == null) {
            return AppServer.fail("行程不存在");
        }
        Map<String, Object> line = new LinkedHashMap<String, Object>();
        line.put("voice", "");
        line.put("voice_length", "0");
        Map<String, Object> failed = fillLine(line, trip, r);
        if (failed != null) {
            return failed;
        }
        line.put("id", nextId(lines));
        line.put("lineid", line.get("id"));
        line.put("userid", r.user.userid);
        line.put("tripid", trip.get("id"));
        line.put("createtime", System.currentTimeMillis() / 1000);
        lines.add(line);
        return AppServer.ok("保存成功").with("lineid", "" + line.get("id"));
    }

    /** lineid (the helper's) and the stop's fields; a voice given replaces the old one -> 10000 */
    Map<String, Object> editLine(AppServer.Req r) {
        Map<String, Object> line = find(lines, r.get("lineid"), r.user);
        if (line == null) {
            return AppServer.fail("导游包不存在");
        }
        Map<String, Object> failed = fillLine(line, find(trips, "" + line.get("tripid"), r.user), r);
        return failed != null ? failed : AppServer.ok("保存成功");
    }

    /** tripid -> info {tripid, fromcity, tocity, days, man, content, trip_line {"1": [stops of day 1], ...}} */
    Map<String, Object> tripDetail(AppServer.Req r) {
        Map<String, Object> info = route(r.get("tripid"));
        return info == null ? AppServer.fail("行程不存在") : AppServer.ok("获取成功").with("info", info);
    }

    /** the route of that id as trip/detail answers it (also user/tripInfo's, for the order it was picked for), or null */
    Map<String, Object> route(String tripid) {
        for (Map<String, Object> trip : trips) {
            if (String.valueOf(trip.get("id")).equals(tripid)) {
                Map<String, Object> info = strings(trip, TRIP_KEYS);
                Map<String, Object> days = new LinkedHashMap<String, Object>();
                for (int day = 1; day <= AppServer.toInt(String.valueOf(trip.get("days"))); day++) {
                    List<Map<String, Object>> stops = new ArrayList<Map<String, Object>>();
                    for (Map<String, Object> line : linesOf(tripid, "" + day)) {
                        stops.add(strings(line, LINE_KEYS));
                    }
                    days.put("" + day, stops);
                }
                info.put("trip_line", days);
                return info;
            }
        }
        return null;
    }

    /** the order of that kind and id that the helper takes, or null */
    Map<String, Object> orderOf(AppServer.User helper, String kind, String orderid) {
        for (Map<String, Object> order : ordersOf(helper, kind)) {
            if (String.valueOf(order.get("id")).equals(orderid)) {
                return order;
            }
        }
        return null;
    }

    /** tripid (the helper's), orderid (a travel order the helper takes) -> 10000; the order gets the route */
    Map<String, Object> pickTrip(AppServer.Req r) {
        Map<String, Object> trip = find(trips, r.get("tripid"), r.user);
        Map<String, Object> order = orderOf(r.user, "travel", r.get("orderid"));
        if (trip == null || order == null) {
            return AppServer.fail(trip == null ? "行程不存在" : "订单不存在");
        }
        order.put("tripid", trip.get("id"));
        order.put("triptime", System.currentTimeMillis() / 1000);
        order.put("state", 3);
        return AppServer.ok("行程已提交给用户");
    }

    static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** the row of that id in a store list, or an empty map */
    static Map<String, Object> byId(List<Map<String, Object>> rows, Object id) {
        for (Map<String, Object> row : rows) {
            if (id != null && str(row.get("id")).equals(str(id))) {
                return row;
            }
        }
        return new LinkedHashMap<String, Object>();
    }

    /** the order's status on the app's lists: its "state", the step within its tab, as the traveller's lists show it (OrderApi) */
    static String rowStatus(Map<String, Object> order) {
        return "" + OrderApi.state(order);
    }

    /** the help that the order is for (helpid in server.life.helps or server.trip.helps) */
    Map<String, Object> helpOf(Map<String, Object> order) {
        return byId("life".equals(order.get("kind")) ? server.life.helps : server.trip.helps, order.get("helpid"));
    }

    /** status (0 awaiting payment, 1 in progress, 3 refund or appeal, 9 done), page, size -> list of the helper's orders of that kind, newest first:
     *  [{id, orderid, title, money, pay_money, createtime, status, grade, rate, refund_reason (life: the appeal reason), topic_id}], all strings */
    Map<String, Object> orderList(AppServer.Req r, String kind) {
        List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> order : ordersOf(r.user, kind)) {
            if (str(order.get("status")).equals(r.get("status"))) {
                mine.add(0, order);
            }
        }
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> order : page(mine, r)) {
            Map<String, Object> row = strings(order, "id", "createtime", "grade", "rate", "refund_reason", "topic_id");
            row.put("orderid", str(order.get("id")));
            if ("life".equals(kind)) {
                // a life order's appeal reason, as lifeorder/appeal keeps it
                row.put("refund_reason", str(order.get("appealreason")));
            }
            row.put("title", order.containsKey("title") ? str(order.get("title")) : str(helpOf(order).get("title")));
            row.put("money", money(AppServer.toDouble(str(order.get("paymoney")))));
            row.put("pay_money", Boolean.TRUE.equals(order.get("paid")) ? row.get("money") : "0");
            row.put("status", rowStatus(order));
            list.add(row);
        }
        return AppServer.ok("获取成功").with("list", list);
    }

    /** orderid (an order of that kind the helper takes) -> lists {status, paymoney, title, nickname, seller, sellerlevel, helptime, screentime,
     *  travel: tripid, triptime, fromcityname, tocityname, days, man, gotime, planname, plantime; life: answer, answertime}, all strings */
    Map<String, Object> orderDetail(AppServer.Req r, String kind) {
        Map<String, Object> order = orderOf(r.user, kind, r.get("orderid"));
        if (order == null) {
            return AppServer.fail("订单不存在");
        }
        Map<String, Object> help = helpOf(order);
        AppServer.User traveller = server.users.get(AppServer.toInt(str(order.get("userid"))));
        Map<String, Object> lists = new LinkedHashMap<String, Object>();
        lists.put("status", rowStatus(order));
        lists.put("paymoney", money(AppServer.toDouble(str(order.get("paymoney")))));
        lists.put("title", order.containsKey("title") ? str(order.get("title")) : str(help.get("title")));
        lists.put("nickname", traveller == null ? "" : traveller.nickname);
        lists.put("seller", r.user.nickname);
        lists.put("sellerlevel", "" + r.user.userlevel);
        lists.put("helptime", str(help.containsKey("createtime") ? help.get("createtime") : order.get("createtime")));
        lists.put("screentime", str(order.containsKey("screentime") ? order.get("screentime") : order.get("createtime")));
        if ("life".equals(kind)) {
            Map<String, Object> answer = byId(server.life.answers, order.get("answerid"));
            lists.put("answer", str(answer.get("content")));
            lists.put("answertime", str(answer.containsKey("createtime") ? answer.get("createtime") : order.get("createtime")));
        } else {
            Map<String, Object> plan = byId(server.trip.plans, order.get("planid"));
            lists.put("tripid", order.containsKey("tripid") ? str(order.get("tripid")) : "0");
            lists.put("triptime", order.containsKey("triptime") ? str(order.get("triptime")) : "0");
            lists.put("fromcityname", cityName(help, "fromcity"));
            lists.put("tocityname", cityName(help, "tocity"));
            lists.put("days", str(help.get("days")));
            lists.put("man", str(help.get("man")));
            lists.put("gotime", str(help.get("gotime")));
            lists.put("planname", str(plan.get("title")));
            lists.put("plantime", str(plan.containsKey("createtime") ? plan.get("createtime") : order.get("createtime")));
        }
        return AppServer.ok("获取成功").with("lists", lists);
    }

    /** the help's city: its "<key>name", else the district named by its "<key>" id, else that value */
    String cityName(Map<String, Object> help, String key) {
        if (help.containsKey(key + "name")) {
            return str(help.get(key + "name"));
        }
        String name = server.districtName(str(help.get(key)));
        return name.isEmpty() ? str(help.get(key)) : name;
    }

    /** operate (0 agree, 1 refuse), orderid (a travel order of the helper's whose traveller asked a refund: status 3, state 2) -> 10000;
     *  agreeing pays the traveller back and closes the order (status 9, state 2), refusing leaves it refused (state 11) */
    Map<String, Object> travelOrderRefund(AppServer.Req r) {
        Map<String, Object> order = orderOf(r.user, "travel", r.get("orderid"));
        if (order == null || !"3".equals(str(order.get("status"))) || !"2".equals(rowStatus(order))) {
            return AppServer.fail("该订单没有退款申请");
        }
        if ("1".equals(r.get("operate"))) {
            order.put("state", 11);
            return AppServer.ok("已拒绝退款申请");
        }
        if (!"0".equals(r.get("operate"))) {
            return AppServer.fail("操作有误");
        }
        OrderApi.move(order, 9, 2);
        AppServer.User traveller = server.users.get(AppServer.toInt(str(order.get("userid"))));
        double paymoney = AppServer.toDouble(str(order.get("paymoney")));
        if (traveller != null && Boolean.TRUE.equals(order.get("paid"))) {
            traveller.money += paymoney;
            server.finance(traveller.userid, paymoney, "订单退款：" + str(order.get("title")), "");
        }
        return AppServer.ok("已同意退款");
    }

    /** ordertype (2 travel, 3 life), orderid (the helper's order the traveller rated: state 5), appeal_type, title, content -> 10000; the order is appealed (state 6) */
    Map<String, Object> appraiseAppeal(AppServer.Req r) {
        Map<String, Object> order = orderOf(r.user, "3".equals(r.get("ordertype")) ? "life" : "travel", r.get("orderid"));
        if (order == null || !"5".equals(rowStatus(order))) {
            return AppServer.fail("该订单不能申诉");
        }
        if (r.get("title").isEmpty() || r.get("content").isEmpty()) {
            return AppServer.fail("请填写申诉内容");
        }
        order.put("state", 6);
        order.put("appeal_type", r.get("appeal_type"));
        order.put("appeal_title", r.get("title"));
        order.put("appeal_content", r.get("content"));
        return AppServer.ok("提交成功");
    }
}

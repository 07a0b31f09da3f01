/*
 * Stand-in back end, orders and payments (lifeorder/*, travelorder/*, provider/appraise, ldpay/*, Pocket/checkpay, unionpay/*, recharge/notify): the endpoints of that area, joined to AppServer (see its header).
 *
 * An order (AppServer.orders) keeps "status", the tab it is listed in (0 awaiting payment, 1 in progress, 3 appeal or refund,
 * 9 done), and "state", the code its row shows within that tab, as the app's adapters read it (life in progress: 1 paid,
 * 3 answer chosen, 5 rated, 6 the helper appealed that rating, 7 rated by the helper, 8 that rating appealed; travel in progress:
 * 1 paid, 3 trip designed, 10 trip confirmed, 5, 6, 7 and 8 as life's; appeal tab: 2 appealed or refund asked,
 * 4 refused refund appealed, 11 refund refused; done: 9 done, 10 cancelled). Without a "state" the row shows what the other
 * areas' keys say: answerid (an answer chosen) or tripid (a trip designed). The helper's lists (ProviderApi) show the same state.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class OrderApi {
    final AppServer server;
    /** bank-card transaction numbers handed out by unionpay/gettn: tn -> ordersn */
    public final Map<String, String> tns = new LinkedHashMap<String, String>();

    OrderApi(AppServer server) {
        this.server = server;
        server.on("lifeorder/lists", AppServer.AUTH, r -> lists(r, "life"));
        server.on("travelorder/lists", AppServer.AUTH, r -> lists(r, "travel"));
        server.on("lifeorder/detail", AppServer.AUTH, this::lifeDetail);
        server.on("travelorder/detail", AppServer.AUTH, this::travelDetail);
        server.on("lifeorder/cancel", AppServer.AUTH, this::lifeCancel);
        server.on("lifeorder/appraise", AppServer.AUTH, r -> appraise(r, "life"));
        server.on("travelorder/appraise", AppServer.AUTH, r -> appraise(r, "travel"));
        server.on("provider/appraise", AppServer.AUTH, this::providerAppraise);
        server.on("lifeorder/appeal", AppServer.AUTH, this::lifeAppeal);
        server.on("lifeorder/appealApprise", AppServer.AUTH, r -> appeal(r, "life", 7, 1, 8));
        server.on("travelorder/appeal", AppServer.AUTH, r -> appeal(r, "travel", 7, 1, 8));
        server.on("travelorder/refundBack", AppServer.AUTH, r -> appeal(r, "travel", 11, 3, 4));
        server.on("travelorder/refund", AppServer.AUTH, this::refund);
        server.on("travelorder/confirm", AppServer.AUTH, this::confirm);
        server.on("ldpay/balance", AppServer.AUTH, r -> pay(r, false));
        server.on("ldpay/tubi", AppServer.AUTH, r -> pay(r, true));
        server.on("unionpay/gettn", AppServer.AUTH, this::getTn);
        server.on("unionpay/verify", AppServer.OPEN, this::verify);
        server.on("recharge/notify", AppServer.AUTH, this::rechargeNotify);
    }

    // ---------------------------------------------------------------- the order and the rows it names

    /** The caller's order of that kind by orderid, or null. */
    Map<String, Object> mine(AppServer.Req r, String kind) {
        for (Map<String, Object> order : server.orders.values()) {
            if (kind.equals(order.get("kind")) && String.valueOf(order.get("id")).equals(r.get("orderid"))
                    && AppServer.toInt(String.valueOf(order.get("userid"))) == r.user.userid) {
                return order;
            }
        }
        return null;
    }

    static Map<String, Object> byId(List<Map<String, Object>> rows, Object id) {
        for (Map<String, Object> row : rows) {
            if (id != null && String.valueOf(row.get("id")).equals(String.valueOf(id))) {
                return row;
            }
        }
        return new LinkedHashMap<String, Object>();
    }

    /** The first of the maps that has the key, as text; else the default. */
    @SafeVarargs
    static String pick(String key, String otherwise, Map<String, Object>... maps) {
        for (Map<String, Object> map : maps) {
            if (map.get(key) != null) {
                return String.valueOf(map.get(key));
            }
        }
        return otherwise;
    }

    static String money(Object amount) {
        double value = AppServer.toDouble(String.valueOf(amount));
        return value == Math.floor(value) ? "" + (long) value : "" + value;
    }

    static int state(Map<String, Object> order) {
        if (order.get("state") != null) {
            return AppServer.toInt(String.valueOf(order.get("state")));
        }
        int status = AppServer.toInt(String.valueOf(order.get("status")));
        if (status == 1) {
            boolean chosen = order.get("answerid") != null || AppServer.toInt(String.valueOf(order.get("tripid"))) != 0;
            return chosen ? 3 : 1;
        }
        return status == 3 ? 2 : status;
    }

    static void move(Map<String, Object> order, int status, int state) {
        order.put("status", status);
        order.put("state", state);
    }

    List<Map<String, Object>> answersOf(Object helpid) {
        List<Map<String, Object>> answers = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> answer : server.life.answers) {
            if (helpid != null && String.valueOf(helpid).equals(String.valueOf(answer.get("helpid")))) {
                answers.add(answer);
            }
        }
        return answers;
    }

    /** The helper who serves the order: providerid, else whoever wrote the chosen answer or the plan. */
    AppServer.User provider(Map<String, Object> order) {
        String id = pick("providerid", pick("userid", "0", "life".equals(order.get("kind"))
                ? byId(server.life.answers, order.get("answerid")) : byId(server.trip.plans, order.get("planid"))), order);
        return server.users.get(AppServer.toInt(id));
    }

    /** One row of lifeorder/lists or travelorder/lists, all strings; a life row's answer is the chosen one, else the latest. */
    Map<String, String> row(Map<String, Object> order) {
        Map<String, String> row = new LinkedHashMap<String, String>();
        row.put("orderid", "" + order.get("id"));
        row.put("ordersn", "" + order.get("ordersn"));
        row.put("commission", money(order.get("paymoney")));
        row.put("createtime", "" + order.get("createtime"));
        row.put("status", "" + state(order));
        if ("life".equals(order.get("kind"))) {
            Map<String, Object> help = byId(server.life.helps, order.get("helpid"));
            List<Map<String, Object>> answers = answersOf(order.get("helpid"));
            Map<String, Object> answer = order.get("answerid") != null || answers.isEmpty()
                    ? byId(server.life.answers, order.get("answerid")) : answers.get(answers.size() - 1);
            row.put("title", pick("title", "", order, help));
            row.put("content", pick("content", "", order, help));
            row.put("answer", pick("content", "", answer));
            row.put("answertime", pick("createtime", "0", answer));
            row.put("answer_total", "" + answers.size());
            row.put("bangke_grade", pick("bangke_grade", "0", order));
            row.put("bangke_appealreason", pick("bangke_content", "", order));
            row.put("appealreason", pick("appealreason", "", order));
            row.put("topic_id", pick("topic_id", "0", order));
        } else {
            Map<String, Object> help = byId(server.trip.helps, order.get("helpid"));
            row.put("fromcityname", pick("fromcityname", "", order, help));
            row.put("tocityname", pick("tocityname", "", order, help));
            row.put("money", money(pick("money", "0", order, help)));
            row.put("grade", pick("bangke_grade", "0", order));
            row.put("rate", pick("bangke_content", "", order));
            row.put("refund_reason", pick("refund_reason", "", order));
        }
        return row;
    }

    /** typeid (the tab: 0, 1, 3, 9), page -> total, lists (10 a page, newest first) of the caller's orders of that kind */
    Map<String, Object> lists(AppServer.Req r, String kind) {
        List<Map<String, String>> tab = new ArrayList<Map<String, String>>();
        for (Map<String, Object> order : server.orders.values()) {
            if (kind.equals(order.get("kind")) && AppServer.toInt(String.valueOf(order.get("userid"))) == r.user.userid
                    && r.get("typeid").equals(String.valueOf(order.get("status")))) {
                tab.add(0, row(order));
            }
        }
        int from = (Math.max(1, AppServer.toInt(r.get("page"))) - 1) * 10;
        return AppServer.ok("获取成功").with("total", tab.size())
                .with("lists", tab.subList(Math.min(from, tab.size()), Math.min(from + 10, tab.size())));
    }

    /** The detail's common keys: status, paymoney, helptime, seller, sellerlevel, screentime. */
    Map<String, String> detail(Map<String, Object> order, Map<String, Object> help) {
        Map<String, String> lists = row(order);
        AppServer.User seller = provider(order);
        lists.put("paymoney", money(order.get("paymoney")));
        lists.put("helptime", pick("createtime", "" + order.get("createtime"), help));
        lists.put("seller", seller == null ? "" : seller.nickname);
        lists.put("sellerlevel", seller == null ? "0" : "" + seller.userlevel);
        lists.put("screentime", pick("screentime", "0", order));
        return lists;
    }

    /** orderid -> lists {status, paymoney, title, helptime, seller, sellerlevel, answer, answertime, screentime} */
    Map<String, Object> lifeDetail(AppServer.Req r) {
        Map<String, Object> order = mine(r, "life");
        if (order == null) {
            return AppServer.fail("订单不存在");
        }
        return AppServer.ok("获取成功").with("lists", detail(order, byId(server.life.helps, order.get("helpid"))));
    }

    /** orderid -> lists {status, tripid, triptime, paymoney, fromcityname, tocityname, days, man, gotime, helptime, seller, sellerlevel, planname, plantime, screentime} */
    Map<String, Object> travelDetail(AppServer.Req r) {
        Map<String, Object> order = mine(r, "travel");
        if (order == null) {
            return AppServer.fail("订单不存在");
        }
        Map<String, Object> help = byId(server.trip.helps, order.get("helpid"));
        Map<String, Object> plan = byId(server.trip.plans, order.get("planid"));
        Map<String, String> lists = detail(order, help);
        lists.put("tripid", pick("tripid", "0", order));
        lists.put("triptime", pick("triptime", "0", order));
        lists.put("days", pick("days", "0", order, help));
        lists.put("man", pick("man", "0", order, help));
        lists.put("gotime", pick("gotime", "0", order, help));
        lists.put("planname", pick("title", "", plan));
        lists.put("plantime", pick("createtime", "0", plan));
        lists.put("screentime", pick("screentime", "" + order.get("createtime"), order));
        return AppServer.ok("获取成功").with("lists", lists);
    }

    // ---------------------------------------------------------------- what the traveller does with an order

    /** orderid -> a paid life order that no helper has answered yet is closed (done, 10) and its commission goes back to the balance */
    Map<String, Object> lifeCancel(AppServer.Req r) {
        Map<String, Object> order = mine(r, "life");
        if (order == null) {
            return AppServer.fail("订单不存在");
        }
        if (state(order) != 1 || !answersOf(order.get("helpid")).isEmpty()) {
            return AppServer.fail("帮客已提供帮助，不能撤单");
        }
        move(order, 9, 10);
        double amount = AppServer.toDouble(String.valueOf(order.get("paymoney")));
        r.user.money += amount;
        server.finance(r.user.userid, amount, "生活求助撤单退款", "");
        return AppServer.ok("撤单成功");
    }

    /** orderid, grade (0-10), content -> the traveller rates an order whose answer was chosen (life, 3) or whose trip was confirmed (travel, 10): 5 */
    Map<String, Object> appraise(AppServer.Req r, String kind) {
        Map<String, Object> order = mine(r, kind);
        if (order == null) {
            return AppServer.fail("订单不存在");
        }
        return rate(r, order, "life".equals(kind) ? 3 : 10, "grade", "rate", 5, "该订单当前不能评价");
    }

    /** orderid, grade, content -> the helper of an order that its traveller rated (5) rates the traveller: 7 */
    Map<String, Object> providerAppraise(AppServer.Req r) {
        for (Map<String, Object> order : server.orders.values()) {
            if (String.valueOf(order.get("id")).equals(r.get("orderid")) && provider(order) == r.user) {
                return rate(r, order, 5, "bangke_grade", "bangke_content", 7, "用户评价后才能评价");
            }
        }
        return AppServer.fail("订单不存在");
    }

    /** Keeps the grade and the text under the given keys on an order in state from, which then shows state to. */
    Map<String, Object> rate(AppServer.Req r, Map<String, Object> order, int from, String gradeKey, String textKey, int to, String refusal) {
        if (state(order) != from) {
            return AppServer.fail(refusal);
        }
        int grade = AppServer.toInt(r.get("grade"));
        if (grade < 0 || grade > 10 || r.get("content").isEmpty()) {
            return AppServer.fail("请填写评价信息");
        }
        order.put(gradeKey, grade);
        order.put(textKey, r.get("content"));
        move(order, 1, to);
        return AppServer.ok("评价成功");
    }

    /** orderid, title, reason -> the traveller appeals an order in state from: it moves to (status, state) */
    Map<String, Object> appeal(AppServer.Req r, String kind, int from, int status, int state) {
        Map<String, Object> order = mine(r, kind);
        if (order == null) {
            return AppServer.fail("订单不存在");
        }
        if (state(order) != from) {
            return AppServer.fail("该订单当前不能申诉");
        }
        if (r.get("reason").isEmpty()) {
            return AppServer.fail("请填写申诉内容");
        }
        order.put("appealreason", r.get("reason"));
        move(order, status, state);
        return AppServer.ok("申诉成功");
    }

    /**
     * orderid, title, reason -> a paid life order that helpers answered goes to appeal (3, 2), its appeal a topic in the 议事厅 board
     * (sid 4) with what RoomDetail shows of the post and its latest answer (texts, voices, images) and the post it opens (hid, uid)
     */
    Map<String, Object> lifeAppeal(AppServer.Req r) {
        Map<String, Object> order = mine(r, "life");
        List<Map<String, Object>> answers = order == null ? null : answersOf(order.get("helpid"));
        if (order == null || state(order) != 1 || answers.isEmpty()) {
            return order == null ? AppServer.fail("订单不存在") : AppServer.fail("该订单当前不能申诉");
        }
        Map<String, Object> answer = appeal(r, "life", 1, 3, 2);
        if (AppServer.toInt(String.valueOf(answer.get("back_code"))) == AppServer.OK) {
            Map<String, Object> help = byId(server.life.helps, order.get("helpid"));
            Map<String, Object> topic = server.forum.newTopic(r.user, "4", r);
            topic.put("title", r.get("title").isEmpty() ? row(order).get("title") : r.get("title"));
            topic.put("content", r.get("reason"));
            // no photos: one empty address, as the forum's rows read it
            topic.put("img_url", java.util.Collections.singletonList(""));
            topic.put("hid", "" + help.get("id"));
            topic.put("uid", "" + help.get("userid"));
            topic.put("help_commission", money(order.get("paymoney")));
            for (String side : new String[]{"help", "answer"}) {
                Map<String, Object> from = side.equals("help") ? help : answers.get(answers.size() - 1);
                // each text ends in a line break, which RoomDetail drops
                topic.put("vote_" + side, pick("content", "", from) + "\\n");
                topic.put(side + "_vioce", pick("voice", "", from));
                topic.put(side + "_voice_length", pick("voice_length", "0", from));
                topic.put(side + "_images", from.get("image"));
            }
            server.topics.add(topic);
            order.put("topic_id", topic.get("tid"));
        }
        return answer;
    }

    /** orderid, ordersn, reason, refund_amount (0 < amount <= the commission) -> a paid travel order (1 or 3) asks a refund: appeal tab, 2 */
    Map<String, Object> refund(AppServer.Req r) {
        Map<String, Object> order = mine(r, "travel");
        if (order == null || !r.get("ordersn").equals(order.get("ordersn"))) {
            return AppServer.fail("订单不存在");
        }
        if (state(order) != 1 && state(order) != 3) {
            return AppServer.fail("该订单当前不能退款");
        }
        double amount = AppServer.toDouble(r.get("refund_amount"));
        if (amount <= 0) {
            return AppServer.fail("请填写退款金额");
        }
        if (amount > AppServer.toDouble(String.valueOf(order.get("paymoney")))) {
            return AppServer.fail("退款金额不能大于总金额");
        }
        if (r.get("reason").isEmpty()) {
            return AppServer.fail("请填写申请内容");
        }
        order.put("refund_reason", r.get("reason"));
        order.put("refund_amount", amount);
        move(order, 3, 2);
        return AppServer.ok("提交成功");
    }

    /** orderid -> the traveller confirms a designed trip (3): 10, and the commission goes to the helper's balance */
    Map<String, Object> confirm(AppServer.Req r) {
        Map<String, Object> order = mine(r, "travel");
        if (order == null) {
            return AppServer.fail("订单不存在");
        }
        if (state(order) != 3) {
            return AppServer.fail("帮客还未设计行程");
        }
        move(order, 1, 10);
        AppServer.User seller = provider(order);
        if (seller != null) {
            double amount = AppServer.toDouble(String.valueOf(order.get("paymoney")));
            seller.money += amount;
            server.finance(seller.userid, amount, "出行求助佣金收入", "");
        }
        return AppServer.ok("已确认");
    }

    // ---------------------------------------------------------------- payments

    /** what a finance row says was paid for, by order kind */
    static final Map<String, String> PAID_FOR = Map.of("life", "生活求助佣金", "travel", "出行求助佣金", "hotel", "酒店订单", "ticket", "门票订单");

    /** ordersn, payamount, ordertype, password -> the caller's unpaid order is paid from the balance (or coins): life and travel orders go in progress, the helper's fee makes the payer a helper */
    Map<String, Object> pay(AppServer.Req r, boolean coins) {
        Map<String, Object> order = server.orders.get(r.get("ordersn"));
        if (order == null || AppServer.toInt(String.valueOf(order.get("userid"))) != r.user.userid
                || "recharge".equals(order.get("kind"))) {
            return AppServer.fail("订单不存在");
        }
        if (Boolean.TRUE.equals(order.get("paid"))) {
            return AppServer.fail("订单已支付");
        }
        if (r.user.paypassword.isEmpty()) {
            return AppServer.fail("请先设置支付密码");
        }
        if (!r.user.paypassword.equals(r.get("password"))) {
            return AppServer.fail("支付密码错误");
        }
        double amount = AppServer.toDouble(String.valueOf(order.get("paymoney")));
        if ((coins ? r.user.tubi : r.user.money) < amount) {
            return AppServer.fail(coins ? "兔币不足" : "余额不足");
        }
        if (coins) {
            r.user.tubi -= (int) Math.ceil(amount);
        } else {
            r.user.money -= amount;
        }
        order.put("paid", true);
        if (!"reg".equals(order.get("kind"))) {
            order.put("status", 1);
        } else {
            r.user.usertype = 2;
        }
        String title = PAID_FOR.getOrDefault((String) order.get("kind"), "帮客注册费");
        Map<String, Object> row = server.finance(r.user.userid, -amount, coins ? title + "（兔币）" : title, "");
        if (coins) {
            row.put("money_type", 2);
        }
        return AppServer.ok("支付成功");
    }

    /** ordersn, type (1 helper fee, 2 travel, 3 life, 4 recharge) -> tn, the bank-card transaction of the caller's unpaid order */
    Map<String, Object> getTn(AppServer.Req r) {
        Map<String, Object> order = server.orders.get(r.get("ordersn"));
        String kind = new String[]{"", "reg", "travel", "life", "recharge"}[Math.max(0, Math.min(4, AppServer.toInt(r.get("type"))))];
        if (order == null || AppServer.toInt(String.valueOf(order.get("userid"))) != r.user.userid || !kind.equals(order.get("kind"))) {
            return AppServer.fail("订单不存在");
        }
        if (Boolean.TRUE.equals(order.get("paid"))) {
            return AppServer.fail("订单已支付");
        }
        String tn = UUID.randomUUID().toString().replace("-", "").substring(0, 21);
        tns.put(tn, (String) order.get("ordersn"));
        return AppServer.ok("获取成功").with("tn", tn);
    }

    /** sign, data (the bank's result, naming the tn) -> 10000 when that tn's order is paid; the bank stand-in pays none */
    Map<String, Object> verify(AppServer.Req r) {
        for (Map.Entry<String, String> tn : tns.entrySet()) {
            Map<String, Object> order = server.orders.get(tn.getValue());
            if (r.get("data").contains(tn.getKey()) && order != null && Boolean.TRUE.equals(order.get("paid"))) {
                return AppServer.ok("验签成功");
            }
        }
        return AppServer.fail("支付未完成");
    }

    /** payway, ordersn -> 10000 when the caller's recharge order is paid; the bank and wallet-app stand-ins pay none */
    Map<String, Object> rechargeNotify(AppServer.Req r) {
        Map<String, Object> order = server.orders.get(r.get("ordersn"));
        if (order == null || AppServer.toInt(String.valueOf(order.get("userid"))) != r.user.userid) {
            return AppServer.fail("订单不存在");
        }
        return Boolean.TRUE.equals(order.get("paid")) ? AppServer.ok("充值成功") : AppServer.fail("订单未支付");
    }
}

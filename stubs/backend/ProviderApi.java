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

    ProviderApi(AppServer server) {
        this.server = server;
        server.on("provider/info", AppServer.AUTH, this::info);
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
}

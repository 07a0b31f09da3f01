/*
 * Stand-in back end, orders and payments (lifeorder/*, travelorder/*, provider/appraise, ldpay/*, Pocket/checkpay, unionpay/*, alipay/*, recharge/*): the endpoints of that area, joined to AppServer (see its header).
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderApi {
    final AppServer server;

    OrderApi(AppServer server) {
        this.server = server;
    }
}

/*
 * Stand-in back end, messages, friends and the wallet (messages/*, friends/*, pocket/*, Ldpay/transfer): the endpoints of that area, joined to AppServer (see its header).
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MsgApi {
    final AppServer server;

    /** friend requests: id, userid (who asks), friendid, status, createtime */
    public final List<Map<String, Object>> applies = new ArrayList<Map<String, Object>>();

    MsgApi(AppServer server) {
        this.server = server;
    }
}

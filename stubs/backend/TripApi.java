/*
 * Stand-in back end, trip help (travelhelp/*): the endpoints of that area, joined to AppServer (see its header).
 */
package backend;

import java.util.ArrayList;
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
    }
}

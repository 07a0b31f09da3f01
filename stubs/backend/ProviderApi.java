/*
 * Stand-in back end, the helper's screens (provider/*, Provider/*, trip/*, travelhelp/myplan): the endpoints of that area, joined to AppServer (see its header).
 */
package backend;

import java.util.ArrayList;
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
    }
}

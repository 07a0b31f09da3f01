/*
 * Stand-in back end, the booking tools: hotels (hotel/*) and scenic tickets (Ticketapi/*): the endpoints of that area, joined to AppServer (see its header).
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ToolsApi {
    final AppServer server;

    ToolsApi(AppServer server) {
        this.server = server;
    }
}

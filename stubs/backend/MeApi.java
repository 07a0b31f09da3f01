/*
 * Stand-in back end, the me tab, profile, my releases and settings (user/*, setup/*, extend): the endpoints of that area, joined to AppServer (see its header).
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MeApi {
    final AppServer server;

    MeApi(AppServer server) {
        this.server = server;
    }
}

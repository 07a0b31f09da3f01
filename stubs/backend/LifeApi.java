/*
 * Stand-in back end, life help (lifehelp/*): the endpoints of that area, joined to AppServer (see its header).
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LifeApi {
    final AppServer server;

    /** help posts: id, userid, title, createtime, and the keys that lifehelp/lists and lifehelp/detail answer */
    public final List<Map<String, Object>> helps = new ArrayList<Map<String, Object>>();
    /** answers: id, helpid, userid, createtime, and the keys that lifehelp/answerlist answers */
    public final List<Map<String, Object>> answers = new ArrayList<Map<String, Object>>();

    LifeApi(AppServer server) {
        this.server = server;
    }
}

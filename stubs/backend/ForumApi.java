/*
 * Stand-in back end, forum and reports (forum/*, report/*); the topics themselves are AppServer.topics: the endpoints of that area, joined to AppServer (see its header).
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ForumApi {
    final AppServer server;

    /** replies: id, topicid, userid, createtime, and what forum/topicinfo answers */
    public final List<Map<String, Object>> replies = new ArrayList<Map<String, Object>>();

    ForumApi(AppServer server) {
        this.server = server;
    }
}

/*
 * Stand-in back end, life help (lifehelp/*): the endpoints of that area, joined to AppServer (see its header).
 * A post (help) is listed, shown and answered; its author adds a supplement, refreshes it once in 24 hours and
 * adopts one answer, which makes the life order; the post's author and the answerer follow up under the answer.
 */
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LifeApi {
    final AppServer server;

    /** help posts: id, userid, title, createtime, and the keys that lifehelp/lists and lifehelp/detail answer */
    public final List<Map<String, Object>> helps = new ArrayList<Map<String, Object>>();
    /** answers: id, helpid, userid, createtime, and the keys that lifehelp/answerlist answers */
    public final List<Map<String, Object>> answers = new ArrayList<Map<String, Object>>();
    /** follow-up questions and replies under an answer: id, answerid, userid, createtime, content, image, voice, voice_length */
    public final List<Map<String, Object>> asks = new ArrayList<Map<String, Object>>();

    LifeApi(AppServer server) {
        this.server = server;
        server.on("lifehelp/lists", AppServer.CHECKED, this::lists);
        server.on("lifehelp/add", AppServer.AUTH, this::add);
        server.on("lifehelp/detail", AppServer.CHECKED, this::detail);
        server.on("lifehelp/answerlist", AppServer.CHECKED, this::answerList);
        server.on("lifehelp/refresh", AppServer.AUTH, this::refresh);
        server.on("lifehelp/supplement", AppServer.AUTH, this::supplement);
        server.on("lifehelp/answer", AppServer.AUTH, this::answer);
        server.on("lifehelp/answerinfo", AppServer.AUTH, this::answerInfo);
        server.on("lifehelp/screenok", AppServer.AUTH, this::screenOk);
        server.on("lifehelp/ask", AppServer.AUTH, this::ask);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public Map<String, Object> help(String hid) {
        for (Map<String, Object> help : helps) {
            if (String.valueOf(help.get("id")).equals(hid)) {
                return help;
            }
        }
        return null;
    }

    Map<String, Object> answerById(String answerid) {
        for (Map<String, Object> answer : answers) {
            if (String.valueOf(answer.get("id")).equals(answerid)) {
                return answer;
            }
        }
        return null;
    }

    AppServer.User user(Object userid) {
        AppServer.User user = server.users.get(AppServer.toInt(String.valueOf(userid)));
        return user == null ? new AppServer.User() : user;
    }

    static int userid(Map<String, ?> row) {
        return AppServer.toInt(String.valueOf(row.get("userid")));
    }

    /** the image[i] file parts, kept under the site host, in order */
    private List<String> images(AppServer.Req r) {
        List<String> paths = new ArrayList<String>();
        for (int i = 0; r.files.containsKey("image[" + i + "]"); i++) {
            paths.add(server.saveFile(r.files.get("image[" + i + "]"), "life.jpg"));
        }
        return paths;
    }

    /** voice (path, "" without a file) and voice_length ("0" without a file) */
    private void voice(AppServer.Req r, Map<String, Object> row) {
        byte[] voice = r.files.get("voice");
        row.put("voice", voice == null ? "" : server.saveFile(voice, "voice.mp3"));
        row.put("voice_length", voice == null ? "0" : "" + Math.max(1, AppServer.toInt(r.get("voice_length"))));
    }

    /** the list rows' shape (LifeAdapter reads the first): [""] where there are no images */
    @SuppressWarnings("unchecked")
    static List<String> shown(Object images) {
        List<String> list = new ArrayList<String>((List<String>) images);
        if (list.isEmpty()) {
            list.add("");
        }
        return list;
    }

    /** the rows of the page asked for, 10 a page; null past the end (a later page with no rows: the reply then has no lists) */
    static List<Map<String, Object>> page(AppServer.Req r, List<Map<String, Object>> rows) {
        int page = Math.max(1, AppServer.toInt(r.get("page")));
        int from = (page - 1) * 10;
        if (page > 1 && from >= rows.size()) {
            return null;
        }
        return rows.subList(Math.min(from, rows.size()), Math.min(from + 10, rows.size()));
    }

    /** 1 while the caller has not answered, 3 once he has */
    private int isanswer(Map<String, Object> help, AppServer.User viewer) {
        for (Map<String, Object> answer : answers) {
            if (answer.get("helpid").equals(help.get("id")) && viewer != null && userid(answer) == viewer.userid) {
                return 3;
            }
        }
        return 1;
    }

    private int answerTotal(Map<String, Object> help) {
        int total = 0;
        for (Map<String, Object> answer : answers) {
            if (answer.get("helpid").equals(help.get("id"))) {
                total++;
            }
        }
        return total;
    }

    /** order a2/a1 (by id), b2/b1 (updatetime), c2/c1 (commission), d2/d1 (author's level); 2 descending, 1 ascending; page -> lists, 10 a page, none past the end */
    Map<String, Object> lists(AppServer.Req r) {
        String order = r.get("order").length() == 2 ? r.get("order") : "a2";
        Comparator<Map<String, Object>> by;
        switch (order.charAt(0)) {
            case 'b':
                by = Comparator.comparingLong(h -> AppServer.toLong(h.get("updatetime")));
                break;
            case 'c':
                by = Comparator.comparingDouble(h -> AppServer.toDouble(String.valueOf(h.get("commission"))));
                break;
            case 'd':
                by = Comparator.comparingInt(h -> user(h.get("userid")).userlevel);
                break;
            default:
                by = Comparator.comparingInt(h -> (Integer) h.get("id"));
        }
        List<Map<String, Object>> sorted = new ArrayList<Map<String, Object>>(helps);
        sorted.sort(order.charAt(1) == '1' ? by : by.reversed());
        List<Map<String, Object>> page = page(r, sorted);
        if (page == null) {
            return AppServer.ok("没有更多数据");
        }
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> help : page) {
            AppServer.User author = user(help.get("userid"));
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("hid", "" + help.get("id"));
            row.put("userid", "" + help.get("userid"));
            row.put("title", help.get("title"));
            row.put("nickname", author.nickname);
            row.put("avatar", author.avatar);
            row.put("userlevel", "" + author.userlevel);
            row.put("commission", help.get("commission"));
            row.put("distance", r.user == null ? "" : String.format("%.1fkm", AppServer.distanceKm(AppServer.toDouble(r.user.lat),
                    AppServer.toDouble(r.user.lng), AppServer.toDouble((String) help.get("lat")), AppServer.toDouble((String) help.get("lng")))));
            row.put("answer_total", "" + answerTotal(help));
            row.put("content", help.get("content"));
            row.put("address", help.get("position"));
            row.put("updatetime", "" + help.get("updatetime"));
            row.put("image", shown(help.get("image")));
            row.put("isanswer", isanswer(help, r.user));
            row.put("answer_id", "" + help.get("answer_id"));
            rows.add(row);
        }
        return AppServer.ok("获取成功").with("lists", rows);
    }

    /** title, content, validity (days), lng, lat, position, isdesc, desc_time, desc_money, commission, image[i], voice, voice_length -> hid; with a reward also the unpaid order: ordersn, paymoney */
    Map<String, Object> add(AppServer.Req r) {
        if (r.get("title").length() == 0 || r.get("content").length() == 0) {
            return AppServer.fail("请填写标题和需求描述");
        }
        double commission;
        try {
            commission = Double.parseDouble(r.get("commission"));
        } catch (NumberFormatException e) {
            return AppServer.fail("酬金格式不正确");
        }
        int validity = AppServer.toInt(r.get("validity"));
        if (commission < 0 || validity < 1 || validity > 7) {
            return AppServer.fail(commission < 0 ? "酬金不能为负数" : "有效期为1至7天");
        }
        Map<String, Object> help = new LinkedHashMap<String, Object>();
        help.put("id", helps.size() + 1);
        help.put("userid", r.user.userid);
        help.put("title", r.get("title"));
        help.put("content", r.get("content"));
        help.put("commission", r.get("commission"));
        help.put("validity", validity);
        help.put("lat", r.get("lat"));
        help.put("lng", r.get("lng"));
        help.put("position", r.get("position"));
        help.put("isdesc", r.get("isdesc"));
        help.put("desc_time", r.get("desc_time"));
        help.put("desc_money", r.get("desc_money"));
        help.put("image", images(r));
        voice(r, help);
        help.put("supplement", "");
        help.put("answer_id", 0);
        help.put("createtime", now());
        help.put("updatetime", now());
        helps.add(help);
        AppServer.Answer answer = AppServer.ok("发布成功").with("hid", "" + help.get("id"));
        if (commission > 0) {
            Map<String, Object> order = server.newOrder("life", r.user.userid, commission);
            order.put("helpid", help.get("id"));
            order.put("title", help.get("title"));
            order.put("content", help.get("content"));
            order.put("commission", help.get("commission"));
            order.put("helptime", help.get("createtime"));
            help.put("ordersn", order.get("ordersn"));
            answer.with("ordersn", order.get("ordersn")).with("paymoney", help.get("commission"));
        }
        return answer;
    }

    /** hid -> detail {userid, title, nickname, avatar, userlevel, commission, content, supplement, updatetime, voice, voice_length, image, position, address, lat, lng, answer_id, isanswer} */
    Map<String, Object> detail(AppServer.Req r) {
        Map<String, Object> help = help(r.get("hid"));
        if (help == null) {
            return AppServer.fail("求助不存在");
        }
        AppServer.User author = user(help.get("userid"));
        Map<String, Object> detail = new LinkedHashMap<String, Object>();
        detail.put("userid", "" + help.get("userid"));
        detail.put("title", help.get("title"));
        detail.put("nickname", author.nickname);
        detail.put("avatar", author.avatar);
        detail.put("userlevel", "" + author.userlevel);
        detail.put("commission", help.get("commission"));
        detail.put("content", help.get("content"));
        detail.put("supplement", help.get("supplement"));
        detail.put("updatetime", "" + help.get("updatetime"));
        detail.put("voice", help.get("voice"));
        detail.put("voice_length", help.get("voice_length"));
        detail.put("image", help.get("image"));
        detail.put("position", help.get("position"));
        detail.put("address", help.get("position"));
        detail.put("lat", help.get("lat"));
        detail.put("lng", help.get("lng"));
        detail.put("answer_id", help.get("answer_id"));
        detail.put("isanswer", isanswer(help, r.user));
        return AppServer.ok("获取成功").with("detail", detail);
    }

    /** hid, page -> lists [{answerid, userid, nickname, avatar, bangkelevel, content, createtime, image, voice, voice_length, isscreen, end_address, end_lat, end_lng}], 10 a page, none past the end */
    Map<String, Object> answerList(AppServer.Req r) {
        Map<String, Object> help = help(r.get("hid"));
        if (help == null) {
            return AppServer.fail("求助不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> answer : answers) {
            if (!answer.get("helpid").equals(help.get("id"))) {
                continue;
            }
            AppServer.User helper = user(answer.get("userid"));
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("answerid", "" + answer.get("id"));
            row.put("userid", "" + answer.get("userid"));
            row.put("nickname", helper.nickname);
            row.put("avatar", helper.avatar);
            row.put("bangkelevel", "" + helper.userlevel);
            row.put("content", answer.get("content"));
            row.put("createtime", "" + answer.get("createtime"));
            row.put("image", answer.get("image"));
            row.put("voice", answer.get("voice"));
            row.put("voice_length", answer.get("voice_length"));
            row.put("isscreen", answer.get("id").equals(help.get("answer_id")) ? 1 : 0);
            row.put("end_address", answer.get("end_address"));
            row.put("end_lat", answer.get("end_lat"));
            row.put("end_lng", answer.get("end_lng"));
            rows.add(row);
        }
        List<Map<String, Object>> page = page(r, rows);
        return page == null ? AppServer.ok("没有更多数据") : AppServer.ok("获取成功").with("lists", page);
    }

    /** the author's own post, or the refusal */
    private Map<String, Object> own(AppServer.Req r) {
        Map<String, Object> help = help(r.get("hid"));
        return help != null && userid(help) == r.user.userid ? help : null;
    }

    /** hid -> 10000 and updatetime now, once in 24 hours */
    Map<String, Object> refresh(AppServer.Req r) {
        Map<String, Object> help = own(r);
        if (help == null) {
            return AppServer.fail("只能刷新自己的求助");
        }
        if (now() - AppServer.toLong(help.get("updatetime")) < 86400) {
            return AppServer.fail("24小时内不能重复刷新");
        }
        help.put("updatetime", now());
        return AppServer.ok("刷新成功");
    }

    /** hid, content -> 10000; the text is the post's supplement */
    Map<String, Object> supplement(AppServer.Req r) {
        Map<String, Object> help = own(r);
        if (help == null || r.get("content").length() == 0) {
            return AppServer.fail(help == null ? "只能补充自己的求助" : "请输入问题后再提交");
        }
        help.put("supplement", r.get("content"));
        return AppServer.ok("提交成功");
    }

    /** hid, content, end_address, end_lng, end_lat, image[i], voice, voice_length -> 10000; a helper answers another's open post once; its author gets a message */
    Map<String, Object> answer(AppServer.Req r) {
        Map<String, Object> help = help(r.get("hid"));
        if (help == null) {
            return AppServer.fail("求助不存在");
        }
        if (r.user.usertype != 2) {
            return AppServer.fail("请先成为帮客");
        }
        if (userid(help) == r.user.userid || isanswer(help, r.user) == 3 || !help.get("answer_id").equals(0)) {
            return AppServer.fail(userid(help) == r.user.userid ? "不能回答自己的求助" : isanswer(help, r.user) == 3 ? "您已提供过帮助" : "该求助已采纳方案");
        }
        if (r.get("content").length() == 0) {
            return AppServer.fail("请填写回答内容");
        }
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("id", answers.size() + 1);
        answer.put("helpid", help.get("id"));
        answer.put("userid", r.user.userid);
        answer.put("content", r.get("content"));
        answer.put("end_address", r.get("end_address"));
        answer.put("end_lat", r.get("end_lat"));
        answer.put("end_lng", r.get("end_lng"));
        answer.put("image", images(r));
        voice(r, answer);
        answer.put("createtime", now());
        answers.add(answer);
        server.message(userid(help), "2", "10200", "" + help.get("id"), r.user.nickname + " 回答了您的求助：" + help.get("title"));
        return AppServer.ok("提交成功");
    }

    /** a row of lifehelp/answerinfo: the answer or a follow-up under it */
    private Map<String, Object> infoRow(Map<String, Object> row, Map<String, Object> help, Map<String, Object> answer) {
        AppServer.User writer = user(row.get("userid"));
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("hid", "" + help.get("id"));
        info.put("nickname", writer.nickname);
        info.put("user_icon", writer.avatar);
        info.put("bangke_level", "" + writer.userlevel);
        info.put("content", row.get("content"));
        info.put("createtime", "" + row.get("createtime"));
        info.put("image", row.get("image"));
        info.put("voice", row.get("voice"));
        info.put("voice_length", row.get("voice_length"));
        info.put("help_user_id", "" + help.get("userid"));
        info.put("help_lat", help.get("lat"));
        info.put("help_lng", help.get("lng"));
        info.put("help_position", help.get("position"));
        if (row == answer) {
            info.put("end_lat", answer.get("end_lat"));
            info.put("end_lng", answer.get("end_lng"));
            info.put("end_address", answer.get("end_address"));
        }
        return info;
    }

    /** the answer, when the caller is its post's author or its writer */
    private Map<String, Object> party(AppServer.Req r) {
        Map<String, Object> answer = answerById(r.get("answerid"));
        if (answer == null) {
            return null;
        }
        int author = userid(help("" + answer.get("helpid")));
        return r.user.userid == author || r.user.userid == userid(answer) ? answer : null;
    }

    /** answerid, page -> info (the answer), lists (its follow-ups, 10 a page; none past the end) */
    Map<String, Object> answerInfo(AppServer.Req r) {
        Map<String, Object> answer = party(r);
        if (answer == null) {
            return AppServer.fail("对不起，您不能进入他人求助方案列表详情");
        }
        Map<String, Object> help = help("" + answer.get("helpid"));
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> ask : asks) {
            if (ask.get("answerid").equals(answer.get("id"))) {
                rows.add(infoRow(ask, help, answer));
            }
        }
        List<Map<String, Object>> page = page(r, rows);
        return page == null ? AppServer.ok("没有更多数据") : AppServer.ok("获取成功").with("info", infoRow(answer, help, answer)).with("lists", page);
    }

    /**
     * hid, answerid -> 10000: the post's author adopts one of its answers. The life order (the post's reward order,
     * or a new one) gets the answerer as provider; paid, it is in progress. The answerer gets a message.
     */
    Map<String, Object> screenOk(AppServer.Req r) {
        Map<String, Object> help = own(r);
        Map<String, Object> answer = answerById(r.get("answerid"));
        if (help == null || answer == null || !answer.get("helpid").equals(help.get("id"))) {
            return AppServer.fail("只能采纳自己求助下的方案");
        }
        if (!help.get("answer_id").equals(0)) {
            return AppServer.fail("该求助已采纳方案");
        }
        help.put("answer_id", answer.get("id"));
        Map<String, Object> order = server.orders.get(help.get("ordersn"));
        if (order == null) {
            order = server.newOrder("life", userid(help), AppServer.toDouble(String.valueOf(help.get("commission"))));
            help.put("ordersn", order.get("ordersn"));
        }
        AppServer.User helper = user(answer.get("userid"));
        order.put("providerid", helper.userid);
        order.put("helpid", help.get("id"));
        order.put("answerid", answer.get("id"));
        order.put("title", help.get("title"));
        order.put("content", help.get("content"));
        order.put("commission", help.get("commission"));
        order.put("answer", answer.get("content"));
        order.put("answertime", "" + answer.get("createtime"));
        order.put("answertotal", "" + answerTotal(help));
        order.put("seller", helper.nickname);
        order.put("sellerlevel", "" + helper.userlevel);
        order.put("helptime", "" + help.get("createtime"));
        order.put("screentime", "" + now());
        if (Boolean.TRUE.equals(order.get("paid"))) {
            order.put("status", 1);
        }
        server.message(helper.userid, "2", "10205", "" + help.get("id"), "您的方案被采纳：" + help.get("title"));
        return AppServer.ok("采纳成功");
    }

    /** answerid, content, image[i], voice, voice_length -> 10000: a follow-up question (post's author) or a reply (answerer); the other side gets a message */
    Map<String, Object> ask(AppServer.Req r) {
        Map<String, Object> answer = party(r);
        if (answer == null) {
            return AppServer.fail("对不起，您不能进入他人求助方案列表详情");
        }
        if (r.get("content").length() == 0) {
            return AppServer.fail("请填写内容");
        }
        Map<String, Object> ask = new LinkedHashMap<String, Object>();
        ask.put("id", asks.size() + 1);
        ask.put("answerid", answer.get("id"));
        ask.put("userid", r.user.userid);
        ask.put("content", r.get("content"));
        ask.put("image", images(r));
        voice(r, ask);
        ask.put("createtime", now());
        asks.add(ask);
        boolean fromAuthor = r.user.userid != userid(answer);
        int to = fromAuthor ? userid(answer) : userid(help("" + answer.get("helpid")));
        server.message(to, "2", fromAuthor ? "10202" : "10203", "" + answer.get("id"), r.user.nickname + (fromAuthor ? " 追问：" : " 回复：") + r.get("content"));
        return AppServer.ok("提交成功");
    }
}

/*
 * Stand-in for the app's HTTP back end (config/ApiUrls: siteHost + paths under /appapi/), which
 * can't be had. A small in-memory server on a loopback port (JDK HttpServer + gson): it answers
 * the endpoints the app's jobs call, in the JSON shape their parsers read, computed from the
 * requests and the state they leave. Districts come from the app's own src/main/assets/district.xml.
 * Point the app at it with -Dmytour.site=http://127.0.0.1:PORT.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

public class AppServer implements HttpHandler {

    public static final int OK = 10000;
    public static final int FAIL = 10001;
    public static final int SESSION = 10004;

    /** Who may call a path: anyone (tokens ignored), anyone but a carried token must be valid, a logged-in user. */
    static final int OPEN = 0, CHECKED = 1, AUTH = 2;

    /** A registered user; the fields are what user/info and login answer. */
    public static class User {
        public int userid;
        public String mobile, password, token = "";
        public int usertype;
        public String lat = "0", lng = "0";
        public String nickname = "", sex = "0", city = "0", industry = "0", realname = "", code = "", sign = "", avatar = "";
        public int userlevel, point, tubi;
        /** the wallet balance and the payment password (as the app sends it; "" while unset) */
        public double money;
        public String paypassword = "";
        public boolean tubiGiven;
        public byte[] avatarData;
        /** friend's userid -> group id */
        public Map<Integer, String> friends = new LinkedHashMap<Integer, String>();
    }

    /** One request: its form (or multipart) fields, its file parts and the session user, if any. */
    static class Req {
        Map<String, String> params = new HashMap<String, String>();
        Map<String, byte[]> files = new HashMap<String, byte[]>();
        User user;

        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value.trim();
        }
    }

    interface Handler {
        Map<String, Object> handle(Req r);
    }

    public final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    /** "mobile_typeid" -> the last code sent */
    public final Map<String, Integer> pincodes = new HashMap<String, Integer>();
    /**
     * ordersn -> every order that a job makes (newOrder): id, ordersn, kind ("reg", "life", "travel", ...),
     * userid (who pays), paymoney, paid, status (0 awaiting payment, 1 in progress, 3 appeal or refund, 9 done),
     * createtime (seconds); each area adds the keys that its screens read (providerid, helpid, planid, title, ...).
     */
    public final Map<String, Map<String, Object>> orders = new LinkedHashMap<String, Map<String, Object>>();
    /** published files (an app release, the hot patch): name -> bytes, served at /download/NAME */
    public final Map<String, byte[]> downloads = new HashMap<String, byte[]>();
    /** uploaded photos and voices: path under /appapi/upload/ -> bytes (saveFile) */
    public final Map<String, byte[]> files = new HashMap<String, byte[]>();
    /** forum topics, each in the shape of forum/topiclist's rows plus "sid" and "replytime" */
    public final List<Map<String, Object>> topics = new ArrayList<Map<String, Object>>();
    /** money moved by a job (payment, transfer, withdrawal, recharge): userid, amount (+ in, - out), title, createtime */
    public final List<Map<String, Object>> finance = new ArrayList<Map<String, Object>>();
    /** in-site messages: userid, fromid, id, typeid, eventid, content, createtime, isread */
    public final List<Map<String, String>> messages = new ArrayList<Map<String, String>>();
    /** the fee that makes a user a helper (usertype 2): its "reg" order is made when the helper's profile is saved */
    public int helperFee = 100;
    /** the latest published app release; at first the app's own versionName, so no update is offered */
    public Release release = new Release(versionName(new File("src/main/AndroidManifest.xml")));

    final List<Map<String, String>> districts = new ArrayList<Map<String, String>>();
    final List<Map<String, Object>> industries = new ArrayList<Map<String, Object>>();

    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final Map<String, Integer> levels = new HashMap<String, Integer>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private int nextUserId = 1;
    private HttpServer server;

    /** the areas, each in its own file: their endpoints and what they keep (field order: after routes) */
    public final LifeApi life = new LifeApi(this);
    public final TripApi trip = new TripApi(this);
    public final ForumApi forum = new ForumApi(this);
    public final MsgApi msg = new MsgApi(this);
    public final MeApi me = new MeApi(this);
    public final OrderApi order = new OrderApi(this);
    public final ProviderApi provider = new ProviderApi(this);
    public final ToolsApi tools = new ToolsApi(this);

    public AppServer() {
        on("check/mobile", OPEN, this::checkMobile);
        on("sms", OPEN, this::sms);
        on("check/pincode", OPEN, this::checkPincode);
        on("reg", OPEN, this::reg);
        on("login", OPEN, this::login);
        on("user/restpassword", OPEN, this::restPassword);
        on("check/nickname", CHECKED, this::checkNickname);
        on("district/lists", CHECKED, this::districtLists);
        on("industry/lists", CHECKED, this::industryLists);
        on("index", CHECKED, this::index);
        on("forum/topiclist", CHECKED, this::topicList);
        on("reg/save", AUTH, this::regSave);
        on("reg/givetubi", AUTH, this::giveTubi);
        on("user/info", AUTH, this::userInfo);
        on("user/avatar", AUTH, this::avatar);
        on("friends/friendslist", AUTH, this::friendsList);
        on("messages", AUTH, this::messageGroups);
        on("update/android", OPEN, this::updateAndroid);

        industry("信息技术", 101, "互联网", 102, "软件", 103, "通信");
        industry("金融", 201, "银行", 202, "保险", 203, "证券");
        industry("教育", 301, "高等教育", 302, "职业培训");
        industry("旅游", 401, "旅行社", 402, "酒店", 403, "导游");
        industry("医疗", 501, "医院", 502, "医药");
        loadDistricts(new File("src/main/assets/district.xml"));
    }

    void on(String path, int level, Handler handler) {
        routes.put(path, handler);
        levels.put(path, level);
    }

    public int start() throws IOException {
        return start(0);
    }

    /** On the given loopback port (0: a free one); the port it listens on. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/appapi/", this);
        server.createContext("/download/", this::download);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = new AppServer().start();
        System.out.println("http://127.0.0.1:" + port);
    }

    // ---------------------------------------------------------------- plumbing

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/appapi/".length());
        if (path.startsWith("avatar/")) {
            serveAvatar(ex, path);
            return;
        }
        if (path.startsWith("upload/")) {
            byte[] file = files.get("/appapi/" + path);
            send(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
            return;
        }
        Handler handler = routes.get(path);
        Map<String, Object> answer;
        int status = 200;
        if (handler == null) {
            status = 404;
            answer = fail("接口不存在");
        } else {
            Req r = read(ex);
            answer = session(r, levels.get(path));
            if (answer == null) {
                answer = handler.handle(r);
            }
        }
        Object body = answer.containsKey(BARE) ? answer.get(BARE) : answer;
        send(ex, status, "application/json;charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private synchronized void download(HttpExchange ex) throws IOException {
        byte[] file = downloads.get(ex.getRequestURI().getPath().substring("/download/".length()));
        send(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
    }

    /** Null when the caller may go on; else the 10004 answer (410 no session, 411 unknown token). */
    private Map<String, Object> session(Req r, int level) {
        if (level == OPEN) {
            return null;
        }
        int userid = toInt(r.get("userid"));
        String token = r.get("token");
        if (userid != 0 && token.length() > 0) {
            User user = users.get(userid);
            if (user == null || !token.equals(user.token)) {
                return answer(SESSION, "登录已失效，请重新登录").with("error_code", 411);
            }
            r.user = user;
        } else if (level == AUTH) {
            return answer(SESSION, "请先登录").with("error_code", 410);
        }
        return null;
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.length() == 0) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Text parts go to params, parts with a filename to files (by field name). */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                r.files.put(name.group(1), bytes);
            } else {
                r.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** A JSON answer: back_code, reason and whatever with() adds. */
    static class Answer extends LinkedHashMap<String, Object> {
        Answer with(String key, Object value) {
            put(key, value);
            return this;
        }
    }

    /** An answer holding this key is sent as its value alone (e.g. a bare JSON array). */
    static final String BARE = "(bare)";

    static Answer answer(int code, String reason) {
        return new Answer().with("back_code", code).with("reason", reason);
    }

    static Answer ok(String reason) {
        return answer(OK, reason);
    }

    static Answer fail(String reason) {
        return answer(FAIL, reason);
    }

    static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    User byMobile(String mobile) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- account

    /** mobile -> 10000 while no user has it */
    Map<String, Object> checkMobile(Req r) {
        if (r.get("mobile").length() == 0) {
            return fail("请输入手机号");
        }
        return byMobile(r.get("mobile")) == null ? ok("该手机号可以注册") : fail("该手机号已注册");
    }

    /** mobile, typeid (1 register, 2 reset password, 3 pay password) -> 10000; the code goes to the phone alone (kept in pincodes), and the request that uses it checks it */
    Map<String, Object> sms(Req r) {
        String mobile = r.get("mobile");
        if (mobile.length() == 0) {
            return fail("请输入手机号");
        }
        boolean registered = byMobile(mobile) != null;
        if ("1".equals(r.get("typeid")) && registered) {
            return fail("该手机号已注册");
        }
        if (!"1".equals(r.get("typeid")) && !registered) {
            return fail("该手机号未注册");
        }
        int pincode = 100000 + random.nextInt(900000);
        pincodes.put(mobile + "_" + r.get("typeid"), pincode);
        return ok("验证码已发送");
    }

    private boolean pincodeMatches(String mobile, String typeid, String pincode) {
        Integer sent = pincodes.get(mobile + "_" + typeid);
        return sent != null && sent.toString().equals(pincode);
    }

    /** mobile, pincode, typeid -> 10000 when it is the code last sent */
    Map<String, Object> checkPincode(Req r) {
        if (!pincodes.containsKey(r.get("mobile") + "_" + r.get("typeid"))) {
            return fail("请先获取验证码");
        }
        return pincodeMatches(r.get("mobile"), r.get("typeid"), r.get("pincode")) ? ok("验证码正确") : fail("验证码错误");
    }

    /** mobile, password (md5 of mobile+pwd), pincode, usertype, lat, lng -> userid, token; one who asks to be a helper (2) stays a traveller (1) until the helper's fee is paid */
    Map<String, Object> reg(Req r) {
        String mobile = r.get("mobile");
        if (mobile.length() == 0 || r.get("password").length() == 0) {
            return fail("请完善注册信息");
        }
        if (byMobile(mobile) != null) {
            return fail("该手机号已注册");
        }
        if (!pincodeMatches(mobile, "1", r.get("pincode"))) {
            return fail("验证码错误");
        }
        int usertype = toInt(r.get("usertype"));
        if (usertype != 1 && usertype != 2) {
            return fail("请选择用户类型");
        }
        pincodes.remove(mobile + "_1");
        User user = new User();
        user.userid = nextUserId++;
        user.mobile = mobile;
        user.password = r.get("password");
        user.usertype = 1;
        user.token = UUID.randomUUID().toString().replace("-", "");
        if (r.get("lat").length() > 0) {
            user.lat = r.get("lat");
            user.lng = r.get("lng");
        }
        users.put(user.userid, user);
        return ok("注册成功").with("userid", user.userid).with("token", user.token);
    }

    /** mobile, password, lat, lng -> userid, token, usertype, mobile, nickname; a new token ends the old session */
    Map<String, Object> login(Req r) {
        User user = byMobile(r.get("mobile"));
        if (user == null) {
            return fail("该手机号未注册");
        }
        if (!user.password.equals(r.get("password"))) {
            return fail("密码错误");
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        if (r.get("lat").length() > 0) {
            user.lat = r.get("lat");
            user.lng = r.get("lng");
        }
        return ok("登录成功").with("userid", user.userid).with("token", user.token).with("usertype", user.usertype)
                .with("mobile", user.mobile).with("nickname", user.nickname);
    }

    /** mobile, pincode (the code sent with typeid 2), password -> 10000 */
    Map<String, Object> restPassword(Req r) {
        User user = byMobile(r.get("mobile"));
        if (user == null) {
            return fail("该手机号未注册");
        }
        if (!pincodeMatches(user.mobile, "2", r.get("pincode"))) {
            return fail("验证码错误");
        }
        if (r.get("password").length() == 0) {
            return fail("请输入新的密码");
        }
        pincodes.remove(user.mobile + "_2");
        user.password = r.get("password");
        return ok("密码修改成功");
    }

    /** nickname -> 10000 while no other user has it */
    Map<String, Object> checkNickname(Req r) {
        String nickname = r.get("nickname");
        if (nickname.length() == 0) {
            return fail("昵称不能为空");
        }
        return nicknameTaken(nickname, r.user) ? fail("该昵称已被使用") : ok("该昵称可以使用");
    }

    private boolean nicknameTaken(String nickname, User self) {
        for (User user : users.values()) {
            if (user != self && user.nickname.equals(nickname)) {
                return true;
            }
        }
        return false;
    }

    /** usertype, nickname, sex, city, industry, realname, code, sign -> 10000; usertype 2 also ordersn, paymoney (number) */
    Map<String, Object> regSave(Req r) {
        User user = r.user;
        String nickname = r.get("nickname");
        if (nickname.length() == 0) {
            return fail("昵称不能为空");
        }
        if (nicknameTaken(nickname, user)) {
            return fail("该昵称已被使用");
        }
        user.nickname = nickname;
        if (r.get("sex").length() > 0) {
            user.sex = r.get("sex");
        }
        user.city = r.get("city");
        user.industry = r.get("industry");
        user.realname = r.get("realname");
        user.code = r.get("code");
        user.sign = r.get("sign");
        Answer answer = ok("保存成功");
        if (toInt(r.get("usertype")) == 2) {
            answer.with("ordersn", newOrder("reg", user.userid, helperFee).get("ordersn")).with("paymoney", helperFee);
        }
        return answer;
    }

    // ---------------------------------------------------------------- the store that the areas share

    /** A new unpaid order (status 0) in orders; the caller adds the keys its screens read. */
    public Map<String, Object> newOrder(String kind, int userid, double paymoney) {
        String ordersn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + userid + (orders.size() + 1);
        Map<String, Object> order = new LinkedHashMap<String, Object>();
        order.put("id", orders.size() + 1);
        order.put("ordersn", ordersn);
        order.put("kind", kind);
        order.put("userid", userid);
        order.put("paymoney", paymoney);
        order.put("paid", false);
        order.put("status", 0);
        order.put("createtime", System.currentTimeMillis() / 1000);
        orders.put(ordersn, order);
        return order;
    }

    /** A row of finance for money that a job moved: amount + in, - out; the caller adds "money_type" 2 where it was coins. */
    public Map<String, Object> finance(int userid, double amount, String title, String remarks) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("id", finance.size() + 1);
        row.put("userid", userid);
        row.put("amount", amount);
        row.put("title", title);
        row.put("remarks", remarks);
        row.put("createtime", System.currentTimeMillis() / 1000);
        finance.add(row);
        return row;
    }

    /** Keeps an uploaded file; its path under siteHost, which the app then loads. */
    public String saveFile(byte[] data, String name) {
        String path = "/appapi/upload/" + (files.size() + 1) + "_" + name;
        files.put(path, data);
        return path;
    }

    /** A new unread in-site message for userid in category fromid; typeid and eventid name the screen that it opens. */
    public Map<String, String> message(int userid, String fromid, String typeid, String eventid, String content) {
        Map<String, String> message = new LinkedHashMap<String, String>();
        message.put("id", "" + (messages.size() + 1));
        message.put("userid", "" + userid);
        message.put("fromid", fromid);
        message.put("typeid", typeid);
        message.put("eventid", eventid);
        message.put("content", content);
        message.put("createtime", "" + System.currentTimeMillis() / 1000);
        message.put("isread", "0");
        messages.add(message);
        return message;
    }

    /** amount, remarks -> 10000; the sign-up reward goes to each user once */
    Map<String, Object> giveTubi(Req r) {
        int amount = toInt(r.get("amount"));
        if (amount <= 0) {
            return fail("兔币数量有误");
        }
        if (r.user.tubiGiven) {
            return ok("注册奖励已发放");
        }
        r.user.tubiGiven = true;
        r.user.tubi += amount;
        return ok("已获得" + amount + "兔币");
    }

    /** -> userinfo {nickname, mobile, sex, city, cityname, industry, industryname, realname, code, sign, avatar, usertype, userlevel, point, tubi}, all strings */
    Map<String, Object> userInfo(Req r) {
        User user = r.user;
        Map<String, String> info = new LinkedHashMap<String, String>();
        info.put("userid", "" + user.userid);
        info.put("mobile", user.mobile);
        info.put("nickname", user.nickname);
        info.put("sex", user.sex);
        info.put("city", user.city);
        info.put("cityname", districtName(user.city));
        info.put("industry", user.industry);
        info.put("industryname", industryName(toInt(user.industry)));
        // as the app reads it: "null" while no real name is given, which MyInfoSet then lets the user fill in once
        info.put("realname", user.realname.isEmpty() ? "null" : user.realname);
        info.put("code", user.code);
        info.put("sign", user.sign);
        info.put("avatar", user.avatar);
        info.put("usertype", "" + user.usertype);
        info.put("userlevel", "" + user.userlevel);
        info.put("point", "" + user.point);
        info.put("tubi", "" + user.tubi);
        return ok("获取成功").with("userinfo", info);
    }

    /** multipart file part "avatar" -> 10000, avatar (path under siteHost) */
    Map<String, Object> avatar(Req r) {
        byte[] image = r.files.get("avatar");
        if (image == null || image.length == 0) {
            return fail("请选择头像");
        }
        r.user.avatarData = image;
        r.user.avatar = "/appapi/avatar/" + r.user.userid + ".jpg";
        return ok("头像上传成功").with("avatar", r.user.avatar);
    }

    private void serveAvatar(HttpExchange ex, String path) throws IOException {
        User user = users.get(toInt(path.substring("avatar/".length()).replace(".jpg", "")));
        if (user == null || user.avatarData == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, "image/jpeg", user.avatarData);
        }
    }

    // ---------------------------------------------------------------- lists

    private void industry(String name, Object... subs) {
        List<Map<String, Object>> sublists = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < subs.length; i += 2) {
            Map<String, Object> sub = new LinkedHashMap<String, Object>();
            sub.put("industryid", subs[i]);
            sub.put("name", subs[i + 1]);
            sublists.add(sub);
        }
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        item.put("name", name);
        item.put("sublists", sublists);
        industries.add(item);
    }

    /** "行业-子行业" as JobActivity composes it, or "" */
    String industryName(int industryid) {
        for (Map<String, Object> item : industries) {
            for (Object o : (List<?>) item.get("sublists")) {
                Map<?, ?> sub = (Map<?, ?>) o;
                if (sub.get("industryid").equals(industryid)) {
                    return item.get("name") + "-" + sub.get("name");
                }
            }
        }
        return "";
    }

    /** -> lists [{name, sublists [{industryid (number), name}]}] */
    Map<String, Object> industryLists(Req r) {
        return ok("获取成功").with("lists", industries);
    }

    private void loadDistricts(File file) {
        try {
            NodeList records = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName("RECORD");
            for (int i = 0; i < records.getLength(); i++) {
                Element record = (Element) records.item(i);
                Map<String, String> district = new LinkedHashMap<String, String>();
                for (String field : new String[]{"id", "upid", "name", "level", "ishot"}) {
                    district.put(field, record.getElementsByTagName(field).item(0).getTextContent().trim());
                }
                districts.add(district);
            }
        } catch (Exception e) {
            System.err.println("AppServer: no districts from " + file.getAbsolutePath() + ": " + e);
        }
    }

    String districtName(String id) {
        for (Map<String, String> district : districts) {
            if (district.get("id").equals(id)) {
                return district.get("name");
            }
        }
        return "";
    }

    /** -> lists [{districtid, name, upid, level}], hotlists [{districtid, name}] (ishot 1), all strings */
    Map<String, Object> districtLists(Req r) {
        List<Map<String, String>> lists = new ArrayList<Map<String, String>>();
        List<Map<String, String>> hotlists = new ArrayList<Map<String, String>>();
        for (Map<String, String> district : districts) {
            Map<String, String> row = new LinkedHashMap<String, String>();
            row.put("districtid", district.get("id"));
            row.put("name", district.get("name"));
            if ("1".equals(district.get("ishot"))) {
                hotlists.add(new LinkedHashMap<String, String>(row));
            }
            row.put("upid", district.get("upid"));
            row.put("level", district.get("level"));
            lists.add(row);
        }
        return ok("获取成功").with("lists", lists).with("hotlists", hotlists);
    }

    /** lat, lng -> user [[{lat, lng, user_type, user_id}]] of the logged-in users within 50 km (not the caller), count, countProvider */
    Map<String, Object> index(Req r) {
        double lat = toDouble(r.get("lat")), lng = toDouble(r.get("lng"));
        List<Map<String, String>> near = new ArrayList<Map<String, String>>();
        int providers = 0;
        for (User user : users.values()) {
            if (user == r.user || user.token.length() == 0 || distanceKm(lat, lng, toDouble(user.lat), toDouble(user.lng)) > 50) {
                continue;
            }
            Map<String, String> row = new LinkedHashMap<String, String>();
            row.put("lat", user.lat);
            row.put("lng", user.lng);
            row.put("user_type", "" + user.usertype);
            row.put("user_id", "" + user.userid);
            near.add(row);
            if (user.usertype == 2) {
                providers++;
            }
        }
        List<List<Map<String, String>>> user = new ArrayList<List<Map<String, String>>>();
        user.add(near);
        return ok("获取成功").with("user", user).with("count", "" + near.size()).with("countProvider", "" + providers);
    }

    static double toDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** field (createtime|replytime), sort (desc|asc), sid, page -> list of that board's topics, 10 a page */
    Map<String, Object> topicList(Req r) {
        final String field = "replytime".equals(r.get("field")) ? "replytime" : "createtime";
        final int order = "asc".equals(r.get("sort")) ? 1 : -1;
        List<Map<String, Object>> board = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> topic : topics) {
            if (r.get("sid").equals(topic.get("sid"))) {
                board.add(topic);
            }
        }
        board.sort((a, b) -> order * Long.compare(toLong(a.get(field)), toLong(b.get(field))));
        int from = Math.max(0, (Math.max(1, toInt(r.get("page"))) - 1) * 10);
        return ok("获取成功").with("list", board.subList(Math.min(from, board.size()), Math.min(from + 10, board.size())));
    }

    static long toLong(Object o) {
        try {
            return Long.parseLong(String.valueOf(o));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** groupid ("" for all) -> friendslist [{userid, gid, mobile, nickname, user_icon, sign}], all strings */
    Map<String, Object> friendsList(Req r) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (Map.Entry<Integer, String> friend : r.user.friends.entrySet()) {
            User user = users.get(friend.getKey());
            if (user == null || (r.get("groupid").length() > 0 && !r.get("groupid").equals(friend.getValue()))) {
                continue;
            }
            Map<String, String> row = new LinkedHashMap<String, String>();
            row.put("userid", "" + user.userid);
            row.put("gid", friend.getValue());
            row.put("mobile", user.mobile);
            row.put("nickname", user.nickname);
            row.put("user_icon", user.avatar);
            row.put("sign", user.sign);
            list.add(row);
        }
        return ok("获取成功").with("friendslist", list);
    }

    /** -> lists [{fromid, count (unread), content, createtime}]: one row per category the user has messages in */
    Map<String, Object> messageGroups(Req r) {
        Map<String, Map<String, String>> groups = new java.util.TreeMap<String, Map<String, String>>();
        for (Map<String, String> message : messages) {
            if (!("" + r.user.userid).equals(message.get("userid"))) {
                continue;
            }
            Map<String, String> group = groups.get(message.get("fromid"));
            if (group == null) {
                group = new LinkedHashMap<String, String>();
                group.put("fromid", message.get("fromid"));
                group.put("count", "0");
                groups.put(message.get("fromid"), group);
            }
            if (!"1".equals(message.get("isread"))) {
                group.put("count", "" + (toInt(group.get("count")) + 1));
            }
            group.put("content", message.get("content"));
            group.put("createtime", message.get("createtime"));
        }
        return ok("获取成功").with("lists", new ArrayList<Map<String, String>>(groups.values()));
    }

    // ---------------------------------------------------------------- update

    /** A published release of the app: what update/android answers. */
    public static class Release {
        public String version, name, url = "", describe = "";

        public Release(String version) {
            this.version = version;
            this.name = "mytour-" + version + ".apk";
        }
    }

    /** android:versionName of the app's manifest */
    private static String versionName(File manifest) {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(manifest).getDocumentElement()
                    .getAttribute("android:versionName");
        } catch (Exception e) {
            System.err.println("AppServer: no versionName in " + manifest.getAbsolutePath() + ": " + e);
            return "0";
        }
    }

    /** -> update {version, name, url, describe} of the latest release; the app offers it when newer than its own */
    Map<String, Object> updateAndroid(Req r) {
        return ok("获取成功").with("update", release);
    }
}

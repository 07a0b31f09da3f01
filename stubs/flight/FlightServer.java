/*
 * Stand-in for the outside flight service that the booking tools call (the router host in
 * AirBaseActivity/AirBaseFragment), which can't be had. A small in-memory server on a loopback
 * port (JDK HttpServer + gson) answering /api/router?sign&tag&token&createTime&params, signed as
 * the app signs (md5 of createTime, key, params, tag and token): searchflight, searchprice, bk
 * and order, in the JSON shape the app's beans read, from the flights added with flight() and
 * the bookings and orders that earlier calls made. Airport names come from the app's own
 * src/main/assets/Airport_code.xml. Point the app at it with
 * -Dmytour.flight=http://127.0.0.1:PORT/api/router.
 */
package flight;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class FlightServer {
    /** the account the app signs with: its key and token */
    final String key, token;
    /** the daily flights on sale (flight()) */
    public final List<Map<String, Object>> flights = new ArrayList<Map<String, Object>>();
    /** bookingTag -> a fare held by bk: flight, cabin, date, price */
    public final Map<String, Map<String, Object>> bookings = new LinkedHashMap<String, Map<String, Object>>();
    /** orders made: orderNo, bookingTag, contact, contactMob, passengers, noPayAmount */
    public final List<Map<String, Object>> orders = new ArrayList<Map<String, Object>>();
    /** airport code -> name */
    final Map<String, String> airports = new HashMap<String, String>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;

    public FlightServer(String key, String token) {
        this.key = key;
        this.token = token;
        try {
            NodeList ports = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new File("src/main/assets/Airport_code.xml")).getElementsByTagName("*");
            for (int i = 0; i < ports.getLength(); i++) {
                Element port = (Element) ports.item(i);
                if (port.hasAttribute("code")) {
                    airports.put(port.getAttribute("code"), port.getTextContent().trim());
                }
            }
        } catch (Exception e) {
            System.err.println("FlightServer: no airports: " + e);
        }
    }

    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/router", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A flight flown every day; economy at price, first class at three times that. */
    public Map<String, Object> flight(String flightNum, String airline, String dpt, String arr, String dptTime, String arrTime, int price) {
        Map<String, Object> flight = new LinkedHashMap<String, Object>();
        flight.put("flightNum", flightNum);
        flight.put("airline", airline);
        flight.put("dpt", dpt);
        flight.put("arr", arr);
        flight.put("dptTime", dptTime);
        flight.put("arrTime", arrTime);
        flight.put("price", price);
        flights.add(flight);
        return flight;
    }

    synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        for (String pair : ex.getRequestURI().getRawQuery().split("&")) {
            int eq = pair.indexOf('=');
            query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        ex.getRequestBody().readAllBytes();
        String tag = "" + query.get("tag");
        String sign = md5("createTime=" + query.get("createTime") + "key=" + key + "params=" + query.get("params") + "tag=" + tag + "token=" + token);
        Map<String, Object> answer;
        if (!token.equals(query.get("token")) || !sign.equals(query.get("sign"))) {
            answer = fail("1001", "签名错误");
        } else {
            JsonObject params = JsonParser.parseString(query.get("params")).getAsJsonObject();
            if (tag.endsWith(".searchflight")) {
                answer = searchFlight(params);
            } else if (tag.endsWith(".searchprice")) {
                answer = searchPrice(params);
            } else if (tag.endsWith(".bk")) {
                answer = book(params);
            } else if (tag.endsWith(".order")) {
                answer = order(params);
            } else {
                answer = fail("1002", "未知接口" + tag);
            }
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> fail(String code, String message) {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("code", code);
        answer.put("message", message);
        return answer;
    }

    static Map<String, Object> success(String resultKey, Object result) {
        Map<String, Object> answer = fail("0", "SUCCESS");
        answer.put(resultKey, result);
        return answer;
    }

    static String text(JsonObject params, String key) {
        JsonElement value = params.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** a date today or later, as yyyy-MM-dd; null when it is not one */
    static String day(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            String today = format.format(new Date());
            String day = format.format(format.parse(date));
            return day.compareTo(today) < 0 ? null : day;
        } catch (Exception e) {
            return null;
        }
    }

    static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    Map<String, Object> findFlight(String flightNum) {
        for (Map<String, Object> flight : flights) {
            if (flight.get("flightNum").equals(flightNum)) {
                return flight;
            }
        }
        return null;
    }

    /** dpt, arr (airport codes), date -> result {flightInfos}: the flights of that route, or of that city pair's airports */
    Map<String, Object> searchFlight(JsonObject params) {
        String date = day(text(params, "date"));
        if (date == null) {
            return fail("2001", "日期有误");
        }
        List<Map<String, Object>> infos = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> flight : flights) {
            if (!flight.get("dpt").equals(text(params, "dpt")) || !flight.get("arr").equals(text(params, "arr"))) {
                continue;
            }
            int span = (minutes((String) flight.get("arrTime")) - minutes((String) flight.get("dptTime")) + 1440) % 1440;
            Map<String, Object> info = new LinkedHashMap<String, Object>();
            info.put("dpt", flight.get("dpt"));
            info.put("arr", flight.get("arr"));
            info.put("flightNum", flight.get("flightNum"));
            info.put("actFlightNum", "");
            info.put("tag", "OPL1");
            info.put("cabin", "Y");
            info.put("dptTime", flight.get("dptTime"));
            info.put("arrTime", flight.get("arrTime"));
            info.put("dptAirport", airports.get(flight.get("dpt")));
            info.put("dptTerminal", "T2");
            info.put("arrAirport", airports.get(flight.get("arr")));
            info.put("arrTerminal", "T1");
            info.put("flightTypeFullName", "空客A320");
            info.put("flightTimes", span / 60 + "小时" + span % 60 + "分");
            info.put("barePrice", "" + flight.get("price"));
            info.put("arf", "50");
            info.put("tof", "0");
            infos.add(info);
        }
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("flightInfos", infos);
        return success("result", result);
    }

    /** a fare of the flight: 0 economy, 1 first class */
    Map<String, Object> fare(Map<String, Object> flight, int cabinType) {
        int price = (Integer) flight.get("price") * (cabinType == 0 ? 1 : 3);
        Map<String, Object> fees = new LinkedHashMap<String, Object>();
        fees.put("returnFee", price / 5);
        fees.put("changeFee", price / 10);
        Map<String, Object> seller = new LinkedHashMap<String, Object>();
        seller.put("cabinType", cabinType);
        seller.put("cabin", cabinType == 0 ? "Y" : "F");
        seller.put("barePrice", price);
        seller.put("vppr", price - 10);
        seller.put("price", price);
        seller.put("basePrice", (Integer) flight.get("price") * (cabinType == 0 ? 1 : 3));
        seller.put("businessExt", "");
        seller.put("policyType", "0");
        seller.put("wrapperId", "ttsgnd");
        seller.put("domain", "tools");
        seller.put("policyId", cabinType);
        seller.put("tgqShowData", fees);
        return seller;
    }

    /** dpt, arr, date, flightNum -> eresult {vendors, date, airports, times, carrier, ...} */
    Map<String, Object> searchPrice(JsonObject params) {
        Map<String, Object> flight = findFlight(text(params, "flightNum"));
        String date = day(text(params, "date"));
        if (flight == null || date == null || !flight.get("dpt").equals(text(params, "dpt"))) {
            return fail("2002", "航班不存在");
        }
        List<Map<String, Object>> vendors = new ArrayList<Map<String, Object>>();
        vendors.add(fare(flight, 0));
        vendors.add(fare(flight, 1));
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("vendors", vendors);
        result.put("date", date);
        result.put("depAirport", airports.get(flight.get("dpt")));
        result.put("depTerminal", "T2");
        result.put("btime", flight.get("dptTime"));
        result.put("etime", flight.get("arrTime"));
        result.put("com", flight.get("airline"));
        result.put("code", flight.get("flightNum"));
        result.put("correct", "90%");
        result.put("carrier", ((String) flight.get("flightNum")).substring(0, 2));
        result.put("depCode", flight.get("dpt"));
        result.put("arrCode", flight.get("arr"));
        return success("eresult", result);
    }

    /** flightNum, from, to, startTime (yyyyMMdd), policyId (the fare), barePrice -> result {priceInfo, expressInfo, flightInfo, bookingTag, extInfo} */
    Map<String, Object> book(JsonObject params) {
        Map<String, Object> flight = findFlight(text(params, "flightNum"));
        String start = text(params, "startTime");
        String date = start.length() == 8 ? day(start.substring(0, 4) + "-" + start.substring(4, 6) + "-" + start.substring(6)) : null;
        int cabinType = "1".equals(text(params, "policyId")) ? 1 : 0;
        if (flight == null || date == null || !flight.get("dpt").equals(text(params, "from")) || !flight.get("arr").equals(text(params, "to"))) {
            return fail("3001", "舱位已售完");
        }
        Map<String, Object> fare = fare(flight, cabinType);
        if (!("" + fare.get("barePrice")).equals(text(params, "barePrice"))) {
            return fail("3002", "价格已变化，请重新查询");
        }
        String bookingTag = "BK" + (bookings.size() + 1);
        Map<String, Object> booking = new LinkedHashMap<String, Object>();
        booking.put("flightNum", flight.get("flightNum"));
        booking.put("cabin", fare.get("cabin"));
        booking.put("date", date);
        booking.put("price", fare.get("barePrice"));
        bookings.put(bookingTag, booking);
        Map<String, Object> adu = new LinkedHashMap<String, Object>();
        adu.put("viewPrice", "" + fare.get("barePrice"));
        Map<String, Object> priceInfo = new LinkedHashMap<String, Object>();
        priceInfo.put("prdTag", "P" + bookingTag);
        priceInfo.put("basePrice", "" + fare.get("basePrice"));
        priceInfo.put("priceTag", java.util.Collections.singletonMap("ADU", java.util.Collections.singletonList(adu)));
        Map<String, Object> express = new LinkedHashMap<String, Object>();
        express.put("id", "1");
        express.put("price", "10");
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("priceInfo", priceInfo);
        result.put("expressInfo", express);
        result.put("flightInfo", gson.toJson(booking));
        result.put("bookingTag", bookingTag);
        result.put("extInfo", java.util.Collections.singletonMap("clientId", text(params, "client")));
        return success("result", result);
    }

    /** bookingTag, contact, contactMob, passengerCount, passengers [{name, cardType, cardNum, ...}], xcdPrice -> result {orderNo, noPayAmount} */
    Map<String, Object> order(JsonObject params) {
        Map<String, Object> booking = bookings.get(text(params, "bookingTag"));
        if (booking == null) {
            return fail("4001", "预订已失效，请重新预订");
        }
        JsonArray passengers = params.has("passengers") ? params.getAsJsonArray("passengers") : new JsonArray();
        if (passengers.size() == 0 || passengers.size() != Integer.parseInt(text(params, "passengerCount"))) {
            return fail("4002", "乘客人数有误");
        }
        List<String> names = new ArrayList<String>();
        for (JsonElement one : passengers) {
            JsonObject passenger = one.getAsJsonObject();
            if (text(passenger, "name").length() == 0 || ("NI".equals(text(passenger, "cardType")) && text(passenger, "cardNum").length() != 18)) {
                return fail("4003", "乘客证件有误");
            }
            names.add(text(passenger, "name"));
        }
        if (text(params, "contact").length() == 0 || text(params, "contactMob").length() != 11) {
            return fail("4004", "联系人有误");
        }
        Map<String, Object> order = new LinkedHashMap<String, Object>();
        order.put("orderNo", "FL" + ((String) booking.get("date")).replace("-", "") + (orders.size() + 1));
        order.put("bookingTag", text(params, "bookingTag"));
        order.put("contact", text(params, "contact"));
        order.put("contactMob", text(params, "contactMob"));
        order.put("passengers", names);
        order.put("noPayAmount", (Integer) booking.get("price") * names.size() + 50 * names.size() + Integer.parseInt("0" + text(params, "xcdPrice")));
        orders.add(order);
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("orderNo", order.get("orderNo"));
        result.put("noPayAmount", order.get("noPayAmount"));
        return success("result", result);
    }
}

/*
 * Stand-in back end, the booking tools: hotels (hotel/*) and scenic tickets (Ticketapi/*): the endpoints of that area, joined to AppServer (see its header).
 */
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ToolsApi {
    final AppServer server;

    /** the scenic tickets on sale (ticket()), each in the shape of Ticketapi/lists' rows */
    public final List<Map<String, Object>> tickets = new ArrayList<Map<String, Object>>();
    /**
     * the hotels on offer (hotel()): hotelId, name, starRate, address, phone, city (pinyin, as the
     * app sends it), commentScore, rooms, and as set: roomAmenities, generalAmenities,
     * diningAmenities (comma lists), surroundings ('|' list), renovationDate
     */
    public final List<Map<String, Object>> hotels = new ArrayList<Map<String, Object>>();

    ToolsApi(AppServer server) {
        this.server = server;
        server.on("hotel/lists", AppServer.AUTH, this::hotelLists);
        server.on("hotel/RatePlan", AppServer.AUTH, this::ratePlan);
        server.on("hotel/createOrder", AppServer.AUTH, this::hotelCreate);
        server.on("hotel/orderlist", AppServer.AUTH, this::hotelOrders);
        server.on("hotel/orderDetail", AppServer.AUTH, this::hotelOrderDetail);
        server.on("hotel/cancelOrder", AppServer.AUTH, this::hotelCancel);
        server.on("Ticketapi/lists", AppServer.CHECKED, this::ticketLists);
        server.on("Ticketapi/priceCalendar", AppServer.CHECKED, this::priceCalendar);
        server.on("Ticketapi/createOrder", AppServer.AUTH, this::ticketCreate);
        server.on("Ticketapi/Orderlist", AppServer.AUTH, this::ticketOrders);
        server.on("Ticketapi/Orderdetail", AppServer.AUTH, this::ticketOrderDetail);
        server.on("Ticketapi/orderCancel", AppServer.AUTH, this::ticketCancel);
        server.on("Ticketapi/delorder", AppServer.AUTH, this::ticketDelete);
        server.on("Ticketapi/sendSms", AppServer.AUTH, this::ticketSms);
    }

    /** money back to the balance, with its finance row */
    void refund(AppServer.User user, double amount, String title) {
        user.money += amount;
        server.finance(user.userid, amount, title, "");
    }

    // ---------------------------------------------------------------- hotels

    /** A hotel on offer; rooms are added with room(). */
    public Map<String, Object> hotel(String city, String name, int starRate, String address, String phone) {
        Map<String, Object> hotel = new LinkedHashMap<String, Object>();
        hotel.put("hotelId", "" + (hotels.size() + 1));
        hotel.put("name", name);
        hotel.put("starRate", starRate);
        hotel.put("address", address);
        hotel.put("phone", phone);
        hotel.put("city", city);
        hotel.put("commentScore", "4.5");
        hotel.put("rooms", new ArrayList<Map<String, Object>>());
        hotels.add(hotel);
        return hotel;
    }

    /** A rate plan of a room type: a price a night; refundable plans may be cancelled until a day before check-in. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> room(Map<String, Object> hotel, String room, String product, double cost, boolean refundable) {
        List<Map<String, Object>> rooms = (List<Map<String, Object>>) hotel.get("rooms");
        Map<String, Object> plan = new LinkedHashMap<String, Object>();
        plan.put("ratePlanId", hotel.get("hotelId") + "-" + (rooms.size() + 1));
        plan.put("room", room);
        plan.put("productName", product);
        plan.put("cost", cost);
        plan.put("forceGuarantee", refundable);
        rooms.add(plan);
        return plan;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> rooms(Map<String, Object> hotel) {
        return (List<Map<String, Object>>) hotel.get("rooms");
    }

    Map<String, Object> hotelById(String id) {
        for (Map<String, Object> hotel : hotels) {
            if (hotel.get("hotelId").equals(id)) {
                return hotel;
            }
        }
        return null;
    }

    /** nights between two yyyy-MM-dd dates; 0 when either is unreadable or the stay is empty */
    static int nights(String arrival, String departure) {
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            long diff = day.parse(departure).getTime() - day.parse(arrival).getTime();
            return diff <= 0 ? 0 : (int) Math.round(diff / 86400000.0);
        } catch (ParseException e) {
            return 0;
        }
    }

    static long millis(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** rows from..from+size of a list, page counted from 1 */
    static <T> List<T> page(List<T> all, String page, String size) {
        int n = AppServer.toInt(size) > 0 ? AppServer.toInt(size) : 10;
        int from = (Math.max(1, AppServer.toInt(page)) - 1) * n;
        return new ArrayList<T>(all.subList(Math.min(from, all.size()), Math.min(from + n, all.size())));
    }

    /** city, arrivalDate, departureDate, starRate (0 all), businessZone (part of name or address), page, size -> list */
    Map<String, Object> hotelLists(AppServer.Req r) {
        if (nights(r.get("arrivalDate"), r.get("departureDate")) == 0) {
            return AppServer.fail("离店日期须晚于入住日期");
        }
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> hotel : hotels) {
            String zone = r.get("businessZone");
            if (!hotel.get("city").equals(r.get("city")) || rooms(hotel).isEmpty()
                    || (AppServer.toInt(r.get("starRate")) != 0 && AppServer.toInt(r.get("starRate")) != (Integer) hotel.get("starRate"))
                    || !(((String) hotel.get("name")).contains(zone) || ((String) hotel.get("address")).contains(zone))) {
                continue;
            }
            double min = Double.MAX_VALUE;
            for (Map<String, Object> plan : rooms(hotel)) {
                min = Math.min(min, (Double) plan.get("cost"));
            }
            Map<String, Object> detail = new LinkedHashMap<String, Object>();
            detail.put("commentScore", hotel.get("commentScore"));
            detail.put("thumbnailId", "");
            for (String key : new String[]{"roomAmenities", "generalAmenities", "diningAmenities", "surroundings", "renovationDate"}) {
                detail.put(key, hotel.get(key));
            }
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            for (String key : new String[]{"hotelId", "name", "starRate", "address", "phone"}) {
                row.put(key, hotel.get(key));
            }
            row.put("salePriceMin", "" + min);
            row.put("detail", detail);
            found.add(row);
        }
        return AppServer.ok("获取成功").with("list", page(found, r.get("page"), r.get("size")));
    }

    /** hotelId, arrivalDate, departureDate -> result {hotels [{bookingRules [{maxAmount}], rooms [{name, ratePlans [...]}]}]} */
    Map<String, Object> ratePlan(AppServer.Req r) {
        Map<String, Object> hotel = hotelById(r.get("hotelId"));
        int nights = nights(r.get("arrivalDate"), r.get("departureDate"));
        if (hotel == null || nights == 0) {
            return AppServer.fail(hotel == null ? "酒店不存在" : "离店日期须晚于入住日期");
        }
        Map<String, Map<String, Object>> rooms = new LinkedHashMap<String, Map<String, Object>>();
        for (Map<String, Object> plan : rooms(hotel)) {
            Map<String, Object> room = rooms.get(plan.get("room"));
            if (room == null) {
                room = new LinkedHashMap<String, Object>();
                room.put("name", plan.get("room"));
                room.put("ratePlans", new ArrayList<Object>());
                rooms.put((String) plan.get("room"), room);
            }
            List<Map<String, String>> nightly = new ArrayList<Map<String, String>>();
            for (int i = 0; i < nights; i++) {
                Map<String, String> rate = new LinkedHashMap<String, String>();
                rate.put("cost", "" + plan.get("cost"));
                nightly.add(rate);
            }
            Map<String, Object> out = new LinkedHashMap<String, Object>();
            out.put("ratePlanId", plan.get("ratePlanId"));
            out.put("productRoomName", plan.get("room"));
            out.put("productName", plan.get("productName"));
            out.put("forceGuarantee", plan.get("forceGuarantee"));
            out.put("wifi", "免费");
            out.put("nightlyRates", nightly);
            ((List<Object>) room.get("ratePlans")).add(out);
        }
        Map<String, Object> rule = new LinkedHashMap<String, Object>();
        rule.put("maxAmount", 5);
        Map<String, Object> one = new LinkedHashMap<String, Object>();
        one.put("bookingRules", java.util.Collections.singletonList(rule));
        one.put("rooms", new ArrayList<Object>(rooms.values()));
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("hotels", java.util.Collections.singletonList(one));
        return AppServer.ok("获取成功").with("result", result);
    }

    /** hotelId, ratePlanId, arrivalDate, departureDate, numberOfRooms, contactName, contactMobile -> order_sn, pay_money (priced here) */
    Map<String, Object> hotelCreate(AppServer.Req r) {
        Map<String, Object> hotel = hotelById(r.get("hotelId"));
        Map<String, Object> plan = null;
        for (Map<String, Object> p : hotel == null ? new ArrayList<Map<String, Object>>() : rooms(hotel)) {
            if (p.get("ratePlanId").equals(r.get("ratePlanId"))) {
                plan = p;
            }
        }
        int nights = nights(r.get("arrivalDate"), r.get("departureDate"));
        int count = AppServer.toInt(r.get("numberOfRooms"));
        if (plan == null || nights == 0) {
            return AppServer.fail("房型或日期有误");
        }
        if (count < 1 || count > 5) {
            return AppServer.fail("每单可订1至5间");
        }
        if (r.get("contactName").length() == 0 || r.get("contactMobile").length() != 11) {
            return AppServer.fail("请填写入住人和手机号");
        }
        double total = (Double) plan.get("cost") * nights * count;
        Map<String, Object> order = server.newOrder("hotel", r.user.userid, total);
        order.put("affiliateConfirmationId", "H" + order.get("id"));
        order.put("title", hotel.get("name"));
        order.put("hotelId", hotel.get("hotelId"));
        order.put("roomTypeName", plan.get("room"));
        order.put("refundable", plan.get("forceGuarantee"));
        order.put("arrivalDate", r.get("arrivalDate"));
        order.put("departureDate", r.get("departureDate"));
        order.put("numberOfRooms", count);
        order.put("contactName", r.get("contactName"));
        order.put("contactMobile", r.get("contactMobile"));
        return AppServer.ok("下单成功").with("order_sn", order.get("ordersn")).with("pay_money", "" + total);
    }

    Map<String, Object> hotelOrder(AppServer.Req r) {
        for (Map<String, Object> order : server.orders.values()) {
            if ("hotel".equals(order.get("kind")) && order.get("userid").equals(r.user.userid)
                    && order.get("affiliateConfirmationId").equals(r.get("affiliateConfirmationId"))) {
                return order;
            }
        }
        return null;
    }

    /** page, size -> list of the caller's hotel orders, newest first */
    Map<String, Object> hotelOrders(AppServer.Req r) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (Map<String, Object> order : server.orders.values()) {
            if (!"hotel".equals(order.get("kind")) || !order.get("userid").equals(r.user.userid)) {
                continue;
            }
            Map<String, Object> hotel = hotelById((String) order.get("hotelId"));
            Map<String, String> row = new LinkedHashMap<String, String>();
            row.put("affiliateConfirmationId", "" + order.get("affiliateConfirmationId"));
            row.put("name", "" + order.get("title"));
            row.put("totalCost", "" + order.get("paymoney"));
            row.put("address", "" + hotel.get("address"));
            row.put("phone", "" + hotel.get("phone"));
            row.put("createtime", "" + order.get("createtime"));
            row.put("arrivalDate", "" + order.get("arrivalDate"));
            row.put("departureDate", "" + order.get("departureDate"));
            row.put("order_sn", "" + order.get("ordersn"));
            row.put("pay_money", "" + order.get("paymoney"));
            list.add(0, row);
        }
        return AppServer.ok("获取成功").with("list", page(list, r.get("page"), r.get("size")));
    }

    /** the hotel service's order status: unpaid, paid and before check-in, cancelled */
    static String hotelStatus(Map<String, Object> order) {
        int status = (Integer) order.get("status");
        return status == 0 ? "WAIT_PAY" : status == 1 ? "WAIT_CONFIRM" : "RESERVE_CANCELED";
    }

    /** affiliateConfirmationId -> code 0, result {orders [{hotelName, contact, orderStatus, dates (ms), totalCost, numberOfRooms, roomTypeName, refundRule}]} */
    Map<String, Object> hotelOrderDetail(AppServer.Req r) {
        Map<String, Object> order = hotelOrder(r);
        if (order == null) {
            return AppServer.fail("订单不存在").with("code", 1);
        }
        Map<String, Object> limit = new LinkedHashMap<String, Object>();
        limit.put("relativeDateType", "CHECK_IN");
        limit.put("relativeMinute", 1440);
        limit.put("deductPercent", "10");
        limit.put("absoluteDate", "");
        Map<String, Object> detail = new LinkedHashMap<String, Object>();
        detail.put("refundRuleType", (Boolean) order.get("refundable") ? "CAN_REFUND" : "NO_REFUND");
        detail.put("timeLimitAndCost", java.util.Collections.singletonList(limit));
        Map<String, Object> contact = new LinkedHashMap<String, Object>();
        contact.put("mobile", order.get("contactMobile"));
        contact.put("name", order.get("contactName"));
        Map<String, Object> out = new LinkedHashMap<String, Object>();
        out.put("hotelName", order.get("title"));
        out.put("contact", contact);
        out.put("orderStatus", hotelStatus(order));
        out.put("arrivalDate", millis((String) order.get("arrivalDate")));
        out.put("departureDate", millis((String) order.get("departureDate")));
        out.put("totalCost", "" + order.get("paymoney"));
        out.put("numberOfRooms", order.get("numberOfRooms"));
        out.put("roomTypeName", order.get("roomTypeName"));
        out.put("refundRule", java.util.Collections.singletonMap("refundRuleDetail", java.util.Collections.singletonList(detail)));
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("orders", java.util.Collections.singletonList(out));
        return AppServer.ok("获取成功").with("code", 0).with("result", result);
    }

    /**
     * affiliateConfirmationId -> code 0: an unpaid order is cancelled; a paid refundable one is
     * refunded to the balance, less 10%, until a day before check-in.
     */
    Map<String, Object> hotelCancel(AppServer.Req r) {
        Map<String, Object> order = hotelOrder(r);
        if (order == null || (Integer) order.get("status") > 1) {
            return AppServer.fail(order == null ? "订单不存在" : "订单已取消").with("code", 1);
        }
        if ((Integer) order.get("status") == 0) {
            order.put("status", 3);
            return AppServer.ok("订单已取消").with("code", 0);
        }
        if (!(Boolean) order.get("refundable") || System.currentTimeMillis() > millis((String) order.get("arrivalDate")) - 86400000L) {
            return AppServer.fail("该订单不可退款").with("code", 1);
        }
        double back = Math.round((Double) order.get("paymoney") * 90) / 100.0;
        refund(r.user, back, "酒店订单退款");
        order.put("status", 3);
        return AppServer.ok("退款成功，已退回余额" + back + "元").with("code", 0);
    }

    // ---------------------------------------------------------------- scenic tickets

    /**
     * A ticket on sale, bookable from reserveBeforeDays on for 90 days; refundable tickets are
     * refunded, less a fee of 2 a ticket, until the travel date begins.
     */
    public Map<String, Object> ticket(String scenery, String ticketName, double price, int reserveBeforeDays, boolean refundable) {
        Map<String, Object> notes = new LinkedHashMap<String, Object>();
        notes.put("BusinessHours", "08:00-17:00");
        notes.put("GetTicketAddress", scenery + "售票处");
        notes.put("FavouredPolicy", "1.2米以下儿童免票");
        notes.put("Reminder", "请携带身份证入园");
        notes.put("RuYuanVoucher", "凭短信入园");
        Map<String, Object> detail = new LinkedHashMap<String, Object>();
        detail.put("SceneryAddress", scenery + "景区路1号");
        detail.put("SceneryLatitude", 31.23);
        detail.put("SceneryLongitude", 121.47);
        detail.put("ScenerySummary", scenery + "是国家5A级景区。");
        detail.put("PictureListInfo", new ArrayList<Object>());
        detail.put("SceneryTrafficGuide", "地铁可达");
        detail.put("SceneryGrade", 5);
        detail.put("UserNotes", notes);
        Map<String, Object> rule = new LinkedHashMap<String, Object>();
        rule.put("isRefund", refundable ? 1 : 0);
        rule.put("isPartialRefund", refundable ? 1 : 0);
        rule.put("day", 0);
        rule.put("hour", 0);
        rule.put("minute", 0);
        rule.put("charge", refundable ? 2.0 : 0);
        rule.put("chargeType", refundable ? 22301 : 0);
        rule.put("TCCharge", 0.0);
        rule.put("TCChargeType", 0);
        Map<String, Object> refundRule = new LinkedHashMap<String, Object>();
        refundRule.put("backRule", refundable ? "游玩日前可退，每张收取2元手续费" : "不可退");
        refundRule.put("refundRuleList", java.util.Collections.singletonList(rule));
        Map<String, Object> ticket = new LinkedHashMap<String, Object>();
        ticket.put("priceId", "" + (80000 + tickets.size() + 1));
        ticket.put("sceneryName", scenery);
        ticket.put("ticketName", ticketName);
        ticket.put("tcAmountPrice", price);
        ticket.put("reserveBeforeDays", reserveBeforeDays);
        ticket.put("exceptDate", new ArrayList<String>());
        ticket.put("isScreening", false);
        ticket.put("isPost", false);
        ticket.put("isRealName", false);
        ticket.put("isNeedIdCard", false);
        ticket.put("SceneryDetail", detail);
        ticket.put("RefundRule", refundRule);
        tickets.add(ticket);
        return ticket;
    }

    Map<String, Object> ticketById(String priceId) {
        for (Map<String, Object> ticket : tickets) {
            if (ticket.get("priceId").equals(priceId)) {
                return ticket;
            }
        }
        return null;
    }

    /** a travel date that the ticket may be booked for: from reserveBeforeDays on, 90 days, not an excepted date */
    static boolean bookable(Map<String, Object> ticket, String date) {
        long day = millis(date), first = millis(new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()))
                + (Integer) ticket.get("reserveBeforeDays") * 86400000L;
        return day >= first && day < first + 90 * 86400000L && !((List<?>) ticket.get("exceptDate")).contains(date);
    }

    /** pageIndex, pageSize, sceneryName (part of the scenery's or the ticket's name) -> ticketPriceList */
    Map<String, Object> ticketLists(AppServer.Req r) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> ticket : tickets) {
            if (((String) ticket.get("sceneryName")).contains(r.get("sceneryName")) || ((String) ticket.get("ticketName")).contains(r.get("sceneryName"))) {
                found.add(ticket);
            }
        }
        return AppServer.ok("获取成功").with("ticketPriceList", page(found, r.get("pageIndex"), r.get("pageSize")));
    }

    /** PriceId, TravelDate, MonthNumber -> a bare array [{Date, AmountAdviceCn}] of the bookable days of those months; else respCode 1 */
    Map<String, Object> priceCalendar(AppServer.Req r) {
        Map<String, Object> ticket = ticketById(r.get("PriceId"));
        if (ticket == null || millis(r.get("TravelDate")) == 0) {
            return AppServer.fail("暂无价格").with("respCode", 1).with("respMsg", "暂无价格");
        }
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTimeInMillis(millis(r.get("TravelDate")));
        day.set(java.util.Calendar.DAY_OF_MONTH, 1);
        java.util.Calendar end = (java.util.Calendar) day.clone();
        end.add(java.util.Calendar.MONTH, Math.max(1, AppServer.toInt(r.get("MonthNumber"))));
        List<Map<String, Object>> days = new ArrayList<Map<String, Object>>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        for (; day.before(end); day.add(java.util.Calendar.DAY_OF_MONTH, 1)) {
            String date = format.format(day.getTime());
            if (bookable(ticket, date)) {
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("Date", date);
                row.put("AmountAdviceCn", ticket.get("tcAmountPrice"));
                days.add(row);
            }
        }
        return new AppServer.Answer().with(AppServer.BARE, days);
    }

    /**
     * priceID, travelDate, ticketsNum[0], bookMan[0], bookMobile[0], bookAddress, travelerName[i],
     * travelerMobile[i], travelerIdCardNoList[i] -> ordersn, pay_money (priced here)
     */
    Map<String, Object> ticketCreate(AppServer.Req r) {
        Map<String, Object> ticket = ticketById(r.get("priceID"));
        int count = AppServer.toInt(r.get("ticketsNum[0]"));
        if (ticket == null || !bookable(ticket, r.get("travelDate"))) {
            return AppServer.fail("该日期不可预订");
        }
        if (count < 1 || count > 20) {
            return AppServer.fail("每单可订1至20张");
        }
        if (r.get("bookMan[0]").length() == 0 || r.get("bookMobile[0]").length() != 11) {
            return AppServer.fail("请填写预订人和手机号");
        }
        if ((Boolean) ticket.get("isPost") && r.get("bookAddress").length() == 0) {
            return AppServer.fail("请填写收货地址");
        }
        List<String> names = new ArrayList<String>(), mobiles = new ArrayList<String>(), cards = new ArrayList<String>();
        for (int i = 0; r.params.containsKey("travelerName[" + i + "]"); i++) {
            names.add(r.get("travelerName[" + i + "]"));
            mobiles.add(r.get("travelerMobile[" + i + "]"));
            cards.add(r.get("travelerIdCardNoList[" + i + "]"));
        }
        double total = (Double) ticket.get("tcAmountPrice") * count;
        Map<String, Object> order = server.newOrder("ticket", r.user.userid, total);
        order.put("orderid", "" + order.get("id"));
        order.put("serialId", "T" + order.get("id"));
        order.put("title", ticket.get("sceneryName") + " " + ticket.get("ticketName"));
        order.put("priceId", ticket.get("priceId"));
        order.put("travelDate", r.get("travelDate"));
        order.put("ticketsNum", count);
        order.put("refunded", 0);
        order.put("cancelled", false);
        order.put("deleted", false);
        order.put("bookAddress", r.get("bookAddress"));
        order.put("travelerName", names);
        order.put("travelerMobile", mobiles);
        order.put("travelerIdCardNoList", cards);
        order.put("sms", 0);
        return AppServer.ok("下单成功").with("ordersn", order.get("ordersn")).with("pay_money", "" + total);
    }

    Map<String, Object> ticketOrder(AppServer.Req r) {
        for (Map<String, Object> order : server.orders.values()) {
            if ("ticket".equals(order.get("kind")) && order.get("userid").equals(r.user.userid)
                    && order.get("orderid").equals(r.get("orderid")) && !(Boolean) order.get("deleted")) {
                return order;
            }
        }
        return null;
    }

    /** payState: N unpaid, P paid, R1 partly refunded, R all refunded */
    static String payState(Map<String, Object> order) {
        int refunded = (Integer) order.get("refunded");
        return refunded == 0 ? ((Integer) order.get("status") == 0 ? "N" : "P") : refunded < (Integer) order.get("ticketsNum") ? "R1" : "R";
    }

    /** an order in the shape that Orderlist's rows and Orderdetail's detail share */
    Map<String, Object> ticketRow(Map<String, Object> order) {
        Map<String, Object> ticket = ticketById((String) order.get("priceId"));
        Map<String, Object> scenery = new LinkedHashMap<String, Object>((Map<String, Object>) ticket.get("SceneryDetail"));
        scenery.put("SceneryName", ticket.get("sceneryName"));
        Map<String, Object> product = new LinkedHashMap<String, Object>();
        product.put("ticketName", ticket.get("ticketName"));
        product.put("tcAmountPrice", ticket.get("tcAmountPrice"));
        product.put("SceneryDetail", scenery);
        product.put("RefundRule", ticket.get("RefundRule"));
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("orderid", order.get("orderid"));
        row.put("ordersn", order.get("ordersn"));
        row.put("serialId", order.get("serialId"));
        row.put("pay_money", "" + order.get("paymoney"));
        row.put("travelDate", order.get("travelDate"));
        row.put("ticketsNum", java.util.Collections.singletonList("" + ((Integer) order.get("ticketsNum") - (Integer) order.get("refunded"))));
        row.put("payState", payState(order));
        row.put("orderState", (Boolean) order.get("cancelled") ? "C" : "");
        row.put("travelerName", order.get("travelerName"));
        row.put("travelerMobile", order.get("travelerMobile"));
        row.put("travelerIdCardNoList", order.get("travelerIdCardNoList"));
        row.put("productDetail", product);
        return row;
    }

    /** page -> list of the caller's ticket orders, newest first, 10 a page */
    Map<String, Object> ticketOrders(AppServer.Req r) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> order : server.orders.values()) {
            if ("ticket".equals(order.get("kind")) && order.get("userid").equals(r.user.userid) && !(Boolean) order.get("deleted")) {
                list.add(0, ticketRow(order));
            }
        }
        return AppServer.ok("获取成功").with("list", page(list, r.get("page"), "10"));
    }

    /** orderid -> detail */
    Map<String, Object> ticketOrderDetail(AppServer.Req r) {
        Map<String, Object> order = ticketOrder(r);
        return order == null ? AppServer.fail("订单不存在") : AppServer.ok("获取成功").with("detail", ticketRow(order));
    }

    /**
     * orderid -> an unpaid order is cancelled; with refundTicketsNum, that many tickets of a paid
     * order are refunded to the balance, less the fee, while the ticket's rule allows it.
     */
    Map<String, Object> ticketCancel(AppServer.Req r) {
        Map<String, Object> order = ticketOrder(r);
        if (order == null || (Boolean) order.get("cancelled")) {
            return AppServer.fail(order == null ? "订单不存在" : "订单已取消");
        }
        if ("N".equals(payState(order))) {
            order.put("cancelled", true);
            return AppServer.ok("订单已取消");
        }
        Map<String, Object> ticket = ticketById((String) order.get("priceId"));
        Map<?, ?> rule = (Map<?, ?>) ((List<?>) ((Map<?, ?>) ticket.get("RefundRule")).get("refundRuleList")).get(0);
        int n = AppServer.toInt(r.get("refundTicketsNum"));
        int left = (Integer) order.get("ticketsNum") - (Integer) order.get("refunded");
        if ((Integer) rule.get("isRefund") == 0 || System.currentTimeMillis() >= millis((String) order.get("travelDate"))) {
            return AppServer.fail("该门票不可退");
        }
        if (n < 1 || n > left || ((Integer) rule.get("isPartialRefund") == 0 && n != left)) {
            return AppServer.fail("退票张数有误");
        }
        double back = n * ((Double) ticket.get("tcAmountPrice") - (Double) rule.get("charge"));
        refund(r.user, back, "门票订单退款");
        order.put("refunded", (Integer) order.get("refunded") + n);
        order.put("status", 3);
        return AppServer.ok("退款成功，已退回余额" + back + "元");
    }

    /** orderid -> a cancelled or refunded order leaves the list */
    Map<String, Object> ticketDelete(AppServer.Req r) {
        Map<String, Object> order = ticketOrder(r);
        if (order == null || !((Boolean) order.get("cancelled") || "R".equals(payState(order)))) {
            return AppServer.fail(order == null ? "订单不存在" : "只能删除已取消或已退款的订单");
        }
        order.put("deleted", true);
        return AppServer.ok("订单已删除");
    }

    /** serialId[] -> respCode 1: the entry SMS of a paid order is sent again to its first traveller */
    Map<String, Object> ticketSms(AppServer.Req r) {
        for (Map<String, Object> order : server.orders.values()) {
            if ("ticket".equals(order.get("kind")) && order.get("userid").equals(r.user.userid) && order.get("serialId").equals(r.get("serialId[]"))) {
                if ("N".equals(payState(order)) || (Boolean) order.get("cancelled")) {
                    return AppServer.fail("订单未支付").with("respCode", 0).with("respMsg", "订单未支付，不能发送短信");
                }
                order.put("sms", (Integer) order.get("sms") + 1);
                return AppServer.ok("发送成功").with("respCode", 1).with("respMsg", "发送成功");
            }
        }
        return AppServer.fail("订单不存在").with("respCode", 0).with("respMsg", "订单不存在");
    }
}

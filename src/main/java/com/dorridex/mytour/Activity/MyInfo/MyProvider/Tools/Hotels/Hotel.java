/*
 * Holds the addresses of the hotel endpoints and the JSON envelope types sent to them, and turns
 * order and payment status codes into Chinese display labels. Local endpoints are built on
 * ApiUrls.apiBase and the others on the fixed prefix in url. Static fields start in the order they
 * are written, so url must stay above every field that appends to it, or those fields would begin
 * with "null". HotelBaseActivity fills a Head with an H header and a data payload, then serialises
 * it with Gson.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels;

import com.dorridex.mytour.config.ApiUrls;

import java.util.HashMap;

public class Hotel {
    private  static String url = "http://hotel.example/appapi/hotelapi/";
    //本地酒店reauest
    public static String localHotelList = ApiUrls.apiBase + "hotel/lists";  // 酒店列表
    public static String localHotelDetail = ApiUrls.apiBase + "hotel/detail"; // 酒店详情
    public static String localHotelPlan = ApiUrls.apiBase + "hotel/RatePlan";   //套餐
    public static String localHotelCreate = ApiUrls.apiBase + "hotel/createOrder";  //创建订单
    public static String localHotelOrderList = ApiUrls.apiBase + "hotel/orderlist";    //订单列表
    public static String localOrderdetail = ApiUrls.apiBase + "hotel/orderDetail";   //订单详情
    //qunar reauest
    public static String queryHotelList = url + "queryHotelList";    // 酒店列表
    /**
     * It sits under the remote group, yet it is built on the local apiBase.
     */
    public static String cancelHotelOrder = ApiUrls.apiBase + "hotel/cancelOrder";   //取消订单
    public static String fetchClusterByIds = url + "fetchClusterByIds"; // 地标搜索酒店（商圈）
    // 酒店详情
    public static String queryHotelDetail = url + "queryHotelDetail";
    /**
     * This is a full absolute address, so changing url does not move it.
     */
    public static String queryRatePlan = "http://hdsoutlet.qunar.com/api/hotel/queryRatePlan.json";
    //创建订单
    public static String createOrder = url + "createOrder";
    // 后缀
    private String dian = ".json";

    // 私参
    public static class H {
        public String appkey;
        public String version;
        /**
         * salt and sign must come from the same call, because sign is an MD5 over salt.
         */
        public String salt;
        public String sign;
    }

    // 网络参数头
    public static class Head {
        public H head;
        /**
         * data starts as an empty map so that an unfilled Head still serialises an object; getURL
         * replaces it with the callback's result.
         */
        public Object data = new HashMap<String, String>() {};
    }

    /**
     * The constant is on the left of equals, so a null status throws nothing and falls through to
     * "无". Matching is exact and case-sensitive, so "wait_pay" also gives "无".
     */
    public static String orderStatus (String status){
        String d = "无";
        if("WAIT_PAY".equals(status)){
            d = "等待支付/等待担保";
        }else if("WAIT_CONFIRM".equals(status)){
            d = "等待确认";
        }else if("WAIT_ARRANGE_ROOM".equals(status)){
            d = "等待安排房间";
        }else if("WAIT_SHOW".equals(status)){
            d = "等待入住";
        }else if("CHECKED_IN".equals(status)){
            d = "已入住";
        }else if("CHECKED_OUT".equals(status)){
            d = "已离店";
        }else if("RESERVE_CANCELED".equals(status)){
            d = "预定取消";
        }else if("RESERVE_FAILED".equals(status)){
            d = "预定失败";
        }else if("NO_SHOW".equals(status)){
            d = "未入住";
        }

        return d;
    }

    /**
     * Same lookup pattern as orderStatus: null or any code not listed returns "无".
     */
    public static String payStatus (String status){
        String d = "无";
        if("UNPAID".equals(status)){
            d = "未支付/未担保";
        }else if("PAID".equals(status)){
            d = "已支付";
        }else if("GUARANTREED".equals(status)){
            d = "已担保";
        }else if("REFUNDED".equals(status)){
            d = "已退款";
        }else if("UNFREEZED".equals(status)){
            d = "已解冻";
        }else if("CHARGED".equals(status)){
            d = "已扣款";
        }
        return d;
    }

}

/*
 * Holds the ticket service endpoint URLs and a JSON text block as public static fields. Each URL
 * is built by appending a fixed path to ApiUrls.apiBase, and that string joining happens once,
 * when the class is first used. A later change to apiBase is therefore not picked up by these
 * fields. The fields are not final, so any caller can reassign one, and every later reader then
 * sees the new value.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission;

import com.dorridex.mytour.config.ApiUrls;

/**
 * No instance is needed because every member is static. JSON_COPY is a multi-line JSON object.
 * Array fields such as ticketsNum, bookMan, bookMobile, travelerName and travelerMobile sit next
 * to scalar fields like bookMobileType, priceID and remark, plus a nested sceneryScreeningInfo
 * object.
 */
public class AdmissonPath {

    //门票列表
    public static String ADM_LIST = ApiUrls.apiBase+"Ticketapi/lists";

    //门票详情
    public static String ADM_Detail =  ApiUrls.apiBase+"Ticketapi/detail";

    //  获取场次信息
    public static String ADM_SCREEN = ApiUrls.apiBase+"Ticketapi/screening";

    //添加订单接口
    public static String ADM_CREATE_ORDER = ApiUrls.apiBase+"Ticketapi/createOrder";

    //门票订单列表
    public static String ADM_ORDER_LIST = ApiUrls.apiBase+"Ticketapi/Orderlist";

    //门票订单详情
    public static String ADM_ORDER_DETAIL = ApiUrls.apiBase+"Ticketapi/Orderdetail";

    //订单取消
    public static String ADM_CANCEL_ORDER = ApiUrls.apiBase+"Ticketapi/orderCancel";

    //价格日历
    public static String ADM_DATE_PRICE = ApiUrls.apiBase+"Ticketapi/priceCalendar";

    //发送订单短信
    public static String ADM_SMS = ApiUrls.apiBase+"Ticketapi/sendSms";

    //删除订单
    public static String ADM_DEL = ApiUrls.apiBase+"Ticketapi/delorder";

    //JSON数据格式
    public static String JSON_COPY = "{\n" +
            "    \"ticketsNum\": [\n" +
            "        1\n" +
            "    ],\n" +
            "    \"bookMan\": [\n" +
            "        \"测试\"\n" +
            "    ],\n" +
            "    \"bookMobileType\": 1,\n" +
            "    \"bookMobile\": [\n" +
            "        \"13000000001\"\n" +
            "    ],\n" +
            "    \"bookAddress\": \"\",\n" +
            "    \"bookPostCode\": \"\",\n" +
            "    \"bookEmail\": \"\",\n" +
            "    \"travelerName\": [\n" +
            "        \"测试\"\n" +
            "    ],\n" +
            "    \"travelerMobile\": [\n" +
            "        \"13000000001\",\n" +
            "        \"13000000002\"\n" +
            "    ],\n" +
            "    \"travelerMobileType\": 1,\n" +
            "    \"priceID\": 80675,\n" +
            "    \"travelDate\": \"2015-12-18\",\n" +
            "    \"remark\": \"\",\n" +
            "    \"travelerIdCardNo\": \"110000199000000000\",\n" +
            "    \"travelerIdCardNoList\": [\n" +
            "        \"110000199000000000\"\n" +
            "    ],\n" +
            "    \"thirdSerialId\": [\n" +
            "        \"5569035\"\n" +
            "    ],\n" +
            "    \"sceneryScreeningInfo\": {\n" +
            "        \"screeningId\": \"1000\",\n" +
            "        \"beginTime\": \"2015-04-16 08:30:00\",\n" +
            "        \"endTime\": \"2015-04-16 10:30:00\"\n" +
            "    }\n" +
            "}";

}

/*
 * Static helpers for the flight screens: a cabin code to label map, request method-name constants,
 * a shared user name, and a weekday lookup for date strings. getWeek slices a "yyyy-MM-dd" string
 * into century, year, month and day, moves January and February into the previous year, then
 * passes the four numbers to week and turns its 0..6 result into a day label. AirPeoPleInfo is a
 * plain passenger record.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Air;

public class AirTag {


    /**
     * Codes 0 and 2 give the same label, and any code outside 0..5, negatives included, falls back
     * to it.
     */
    public static String getCleveland(int i) {

        switch (i) {
            case 0: return "经济舱";
            case 1: return "头等舱";
            case 2: return "经济舱";
            case 3: return "经济舱精选";
            case 4: return "经济舱y舱";
            case 5: return "超值头等舱";
            default:return "经济舱";
        }
    }
    /**
     * Public, static and not final, so any caller can replace it for every other user of the
     * class.
     */
    static public String userName = "demo_user";
    static public final String AIRSEARCH = "flight.national.supply.sl.searchflight";
    static public final String AIRPRICE = "flight.national.supply.sl.searchprice";
    static public final String CREATE_ORDER = "flight.national.supply.sl.order";
    static public final String AIRBK = "flight.national.supply.sl.bk";



    // Zeller's congruence, 0 = Sunday; the result is kept in 0..6
    public static int week(int c, int y, int m, int d) {
        // The outer "+ 7) % 7" turns a negative remainder (the -2c term can push the sum below
        // zero) into 0..6, so getWeek's switch always finds a match.
        return ((y + (y / 4) + (c / 4) - (2 * c) + (26 * (m + 1) / 10) + d - 1) % 7 + 7) % 7;
    }
    /**
     * Drops the separators at indices 4 and 7, so "2016-01-01" becomes "20160101"; input shorter
     * than 10 characters throws StringIndexOutOfBoundsException.
     */
    public static String get20160101(String a){
        return a.substring(0,2)+a.substring(2,4)+a.substring(5,7)+a.substring(8,10);
    }
    public static String getWeek(String a) {
        int century = Integer.parseInt(a.substring(0,2));
        int year = Integer.parseInt(a.substring(2,4));
        int month = Integer.parseInt(a.substring(5,7));
        int i = Integer.parseInt(a.substring(8,10));
        // January and February count as months 13 and 14 of the previous year
        if (month < 3) {
            month += 12;
            // Example: "2000-01-15" gives century 20 and year 0, so the previous year becomes
            // century 19, year 99, month 13.
            if (year == 0) {
                year = 99;
                century--;
            } else {
                year--;
            }
        }
        String week="";
        // Example: "2016-01-01" gives c=20, y=15, m=13, d=1; the sum is 15+3+5-40+36+1-1 = 19, and
        // 19 % 7 = 5 gives 周五.
        switch (week(century,year,month,i)){
            case 0: week="周日";
                break;
            case 1: week="周一";
                break;
            case 2: week="周二";
                break;
            case 3: week="周三";
                break;
            case 4: week="周四";
                break;
            case 5: week="周五";
                break;
            case 6: week="周六";
                break;
        }
        return week;
    }

    public static class AirPeoPleInfo {
        public String name;
        public String number;
        public String type;
        public String inName;
        public String phone;

        @Override
        public String toString() {
            return "AirPeoPleInfo{" +
                    "name='" + name + '\'' +
                    ", number='" + number + '\'' +
                    ", type='" + type + '\'' +
                    ", inName='" + inName + '\'' +
                    ", phone='" + phone + '\'' +
                    '}';
        }
    }

}

/*
 * Models a flight search response: message and code strings plus a result that holds a list of
 * flight entries. Each entry is described entirely by string fields for airports, terminals,
 * times, cabin and prices. Data is read along getResult().getFlightInfos(), and each step may
 * return null since nothing here sets the fields. AirInfo is Serializable but ResultBean is not,
 * so single flight entries, not the whole result, can go through Java serialization.
 */
package com.dorridex.mytour.Bean.Provider;

import java.io.Serializable;
import java.util.ArrayList;

public class AirMessage {

    private String message;
    private String code;
    private ResultBean result;

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Declared as ArrayList, which is itself Serializable, unlike the plain List interface.
         */
        private ArrayList<AirInfo> flightInfos;

        public ArrayList<AirInfo> getFlightInfos() {
            return flightInfos;
        }
    }

    public static class AirInfo implements Serializable {

        private String dpt;
        private String arr;
        private String flightNum;
        private String actFlightNum;
        private String tag;
        private String cabin;
        /**
         * Times are plain strings, with no parsing or format check in this class.
         */
        private String dptTime;
        private String arrTime;
        private String dptAirport;
        private String dptTerminal;
        private String arrAirport;
        private String arrTerminal;
        private String flightTypeFullName;
        private String flightTimes;
        /**
         * barePrice is a string here while AirDetails keeps its prices as ints, so values must be
         * parsed before comparing across the two.
         */
        private String barePrice;
        private String arf;
        private String tof;

        public String getDpt() {
            return dpt;
        }

        public String getArr() {
            return arr;
        }

        public String getFlightNum() {
            return flightNum;
        }

        public String getActFlightNum() {
            return actFlightNum;
        }

        public String getTag() {
            return tag;
        }

        public String getCabin() {
            return cabin;
        }

        public String getDptTime() {
            return dptTime;
        }

        public String getArrTime() {
            return arrTime;
        }

        public String getDptAirport() {
            return dptAirport;
        }

        public String getDptTerminal() {
            return dptTerminal;
        }

        public String getArrAirport() {
            return arrAirport;
        }

        public String getArrTerminal() {
            return arrTerminal;
        }

        public String getFlightTypeFullName() {
            return flightTypeFullName;
        }

        public String getFlightTimes() {
            return flightTimes;
        }

        public String getBarePrice() {
            return barePrice;
        }

        public String getArf() {
            return arf;
        }

        public String getTof() {
            return tof;
        }
    }
}

/*
 * Models a response with a message, a code and one result object. The result holds flight fields
 * and a list of sellers, each with prices, a policy and a nested fee object. Callers reach
 * per-seller data through getEresult().getVendors(), and any link may be null because no code here
 * assigns the fields. Result, Seller and TgqShowDataBean implement Serializable, so a Result with
 * its vendor list can pass through Java serialization; the outer class does not.
 */
package com.dorridex.mytour.Bean.Provider;

import java.io.Serializable;
import java.util.ArrayList;

public class AirDetails {

    private String message;
    private String code;
    /**
     * Both the field and its getter use the name eresult, so anything matching fields by name must
     * use that exact spelling.
     */
    private Result eresult;

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public Result getEresult() {
        return eresult;
    }

    public static class Result implements Serializable {

        /**
         * Declared as ArrayList rather than List, so the list type itself is Serializable along
         * with its Seller elements.
         */
        private ArrayList<Seller> vendors;
        private String date;
        private String depAirport;
        private String depTerminal;
        private String btime;
        private String etime;
        private String com;
        /**
         * Result has its own code field, separate from the outer response code.
         */
        private String code;
        private String correct;
        private String carrier;
        private String depCode;
        private String arrCode;

        public ArrayList<Seller> getVendors() {
            return vendors;
        }

        public String getDate() {
            return date;
        }

        public String getDepAirport() {
            return depAirport;
        }

        public String getDepTerminal() {
            return depTerminal;
        }

        public String getBtime() {
            return btime;
        }

        public String getEtime() {
            return etime;
        }

        public String getCom() {
            return com;
        }

        public String getCode() {
            return code;
        }

        public String getCorrect() {
            return correct;
        }

        public String getCarrier() {
            return carrier;
        }

        public String getDepCode() {
            return depCode;
        }

        public String getArrCode() {
            return arrCode;
        }
    }

    public static class Seller implements Serializable {

        /**
         * The int fields default to 0, so an absent value cannot be told apart from a real zero.
         */
        private int cabinType;
        private String cabin;
        private int barePrice;
        private int vppr;
        private int price;
        private int basePrice;
        private String businessExt;
        private String policyType;
        private String wrapperId;
        private String domain;
        private int policyId;
        /**
         * getTgqShowData returns null when this object was never set, so check it before reading
         * returnFee or changeFee.
         */
        private TgqShowDataBean tgqShowData;

        public int getCabinType() {
            return cabinType;
        }

        public String getCabin() {
            return cabin;
        }

        public int getBarePrice() {
            return barePrice;
        }

        public int getVppr() {
            return vppr;
        }

        public int getPrice() {
            return price;
        }

        public int getBasePrice() {
            return basePrice;
        }

        public String getBusinessExt() {
            return businessExt;
        }

        public String getPolicyType() {
            return policyType;
        }

        public String getWrapperId() {
            return wrapperId;
        }

        public String getDomain() {
            return domain;
        }

        public int getPolicyId() {
            return policyId;
        }

        public TgqShowDataBean getTgqShowData() {
            return tgqShowData;
        }

        public static class TgqShowDataBean implements Serializable {

            /**
             * Both fees are ints and read as 0 when never set.
             */
            private int returnFee;
            private int changeFee;

            public int getReturnFee() {
                return returnFee;
            }

            public int getChangeFee() {
                return changeFee;
            }
        }
    }
}

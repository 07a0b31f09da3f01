/*
 * Holds a public list of order entries carrying id, orderid, title, amounts, creation time,
 * status, grade, rate and refund reason as strings. Each entry is Serializable, so a single order
 * can pass through Java serialization; the outer holder is not.
 */
package com.dorridex.mytour.Bean.Provider;

import java.io.Serializable;
import java.util.List;

public class TripOrder {

    public List<TripOrderList> list;

    public static class TripOrderList implements Serializable {

        /**
         * Entries carry both id and orderid as separate fields, and the class links them in no
         * way.
         */
        private String id;
        private String orderid;
        private String title;
        /**
         * money, pay_money and rate are strings with no numeric checks here.
         */
        private String money;
        private String pay_money;
        private String createtime;
        private String status;
        private String grade;
        private String rate;
        private String refund_reason;

        public String getId() {
            return id;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getStatus() {
            return status;
        }

        public String getGrade() {
            return grade;
        }

        public String getRate() {
            return rate;
        }

        public String getRefund_reason() {
            return refund_reason;
        }
    }
}

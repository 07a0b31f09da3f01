/*
 * Holds a list of order entries with id, title, money, pay_money, creation time, status, grade,
 * refund reason and topic id, all as strings.
 */
package com.dorridex.mytour.Bean.Provider;

import java.util.List;

public class LifeOrder {

    /**
     * The list is a public field with no getter, so callers read and replace it directly.
     */
    public List<LifeOrderList> list;

    public static class LifeOrderList {

        private String id;
        private String title;
        private String money;
        private String pay_money;
        private String createtime;
        /**
         * status and grade are strings, so any numeric comparison needs parsing first.
         */
        private String status;
        private String grade;
        private String refund_reason;
        private String topic_id;

        public String getId() {
            return id;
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

        public String getRefund_reason() {
            return refund_reason;
        }

        public String getTopic_id() {
            return topic_id;
        }
    }
}

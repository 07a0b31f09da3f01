/*
 * Holds a list of money log entries, each with an order type name, creation time, money type name,
 * changed amount, current amount and description, all strings.
 */
package com.dorridex.mytour.Bean;

import java.util.List;

public class TradeBean {

    private List<MoneyBean> money;

    public List<MoneyBean> getMoney() {
        return money;
    }

    public static class MoneyBean {

        private String order_type_name;
        private String createtime;
        private String money_type_name;
        /**
         * change_money and current_money are strings, so sums or balance checks need parsing, and
         * nothing here keeps the two consistent.
         */
        private String change_money;
        private String current_money;
        private String log_desc;

        public String getOrder_type_name() {
            return order_type_name;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getMoney_type_name() {
            return money_type_name;
        }

        public String getChange_money() {
            return change_money;
        }

        public String getCurrent_money() {
            return current_money;
        }

        public String getLog_desc() {
            return log_desc;
        }
    }
}

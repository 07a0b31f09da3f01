/*
 * Wraps a list of order entries, each with an order id, title, money, pay_money and gotime as
 * strings, read through getters only.
 */
package com.dorridex.mytour.Bean.MyInfo;

import java.util.List;

public class MyRoutBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String orderid;
        private String title;
        /**
         * money and pay_money are kept as strings, so callers must parse them before doing any
         * arithmetic.
         */
        private String money;
        private String pay_money;
        private String gotime;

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

        public String getGotime() {
            return gotime;
        }
    }
}

/*
 * Wraps a list of hotel orders. Each entry holds a confirmation id, hotel name, cost, contact
 * details, creation time, arrival and departure dates, order number and paid amount, all as
 * strings read through getters.
 */
package com.dorridex.mytour.Bean.Hotel;

import java.io.Serializable;
import java.util.List;

public class HotelOrderBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Only the entries are Serializable, so a single order can be serialized while the wrapper
     * cannot. Any field added here must also be of a serializable type.
     */
    public static class ListBean implements Serializable {

        private String affiliateConfirmationId;
        private String name;
        private String totalCost;
        private String address;
        private String phone;
        private String createtime;
        private String arrivalDate;
        private String departureDate;
        private String order_sn;
        private String pay_money;

        public String getAffiliateConfirmationId() {
            return affiliateConfirmationId;
        }

        public String getName() {
            return name;
        }

        public String getTotalCost() {
            return totalCost;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getArrivalDate() {
            return arrivalDate;
        }

        public String getDepartureDate() {
            return departureDate;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getPay_money() {
            return pay_money;
        }
    }
}

/*
 * Describes hotel order details as a tree. result holds a list of orders, and each order has a
 * hotel name, a contact, a status, arrival and departure values, a cost, a room count, a room type
 * and a refund rule. The refund rule holds a list of rule details, each with a type and a list of
 * time-limit-and-cost entries. No class here is Serializable, and no field has a setter.
 */
package com.dorridex.mytour.Bean.Hotel;

import java.util.List;

public class HotelOrderDetailBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<OrdersBean> orders;

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public static class OrdersBean {

            private String hotelName;
            private ContactBean contact;
            private String orderStatus;
            /**
             * Unlike the string dates in HotelOrderBean, these are longs. When not filled they
             * read 0 rather than null, so a caller cannot tell a missing value from a real 0.
             */
            private long arrivalDate;
            private long departureDate;
            private String totalCost;
            /**
             * numberOfRooms is an int and reads 0 when not filled.
             */
            private int numberOfRooms;
            private String roomTypeName;
            private RefundRuleBean refundRule;

            public String getHotelName() {
                return hotelName;
            }

            public ContactBean getContact() {
                return contact;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public long getArrivalDate() {
                return arrivalDate;
            }

            public long getDepartureDate() {
                return departureDate;
            }

            public String getTotalCost() {
                return totalCost;
            }

            public int getNumberOfRooms() {
                return numberOfRooms;
            }

            public String getRoomTypeName() {
                return roomTypeName;
            }

            public RefundRuleBean getRefundRule() {
                return refundRule;
            }

            public static class ContactBean {

                private String mobile;
                private String name;

                public String getMobile() {
                    return mobile;
                }

                public String getName() {
                    return name;
                }
            }

            public static class RefundRuleBean {

                /**
                 * Reaching a deduct percent takes getResult, getOrders, getRefundRule,
                 * getRefundRuleDetail and then getTimeLimitAndCost, and any of these may return
                 * null or an empty list.
                 */
                private List<RefundRuleDetailBean> refundRuleDetail;

                public List<RefundRuleDetailBean> getRefundRuleDetail() {
                    return refundRuleDetail;
                }

                public static class RefundRuleDetailBean {

                    private String refundRuleType;
                    private List<TimeLimitAndCostBean> timeLimitAndCost;

                    public String getRefundRuleType() {
                        return refundRuleType;
                    }

                    public List<TimeLimitAndCostBean> getTimeLimitAndCost() {
                        return timeLimitAndCost;
                    }

                    public static class TimeLimitAndCostBean {

                        private String relativeDateType;
                        /**
                         * relativeMinute is an int that defaults to 0, while deductPercent and
                         * absoluteDate are strings that read null when absent, so the two kinds of
                         * limit can be present or missing independently.
                         */
                        private int relativeMinute;
                        private String deductPercent;
                        private String absoluteDate;

                        public String getRelativeDateType() {
                            return relativeDateType;
                        }

                        public int getRelativeMinute() {
                            return relativeMinute;
                        }

                        public String getDeductPercent() {
                            return deductPercent;
                        }

                        public String getAbsoluteDate() {
                            return absoluteDate;
                        }
                    }
                }
            }
        }
    }
}

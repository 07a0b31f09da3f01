/*
 * Models an order list response in which list holds one ListBean per order. Each ListBean carries
 * ids, amount, travel date, ticket counts, pay and order states, and a trimmed product detail with
 * the unit price, scenery name and refund rules. None of these classes implement Serializable,
 * unlike those in AdmListBean, so they cannot be put into Intent extras as Serializable. Only
 * payState and orderState have setters, so they are the only fields code can change after the
 * object is built.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission.AdmBean;

import java.util.List;

public class AdmOrderBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String orderid;
        private String ordersn;
        /**
         * Amounts and states are kept as strings, so any arithmetic or comparison needs parsing by
         * the caller.
         */
        private String pay_money;
        private String travelDate;
        /**
         * Each count is a string, and nothing here converts or totals them.
         */
        private List<String> ticketsNum;
        private String payState;
        private String orderState;
        private ProductDetailBean productDetail;

        public String getOrderid() {
            return orderid;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getTravelDate() {
            return travelDate;
        }

        public List<String> getTicketsNum() {
            return ticketsNum;
        }

        public String getPayState() {
            return payState;
        }

        /**
         * Together with setOrderState, these are the only mutators, so a caller can change an
         * existing entry's states in place.
         */
        public void setPayState(String payState) {
            this.payState = payState;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public ProductDetailBean getProductDetail() {
            return productDetail;
        }

        public static class ProductDetailBean {

            private double tcAmountPrice;
            private SceneryDetailBean SceneryDetail;
            private RefundRuleBean RefundRule;

            public double getTcAmountPrice() {
                return tcAmountPrice;
            }

            public SceneryDetailBean getSceneryDetail() {
                return SceneryDetail;
            }

            public RefundRuleBean getRefundRule() {
                return RefundRule;
            }

            /**
             * Keeps only SceneryName and is a separate class from AdmListBean's SceneryDetailBean.
             */
            public static class SceneryDetailBean {

                private String SceneryName;

                public String getSceneryName() {
                    return SceneryName;
                }
            }

            /**
             * backRule is a single string, while refundRuleList holds the per-row terms.
             */
            public static class RefundRuleBean {

                private String backRule;
                private List<RefundRuleListBean> refundRuleList;

                public String getBackRule() {
                    return backRule;
                }

                public List<RefundRuleListBean> getRefundRuleList() {
                    return refundRuleList;
                }

                /**
                 * Compared with AdmListBean's rule row, this adds day, hour and minute plus a
                 * second charge pair, TCCharge with TCChargeType, kept apart from charge and
                 * chargeType.
                 */
                public static class RefundRuleListBean {

                    private int isRefund;
                    private int isPartialRefund;
                    /**
                     * day, hour and minute are three separate ints and are never combined here.
                     */
                    private int day;
                    private int hour;
                    private int minute;
                    private double charge;
                    private int chargeType;
                    private double TCCharge;
                    private int TCChargeType;

                    public int getIsRefund() {
                        return isRefund;
                    }

                    public int getIsPartialRefund() {
                        return isPartialRefund;
                    }

                    public int getDay() {
                        return day;
                    }

                    public int getHour() {
                        return hour;
                    }

                    public int getMinute() {
                        return minute;
                    }

                    public double getCharge() {
                        return charge;
                    }

                    public int getChargeType() {
                        return chargeType;
                    }

                    public double getTCCharge() {
                        return TCCharge;
                    }

                    public int getTCChargeType() {
                        return TCChargeType;
                    }
                }
            }
        }
    }
}

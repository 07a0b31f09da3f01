/*
 * Models an order detail response reduced to one path: detail, then productDetail, then
 * RefundRule, then refundRuleList. Each getter returns null if its field was never set, so reading
 * the rule list means checking every link in turn. The rule row repeats the nine fields of
 * AdmOrderBean's rule row but is a separate type, so values must be copied field by field between
 * them.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission.AdmBean;

import java.util.List;

public class AdmOrderDetailBean {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {

        private ProductDetailBean productDetail;

        public ProductDetailBean getProductDetail() {
            return productDetail;
        }

        public static class ProductDetailBean {

            /**
             * Holds only RefundRule; this path keeps no price or scenery data.
             */
            private RefundRuleBean RefundRule;

            public RefundRuleBean getRefundRule() {
                return RefundRule;
            }

            public static class RefundRuleBean {

                private List<RefundRuleListBean> refundRuleList;

                public List<RefundRuleListBean> getRefundRuleList() {
                    return refundRuleList;
                }

                /**
                 * The charge fields are doubles and the type and flag fields are ints, all
                 * returned exactly as stored.
                 */
                public static class RefundRuleListBean {

                    private int isRefund;
                    private int isPartialRefund;
                    /**
                     * day, hour and minute stay separate, and nothing here turns them into a
                     * duration.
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

/*
 * Holds a ticket price list as nested read-only objects with getters only. Each
 * TicketPriceListBean carries the price, booking window, sale dates, flags, a scenery detail
 * subtree and a refund rule subtree. TicketPriceListBean and everything it reaches implement
 * Serializable because the object travels in Intent extras to AdmInputActivity and on to
 * PriceDateActivity. Java serialization fails with NotSerializableException if any reachable field
 * value is not serializable. AdmListBean itself is not Serializable, so only single entries can go
 * into an extra, not the list wrapper.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission.AdmBean;

import java.io.Serializable;
import java.util.List;

public class AdmListBean {

    private List<TicketPriceListBean> ticketPriceList;

    public List<TicketPriceListBean> getTicketPriceList() {
        return ticketPriceList;
    }

    /**
     * Used only as the element type of SceneryDetailBean.PictureListInfo, and its single public
     * field has no getter.
     */
    public static class PikerBean implements Serializable {

        public String SceneryImgPath;
    }

    /**
     * AdmInputActivity reads priceId for the order and the price calendar, and sceneryName with
     * ticketName for the title. It takes tcAmountPrice as the starting unit price and
     * reserveBeforeDays for the default travel date. isPost makes an address required, and
     * isRealName together with isNeedIdCard makes ID numbers required.
     */
    public static class TicketPriceListBean implements Serializable {

        private String priceId;
        private String sceneryName;
        private String ticketName;
        /**
         * Unit price, which the booking screen multiplies by the ticket count; for example 45.0
         * with 3 tickets shows ￥135.0.
         */
        private double tcAmountPrice;
        /**
         * Days added to today to form the default travel date; 0 means today.
         */
        private int reserveBeforeDays;
        private String reserveBeforeTime;
        private String containedItems;
        /**
         * Dates here and in the fields below are kept as unparsed strings.
         */
        private List<String> exceptDate;
        private String effectiveBeginDate;
        private String effectiveEndDate;
        private String startSellDate;
        private String stopSellDate;
        private boolean isScreening;
        private boolean isPost;
        private boolean isRealName;
        private boolean isNeedIdCard;
        private SceneryDetailBean SceneryDetail;
        private RefundRuleBean RefundRule;

        public String getPriceId() {
            return priceId;
        }

        public String getSceneryName() {
            return sceneryName;
        }

        public String getTicketName() {
            return ticketName;
        }

        public double getTcAmountPrice() {
            return tcAmountPrice;
        }

        public int getReserveBeforeDays() {
            return reserveBeforeDays;
        }

        public String getReserveBeforeTime() {
            return reserveBeforeTime;
        }

        public String getContainedItems() {
            return containedItems;
        }

        public List<String> getExceptDate() {
            return exceptDate;
        }

        public String getEffectiveBeginDate() {
            return effectiveBeginDate;
        }

        public String getEffectiveEndDate() {
            return effectiveEndDate;
        }

        public String getStartSellDate() {
            return startSellDate;
        }

        public String getStopSellDate() {
            return stopSellDate;
        }

        /**
         * The getter names repeat the is prefix because the boolean fields themselves are named
         * isScreening, isPost and so on.
         */
        public boolean isIsScreening() {
            return isScreening;
        }

        public boolean isIsPost() {
            return isPost;
        }

        public boolean isIsRealName() {
            return isRealName;
        }

        public boolean isIsNeedIdCard() {
            return isNeedIdCard;
        }

        public SceneryDetailBean getSceneryDetail() {
            return SceneryDetail;
        }

        public RefundRuleBean getRefundRule() {
            return RefundRule;
        }

        public static class SceneryDetailBean implements Serializable {

            private String SceneryAddress;
            private double SceneryLatitude;
            private double SceneryLongitude;
            private String ScenerySummary;
            private List<PikerBean> PictureListInfo;
            /**
             * Declared as Object, so its runtime value must itself be serializable for an Intent
             * extra holding this bean to succeed.
             */
            private Object SceneryTrafficGuide;
            private int SceneryGrade;
            private UserNotesBean UserNotes;

            public String getSceneryAddress() {
                return SceneryAddress;
            }

            public double getSceneryLatitude() {
                return SceneryLatitude;
            }

            public double getSceneryLongitude() {
                return SceneryLongitude;
            }

            public String getScenerySummary() {
                return ScenerySummary;
            }

            public List<PikerBean> getPictureListInfo() {
                return PictureListInfo;
            }

            public Object getSceneryTrafficGuide() {
                return SceneryTrafficGuide;
            }

            public int getSceneryGrade() {
                return SceneryGrade;
            }

            public UserNotesBean getUserNotes() {
                return UserNotes;
            }

            public static class UserNotesBean implements Serializable {

                private String BusinessHours;
                private String GetTicketAddress;
                private String FavouredPolicy;
                private String Reminder;
                private String RuYuanVoucher;

                public String getBusinessHours() {
                    return BusinessHours;
                }

                public String getGetTicketAddress() {
                    return GetTicketAddress;
                }

                public String getFavouredPolicy() {
                    return FavouredPolicy;
                }

                public String getReminder() {
                    return Reminder;
                }

                public String getRuYuanVoucher() {
                    return RuYuanVoucher;
                }
            }
        }

        /**
         * A separate type from the RefundRuleBean classes in AdmOrderBean and AdmOrderDetailBean
         * despite the same name, so instances cannot be passed between them.
         */
        public static class RefundRuleBean implements Serializable {

            private String backRule;
            private List<RefundRuleListBean> refundRuleList;

            public String getBackRule() {
                return backRule;
            }

            public List<RefundRuleListBean> getRefundRuleList() {
                return refundRuleList;
            }

            /**
             * A rule row here has only the refund flags and the charge, without the day, hour,
             * minute and TCCharge fields of the order-side rule rows.
             */
            public static class RefundRuleListBean implements Serializable {

                /**
                 * isRefund and isPartialRefund are ints, not booleans, and are returned exactly as
                 * stored.
                 */
                private int isRefund;
                private int isPartialRefund;
                private int chargeType;
                private double charge;

                public int getIsRefund() {
                    return isRefund;
                }

                public int getIsPartialRefund() {
                    return isPartialRefund;
                }

                public int getChargeType() {
                    return chargeType;
                }

                public double getCharge() {
                    return charge;
                }
            }
        }
    }
}

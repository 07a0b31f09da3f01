/*
 * Describes bookable plans as a tree. result holds hotels, each hotel holds booking rules and
 * rooms, each room holds rate plans, and each rate plan holds nightly rates with a cost. Every
 * class in the tree is Serializable, so a whole plan can be serialized in one piece.
 */
package com.dorridex.mytour.Bean.Hotel;

import java.io.Serializable;
import java.util.List;

public class HotelPlan implements Serializable {

    /**
     * result is the root of the tree, and getResult returns null until it is filled.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private List<HotelsBean> hotels;

        public List<HotelsBean> getHotels() {
            return hotels;
        }

        public static class HotelsBean implements Serializable {

            /**
             * bookingRules and rooms are separate lists, and nothing in this class links their
             * entries.
             */
            private List<BookingRulesBean> bookingRules;
            private List<RoomsBean> rooms;

            public List<BookingRulesBean> getBookingRules() {
                return bookingRules;
            }

            public List<RoomsBean> getRooms() {
                return rooms;
            }

            public static class BookingRulesBean implements Serializable {

                /**
                 * maxAmount is an int, so an unfilled rule reads 0.
                 */
                private int maxAmount;

                public int getMaxAmount() {
                    return maxAmount;
                }
            }

            public static class RoomsBean implements Serializable {

                private String name;
                private List<RatePlansBean> ratePlans;

                public String getName() {
                    return name;
                }

                public List<RatePlansBean> getRatePlans() {
                    return ratePlans;
                }

                public static class RatePlansBean implements Serializable {

                    private String ratePlanId;
                    private String productRoomName;
                    private String productName;
                    /**
                     * forceGuarantee is a primitive boolean, so it reads false when not filled;
                     * its getter uses the is prefix.
                     */
                    private boolean forceGuarantee;
                    private String wifi;
                    /**
                     * Costs are strings, so adding them up needs parsing first. For example, "300"
                     * and "320" parse to 300 and 320 and sum to 620.
                     */
                    private List<NightlyRatesBean> nightlyRates;

                    public String getRatePlanId() {
                        return ratePlanId;
                    }

                    public String getProductRoomName() {
                        return productRoomName;
                    }

                    public String getProductName() {
                        return productName;
                    }

                    public boolean isForceGuarantee() {
                        return forceGuarantee;
                    }

                    public String getWifi() {
                        return wifi;
                    }

                    public List<NightlyRatesBean> getNightlyRates() {
                        return nightlyRates;
                    }

                    public static class NightlyRatesBean implements Serializable {

                        private String cost;

                        public String getCost() {
                            return cost;
                        }
                    }
                }
            }
        }
    }
}

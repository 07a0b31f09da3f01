/*
 * Models a booking result: a price block with a tagged list of view prices, an express block with
 * id and price, a flight info string, a booking tag, and an extension block with a client id.
 * Reaching a displayed price means walking
 * getResult().getPriceInfo().getPriceTag().getADU().get(i).getViewPrice(). Every step can be null,
 * or the list empty, because no code here assigns these fields.
 */
package com.dorridex.mytour.Bean.Provider;

import java.util.List;

public class Booking {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private PriceInfoBean priceInfo;
        private ExpressInfoBean expressInfo;
        /**
         * flightInfo is a single string, not a nested object like the other parts of the result.
         */
        private String flightInfo;
        private String bookingTag;
        private ExtInfoBean extInfo;

        public PriceInfoBean getPriceInfo() {
            return priceInfo;
        }

        public ExpressInfoBean getExpressInfo() {
            return expressInfo;
        }

        public String getFlightInfo() {
            return flightInfo;
        }

        public String getBookingTag() {
            return bookingTag;
        }

        public ExtInfoBean getExtInfo() {
            return extInfo;
        }

        public static class PriceInfoBean {

            private String prdTag;
            private String basePrice;
            private PriceTagBean priceTag;

            public String getPrdTag() {
                return prdTag;
            }

            public String getBasePrice() {
                return basePrice;
            }

            public PriceTagBean getPriceTag() {
                return priceTag;
            }

            public static class PriceTagBean {

                /**
                 * The field name ADU is in capitals and its getter is getADU, so anything matching
                 * fields by name depends on that exact spelling.
                 */
                private List<ADUBean> ADU;

                public List<ADUBean> getADU() {
                    return ADU;
                }

                public static class ADUBean {

                    private String viewPrice;

                    public String getViewPrice() {
                        return viewPrice;
                    }
                }
            }
        }

        public static class ExpressInfoBean {

            private String id;
            private String price;

            public String getId() {
                return id;
            }

            public String getPrice() {
                return price;
            }
        }

        public static class ExtInfoBean {

            private String clientId;

            public String getClientId() {
                return clientId;
            }
        }
    }
}

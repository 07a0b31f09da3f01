/*
 * Describes a hotel list. Each ListBean gives a hotel's id, name, star rate, minimum sale price,
 * address and phone, plus a DetailBean with a score, thumbnail, amenity texts and images. Each
 * image holds a list of locations, and each location holds a string value. The outer class is not
 * Serializable, but ListBean and every class it reaches are, so one hotel entry can be serialized
 * on its own while the wrapper cannot.
 */
package com.dorridex.mytour.Bean.Hotel;

import java.io.Serializable;
import java.util.List;

public class HotelListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable requires every non-transient field to be serializable at runtime as well. A
     * field added to ListBean or its nested classes must therefore use a serializable type, and
     * the List fields must hold serializable list implementations.
     */
    public static class ListBean implements Serializable {

        private String hotelId;
        private String name;
        /**
         * starRate is the only int field, so it reads 0 when absent, while the string fields read
         * null.
         */
        private int starRate;
        private String salePriceMin;
        private String address;
        private String phone;
        private DetailBean detail;

        public String getHotelId() {
            return hotelId;
        }

        public String getName() {
            return name;
        }

        public int getStarRate() {
            return starRate;
        }

        public String getSalePriceMin() {
            return salePriceMin;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public static class DetailBean implements Serializable {

            private String commentScore;
            private String thumbnailId;
            /**
             * Reaching an image value takes getImages, then getLocations, then getValue, and any
             * step may return null or an empty list.
             */
            private List<ImagesBean> images;
            private String roomAmenities;
            private String generalAmenities;
            private String recreationAmenities;
            private String diningAmenities;
            private String conferenceAmenities;
            private String facilities;
            private String surroundings;
            private String renovationDate;

            public String getCommentScore() {
                return commentScore;
            }

            public String getThumbnailId() {
                return thumbnailId;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public String getRoomAmenities() {
                return roomAmenities;
            }

            public String getGeneralAmenities() {
                return generalAmenities;
            }

            public String getRecreationAmenities() {
                return recreationAmenities;
            }

            public String getDiningAmenities() {
                return diningAmenities;
            }

            public String getConferenceAmenities() {
                return conferenceAmenities;
            }

            public String getFacilities() {
                return facilities;
            }

            public String getSurroundings() {
                return surroundings;
            }

            public String getRenovationDate() {
                return renovationDate;
            }

            public static class ImagesBean implements Serializable {

                private List<LocationsBean> locations;

                public List<LocationsBean> getLocations() {
                    return locations;
                }

                public static class LocationsBean implements Serializable {

                    private String value;

                    public String getValue() {
                        return value;
                    }
                }
            }
        }
    }
}

/*
 * Nests tour entries two levels deep: getList gives a ListBean, whose getTourlist returns entries
 * with a date, position, description and image URLs. Any level can be null, so reaching an entry
 * needs a null check at each step.
 */
package com.dorridex.mytour.Bean.Forum;

import java.util.ArrayList;
import java.util.List;

public class TourBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        private List<TourlistBean> tourlist;

        public List<TourlistBean> getTourlist() {
            return tourlist;
        }

        public static class TourlistBean {

            private String tourdate;
            private String position;
            private String description;
            private ArrayList<String> img_url;

            public String getTourdate() {
                return tourdate;
            }

            public String getPosition() {
                return position;
            }

            public String getDescription() {
                return description;
            }

            public ArrayList<String> getImg_url() {
                return img_url;
            }
        }
    }
}

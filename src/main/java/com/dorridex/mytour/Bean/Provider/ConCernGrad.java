/*
 * Wraps a list of city entries, each holding a city id and a city name as strings, exposed only
 * through getters.
 */
package com.dorridex.mytour.Bean.Provider;

import java.util.List;

public class ConCernGrad {

    private List<CityInfo> lists;

    public List<CityInfo> getLists() {
        return lists;
    }

    public static class CityInfo {

        private String cityid;
        private String cityname;

        public String getCityid() {
            return cityid;
        }

        public String getCityname() {
            return cityname;
        }
    }
}

/*
 * Data for one airport city: id, name, sort letter and its airports. It is Serializable, with
 * Serializable nested types, so ListPort can pass it whole in an Intent. AirInputInfo is a
 * separate Serializable holder for flight search input.
 */
package com.dorridex.mytour.Bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AirPort implements Serializable {

    private int cityId;
    private String cityName;
    /**
     * Letter used to group and order cities in the list.
     */
    private String sortLetters;
    /**
     * Every PortInfo must stay Serializable for the whole object to pass through an Intent; the
     * list is null until setPorts is called.
     */
    private ArrayList<PortInfo> ports;

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public ArrayList<PortInfo> getPorts() {
        return ports;
    }

    public void setPorts(ArrayList<PortInfo> ports) {
        this.ports = ports;
    }

    public static class PortInfo implements Serializable {

        private String figureThree;
        private String name;

        /**
         * Both fields are fixed at construction, and the shown code has no setters for them.
         */
        public PortInfo(String figureThree, String name) {
            this.figureThree = figureThree;
            this.name = name;
        }

        public String getFigureThree() {
            return figureThree;
        }
    }

    public static class AirInputInfo implements Serializable {

        /**
         * from, to and date are kept as plain strings, with no parsing here.
         */
        public String from;
        public String to;
        public String date;
        public boolean is;
    }
}

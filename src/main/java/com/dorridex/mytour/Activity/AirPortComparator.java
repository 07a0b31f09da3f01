/*
 * Orders airports by their sort letters for Collections.sort, putting the "@" and "#" markers at
 * the two ends.
 */
package com.dorridex.mytour.Activity;

import com.dorridex.mytour.Bean.AirPort;

import java.util.Comparator;

public class AirPortComparator implements Comparator<AirPort> {
    final ListPort listPort;

    public AirPortComparator(ListPort listPort) {
        this.listPort = listPort;
    }

    @Override
    public int compare(AirPort obj, AirPort obj2) {
        return compareAirPorts(obj, obj2);
    }

    // "@" sorts first, "#" sorts last
    public int compareAirPorts(AirPort first, AirPort second) {
        if (first.getSortLetters().equals("@") || second.getSortLetters().equals("#")) {
            return -1;
        }
        if (first.getSortLetters().equals("#") || second.getSortLetters().equals("@")) {
            return 1;
        }
        // Any other pair falls back to plain String order, so "A" against "B" gives a negative
        // result.
        return first.getSortLetters().compareTo(second.getSortLetters());
    }
}

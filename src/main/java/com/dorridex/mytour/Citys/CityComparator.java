/*
 * Orders cities by their sort-letter string, with "@" ahead of all others and "#" after all
 * others. Any other pair compares by String.compareTo, which is case-sensitive.
 */
package com.dorridex.mytour.Citys;

import com.dorridex.mytour.Bean.City;

import java.util.Comparator;

/**
 * 按首字母排序城市，同 AirPortComparator："@" 在最前，"#" 在最后。
 */
public class CityComparator implements Comparator<City> {

	@Override
	public int compare(City first, City second) {
		// Equal strings, including two "@" or two "#", tie before the special cases are checked.
		if (first.getSortLetters().equals(second.getSortLetters())) {
			return 0;
		}
		if (first.getSortLetters().equals("@") || second.getSortLetters().equals("#")) {
			return -1;
		}
		if (first.getSortLetters().equals("#") || second.getSortLetters().equals("@")) {
			return 1;
		}
		return first.getSortLetters().compareTo(second.getSortLetters());
	}
}

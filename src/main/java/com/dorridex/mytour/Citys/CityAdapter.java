/*
 * Backs a city list in which the first row of each initial letter also shows that letter as a
 * header. Rows come from the list given to the constructor or to setCities. For each row, getView
 * asks getSectionForPosition for the row's letter code and getPositionForSection for the first row
 * holding that code, and it shows the header only when the two positions match. The list is
 * expected in letter order, as CityComparator sorts it, so that each letter's rows form one block.
 */
package com.dorridex.mytour.Citys;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dorridex.mytour.Bean.City;
import com.dorridex.mytour.R;

import java.util.List;

/**
 * 城市列表，同 AirPortAdapter：每个首字母的第一行显示字母标题，section 为首字母的字符码。
 */
public class CityAdapter extends BaseAdapter implements SectionIndexer {
	private List<City> cities;
	private Context context;

	public CityAdapter(Context context, List<City> cities) {
		this.context = context;
		this.cities = cities;
	}

	public void setCities(List<City> cities) {
		this.cities = cities;
		notifyDataSetChanged();
	}

	public int getCount() {
		return cities.size();
	}

	public City getItem(int position) {
		return cities.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder;
		City city = cities.get(position);
		if (convertView == null) {
			holder = new CityViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_city, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_city_name);
			holder.sectionView = (TextView) convertView.findViewById(R.id.tv_city_section);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		// Example: the letters A, A, B give headers on rows 0 and 2, while row 1 maps back to row
		// 0 and hides its header.
		if (position == getPositionForSection(getSectionForPosition(position))) {
			holder.sectionView.setVisibility(View.VISIBLE);
			holder.sectionView.setText(city.getSortLetters());
		} else {
			holder.sectionView.setVisibility(View.GONE);
		}
		holder.nameView.setText(city.getName());
		return convertView;
	}

	public int getSectionForPosition(int position) {
		// Returns the first char of the sort letters as an int, so "B" gives 66.
		return cities.get(position).getSortLetters().charAt(0);
	}

	public int getPositionForSection(int section) {
		// Linear scan over the upper-cased first letters that returns -1 when no row matches.
		for (int i = 0; i < getCount(); i++) {
			if (cities.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	public Object[] getSections() {
		return null;
	}

	static class CityViewHolder {
		TextView nameView;
		TextView sectionView;
	}
}

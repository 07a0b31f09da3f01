/*
 * Feeds a list view with airport city names grouped under sort-letter headers, and answers letter
 * lookups for a side index bar. Rows and lookups both read the one airPorts list. The header logic
 * expects that list to be sorted so that equal first letters sit together.
 */
package com.dorridex.mytour.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dorridex.mytour.Bean.AirPort;
import com.dorridex.mytour.R;

import java.util.List;

public class AirPortAdapter extends BaseAdapter implements SectionIndexer {
    private List<AirPort> airPorts = null;
    private Context context;
    final ListPort port;

    public AirPortAdapter(ListPort listPort, Context context, List<AirPort> list) {
        this.port = listPort;
        this.context = context;
        this.airPorts = list;
    }

    /**
     * Swaps in a new list and redraws; every later row and lookup reads this list.
     */
    public void updateData(List<AirPort> list) {
        this.airPorts = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.airPorts.size();
    }

    public Object getItem(int i) {
        return this.airPorts.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int i, View convertView, ViewGroup viewGroup) {
        AirPortViewHolder airPortViewHolder;
        AirPort airPort = this.airPorts.get(i);
        if (convertView == null) {
            airPortViewHolder = new AirPortViewHolder();
            // Inflated with a null parent; the holder keeps both TextViews so recycled rows skip
            // findViewById.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.airport_item, null);
            airPortViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_airport_name);
            airPortViewHolder.sectionView = (TextView) convertView.findViewById(R.id.tv_airport_section);
            convertView.setTag(airPortViewHolder);
        } else {
            airPortViewHolder = (AirPortViewHolder) convertView.getTag();
        }
        // A header shows only on the first row of its letter group: with sort letters A, A, B,
        // rows 0 and 2 show "A" and "B" and row 1 hides it.
        if (i == getPositionForSection(getSectionForPosition(i))) {
            airPortViewHolder.sectionView.setVisibility(View.VISIBLE);
            airPortViewHolder.sectionView.setText(airPort.getSortLetters());
        } else {
            airPortViewHolder.sectionView.setVisibility(View.GONE);
        }
        airPortViewHolder.nameView.setText(this.airPorts.get(i).getCityName());
        return convertView;
    }

    /**
     * Returns the character code of the first sort letter, so "B" gives 66; getPositionForSection
     * compares against the same kind of code.
     */
    public int getSectionForPosition(int position) {
        return this.airPorts.get(position).getSortLetters().charAt(0);
    }

    public int getPositionForSection(int i) {
        // Scans from the top for the first row whose upper-cased first sort letter equals the
        // code; returns -1 when no row matches.
        for (int i2 = 0; i2 < getCount(); i2++) {
            if (this.airPorts.get(i2).getSortLetters().toUpperCase().charAt(0) == i) {
                return i2;
            }
        }
        return -1;
    }

    public Object[] getSections() {
        return null;
    }
}

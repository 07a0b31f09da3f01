/*
 * Binds each trip in the activity's trips list to a row showing route, days, content and creation
 * time, with edit and delete controls. Row views are reused through WayViewHolder, created once
 * per inflated view and kept in its tag. The edit and delete listeners are rebuilt on every bind
 * so a reused view always acts on the row it is currently showing.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Bean.Provider.Way;

class WayAdapter extends BaseAdapter {
	final ProviderDesign activity;

	WayAdapter(ProviderDesign activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The row count is read straight from the activity's list, so the list has to be changed
		// before notifying the adapter.
		return activity.trips.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WayViewHolder wayViewHolder;
		// Child views are looked up only when a row is first inflated; reused rows take the holder
		// stored in the tag.
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.bought_trip_item, null);
			wayViewHolder = new WayViewHolder(this);
			wayViewHolder.routeText = (TextView) convertView.findViewById(R.id.trip_item_route);
			wayViewHolder.daysText = (TextView) convertView.findViewById(R.id.trip_item_days);
			wayViewHolder.contentText = (TextView) convertView.findViewById(R.id.trip_item_content);
			wayViewHolder.dateText = (RadioButton) convertView.findViewById(R.id.trip_item_time);
			wayViewHolder.editRadio = (RadioButton) convertView.findViewById(R.id.trip_item_edit);
			wayViewHolder.deleteRadio = (RadioButton) convertView.findViewById(R.id.trip_item_delete);
			// The edit control is made visible once per inflated view, and reused rows keep that
			// state.
			wayViewHolder.editRadio.setVisibility(View.VISIBLE);
			convertView.setTag(wayViewHolder);
		} else {
			wayViewHolder = (WayViewHolder) convertView.getTag();
		}
		Way.WayListimp listimp = activity.trips.get(position);
		wayViewHolder.routeText.setText(listimp.getFromcity() + "-->" + listimp.getTocity());
		wayViewHolder.daysText.setText(listimp.getDays() + "" + listimp.getMan() + "");
		wayViewHolder.contentText.setText(listimp.getContent());
		wayViewHolder.dateText.setText(com.dorridex.mytour.Utils.DateRangeDialog.formatDateMinutes(listimp.getCreatetime()));
		// A new listener is set on each bind because the position of a reused view changes.
		wayViewHolder.deleteRadio.setOnClickListener(new DeleteWayClickListener(this, position));
		wayViewHolder.editRadio.setOnClickListener(new OpenWayListener(this, listimp));
		wayViewHolder.dateText.setText(com.dorridex.mytour.Utils.DateRangeDialog.formatDateMinutes
				                               (listimp.getCreatetime()));
		return convertView;
	}

}

/*
 * Renders each order in HotelOrderActivity.hotelDetail as a row showing name, address, phone,
 * confirmation id, total cost, creation time and stay dates, reading the activity's list directly
 * so its notifyDataSetChanged calls show new pages.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorridex.mytour.Bean.Hotel.HotelOrderBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;

class HotelOrderAdapter extends BaseAdapter {
    final HotelOrderActivity activity;

    HotelOrderAdapter(HotelOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Row count tracks the shared list, which grows as pages are appended.
        return activity.hotelDetail.size();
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
    public View getView(int position, View convertView, ViewGroup container) {
        HotelOrderViewHolder vh;
        // Views are looked up once per new row and cached in the tag; recycled rows reuse the
        // holder.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.my_hotel_order_item, null);
            vh = new HotelOrderViewHolder(this);
            vh.title = ((TextView) convertView.findViewById(R.id.textView15));
            vh.address = ((TextView) convertView.findViewById(R.id.textView16));
            vh.time = ((TextView) convertView.findViewById(R.id.textView20));
            vh.timec = ((TextView) convertView.findViewById(R.id.textView23));
            vh.price = ((TextView) convertView.findViewById(R.id.textView12));
            vh.phone = ((TextView) convertView.findViewById(R.id.textView22));
            vh.orderid = ((TextView) convertView.findViewById(R.id.textView10));
            convertView.setTag(vh);
        } else {
            vh = (HotelOrderViewHolder) convertView.getTag();
        }
        HotelOrderBean.ListBean bean = activity.hotelDetail.get(position);
        vh.title.setText(bean.getName());
        // The cost is followed by the yuan suffix; the id is concatenated with an empty string to
        // make it text.
        vh.price.setText(bean.getTotalCost() + "元");
        vh.orderid.setText(bean.getAffiliateConfirmationId() + "");
        vh.address.setText(bean.getAddress());
        vh.phone.setText(bean.getPhone());
        vh.timec.setText(DateRangeDialog.formatDateMinutes(bean.getCreatetime()));
        // Arrival and departure are joined with 至, e.g. two dates A and B show as "A 至 B".
        vh.time.setText(bean.getArrivalDate() + " 至 " + bean.getDepartureDate());
        return convertView;
    }
}

/*
 * Binds AdmissionTicketFrag.list to rows showing image, price, grade, scenery name and ticket
 * name. It reads the fragment's list on every call, so the fragment calls notifyDataSetChanged
 * after changing that list. Views are reused through an OrderTripCAdapterViewHolder kept in each
 * row's tag.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission.AdmBean.AdmListBean;
import com.dorridex.mytour.R;

class OrderTripCAdapter extends BaseAdapter {
    final AdmissionTicketFrag frag;
    OrderTripCAdapter( AdmissionTicketFrag frag) {
        this.frag = frag;
    }

    @Override
    public int getCount() {
        return frag.list.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so callers index frag.list themselves, as the fragment's click handler
        // does.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderTripCAdapterViewHolder viewHolder = null;
        // A new row is inflated and its views are looked up once. Recycled rows get them back from
        // the tag.
        if (convertView == null) {
            convertView = View.inflate(frag.getActivity(), R.layout.set_list_ada, null);
            viewHolder = new OrderTripCAdapterViewHolder(this);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
            viewHolder.price = (TextView) convertView.findViewById(R.id.price);
            viewHolder.star = (TextView) convertView.findViewById(R.id.level);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.count = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderTripCAdapterViewHolder) convertView.getTag();
        }
        AdmListBean.TicketPriceListBean priceListBean = frag.list.get(position);
        viewHolder.price.setText("￥" + priceListBean.getTcAmountPrice());
        viewHolder.title.setText(priceListBean.getSceneryName());
        // Grade 0 hides the badge but keeps its space. Otherwise grade 5, for example, shows
        // "5A级景区". VISIBLE is set again because a recycled row may have been hidden.
        if (priceListBean.getSceneryDetail().getSceneryGrade() == 0) {
            viewHolder.star.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.star.setText(priceListBean.getSceneryDetail().getSceneryGrade() + "A级景区");
            viewHolder.star.setVisibility(View.VISIBLE);
        }
        viewHolder.count.setText(priceListBean.getTicketName());
        // Only the first picture is used. With no pictures the image is removed from the layout,
        // and an empty path skips loading.
        if (priceListBean.getSceneryDetail().getPictureListInfo().size() > 0) {
            viewHolder.img.setVisibility(View.VISIBLE);
            String url = priceListBean.getSceneryDetail().getPictureListInfo().get(0).SceneryImgPath;
            if (url.length() > 0) {
                Glide.with(frag).load(url).into(viewHolder.img);
            }
        } else {
            viewHolder.img.setVisibility(View.GONE);
        }

        return convertView;
    }
}

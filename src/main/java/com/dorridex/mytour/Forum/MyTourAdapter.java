/*
 * Binds each tour entry's title into a row of the tour list. Rows are inflated once, tagged with a
 * TourItemHolder and reused on later calls, so a recycled row only has its title text reset.
 */
package com.dorridex.mytour.Forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorridex.mytour.Bean.MyInfo.MyRoutBean.ListBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.adapter.BaseListAdapter;

import java.util.List;

public class MyTourAdapter extends BaseListAdapter<ListBean> {
    private LayoutInflater inflater;
    /**
     * Same list object the constructor received; getView indexes it by position, so entries added
     * to that list show once the adapter is notified.
     */
    private List<ListBean> items2;
    final MyTourList tourList;

    public MyTourAdapter(MyTourList tourList, Context context, List<ListBean> items) {
        super(context, items);
        this.tourList = tourList;
        this.items2=items;
        this.inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TourItemHolder holder;
        // A recycled row already carries its holder in its tag, so inflating and findViewById are
        // skipped.
        if (convertView != null) {
            holder = (TourItemHolder) convertView.getTag();
        } else {
            holder = new TourItemHolder(this);
            convertView = this.inflater.inflate(R.layout.list_tour_items, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.tour_title);
            convertView.setTag(holder);
        }
        holder.titleView.setText(this.items2.get(position).getTitle());
        return convertView;
    }
}

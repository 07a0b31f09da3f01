/*
 * Adapter for MyTravel's list of travel notes, using the same row layout and binding as
 * HelpListAdapter but over MyTourBean items. A row is inflated from item_my_list only when none is
 * recycled. Each bind finds the title, content and time views again and fills them in.
 */
package com.dorridex.mytour.Fragment.My;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorridex.mytour.Bean.MyInfo.MyTourBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;
import com.dorridex.mytour.adapter.BaseListAdapter;

import java.util.List;

/**
 * Binds the user's travel notes: title, content and creation time.
 */
public class TravelListAdapter extends BaseListAdapter<MyTourBean.ListBean> {
    final MyTravel owner;
    /**
     * getView reads rows by position from this reference, so only changes made to this same list
     * object are visible.
     */
    List<MyTourBean.ListBean> items;
    private LayoutInflater inflater;

    public TravelListAdapter(MyTravel owner, Context context, List<MyTourBean.ListBean> items) {
        super(context, items);
        this.owner = owner;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // createtime is a seconds string; for example, "3600" is one hour past the epoch, shown in
        // local time as MM-dd HH:mm. Non-numeric text throws.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_list, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.my_item_title)).setText(items.get(position).getTitle());
        ((TextView) convertView.findViewById(R.id.my_item_content)).setText(items.get(position).getContent());
        ((TextView) convertView.findViewById(R.id.my_item_time))
                .setText(DateRangeDialog.formatShortDateTime(items.get(position).getCreatetime()));
        return convertView;
    }
}

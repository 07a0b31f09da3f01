/*
 * Adapter for MyHelp's list of help posts, built over the item list it is given. A row is inflated
 * from item_my_list only when none is recycled. On every bind it looks up three text views and
 * fills in the title, the content and the createtime formatted as MM-dd HH:mm.
 */
package com.dorridex.mytour.Fragment.My;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorridex.mytour.Bean.MyInfo.MyHelpBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;
import com.dorridex.mytour.adapter.BaseListAdapter;

import java.util.List;

/**
 * Binds the user's life-help posts: title, content and creation time.
 */
public class HelpListAdapter extends BaseListAdapter<MyHelpBean.ListBean> {
    final MyHelp owner;
    /**
     * getView reads rows by position from this reference, so only changes made to this same list
     * object show up.
     */
    List<MyHelpBean.ListBean> items;
    private LayoutInflater inflater;

    public HelpListAdapter(MyHelp owner, Context context, List<MyHelpBean.ListBean> items) {
        super(context, items);
        this.owner = owner;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No holder is kept, so the text views are looked up again on every bind. createtime is a
        // seconds string, and formatShortDateTime throws if it is not numeric.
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

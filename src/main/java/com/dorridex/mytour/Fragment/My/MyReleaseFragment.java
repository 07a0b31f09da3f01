/*
 * List adapter for MyRelease that uses the view-holder pattern. A new row is inflated from
 * item_my_release, its four views are found once, and they are stored in a ReleaseViewHolder set
 * as the row's tag; a reused row gets them back from that tag. Every bind refills the title,
 * content and address from items, and gives the cancel area a new CancelOrderListener for the
 * current position.
 */
package com.dorridex.mytour.Fragment.My;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mytour.Bean.MyInfo.MyRealeaseBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.adapter.BaseListAdapter;

import java.util.List;

/**
 * Binds the user's travel-help posts. Despite its name it is MyRelease's list adapter; each row's
 * cancel button withdraws that post.
 */
public class MyReleaseFragment extends BaseListAdapter<MyRealeaseBean.ListBean> {
    final MyRelease fragment;
    /**
     * The inflater is taken from this context once, here, rather than once per row.
     */
    Context context;
    List<MyRealeaseBean.ListBean> items;
    private LayoutInflater inflater;

    public MyReleaseFragment(MyRelease fragment, Context context, List<MyRealeaseBean.ListBean> items) {
        super(context, items);
        this.fragment = fragment;
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReleaseViewHolder holder;
        // A recycled row must carry the tag set below; the cast assumes that every row this list
        // recycles was created by this method.
        if (convertView != null) {
            holder = (ReleaseViewHolder) convertView.getTag();
        } else {
            holder = new ReleaseViewHolder(this);
            convertView = inflater.inflate(R.layout.item_my_release, parent, false);
            holder.titleText = (TextView) convertView.findViewById(R.id.release_title);
            holder.contentText = (TextView) convertView.findViewById(R.id.release_content);
            holder.addressText = (TextView) convertView.findViewById(R.id.release_address);
            holder.cancelLayout = (LinearLayout) convertView.findViewById(R.id.release_cancel);
            convertView.setTag(holder);
        }
        // Items are read by position from this adapter's reference, so only changes made to this
        // same list object are shown.
        holder.titleText.setText(items.get(position).getTitle());
        holder.contentText.setText(items.get(position).getContent());
        holder.addressText.setText(items.get(position).getAddress());
        // The listener is replaced on every bind, so a recycled row never keeps the position of
        // the item it showed before.
        holder.cancelLayout.setOnClickListener(new CancelOrderListener(this, position));
        return convertView;
    }
}

/*
 * Builds the message-category list from NewsPushFrag's items, icons and titles, with one extra row
 * after the categories. getCount always adds that row, so the conversations entry shows even
 * before items arrive. getView tells that row apart because it is the last index, and it fills the
 * other rows from each item's fromid.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorridex.mytour.R;

/**
 * One row per category in items, shown with the icon and title of its fromid, and a last row for
 * the conversations.
 */
class NewsPushAdapter extends BaseAdapter {
    final NewsPushFrag fragment;

    NewsPushAdapter(NewsPushFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.items == null ? 1 : fragment.items.length() + 1;
    }

    @Override
    public Object getItem(int i) {
        // For the last row this returns null, because optJSONObject returns null past the end of
        // the array.
        return fragment.items == null ? null : fragment.items.optJSONObject(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        NewsPushViewHolder holder;
        if (view == null) {
            view = View.inflate(fragment.getActivity(), R.layout.item_news_push, null);
            holder = new NewsPushViewHolder();
            holder.iconView = (ImageView) view.findViewById(R.id.news_push_icon);
            holder.titleView = (TextView) view.findViewById(R.id.news_push_title);
            view.setTag(holder);
        } else {
            holder = (NewsPushViewHolder) view.getTag();
        }

        if (i == getCount() - 1) {
            holder.iconView.setImageResource(R.drawable.friend_icon);
            holder.titleView.setText("会话消息");
        } else {
            // fromid arrives as a string and is used as an index into both arrays, so "2" picks
            // icons[2] and titles[2], and the value must be within their bounds.
            int fromId = Integer.parseInt(fragment.items.optJSONObject(i).optString("fromid"));
            holder.iconView.setImageResource(fragment.icons[fromId]);
            holder.titleView.setText(fragment.titles[fromId]);
        }
        return view;
    }
}

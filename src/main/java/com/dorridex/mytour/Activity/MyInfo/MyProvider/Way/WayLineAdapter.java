/*
 * Supplies the rows of the navigation screen's line list, reading lineItems from the activity on
 * every call. Item rows show title, voice length and description with play and delete handlers;
 * one extra row after them opens WayAddPack, and an empty list yields a single add row instead.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorridex.mytour.Bean.Provider.LineList.LineListImp;
import com.dorridex.mytour.R;

class WayLineAdapter extends BaseAdapter {
    final WayNavigation wayNavigation;

    WayLineAdapter(WayNavigation wayNavigation) {
        this.wayNavigation = wayNavigation;
    }

    @Override
    public int getCount() {
        // Both branches give size plus one, for example 0 items give 1 row and 3 give 4; the extra
        // row is the add row.
        return wayNavigation.lineItems.size() == 0 ? 1 : wayNavigation.lineItems.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return wayNavigation.lineItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated each time, so no recycled row's listeners or hidden views carry
        // over into an item row.
        convertView = View.inflate(wayNavigation, R.layout.item_way_line, null);
        TextView lineTitle = (TextView) convertView.findViewById(R.id.line_title);
        TextView delTxt = (TextView) convertView.findViewById(R.id.delTxt);
        TextView playTxt = (TextView) convertView.findViewById(R.id.playTxt);
        TextView lenTxt = (TextView) convertView.findViewById(R.id.lenTxt);
        TextView contentTxt = (TextView) convertView.findViewById(R.id.contentTxt);
        int arrSize = wayNavigation.lineItems.size();
        if (arrSize > 0) {
            // Position equal to size is the add row, e.g. with 2 items it is position 2.
            if (arrSize == position) {
                lineTitle.setText("点击添加导游包");
                lineTitle.setOnClickListener(new WayAddFooterClickListener(this));
                lenTxt.setVisibility(View.GONE);
                delTxt.setVisibility(View.GONE);
                playTxt.setVisibility(View.GONE);
                contentTxt.setVisibility(View.GONE);
            } else {
                LineListImp lineItem = wayNavigation.lineItems.get(position);
                lineTitle.setText(lineItem.getTitle());
                // 设置语音长度
                lenTxt.setText(lineItem.getVoice_length() + "秒");
                // A null content shows a placeholder text instead of the word null.
                contentTxt.setText("描述信息: " + (lineItem.content == null ? "暂无" : lineItem.content));
                playTxt.setOnClickListener(new WayItemSelectClickListener(this, position));
                delTxt.setOnClickListener(new WayItemRemoveClickListener(this, position));
            }
        } else {
            // With no items the row keeps the layout's own title text and only gains the add
            // handler.
            lineTitle.setOnClickListener(new WayAddEmptyClickListener(this));
            lenTxt.setVisibility(View.GONE);
            delTxt.setVisibility(View.GONE);
            playTxt.setVisibility(View.GONE);
            contentTxt.setVisibility(View.GONE);
        }
        return convertView;
    }
}

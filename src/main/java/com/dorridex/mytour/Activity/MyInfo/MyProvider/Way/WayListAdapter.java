/*
 * Feeds the way list of a LineDetails screen from its lineArray JSON array. Each row shows a title
 * and description and carries edit and delete listeners bound to its position. An empty array
 * yields one placeholder row with the buttons hidden.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorridex.mytour.R;

import org.json.JSONException;
import org.json.JSONObject;

class WayListAdapter extends BaseAdapter {
    WayListAdapter(LineDetails details) {
        this.details = details;
    }

    final LineDetails details;
    public int getCount() {
        // Reporting 1 for an empty array is what makes the placeholder row appear.
        return details.lineArray.length()==0? 1 : details.lineArray.length();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call; the recycled view argument is never used.
        View view_ = View.inflate(details,R.layout.activity_line_item,null);
        TextView name = (TextView) view_.findViewById(R.id.tv_img_title_li);
        TextView del = (TextView) view_.findViewById(R.id.tv_li_del);
        TextView edit = (TextView) view_.findViewById(R.id.tv_li_remove);
        TextView img = (TextView) view_.findViewById(R.id.tv_img);
        TextView cont = (TextView) view_.findViewById(R.id.tv_img_conts);
        if(details.lineArray.length()>0){
            try {
               // Writes the row's object into the shared details.tripDetail field, so that field
               // ends up holding whichever row was drawn last. An element that is not a JSONObject
               // is replaced by an empty one.
               details. tripDetail = (JSONObject) details.lineArray.get(i);
            } catch (JSONException e) {
                details.tripDetail = new JSONObject();
            }
            name.setText(details.tripDetail.optString("title"));
        img.setVisibility(View.GONE);
        // optString returns an empty string for a missing key, so an absent content field shows
        // the fallback text.
        cont.setText("描述信息: "+(details.tripDetail.optString("content")==null||details.tripDetail.optString("content").equals("")?"暂无":details.tripDetail.optString("content")));
        // Listeners capture the row index i, and look up lineArray at that index only when
        // clicked.
        edit.setOnClickListener(new EditWayListener(this,i));
        del.setOnClickListener(new DeleteWayListener(this,i));}else{
            name.setText("没有导航包...");
            img.setVisibility(View.GONE);
            del.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
        }
        return view_;
    }

}

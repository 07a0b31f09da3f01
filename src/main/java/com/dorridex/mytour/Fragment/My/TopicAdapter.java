/*
 * Binds a user's topic posts to list rows. Each row shows the title, content, address, creation
 * time and up to three images. Clicking the row opens the post, and its delete area starts a
 * confirmation flow. The listeners reach this adapter's context3, items3 and owner to read row
 * data and to reload the list.
 */
package com.dorridex.mytour.Fragment.My;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mytour.Activity.Life.image.ScrollImageAdapter;
import com.dorridex.mytour.Bean.MyInfo.MyTopicBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;
import com.dorridex.mytour.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends BaseListAdapter<MyTopicBean.ListBean> {
    final MyTieZi owner;
    Context context3;
    /**
     * Same list as the one handed to the base adapter, indexed by row position here and in the row
     * listeners.
     */
    List<MyTopicBean.ListBean> items3;
    private LayoutInflater inflater;

    public TopicAdapter(MyTieZi owner, Context context, List items) {
        super(context, items);
        this.owner = owner;
        this.items3 = items;
        this.context3 = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its holder as its tag, so views are looked up only when a
        // row is first inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder(this);
            convertView = inflater.inflate(R.layout.releasemytopicitem, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.nameview);
            holder.timeView = (TextView) convertView.findViewById(R.id.timeview);
            holder.countView = (TextView) convertView.findViewById(R.id.countview);
            holder.statusView = (TextView) convertView.findViewById(R.id.statusview);
            holder.gridView = (GridView) convertView.findViewById(R.id.topicimages);
            holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.deletetopic);
            holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.topicitem);
            convertView.setTag(holder);
        }
        // Concatenating an empty string turns the title into a String before it is set.
        holder.nameView.setText(items3.get(position).getTitle() + "");
        holder.timeView.setText(items3.get(position).getContent());
        holder.countView.setText(items3.get(position).getAddress());
        holder.statusView.setText(DateRangeDialog.formatShortDateTime(items3.get(position).getCreatetime()));
        List<String> images = new ArrayList<>();
        images = items3.get(position).getImg_url();
        List<String> newimages = new ArrayList<String>();
        // Only the first three images are shown; for example, five URLs become a list of indexes 0
        // to 2, and three or fewer are left as they are.
        if(images.size() > 3){
            newimages.add(images.get(0));
            newimages.add(images.get(1));
            newimages.add(images.get(2));
            images = newimages;
        }
        // The grid is shown only when there is at least one image and the first URL is non-empty;
        // otherwise it is hidden, so a recycled row does not keep an old grid.
        if(!images.isEmpty() && !TextUtils.isEmpty(images.get(0))){
            holder.gridView.setVisibility(View.VISIBLE);
            holder.gridView.setAdapter(new ScrollImageAdapter(images, context3));
        }else{
            holder.gridView.setVisibility(View.GONE);
        }
        // New listeners are set on every bind so a recycled row acts on its current position, not
        // the one it was built for.
        holder.leftLayout.setOnClickListener(new TopicItemClickListener(this, position));
        holder.rightLayout.setOnClickListener(new DeleteTopicListener(this, position));
        return convertView;
    }
}

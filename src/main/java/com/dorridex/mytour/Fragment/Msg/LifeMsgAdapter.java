/*
 * Adapter that draws LifeMsgActivity's shared messages list, one row per message, showing its
 * content, its formatted creation time and the category title.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mytour.Bean.Msg.MsgListBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;

class LifeMsgAdapter extends BaseAdapter {
    final LifeMsgActivity activity;

    LifeMsgAdapter(LifeMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Reads the activity's list directly; the list view notices changes to messages only after
        // notifyDataSetChanged.
        return activity.messages.size();
    }

    @Override
    public Object getItem(int i) {
        return activity.messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself; onContextItemSelected in the activity relies on this to
        // use it as the index into messages.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LifeMsgViewHolder viewHolder;

        // A row is inflated and its views looked up only when no recycled view is passed in; the
        // holder is stored as the view's tag and reused from then on.
        if (view == null) {
            view = View.inflate(activity, R.layout.item_life_msg, null);
            viewHolder = new LifeMsgViewHolder(this);
            viewHolder.contentText = (TextView) view.findViewById(R.id.msg_content);
            viewHolder.typeText = (TextView) view.findViewById(R.id.msg_type);
            viewHolder.timeText = (TextView) view.findViewById(R.id.msg_done_time);
            viewHolder.titleText = (TextView) view.findViewById(R.id.msg_title);
            viewHolder.statusText = (TextView) view.findViewById(R.id.msg_status);
            viewHolder.container = (LinearLayout) view.findViewById(R.id.msg_container);
            view.setTag(viewHolder);
        } else {
            viewHolder = (LifeMsgViewHolder) view.getTag();
        }

        MsgListBean.ListsBean listsBean = activity.messages.get(i);

        viewHolder.contentText.setText(listsBean.getContent());
        viewHolder.timeText.setText(DateRangeDialog.formatDateMinutes(listsBean.getCreatetime()));
        // Every row shows the same category title, taken from the screen's fromId.
        viewHolder.typeText.setText(activity.typeNames[Integer.parseInt(activity.fromId)]);

        return view;
    }
}

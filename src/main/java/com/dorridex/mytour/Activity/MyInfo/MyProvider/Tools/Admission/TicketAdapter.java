/*
 * Shows AdmMessageActivity.ticketMsgs as title/content rows, one per String pair, in list order.
 * The count and data are read from the activity's list on each call, and recycled rows reuse their
 * cached views.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorridex.mytour.R;

class TicketAdapter extends BaseAdapter {

    final AdmMessageActivity activity;

    TicketAdapter(AdmMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.ticketMsgs.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TicketAdapterViewHolder viewHolder=null;
        if (convertView==null){
            convertView=View.inflate(activity, R.layout.msg_list_ada, null);
            viewHolder=new TicketAdapterViewHolder(this);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (TicketAdapterViewHolder) convertView.getTag();
        }
        // Each entry needs at least two elements: index 0 goes to the title and index 1 to the
        // content.
        String[] tickets= activity.ticketMsgs.get(position);
        viewHolder.title.setText(tickets[0]);
        viewHolder.content.setText(tickets[1]);
        return convertView;
    }


}

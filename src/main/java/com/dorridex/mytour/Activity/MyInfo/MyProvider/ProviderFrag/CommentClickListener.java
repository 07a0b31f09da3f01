/*
 * Secondary-button listener for status-5 rows in TripOrderAdapter; a click opens the Comment
 * activity for this order through the adapter's fragment.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Bean.Provider.TripOrder;
import com.dorridex.mytour.Fragment.Order.Activity.Comment;

class CommentClickListener implements View.OnClickListener{
    final TripOrderAdapter owner;
    final TripOrder.TripOrderList order;
    CommentClickListener(TripOrderAdapter adapter, TripOrder.TripOrderList thisOrder){ owner = adapter; order = thisOrder;}
    @Override
    public void onClick(View v) {
        Intent comment = new Intent(owner.owner.getActivity(), Comment.class);
        comment.putExtra("orderid", order.getOrderid());
        // ordertype goes in as the String "2", unlike the int 2 put by AppealClickListener, so
        // Comment has to read it as a string extra to get a value.
        comment.putExtra("ordertype", "2");
        comment.putExtra("S_N", 1);
        owner.owner.startActivity(comment);
    }
}

/*
 * Opens the Comment screen for one order and starts it from the adapter's fragment. It passes the
 * order id, order type "3" and S_N 0.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Bean.Life.OrdercreateL;
import com.dorridex.mytour.Fragment.Order.Activity.Comment;

class CommentClickListener implements View.OnClickListener {
    final OrderIngLAdapter adapter;
    final OrdercreateL order;

    CommentClickListener(OrderIngLAdapter adapter, OrdercreateL order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(), Comment.class);
        intent.putExtra("orderid", order.getOrderid());
        // ordertype goes in as a string while S_N goes in as an int, so the receiving screen must
        // read each with the matching getter.
        intent.putExtra("ordertype", "3");
        intent.putExtra("S_N",0);
        adapter.fragment.startActivity(intent);
    }
}

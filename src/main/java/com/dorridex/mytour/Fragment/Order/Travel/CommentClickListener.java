/*
 * Opens the comment screen for a confirmed order, which OrderIngAdapter wires to status 10 rows,
 * passing the order id, ordertype and S_N.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Bean.Trip.OrderCreate;
import com.dorridex.mytour.Fragment.Order.Activity.Comment;

class CommentClickListener implements View.OnClickListener{
    final OrderIngAdapter adapter;
    final OrderCreate order;
    CommentClickListener(OrderIngAdapter par,OrderCreate order){
        this.adapter=par;
        this.order=order;}
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(),Comment.class);
        intent.putExtra("orderid",order.getOrderid());
        // ordertype is put as a String, not an int, so it must be read back with getStringExtra.
        intent.putExtra("ordertype","2");
        intent.putExtra("S_N",0);
        adapter.fragment.startActivity(intent);
    }
}

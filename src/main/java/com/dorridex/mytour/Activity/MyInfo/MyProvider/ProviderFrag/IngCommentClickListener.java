/*
 * Opens the Comment screen for one order, passing its id, an ordertype of "3" and an S_N of 1.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Bean.Provider.LifeOrder.LifeOrderList;
import com.dorridex.mytour.Fragment.Order.Activity.Comment;

class IngCommentClickListener implements View.OnClickListener {
    final IngOrderAdapter adapter;
    final LifeOrderList order;

    public void onClick(View view) {
        Intent intent = new Intent(adapter.fragment.getActivity(), Comment.class);
        intent.putExtra("orderid", order.getId());
        // Here ordertype is sent as a string, while the appeal flow passes it as an int.
        intent.putExtra("ordertype", "3");
        intent.putExtra("S_N", 1);
        adapter.fragment.startActivity(intent);
    }

    IngCommentClickListener(IngOrderAdapter adapter, LifeOrderList lifeOrderList) {
        this.adapter = adapter;
        this.order = lifeOrderList;
    }
}

/*
 * Handles the view-appeal button of one order row by opening RoomDetail from the adapter's
 * fragment. It passes the order's topic id as "tid" and a fixed "sid" of "4". Each instance
 * captures one order, so the adapter builds a fresh one on every bind.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Bean.Provider.LifeOrder.LifeOrderList;
import com.dorridex.mytour.Forum.RoomDetail;

class HandleDetailClickListener implements View.OnClickListener {
    final HandleOrderAdapter adapter;
    final LifeOrderList order;

    public void onClick(View v) {
        Intent i = new Intent(adapter.fragment.getContext(), RoomDetail.class);
        i.putExtra("tid", order.getTopic_id());
        i.putExtra("sid", "4");
        adapter.fragment.startActivity(i);
    }

    HandleDetailClickListener(HandleOrderAdapter adapter, LifeOrderList lifeOrderList) {
        this.adapter = adapter;
        this.order = lifeOrderList;
    }
}

/*
 * Opens the RoomDetail screen for an order's appeal, passing the order's topic_id as "tid" and the
 * string "4" as "sid".
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Bean.Life.OrdercreateL;
import com.dorridex.mytour.Forum.RoomDetail;

class HandleLAppealClickListener implements View.OnClickListener {
    final HandleLAdapter adapter;
    /**
     * Captured when the row is bound, so a click uses this order object even if the orders list
     * changes afterwards.
     */
    final OrdercreateL order;

    HandleLAppealClickListener(HandleLAdapter adapter, OrdercreateL order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.handleL.getContext(), RoomDetail.class);
        intent.putExtra("tid", order.getTopic_id());
        intent.putExtra("sid","4");
        adapter.handleL.startActivity(intent);
    }
}

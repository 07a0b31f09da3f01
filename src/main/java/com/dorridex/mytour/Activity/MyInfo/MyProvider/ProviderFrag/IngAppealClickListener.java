/*
 * Handles the appeal button of one IngOrderAdapter row; an instance is built with the one order it
 * captures.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Bean.Provider.LifeOrder.LifeOrderList;

/**
 * Starts AppealActivity, passing the order's title, type and id.
 */
class IngAppealClickListener implements View.OnClickListener {
    final IngOrderAdapter adapter;
    final LifeOrderList order;

    public void onClick(View view) {
        Intent intent = new Intent(adapter.fragment.getActivity(), AppealActivity.class);
        intent.putExtra("title", order.getTitle());
        // The type is put as an int because AppealSubmitListener reads it with getIntExtra. A
        // string here would be sent as "0".
        intent.putExtra("ordertype", 3);
        intent.putExtra("orderid", order.getId());
        adapter.fragment.startActivity(intent);
    }

    IngAppealClickListener(IngOrderAdapter adapter, LifeOrderList lifeOrderList) {
        this.adapter = adapter;
        this.order = lifeOrderList;
    }
}

/*
 * Opens POrderDetails for the tapped row of PROrderFinishL's list. It passes the order's id along
 * with the fixed extras typeid "9" and type "life".
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LifeOrderItemClickListener implements AdapterView.OnItemClickListener {
    final PROrderFinishL owner;
    LifeOrderItemClickListener(PROrderFinishL fragment){ owner = fragment; }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        //从1开始，第0项为刷新条
        Intent orderdetail = new Intent(owner.getActivity(), POrderDetails.class);
        // Subtracting 1 maps a list position to an orders index, so position 1 opens
        // orders.get(0).
        orderdetail.putExtra("orderid", owner.orders.get(i - 1).getId());
        orderdetail.putExtra("typeid", "9");
        orderdetail.putExtra("type", "life");
        owner.startActivity(orderdetail);
    }
}

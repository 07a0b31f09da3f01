/*
 * Row-click listener for the OrderAffirm list; it keeps the fragment in the affirm field so a
 * click handler can reach that fragment's state.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.view.View;
import android.widget.AdapterView;

class AffirmItemClickListener implements AdapterView.OnItemClickListener {
    final OrderAffirm affirm;

    AffirmItemClickListener(OrderAffirm affirm) {
        this.affirm = affirm;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}

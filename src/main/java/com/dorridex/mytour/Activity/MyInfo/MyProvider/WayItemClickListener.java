/*
 * Opens the details screen for a tapped route. When picking for an order, it waits for a result;
 * otherwise it just opens the screen.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorridex.mytour.Activity.MyInfo.MyProvider.Way.LineDetails;

import java.io.Serializable;

class WayItemClickListener implements AdapterView.OnItemClickListener {
    final ProviderDesign design;

    WayItemClickListener(ProviderDesign design) {
        super();
        this.design = design;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When picking for an order, the order id is added and request code 10 is used, so the
        // provider screen gets the choice back.
        if (design.hasOrderData) {
            Intent intent = new Intent(design, LineDetails.class);
            // List positions run one ahead of trips: position 1 maps to trips index 0.
            intent.putExtra("way", (Serializable) design.trips.get(position - 1));
            intent.putExtra("orderid", design.tripOrder.getId());
            // The "isChooce" key is kept as spelled, since the details screen reads it under that
            // name.
            intent.putExtra("isChooce", design.hasOrderData);
            design.startActivityForResult(intent, 10);
            return;
        }
        Intent intent = new Intent(design, LineDetails.class);
        intent.putExtra("way", (Serializable) design.trips.get(position - 1));
        intent.putExtra("isChooce", design.hasOrderData);
        design.startActivity(intent);
    }
}

/*
 * Opens the new-route screen, passing along the current trip order when the provider screen has
 * one loaded.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Activity.MyInfo.MyProvider.Way.NewWayOne;

class NewWayClickListener implements View.OnClickListener {
    final ProviderDesign design;

    NewWayClickListener(ProviderDesign design) {
        super();
        this.design = design;
    }

    @Override
    public void onClick(View view) {
        // With order data, the order rides along under the "TripOrder" extra.
        if (design.hasOrderData) {
            Intent intent = new Intent(design, NewWayOne.class);
            intent.putExtra("TripOrder", design.tripOrder);
            design.startActivity(intent);
            return;
        }
        design.startActivity(new Intent(design, NewWayOne.class));
    }
}

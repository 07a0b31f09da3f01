/*
 * Back-button handler that ends the ProviderDesign screen it was built with when tapped.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;

class DesignBackClickListener implements View.OnClickListener {
    final ProviderDesign design;

    DesignBackClickListener(ProviderDesign design) {
        super();
        this.design = design;
    }

    @Override
    public void onClick(View view) {
        // Closes the design screen, and nothing is saved or reloaded first.
        design.finish();
    }
}

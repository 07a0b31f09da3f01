package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final ProviderDesign design;

    FinishClickListener2(ProviderDesign design) {
        super();
        this.design = design;
    }

    @Override
    public void onClick(View view) {
        // Closes the design screen, and nothing is saved or reloaded first.
        design.finish();
    }
}

/*
 * Click handler that ignores every click, holding the FxService it was built for.
 */
package com.dorridex.mytour.Receiver;

import android.view.View;

class FxClickListener implements View.OnClickListener {
    final FxService service;

    FxClickListener(FxService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        //点击不做处理
    }
}

/*
 * Click handler that closes the line details screen by finishing its activity, which returns to
 * the screen beneath it.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.view.View;

class LineCloseClickListener implements View.OnClickListener {
    final LineDetails lineDetails;

    LineCloseClickListener(LineDetails lineDetails) {
        this.lineDetails = lineDetails;
    }

    @Override
    public void onClick(View v) {
        lineDetails.finish();
    }
}

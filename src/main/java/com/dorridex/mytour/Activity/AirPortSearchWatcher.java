/*
 * Re-filters the airport list on every text change by passing the whole current search text to
 * ListPort.filterPorts; the before and after callbacks do nothing.
 */
package com.dorridex.mytour.Activity;

import android.text.Editable;
import android.text.TextWatcher;

class AirPortSearchWatcher implements TextWatcher {
    final ListPort listPort;

    AirPortSearchWatcher(ListPort listPort) {
        this.listPort = listPort;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.listPort.filterPorts(s.toString());
    }

    public void afterTextChanged(Editable s) {
    }
}

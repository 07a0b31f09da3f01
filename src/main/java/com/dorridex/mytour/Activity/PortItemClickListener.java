/*
 * Handles a tap in ListPort's airport list and ends that screen with the chosen city.
 */
package com.dorridex.mytour.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorridex.mytour.Bean.AirPort;

class PortItemClickListener implements AdapterView.OnItemClickListener {
    final ListPort listPort;

    PortItemClickListener(ListPort listPort) {
        this.listPort = listPort;
    }

    /**
     * Returns the tapped airport city to the screen that opened ListPort.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent();
        // The AirPort is passed whole, which works because AirPort and its PortInfo entries are
        // Serializable; the caller reads the "AirPort" key.
        intent.putExtra("AirPort", (AirPort) listPort.portAdapter.getItem(i));
        listPort.setResult(ListPort.RESULT_OK, intent);
        listPort.finish();
    }
}

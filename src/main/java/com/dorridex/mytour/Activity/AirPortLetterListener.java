/*
 * Scrolls the airport list to the first row of the letter the user touches on the index bar.
 */
package com.dorridex.mytour.Activity;

import com.dorridex.mytour.Citys.OnTouchingLetterChangedListener;

class AirPortLetterListener implements OnTouchingLetterChangedListener {
    final ListPort listPort;

    AirPortLetterListener(ListPort listPort) {
        this.listPort = listPort;
    }

    @Override
    public void onTouchingLetter(String str) {
        int positionForSection = this.listPort.portAdapter.getPositionForSection(str.charAt(0));
        // -1 means no airport has that letter, so the list stays where it is; no header offset is
        // added here.
        if (positionForSection != -1) {
            this.listPort.portList.setSelection(positionForSection);
        }
    }
}

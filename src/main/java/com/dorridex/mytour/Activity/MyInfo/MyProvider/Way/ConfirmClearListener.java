/*
 * Positive-button handler for a confirm dialog on WayAddPack: it dismisses the dialog, deletes the
 * file at owner.voicePath, starts a new recording and checks the record toggle.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.content.DialogInterface;

import com.dorridex.mytour.Utils.FileUtils;

class ConfirmClearListener implements DialogInterface.OnClickListener {
    final WayAddPack owner;

    ConfirmClearListener(WayAddPack pack) {
        owner = pack;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        FileUtils.deleteFile(owner.voicePath);
        owner.startRecording();
        // WayAddToolbarListener reads a checked toggle as recording on, so the toggle is checked
        // to match the recording just started.
        owner.recordToggle.setChecked(true);
    }
}

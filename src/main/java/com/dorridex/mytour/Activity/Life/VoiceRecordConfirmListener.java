/*
 * When the user confirms a re-record in the dialog, closes the dialog and deletes the old file at
 * audioPath, then starts the recorder. After a successful start it zeroes both second counters,
 * shows "0:00", queues tickRunnable one second later, swaps in the recording icon and sets
 * isRecording. If startRecording throws IOException, all of those steps are skipped, because they
 * follow it inside the try block; the old file has already been deleted by then.
 */
package com.dorridex.mytour.Activity.Life;

import android.content.DialogInterface;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.FileUtils;

import java.io.IOException;

class VoiceRecordConfirmListener implements DialogInterface.OnClickListener {

    final LifeDetail lifeDetail;

    VoiceRecordConfirmListener(LifeDetail lifeDetail) {
        this.lifeDetail = lifeDetail;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        FileUtils.deleteFile(lifeDetail.audioPath);
        try {
            lifeDetail.recorder.startRecording();
            lifeDetail.playSeconds = 0;
            lifeDetail.recordSeconds = 0;
            lifeDetail.durationText.setText("0:00”");
            lifeDetail.uiHandler.postDelayed(lifeDetail.tickRunnable, 1000);
            lifeDetail.recordIcon.setImageResource(R.drawable.detail_record_icon_);
            lifeDetail.isRecording = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

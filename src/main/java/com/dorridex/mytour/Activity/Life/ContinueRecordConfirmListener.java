/*
 * Positive button of the re-record dialog on ContinueAsk. It dismisses the dialog, deletes the
 * earlier recording at filePath and restarts the recorder, then resets the minute and second
 * counters and schedules the timer task one second later.
 */
package com.dorridex.mytour.Activity.Life;

import android.content.DialogInterface;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.FileUtils;

import java.io.IOException;

class ContinueRecordConfirmListener implements DialogInterface.OnClickListener {
    final ContinueAsk activity;

    ContinueRecordConfirmListener(ContinueAsk activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        //删除重新录音
        FileUtils.deleteFile(activity.filePath);
        try {
            // If startRecording throws, the old file is already deleted, but the counters, label,
            // button and recording flag stay as they were.
            activity.recorder.startRecording();
            activity.ticks = 0;
            activity.seconds = 0;
            activity.timeView.setText("0:00”");
            activity.handler.postDelayed(activity.timerTask, 1000);
            activity.recordButton.setImageResource(R.drawable.pause_record_button_selector);
            activity.recording = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Positive button of the re-record dialog on LifeActivity. It deletes the recording at audioPath
 * and starts again from zero: it shows the playback layout, resets the duration label and
 * schedules tickRunnable to run one second later.
 */
package com.dorridex.mytour.Activity.Life;

import android.content.DialogInterface;
import android.view.View;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.FileUtils;

import java.io.IOException;

class LifeRecordConfirmListener implements DialogInterface.OnClickListener {
    final LifeActivity activity;

    LifeRecordConfirmListener(LifeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        FileUtils.deleteFile(activity.audioPath);
        try {
            // startRecording runs first, so if it throws, no counter, view or isRecording flag
            // changes, though the old file is already gone by then.
            activity.recorder.startRecording();
            activity.tickSeconds = 0;
            activity.recordSeconds = 0;
            activity.playbackLayout.setVisibility(View.VISIBLE);
            activity.durationText.setText("0:00”");
            activity.uiHandler.postDelayed(activity.tickRunnable, 1000);
            activity.recordIcon.setImageResource(R.drawable.pause_record_button_selector);
            activity.isRecording = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

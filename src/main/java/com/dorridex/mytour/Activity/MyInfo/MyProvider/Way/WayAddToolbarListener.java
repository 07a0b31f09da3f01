/*
 * Click dispatcher for WayAddPack's voice-recording panel and toolbar, switching on the clicked
 * view's id. It opens or closes the control panel and asks whether to re-record. It toggles
 * recording according to the record toggle's checked state, and toggles playback according to the
 * player's state while swapping the hint label. It also submits the route through owner.submitWay.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.view.View;

import com.dorridex.mytour.R;

class WayAddToolbarListener implements View.OnClickListener {
    final WayAddPack owner;

    WayAddToolbarListener(WayAddPack pack) {
        owner = pack;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case (R.id.navigate_record_tool_delete):
                owner.showRerecordDialog();
                break;
            case (R.id.navigate_record_tool_back):
                owner.controlPanel.setVisibility(View.GONE);
                break;
            case (R.id.navigate_record_tool_pause):
                // A checked toggle is read as recording on, so this click stops recording;
                // ConfirmClearListener checks the toggle when it starts a new recording.
                if (owner.recordToggle.isChecked()){
                    owner.stopRecording();

                } else {
                    owner.startRecording();

                }
                break;
            case (R.id.navigate_record_tool_tip):
                // The label tracks the player state, and PlaybackCompletionListener restores the
                // play label when the audio ends on its own.
                if (!owner.voicePlayer.isPlaying()) {
                    owner.startPlayback();
                    owner.recordHintView.setText("点击停止");
                } else {
                    owner.stopPlayback();
                    owner.recordHintView.setText("点击播放");
                }
                break;
            case (R.id.navigate_record_action):
                // The action button flips the panel's visibility, while the back button only hides
                // it.
                if (owner.controlPanel.getVisibility() == View.GONE) {
                    owner.controlPanel.setVisibility(View.VISIBLE);
                } else {
                    owner.controlPanel.setVisibility(View.GONE);
                }
                break;
            case (R.id.navigate_record_tool_forward):
                owner.submitWay();
                break;

        }

    }
}

/*
 * Handles taps on ChangeBg's colour swatches and its more button. Each tap slides the shared
 * bgPreview image onto the tapped button and records a colour name in the static
 * ChangeBg.selectedBg, which ChangeBg's save button later stores. The more button also moves the
 * preview, then opens ChangeBg's picture dialog instead.
 */
package com.dorridex.mytour.Activity.Setting;

import android.animation.ObjectAnimator;
import android.view.View;

import com.dorridex.mytour.R;

class BgColorClickListener implements View.OnClickListener {
    final ChangeBg activity;

    BgColorClickListener(ChangeBg activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bgPreview.setAlpha(1f);
        int location[] = new int[2];
        // getLocationInWindow fills location with v's window coordinates, and the preview is
        // translated to those minus 5 px on both axes: a button at (120, 400) sends the preview to
        // (115, 395) over 200 ms.
        v.getLocationInWindow(location);
        ObjectAnimator.ofFloat(activity.bgPreview, "translationX", location[0]-5).setDuration(200).start();
        ObjectAnimator.ofFloat(activity.bgPreview, "translationY", location[1]-5).setDuration(200).start();
        switch (v.getId()) {
            case R.id.blue_button:
                ChangeBg.selectedBg = "blue";
                break;

            case R.id.green_button:
                ChangeBg.selectedBg = "green";
                break;

            case R.id.yellow_button:
                ChangeBg.selectedBg = "yellow";
                break;

            case R.id.gray_button:
                ChangeBg.selectedBg = "gray";
                break;

            case R.id.red_button:
                ChangeBg.selectedBg = "red";
                break;

            case R.id.pink_button:
                ChangeBg.selectedBg = "pink";
                break;

            case R.id.orange_button:
                ChangeBg.selectedBg = "orange";
                break;

            case R.id.more_button:
                activity.showDialog();
                break;
        }
    }
}

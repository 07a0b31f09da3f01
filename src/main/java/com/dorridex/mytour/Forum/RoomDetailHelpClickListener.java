/*
 * Opens the help screen for the shown room, passing its hid, help commission and owner uid as
 * extras.
 */
package com.dorridex.mytour.Forum;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Activity.Life.LifeDetailHelp;

class RoomDetailHelpClickListener implements View.OnClickListener {
    final RoomDetail detail;

    RoomDetailHelpClickListener(RoomDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(this.detail, LifeDetailHelp.class);
        // Reads detail.roomDetail, which the load and praise callbacks assign, so a room load must
        // have completed first.
        i.putExtra("hid", detail.roomDetail.getHid());
        i.putExtra("commission", detail.roomDetail.getHelp_commission());
        i.putExtra("userid", detail.roomDetail.getUid());
        this.detail.startActivity(i);
    }
}

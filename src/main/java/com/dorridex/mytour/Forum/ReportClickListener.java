/*
 * Opens the Report screen for one reply when the user is logged in, and otherwise asks them to log
 * in.
 */
package com.dorridex.mytour.Forum;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorridex.mytour.widget.MyApplication;

class ReportClickListener implements View.OnClickListener {
    final TourAndReplyAdapter adapter;
    /**
     * Index into detail.replies, not the list row; the adapter passes the row position minus the
     * number of tour days.
     */
    final int position;

    ReportClickListener(TourAndReplyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A missing isLogin setting reads as 0 and counts as logged out.
        if (MyApplication.getConfigPrefs().getInt("isLogin", 0) == 0) {
            Toast.makeText(this.adapter.detail, "请您登录后再操作!", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this.adapter.detail, Report.class);
            intent.putExtra("contentid", this.adapter.detail.replies.get(this.position).getReplyid());
            intent.putExtra("type", "reply");
            this.adapter.detail.startActivity(intent);
        }
    }
}

/*
 * Opens the report screen for one reply in a ReplyAdapter list. With isLogin 0 in the config
 * preferences, it shows a login toast and opens MainActivity. Otherwise it starts Report with the
 * reply's id as contentid, type "reply" and types 1.
 */
package com.dorridex.mytour.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorridex.mytour.Forum.Report;
import com.dorridex.mytour.MainActivity;
import com.dorridex.mytour.widget.MyApplication;

class ReportClickListener implements View.OnClickListener {
    final ReplyAdapter owner;
    /**
     * Index into owner.replies, fixed when the listener was created.
     */
    final int position;

    ReportClickListener(ReplyAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (MyApplication.getConfigPrefs().getInt("isLogin", 0) == 0) {
            Toast.makeText(owner.context, "请您登录后再操作!", Toast.LENGTH_SHORT).show();
            Intent intent1 = new Intent(owner.context,
                    MainActivity.class);
            (owner.context).startActivity(intent1);
        } else {
            Intent intent = new Intent(owner.context, Report.class);
            intent.putExtra("contentid", owner.replies.get(position).getReplyid());
            intent.putExtra("type", "reply");
            intent.putExtra("types", 1);
            (owner.context).startActivity(intent);
        }
    }
}

/*
 * Sends a praise request for the forum post at its position, after the same login check the detail
 * listener uses. PraiseResponseCallback gets this listener so it can reach the adapter and
 * position when the reply arrives.
 */
package com.dorridex.mytour.adapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.MainActivity;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.widget.MyApplication;
import com.lzy.okhttputils.OkHttpUtils;

class PostPraiseClickListener implements View.OnClickListener {

    final ForumPostAdapter adapter;

    final int position;

    PostPraiseClickListener(ForumPostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences prefs = MyApplication.getConfigPrefs();
        // Logged-out users get a prompt and MainActivity, and no request is sent.
        if (prefs.getInt("isLogin", 0) == 0) {
            Toast.makeText(adapter.context, "请您登录后再操作!", Toast.LENGTH_SHORT).show();
            Intent skipIntent = new Intent(adapter.context, MainActivity.class);
            adapter.context.startActivity(skipIntent);
        } else {
            // The request is tagged with this listener and sends status "1" and the post's tid as
            // form parameters.
            OkHttpUtils
                    .post(ApiUrls.forumAddPraiseUrl)
                    .tag(this)
                    .params("status", "1")
                    .params("tid", adapter.posts.get(position).getTid())
                    .execute(new PraiseResponseCallback(this, ResponseBean.class));
        }
    }
}

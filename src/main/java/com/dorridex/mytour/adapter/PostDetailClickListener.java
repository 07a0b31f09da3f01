/*
 * Opens the detail screen of the forum post at its position. When the user is not logged in, it
 * shows a login prompt and starts MainActivity instead.
 */
package com.dorridex.mytour.adapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.dorridex.mytour.Forum.TieDetail;
import com.dorridex.mytour.MainActivity;
import com.dorridex.mytour.widget.MyApplication;

import java.util.ArrayList;

class PostDetailClickListener implements View.OnClickListener {
    final ForumPostAdapter adapter;

    final int position;

    PostDetailClickListener(ForumPostAdapter adapter,
                                    int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        //进入详情
        SharedPreferences prefs = MyApplication.getConfigPrefs();
        // A missing "isLogin" value defaults to 0 and is treated as logged out.
        if (prefs.getInt("isLogin", 0) == 0) {
            Toast.makeText(adapter.context, "请您登录后再操作!", Toast.LENGTH_SHORT).show();
            Intent skipIntent = new Intent(adapter.context, MainActivity.class);
            adapter.context.startActivity(skipIntent);
        } else {
            Intent intent = new Intent(adapter.context, TieDetail.class);
            // The detail screen receives the post's tid, the adapter's sid, the fixed values
            // "topic" and 1, and the full image list rather than the three thumbnails shown in the
            // row.
            intent.putExtra("tid", adapter.posts.get(position).getTid());
            intent.putExtra("type", "topic");
            intent.putExtra("sid", adapter.sid);
            intent.putExtra("types", 1);
            // The cast requires the bean's image list to be an ArrayList.
            intent.putStringArrayListExtra("image", (ArrayList<String>) adapter.posts
                    .get(position).getImg_url());
            adapter.context.startActivity(intent);
        }
    }
}

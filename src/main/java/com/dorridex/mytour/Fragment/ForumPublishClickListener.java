/*
 * Handles the forum publish button. The saved isLogin flag must be non-zero; otherwise a toast is
 * shown and MainActivity opens. Logged-in users are routed by primitiveTabIndex, which
 * ForumPageChangeListener sets: 1 opens ForumPost, 2 opens TourPost, and 3 opens ForumPost or
 * RegSupply depending on USERTYPE.
 */
package com.dorridex.mytour.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorridex.mytour.Activity.RegSupply;
import com.dorridex.mytour.Forum.ForumPost;
import com.dorridex.mytour.Forum.TourPost;
import com.dorridex.mytour.MainActivity;
import com.dorridex.mytour.widget.MyApplication;

class ForumPublishClickListener implements View.OnClickListener {
    final ForumFragment fragment;

    ForumPublishClickListener(ForumFragment forumfragment) {
        super();
        fragment = forumfragment;
    }

    @Override
    public void onClick(View view) {
        if (MyApplication.getConfigPrefs().getInt("isLogin", 0) == 0) {
            Toast.makeText(fragment.getContext(), "\u8bf7\u60a8\u767b\u5f55\u540e\u518d\u64cd\u4f5c!", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
            fragment.startActivity(intent);
            return;
        }
        switch (fragment.primitiveTabIndex) {
        case 1: {
            Intent intent = new Intent(fragment.getActivity(), ForumPost.class);
            // The sid extra is the tab index as text, so tab 1 sends "1" and tab 3 sends "3".
            intent.putExtra("sid", "" + fragment.primitiveTabIndex);
            fragment.startActivity(intent);
            return;
        }
        case 2: {
            Intent intent = new Intent(fragment.getActivity(), TourPost.class);
            fragment.startActivity(intent);
            return;
        }
        case 3: {
            // Only USERTYPE 2 posts on tab 3; other users are sent to RegSupply. An index outside
            // 1 to 3 falls to default and does nothing.
            if (MyApplication.getConfigPrefs().getInt("USERTYPE", 0) != 2 && MyApplication.getConfigPrefs().getInt("isLogin", 0) != 0) {
                Intent intent = new Intent(fragment.getActivity(), RegSupply.class);
                fragment.startActivity(intent);
                return;
            } else {
                Intent intent = new Intent(fragment.getActivity(), ForumPost.class);
                intent.putExtra("sid", "" + fragment.primitiveTabIndex);
                fragment.startActivity(intent);
                return;
            }
        }
        default:
            return;
        }
    }
}

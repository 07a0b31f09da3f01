/*
 * Handles the home screen's login area. With isLogin 0 or unset, it shows a toast and opens
 * MainActivity; otherwise it calls selectMyTab on the host activity.
 */
package com.dorridex.mytour.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorridex.mytour.LoginActivity;
import com.dorridex.mytour.MainActivity;
import com.dorridex.mytour.widget.MyApplication;

class HomeLoginClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeLoginClickListener(HomeFragment homefragment) {
        super();
        fragment = homefragment;
    }

    @Override
    public void onClick(View view) {
        if (MyApplication.getConfigPrefs().getInt("isLogin", 0) == 0) {
            Toast.makeText(fragment.getActivity(), "\u8bf7\u60a8\u767b\u5f55\u540e\u518d\u64cd\u4f5c!", Toast.LENGTH_SHORT).show();
            fragment.startActivity(new Intent(fragment.getActivity(), MainActivity.class));
            return;
        } else {
            ((LoginActivity) fragment.getActivity()).selectMyTab();
            return;
        }
    }
}

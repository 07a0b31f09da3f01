/*
 * Switches the visible fragment in LoginActivity when a bottom radio button is checked. Home and
 * forum switch freely. Message and profile switch only when isLogin in the config prefs is
 * nonzero. Otherwise the user sees a prompt and MainActivity is opened with a login extra.
 */
package com.dorridex.mytour;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.dorridex.mytour.widget.MyApplication;

class LoginTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final LoginActivity activity;

    LoginTabCheckListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // fragments is looked up by the checked button's id. An id with no fragment does nothing.
        Fragment fragment = (Fragment) this.activity.fragments.get(i);
        if (fragment != null) {
            switch (i) {
                case R.id.rb_home:
                case R.id.rb_forum:
                    this.activity.switchFragment(fragment, i);
                    return;
                case R.id.rb_msg:
                    // isLogin defaults to 0 when it is absent, so a user who has never logged in
                    // counts as logged out.
                    if (MyApplication.getConfigPrefs().getInt("isLogin", 0) != 0) {
                        this.activity.switchFragment(fragment, i);
                        return;
                    }
                    // On this path the fragment is not switched. The prompt is shown and the login
                    // screen is launched instead.
                    Toast.makeText(this.activity, "请登录或注册", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(this.activity, MainActivity.class);
                    // The extra login=1 goes to MainActivity with the launch.
                    intent.putExtra("login", 1);
                    this.activity.startActivity(intent);
                    return;
                case R.id.rb_my:
                    if (MyApplication.getConfigPrefs().getInt("isLogin", 0) != 0) {
                        this.activity.switchFragment(fragment, i);
                        return;
                    }
                    Toast.makeText(this.activity, "请登录或注册", Toast.LENGTH_SHORT).show();
                    Intent loginIntent = new Intent(this.activity, MainActivity.class);
                    loginIntent.putExtra("login", 1);
                    this.activity.startActivity(loginIntent);
                    return;
                default:
                    return;
            }
        }
    }
}

/*
 * Settings screen that restores three toggles from stored preferences and routes its other rows
 * through onClick. The toggle listeners write through the activity's editor field and commit after
 * each change, and the real-name toggle also calls postRealNameStatus. Clearing the cache shows
 * LoadingDialog, runs CacheCleaner, then posts to CacheClearHandler, which dismisses the dialog
 * three seconds later. The quit row opens confirmQuit, whose buttons are LogoutConfirmListener and
 * CancelDialogListener.
 */
package com.dorridex.mytour.Activity.MyInfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.Setting.ChangeBg;
import com.dorridex.mytour.Activity.Setting.FeedBack;
import com.dorridex.mytour.Activity.Setting.FindPwd;
import com.dorridex.mytour.Activity.Setting.Us;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.CacheCleaner;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.view.LoadingDialog;
import com.dorridex.mytour.widget.MyApplication;
import com.lzy.okhttputils.OkHttpUtils;

public class SettingActivity extends BaseActivity {
    /**
     * Built during activity construction on the UI thread, so it binds to that thread's looper and
     * its handleMessage can touch views and dialogs.
     */
    Handler cacheHandler = new CacheClearHandler(this);
    /**
     * Assigned in onCreate before initViews attaches the listeners that write through it.
     */
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_setting);
        editor = MyApplication.getConfigPrefs().edit();
        initViews();
    }

    private void initViews() {
        LinearLayout title = (LinearLayout) findViewById(R.id.my_setting);
        TitleBarHelper.init(this, title);
        LinearLayout back = (LinearLayout) findViewById(R.id.back_link);
        // The back row and the other rows use the activity itself as click listener, so onClick
        // dispatches on the view id.
        back.setOnClickListener(this);

        ToggleButton voiceOn = (ToggleButton) findViewById(R.id.voice_turn_on);
        // Each toggle is set checked before its listener is attached. Restoring the stored value
        // therefore writes no preferences and does not post the real-name status.
        voiceOn.setChecked(sp.getBoolean("voice", false));
        voiceOn.setOnCheckedChangeListener(new VoiceToggleListener(this));

        ToggleButton newsOn = (ToggleButton) findViewById(R.id.news_turn_on);
        newsOn.setChecked(sp.getBoolean("news", false));
        newsOn.setOnCheckedChangeListener(new NewsToggleListener(this));

        ToggleButton realNameOn = (ToggleButton) findViewById(R.id.realname_turn_on);
        realNameOn.setChecked(sp.getBoolean("realname", false));
        realNameOn.setOnCheckedChangeListener(new RealNameToggleListener(this));

        LinearLayout cacheClear = (LinearLayout) findViewById(R.id.clear_cache);
        cacheClear.setOnClickListener(this);

        LinearLayout about = (LinearLayout) findViewById(R.id.about_us);
        about.setOnClickListener(this);

        LinearLayout feedback = (LinearLayout) findViewById(R.id.feed_back);
        feedback.setOnClickListener(this);

        LinearLayout findPwd = (LinearLayout) findViewById(R.id.find_pwd);
        findPwd.setOnClickListener(this);

        LinearLayout changeBg = (LinearLayout) findViewById(R.id.change_bg);
        changeBg.setOnClickListener(this);

        LinearLayout quit = (LinearLayout) findViewById(R.id.ll_quit);
        quit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_link:
                finish();
                break;
            case R.id.clear_cache:
                LoadingDialog.show(this, "正在清除...", false, null);
                // Dismissal is timed from the post, 3000 ms after clear returns, not from any
                // signal that clearing is done.
                CacheCleaner.clear(this);
                // a null runnable still delivers a message, so the handler's handleMessage runs after the delay
                cacheHandler.postDelayed(null, 3000);
                break;
            case R.id.about_us:
                startActivity(new Intent(this, Us.class));
                break;
            case R.id.feed_back:
                startActivity(new Intent(this, FeedBack.class));
                break;
            case R.id.find_pwd:
                startActivity(new Intent(this, FindPwd.class));
                break;
            case R.id.change_bg:
                startActivity(new Intent(this, ChangeBg.class));
                break;
            case R.id.ll_quit:
                confirmQuit(this);
                break;
        }
        // Every click, handled by the switch or not, is then passed on to BaseActivity's onClick.
        super.onClick(v);
    }

    /** The quit dialog: 确定 clears the login and opens the tab screen in place of the given one. */
    public static void confirmQuit(Activity activity) {
        // The positive button clears the login, starts LoginActivity and finishes the given
        // activity. setCancelable(false) stops back presses and outside touches from closing the
        // dialog, so one of the two buttons must be pressed.
        AlertDialog.Builder quit = new AlertDialog.Builder(activity);
        quit.setTitle("提示").setMessage("确定退出?")
                .setPositiveButton("确定", new LogoutConfirmListener(activity))
                .setNegativeButton("取消", new CancelDialogListener(activity))
                .setCancelable(false);
        quit.show();
    }

    /**
     * Sends the status as a string type parameter to userNicknameTypeUrl, tagged with this
     * activity, and hands the reply to SettingResponseCallback. RealNameToggleListener passes 1
     * for unchecked and 0 for checked.
     */
    final void postRealNameStatus(int status) {
        OkHttpUtils.post(ApiUrls.userNicknameTypeUrl)
                .tag(this)
                .params("type", "" + status)
                .execute(new SettingResponseCallback(this, SettingActivity.class));
    }
}

/*
 * Opens a titled session-message screen and embeds a NewsFrag in R.id.msg_fragment_container, with
 * ContactMsgCloseListener on the title bar's back control. SOFT_INPUT_ADJUST_NOTHING means the
 * keyboard neither pans nor resizes the layout around the embedded fragment.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Fragment.NewsFrag;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;

public class ContacMsgActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2130968623);
        initViews();
    }

    private void initViews() {
        LinearLayout act_contactmsg = (LinearLayout) findViewById(R.id.root_layout);
        LinearLayout myinfo_top_layout = (LinearLayout) findViewById(R.id.myinfo_top_layout);
        TitleBarHelper.initTopBar(this, myinfo_top_layout);
        LinearLayout iv_left = (LinearLayout) findViewById(R.id.iv_left);
        TextView txt_title = (TextView) findViewById(R.id.txt_title);
        txt_title.setText("会话消息");
        iv_left.setOnClickListener(new ContactMsgCloseListener(this));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // A new NewsFrag instance is created and added only when none is already hosted.
        if (getSupportFragmentManager().findFragmentById(R.id.msg_fragment_container) == null) {
            NewsFrag fragment = new NewsFrag();
            getSupportFragmentManager().beginTransaction().add(R.id.msg_fragment_container, fragment).commit();
        }
    }
}

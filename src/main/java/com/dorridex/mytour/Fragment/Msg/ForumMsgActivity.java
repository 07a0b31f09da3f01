/*
 * Shows a screen whose title bar reads "论坛消息", with ForumMsgCloseListener on the back control. Its
 * setup touches only the title bar, which TitleBarHelper prepares before the back control and
 * title inside it are looked up.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;

public class ForumMsgActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2130968631);
        initViews();
    }

    private void initViews() {
        LinearLayout forum_msg_rl = (LinearLayout) findViewById(R.id.root_layout);
        LinearLayout myinfo_top_layout = (LinearLayout) findViewById(R.id.myinfo_top_layout);
        TitleBarHelper.initTopBar(this, myinfo_top_layout);
        LinearLayout iv_left = (LinearLayout) findViewById(R.id.iv_left);
        TextView txt_title = (TextView) findViewById(R.id.txt_title);
        txt_title.setText("论坛消息");
        iv_left.setOnClickListener(new ForumMsgCloseListener(this));
    }
}

/*
 * Displays the add screen from activity_myhome_add with a title bar and two texts, back and save,
 * both wired to the activity's own onClick. Only the back id is handled here, by finishing. A save
 * click reaches only BaseActivity.onClick through the trailing super call.
 */
package com.dorridex.mytour.Activity.MyInfo.Home;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;

public class MyHomeAdd extends BaseActivity {
    /**
     * Assigned in initViews, so both stay null until onCreate has run it.
     */
    private TextView back;
    private TextView save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_myhome_add);

        initViews();
    }

    private void initViews() {

        LinearLayout titleBar = (LinearLayout) findViewById(R.id.my_home_add_title_bar);
        TitleBarHelper.initTitleBar(this, titleBar);

        back = (TextView) findViewById(R.id.my_home_add_back);
        back.setOnClickListener(this);
        save = (TextView) findViewById(R.id.my_home_add_save);
        save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_home_add_back:
                finish();
                break;
            default:
                break;
        }
        // Unhandled ids, such as the save text, fall through to the superclass here.
        super.onClick(v);
    }
}

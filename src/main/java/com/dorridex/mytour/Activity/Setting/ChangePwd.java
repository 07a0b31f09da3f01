/*
 * Change-password screen that only sets up the title bar and a back button; back closes the
 * activity, and every click is also passed on to BaseActivity.onClick.
 */
package com.dorridex.mytour.Activity.Setting;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;

public class ChangePwd extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android throws if a window
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_change_pwd);

        TitleBarHelper.initTitleBar(this, (LinearLayout) findViewById(R.id.title_bar));
        LinearLayout backButton= (LinearLayout) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_button:
                finish();
                break;
        }
        super.onClick(v);
    }
}

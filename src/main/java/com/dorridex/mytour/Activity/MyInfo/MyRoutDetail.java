/*
 * Shows the route detail layout under the shared title bar; initViews binds nothing, so the screen
 * shows only its layout.
 */
package com.dorridex.mytour.Activity.MyInfo;

import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;

public class MyRoutDetail extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_rout_detail);

        /** 初始化titleBar和状态栏 */
        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
        TitleBarHelper.initTitleBar(this, titleLayout);

        initViews();
    }

    private void initViews() {

    }
}

/*
 * Shows a screen with a title bar, a back area and an add text, all inflated from activity_myhome.
 * The activity registers itself as the click listener for both views. Its onClick finishes on the
 * back id and starts MyHomeAdd on the add id, then hands every click on to BaseActivity.onClick.
 */
package com.dorridex.mytour.Activity.MyInfo.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;

public class MyHome extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView because Android only accepts
        // window features before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_myhome);

        initViews();
    }

    private void initViews() {

        LinearLayout titleBar = (LinearLayout) findViewById(R.id.my_home_title_bar);
        // TitleBarHelper gets the activity and the bar view, so the bar must already be inflated
        // by setContentView.
        TitleBarHelper.initTitleBar(this, titleBar);

        LinearLayout back = (LinearLayout) findViewById(R.id.my_home_finish);
        back.setOnClickListener(this);

        TextView addHome = (TextView) findViewById(R.id.my_home_add);
        addHome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_home_finish:
                finish();
                break;
            case R.id.my_home_add:
                Intent intent = new Intent(this, MyHomeAdd.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        // This runs after the switch for every id, including the two handled ones, so
        // BaseActivity's handling also follows finish() or startActivity.
        super.onClick(v);
    }
}

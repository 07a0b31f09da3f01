/*
 * Static screen that shows the design layout under the shared title bar and closes when the back
 * bar is tapped. Every other click goes only to the base handler.
 */
package com.dorridex.mytour.Activity.Trip;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;

public class DesignActivity extends BaseActivity {
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or the window feature request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_design);
		initTitleBar();
	}
    private void initTitleBar() {
        LinearLayout titleBar = (LinearLayout) findViewById(R.id.titleBar);
        TitleBarHelper.setupTitleBar(this, titleBar);
        LinearLayout backButton = (LinearLayout) findViewById(R.id.ll_back_bar);
        backButton.setOnClickListener(this);

    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back_bar:
            finish();
            break;
		default:
			break;
		}
		// The base handler still runs after finish(), for every click.
		super.onClick(v);
	}
}

/*
 * Shows the design layout under a title bar whose back area closes the screen; every click is also
 * forwarded to the superclass.
 */
package com.dorridex.mytour.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;

public class DesignActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.design_layout);
		LinearLayout  title = (LinearLayout) findViewById(R.id.design_comm_title);
		TitleBarHelper.setupTitleBar(this, title);
		// The back area uses its own id, design_title_bar_back, rather than ll_title_bar_back as
		// on the other screens.
		LinearLayout backLayout = (LinearLayout) findViewById(R.id.design_title_bar_back);
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.design_title_bar_back:
			finish();
			break;
		}
		super.onClick(v);
	}

}

/*
 * Screen listing project types in a list backed by MoreProAdapter, with item taps handled by
 * MoreProItemClickListener. On creation the foreign-country radio button is checked. The back
 * button finishes the screen.
 */
package com.dorridex.mytour.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;

public class MorePro extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_more_pro);
		
		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.tlTopTitleBar);
		TitleBarHelper.initTitleBar(this, titleLayout);
		LinearLayout backButton = (LinearLayout) findViewById(R.id.llBackButton);
		backButton.setOnClickListener(this);
		ListView listView = (ListView) findViewById(R.id.lvMoreProType);
		listView.setAdapter(new MoreProAdapter(this));
		listView.setOnItemClickListener(new MoreProItemClickListener(this));
		RadioButton radioButton = (RadioButton) findViewById(R.id.rbInForeignCountry);
		// This only sets the initial state of the radio button; no listener is attached to it
		// here.
		radioButton.setChecked(true);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.llBackButton:
				finish();
				break;
			default:
				break;
		}
		// The base handler runs after the switch for every click.
		super.onClick(v);
	}
}

/*
 * Shows the registration agreement in a WebView. onCreate hides the title bar and inflates
 * register_deal. initViews wires the shared title bar and loads ApiUrls.regGvrpUrl. onClick closes
 * the page when the title bar's morepage view is tapped.
 */
package com.dorridex.mytour;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;

/**
 * 注册协议
 *
 */
public class DealActivity extends BaseActivity
{
	private WebView webView;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, which follows on the next
		// line.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.register_deal);
		initViews();
	}

	private void initViews()
	{
		// Both title-bar views are looked up inside the included activity_title layout, so their
		// ids resolve within that container only.
		LinearLayout tab = (LinearLayout) findViewById(
				R.id.activity_title).findViewById(R.id.backview);
		TitleBarHelper.initBackView(this, tab);
		tab = (LinearLayout) findViewById(R.id.activity_title).findViewById(
				R.id.morepage_view);
		// The click goes to this activity's onClick, which finishes on morepage_view.
		tab.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.activity_title)
				.findViewById(R.id.tv_morepage);
		title.setText("注册协议");
		webView = (WebView) findViewById(R.id.deal_wv);
		webView.loadUrl(ApiUrls.regGvrpUrl);
	}

	// 点击退出界面
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.morepage_view:

				finish();

				break;
			default:
				break;
		}
		// The base class's onClick still runs for every view, including after finish() has been
		// requested.
		super.onClick(v);
	}

}

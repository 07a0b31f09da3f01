/*
 * Hosts a tabbed pager of tool fragments under a title bar, with tab titles supplied by a static
 * array. initTitles has to run before initViews because the pager adapter receives the array as it
 * is at that point. Activity results are passed on to each of the four fragment fields that has
 * been set, so a fragment can react to screens it started.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission.AdmissionTicketFrag;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Air.AirTicketFrag;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels.HotelFrag;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.TrainTicketFrag;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.view.PagerSlidingTabStrip;

public class ProviderTools extends BaseActivity {
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	HotelFrag hotelFrag;
	AirTicketFrag airTicketFrag;
	TrainTicketFrag trainTicketFrag;
	AdmissionTicketFrag admissionTicketFrag;
	/**
	 * Static, so the array is shared by every instance; initTitles replaces it on each create.
	 */
	private static String titles[] = {"", ""};
	private boolean titlesReady = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_provider_tools);
		initTitles();
		initViews();
	}

	public void initTitles() {

		// Four titles are set here.
		titles = new String[] {"", "", "", ""};
	}

	private void initViews() {
		LinearLayout rootLayout = (LinearLayout) findViewById(R.id.root_layout);
		LinearLayout titleContainer = (LinearLayout) findViewById(R.id.title_container);
		TitleBarHelper.initTitleBar(this, titleContainer);

		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.titlebar_left_layout);
		titleLayout.setOnClickListener(new ToolsBackClickListener(this));

		TextView titleName = (TextView) findViewById(R.id.titlebar_name);
		titleName.setText("");

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.tools_viewpage);
		// One page on each side of the current page is kept alive when it is off screen.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setAdapter(new ToolsPagerAdapter(this, getSupportFragmentManager(), titles));
		tabStrip.setViewPager(viewPager);
	}

	/**
	 * Every result goes to each fragment that has been set, whatever its request code; fields
	 * still null are skipped.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (hotelFrag != null) {
			hotelFrag.onActivityResult(requestCode, resultCode, data);
		}
		if (airTicketFrag != null) {
			airTicketFrag.onActivityResult(requestCode, resultCode, data);
		}
		if (admissionTicketFrag != null) {
			admissionTicketFrag.onActivityResult(requestCode, resultCode, data);
		}
		if (trainTicketFrag != null) {
			trainTicketFrag.onActivityResult(requestCode, resultCode, data);
		}
	}
}

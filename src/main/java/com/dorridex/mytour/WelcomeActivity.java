/*
 * Shows a four-page image walkthrough in a ViewPager and records in the shared preferences from
 * BaseActivity that it has been shown. The start button stays unclickable until the last page is
 * selected. A click then opens LeadingActivity and closes this screen. onCreate builds the page
 * images and pager before it creates the adapter and attaches it with the page listener.
 */
package com.dorridex.mytour;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.dorridex.mytour.Activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener
{

	private Button startButton;
	private ViewPager viewPager;
	private PagerAdapter pagerAdapter;
	List<ImageView> pageViews;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_welcome);

		// Writes the "welcom" flag as 1 with commit, which saves it at once, as soon as the screen
		// opens rather than when the user finishes.
		sp.edit().putInt("welcom", 1).commit();

		// Runs first because it binds viewPager, which must exist before setAdapter is called.
		initPages();
		initAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(this);

	}

	private void initAdapter()
	{
		pagerAdapter = new WelcomePagerAdapter(this);
	}

	private void initPages()
	{
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		startButton = (Button) findViewById(R.id.action_bar_title);
		startButton.setOnClickListener(this);
		// Starts unclickable so the walkthrough cannot be skipped from the first page.
		startButton.setClickable(false);
		pageViews = new ArrayList<ImageView>();

		// The four images are added in display order, so their list positions 0 to 3 are the page
		// indices that onPageSelected receives.
		ImageView firstImage = new ImageView(this);
		firstImage.setImageResource(R.drawable.welcome_page_1);
		firstImage.setScaleType(ImageView.ScaleType.FIT_XY);

		ImageView secondImage = new ImageView(this);
		secondImage.setImageResource(R.drawable.welcome_page_2);
		secondImage.setScaleType(ImageView.ScaleType.FIT_XY);

		ImageView thridImage = new ImageView(this);
		thridImage.setImageResource(R.drawable.welcome_page_3);
		thridImage.setScaleType(ImageView.ScaleType.FIT_XY);

		ImageView fourthImage = new ImageView(this);
		fourthImage.setImageResource(R.drawable.welcome_page_4);
		fourthImage.setScaleType(ImageView.ScaleType.FIT_XY);

		pageViews.add(firstImage);
		pageViews.add(secondImage);
		pageViews.add(thridImage);
		pageViews.add(fourthImage);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels)
	{

	}

	@Override
	public void onPageSelected(int position)
	{
		// Reset on every page change, so swiping from page 3 back to page 2 turns the button off
		// again.
		startButton.setClickable(false);

		switch (position)
		{
			// Index 3 is the last of the four pages.
			case 3:
				startButton.setClickable(true);
				break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.action_bar_title:
				startActivity(new Intent(this, LeadingActivity.class));
				// Finishing removes the walkthrough from the back stack, so Back from
				// LeadingActivity does not return to it.
				finish();

				break;
		}
	}
}

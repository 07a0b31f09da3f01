/*
 * Shows a full-screen guide of four images. NextClickListener and LeadingFinishListener do the
 * stepping and read this activity's fields directly, so those fields stay package-visible. The
 * back key cannot leave the guide.
 */
package com.dorridex.mytour;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorridex.mytour.Activity.BaseActivity;

public class LeadingActivity extends BaseActivity
{
	/**
	 * Counts the pages already shown, and NextClickListener uses it as the index of the next
	 * image. Worked example: starting at 1, three taps show guideImages[1], [2] and [3], leaving
	 * currentPage at 4. With pageCount 4, the fourth tap ends the guide.
	 */
	int currentPage = 1;
	ImageView guideImage;
	int pageCount = 4;
	int[] guideImages = { R.drawable.p2, R.drawable.p4, R.drawable.p3,
			R.drawable.p1 };

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		guideImage = (ImageView) findViewById(R.id.guide_image);
		findViewById(R.id.next).setOnClickListener(new NextClickListener(this));
		findViewById(R.id.next_finish).setOnClickListener(
				new LeadingFinishListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The first back press is consumed, so the guide can only be left through its own buttons.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}

}

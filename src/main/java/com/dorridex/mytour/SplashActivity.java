/*
 * Launch screen. With no intent data it runs SplashJumpRunnable after a two-second delay. With a
 * link it parses the path into a target detail screen and starts that intent after the same delay
 * through SplashIntentRunnable. Any link it cannot parse falls back to LoginActivity in a new task
 * kept out of recents.
 */
package com.dorridex.mytour;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.Life.LifeDetailHelp;
import com.dorridex.mytour.Activity.Trip.GrabMenuN;
import com.dorridex.mytour.Forum.TieDetail;
import com.dorridex.mytour.Forum.TravelDetail;
import com.dorridex.mytour.Utils.LogUtil;

public class SplashActivity extends BaseActivity
{

	/**
	 * Delay in milliseconds, used for both the plain launch and the link launch.
	 */
	private final int splashDelay = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);

		Uri deepLink = getIntent().getData();
		if (deepLink != null)
		{

			handleDeepLink(deepLink.toString());
		} else
		{
			new Handler().postDelayed(new SplashJumpRunnable(this),
					splashDelay);
		}

	}

	private void handleDeepLink(String url)
	{
		LogUtil.error(url + "_________+++");
		String ss[] = url.split("//");
		Intent i = new Intent();
		String type = "";
		String id = "";
		if (ss.length == 2)
		{
			String[] fs = ss[1].split("/");

			if (fs.length == 2)
			{
				type = fs[0];
				id = fs[1];
				if (type.equals("life"))
				{
					i.setClass(this, LifeDetailHelp.class);
					i.putExtra("hid", id);

				} else if (type.equals("travel"))
				{
					i.setClass(this, GrabMenuN.class);
					// The travel and plan types pass the id as an int. An id that is not numeric
					// makes Integer.parseInt throw a NumberFormatException here.
					i.putExtra("hid", Integer.parseInt(id));
					i.putExtra("isHide", true);
				} else if (type.equals("plan"))
				{
					i.setClass(this, GrabMenuN.class);
					i.putExtra("hid", Integer.parseInt(id));
					i.putExtra("isHide", true);
				} else if (type.equals("topic"))
				{
					// The topic and tour types pass the id as the String tid. Both send type
					// "topic" and types 2, and differ in sid and target screen.
					i.setClass(this, TieDetail.class);
					i.putExtra("tid", id);
					i.putExtra("sid", "1");
					i.putExtra("types", 2);
					i.putExtra("type", "topic");
				} else if (type.equals("tour"))
				{
					i.setClass(this, TravelDetail.class);
					i.putExtra("tid", id);
					i.putExtra("sid", "2");
					i.putExtra("types", 2);
					i.putExtra("type", "topic");

				} else
				{
					i.setClass(this, LoginActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				}

			} else
			{
				i.setClass(this, LoginActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			}
		}

		else
		{
			i.setClass(SplashActivity.this, LoginActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		}

		// Even a link launch waits the full splash delay before the target screen opens.
		new Handler().postDelayed(
				new SplashIntentRunnable(SplashActivity.this, i),
				splashDelay);

	}
}

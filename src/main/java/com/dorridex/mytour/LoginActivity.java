/*
 * Hosts the app's four bottom tabs as fragments. On start it may open the welcome guide, log in to
 * the IM client with the saved credentials, start FxService, and post one update check. Tab
 * changes arrive through LoginTabCheckListener (and selectMyTab) and end in switchFragment, which
 * hides the old fragment and adds or shows the new one. The fragments map and currentTabId must
 * stay in step for that to work. A double back press within two seconds kills the app.
 */
package com.dorridex.mytour;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.Fragment.ForumFragment;
import com.dorridex.mytour.Fragment.HomeFragment;
import com.dorridex.mytour.Fragment.Msg.ChatSessionCache;
import com.dorridex.mytour.Fragment.MsgFragment;
import com.dorridex.mytour.Fragment.MyFragment;
import com.dorridex.mytour.Receiver.FxService;
import com.dorridex.mytour.Utils.TipDialog;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.widget.MyApplication;
import com.hyphenate.chat.EMClient;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity
{

	private long lastBackTime = 0;

	/**
	 * It is static, so it outlives a single activity instance, and initFragments resets it on
	 * every create. -1 means no tab has been shown yet.
	 */
	private static int currentTabId = -1;
	/** 欢迎界面状态 */
	private int welcomeState;
	private RadioGroup tabGroup;

	private AlertDialog exitDialog;

	private Fragment currentFragment;

	/**
	 * Maps each RadioButton id to its fragment. switchFragment looks up the visible fragment by
	 * currentTabId, so every tab id must have an entry.
	 */
	Map<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Only logs disk, network, leaked SQLite and leaked Closeable violations; nothing is
		// thrown or killed.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
				.detectLeakedSqlLiteObjects().detectLeakedClosableObjects()
				.penaltyLog().build());
		/** 判断是否是第一次启动 */
		welcomeState = sp.getInt("welcom", 0);
		/** 欢迎界面 */
		if (welcomeState == 0)
		{
			// A saved value of 0 means the welcome guide has never run. WelcomeActivity sets it to
			// 1 and the guide's last page sets it to 2. This activity still builds its own UI
			// underneath.
			startActivity(new Intent(this, WelcomeActivity.class));
		}
		// A non-zero isLogin flag re-logs the IM client with the saved mobile and pwd, which are
		// empty strings if they were never stored.
		if (MyApplication.getConfigPrefs().getInt("isLogin", 0) != 0)
		{
			loginIm(sp.getString("mobile", ""), sp.getString("pwd", ""));

		}

		setContentView(R.layout.activity_login);
		Intent mintent = new Intent(this, FxService.class);
		startService(mintent);

		if (ChatSessionCache.autoRefresh)
		{
			// The static flag is cleared before the request, so the update post runs at most once
			// until something sets it again.
			ChatSessionCache.autoRefresh = false;
			PostRequest update_post = OkHttpUtils.post(ApiUrls.updateAndroidUrl);
			update_post.tag(getApplicationContext());
			update_post.execute(new LoginCallback(this, LifeDetailBean.class));
		}

		// The map is rebuilt with fresh fragment instances on each create, so earlier instances
		// are no longer looked up.
		fragments.clear();
		fragments.put(R.id.rb_home, new HomeFragment());// 首页
		fragments.put(R.id.rb_forum, new ForumFragment());// 找伴
		fragments.put(R.id.rb_msg, new MsgFragment());// 我的消息
		fragments.put(R.id.rb_my, new MyFragment());// 我的
		initFragments();
	}

	public void selectMyTab()
	{
		((RadioButton) findViewById(R.id.rb_my)).setChecked(true);
		switchFragment(fragments.get(R.id.rb_my), R.id.rb_my);
	}

	private void initFragments()
	{
		tabGroup = (RadioGroup) findViewById(R.id.rg);
		// An isagree extra of true opens on the message tab instead of home. currentTabId below
		// repeats the same test so it names the fragment that was actually added.
		if (getIntent().getBooleanExtra("isagree", false))
		{
			((RadioButton) findViewById(R.id.rb_msg)).setChecked(true);
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.realtabcontent,
							fragments.get(R.id.rb_msg)).commit();
		} else
		{
			// 加载第一个Fragment
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.realtabcontent,
							fragments.get(R.id.rb_home)).commit();
		}

		currentTabId = getIntent().getBooleanExtra("isagree", false) ? R.id.rb_msg : R.id.rb_home;

		tabGroup.setOnCheckedChangeListener(new LoginTabCheckListener(this));

	}

	public void loginIm(final String mobile, String pwd)
	{
		EMClient.getInstance().login(mobile, pwd, new ImLoginCallback(this, mobile));
	}

	/**
	 * Worked example: from home, switching to rb_msg hides HomeFragment and adds MsgFragment on
	 * first use, or shows it if already added. currentTabId then becomes rb_msg. Asking for the
	 * current fragment commits nothing.
	 */
	public void switchFragment(Fragment to, int toId)
	{

		currentFragment = fragments.get(currentTabId);

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (to != currentFragment)
		{
			// 判断要切换的Fragment是否已经被添加
			if (!to.isAdded())
			{
				ft.hide(currentFragment).add(R.id.realtabcontent, to).commit();
			} else
			{
				ft.hide(currentFragment).show(to).commit();
			}
			currentTabId = toId;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			// Worked example: a first press at 10,000 ms shows the tip and stores that time. A
			// second press at 11,500 ms is only 1,500 ms later, so it exits. A press at 12,500 ms
			// would only show the tip again.
			if (System.currentTimeMillis() - lastBackTime > 2000)
			{
				exitDialog = TipDialog.show(this, "再按一次返回键退出"
						+ getResources().getString(R.string.app_name));
				lastBackTime = System.currentTimeMillis();
			} else
			{
				if (exitDialog != null)
					exitDialog.dismiss();
				((ActivityManager) getSystemService(ACTIVITY_SERVICE))
						.killBackgroundProcesses(getPackageName());
				AppManager.getInstance().finishAll();
				System.exit(0);
			}
			// Every first back press is reported as handled, so the activity is never closed by
			// the default handling.
			flag = true;
		} else
		{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

}

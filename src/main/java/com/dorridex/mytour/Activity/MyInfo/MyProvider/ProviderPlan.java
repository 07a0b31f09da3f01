/*
 * Shows the user's plans in a pull-to-refresh list that pages through the server ten at a time.
 * loadPlans posts the current page and size, and PlanLoadCallback, told the load method, deals
 * with the result. deletePlan sends one plan's id and hands its index to PlanDeleteCallback. Each
 * time the screen resumes, paging is reset and page 1 is loaded again.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.Bean.Trip.MyPlan;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;

public class ProviderPlan extends BaseActivity {
	PullToRefreshListView planList;
	/**
	 * Current page to request, starting at 1; onResume sets it back to 1.
	 */
	int page = 1;
	private int pageSize = 10;
	/**
	 * Once false, loadPlans shows a toast instead of making a request until onResume resets it.
	 */
	boolean hasMore = true;
	boolean canRefresh = true;
	ArrayList<MyPlan> plans = new ArrayList<>();
	PlanAdapter planAdapter;
	private boolean loaded = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_provider_plan);
		initHeader();
		planList = (PullToRefreshListView) findViewById(R.id.plan_list);
		planList.setEmptyView(View.inflate(this, R.layout.viewpage_empty, null));
		planAdapter = new PlanAdapter(this);
		planList.setAdapter(planAdapter);
		// Both modes allow pulling down and pulling up on the list.
		planList.setMode(PullToRefreshBase.Mode.BOTH);
		planList.setOnRefreshListener(new PlanRefreshListener(this));
		planList.setOnItemClickListener(new PlanItemClickListener(this));
	}

	private void initHeader() {
		LinearLayout titleContainer = (LinearLayout) findViewById(R.id.plan_title_bar);
		com.dorridex.mytour.Utils.TitleBarHelper.initTitleBar(this, titleContainer);

		LinearLayout backBtn = (LinearLayout) findViewById(R.id.plan_back_layout);
		TextView addBtn = (TextView) findViewById(R.id.plan_create);
		backBtn.setOnClickListener(new PlanBackClickListener(this));
		addBtn.setOnClickListener(new PlanAddClickListener(this));
	}

	/**
	 * The method value is sent through to the callback untouched; this class only decides whether
	 * a request goes out, based on hasMore.
	 */
	final void loadPlans(final int method) {
		if (!hasMore) {
			Toast.makeText(this, "\u6ca1\u6709\u66f4\u591a\u6570\u636e", Toast.LENGTH_LONG).show();
		} else{
			OkHttpUtils.post(com.dorridex.mytour.config.ApiUrls.travelHelpMyPlanUrl).tag(getApplicationContext())
					.params("page", page + "").params("size", pageSize + "").params("key", "")
					.execute(new PlanLoadCallback(this, this, LifeDetailBean.class, method));
		}
	}

	/**
	 * index must be a valid position in plans, since the plan id is read from it before the
	 * request is sent.
	 */
	final void deletePlan(final int index) {
		OkHttpUtils.post(com.dorridex.mytour.config.ApiUrls.providerDelPlanUrl).tag(getApplicationContext())
				.params("planid", plans.get(index).getPlanid())
				.execute(new PlanDeleteCallback(this, this, LifeDetailBean.class, index));
	}

	@Override
	protected void onResume() {
		// Paging is reset before the load so returning to this screen always starts again from the
		// first page.
		page = 1;
		hasMore = true;
		loadPlans(1);
		super.onResume();
	}
}

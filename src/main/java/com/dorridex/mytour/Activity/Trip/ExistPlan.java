/*
 * Lists the user's existing travel plans in a pull-to-refresh list that can be pulled from both
 * ends. onCreate reads the hid extra, shows a loading dialog and queues the first request on
 * mQueue. The request, listener, adapter and refresh helpers each receive this activity and work
 * through its shared plans list, page counter, prefs and plan field. loadPlanDetail queues a paged
 * request for one plan id, and addPlanFromJson fills the current plan and appends it to plans.
 */
package com.dorridex.mytour.Activity.Trip;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Trip.MyPlan;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.view.LoadingDialog;
import com.dorridex.mytour.widget.MyApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前方案页
 */
public class ExistPlan extends BaseActivity {

    PullToRefreshListView listView;
    List<MyPlan> plans;
    int page = 1;
    int hostId;
    SharedPreferences prefs;
    MyPlan plan;
    ExistPlanAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_exist_plan);
        plans = new ArrayList<MyPlan>();
        prefs = MyApplication.getConfigPrefs();
        Intent i =getIntent();
        // A missing hid extra yields 0.
        hostId=i.getIntExtra("hid",0);
        initTitleBar();
        LoadingDialog.show(this,"Loading...",true,null);
        // The request is queued before listView and adapter are assigned below; with Volley's
        // default main-thread delivery, its listener cannot run until onCreate has returned.
        loadPlans();
        listView = (PullToRefreshListView) findViewById(R.id.exist_list);
        // BOTH enables pull-down and pull-up gestures, and both are routed to
        // ExistPlanRefreshListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new ExistPlanAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new ExistPlanRefreshListener(this));
    }

    private void initTitleBar() {
        LinearLayout titleBar = (LinearLayout) findViewById(R.id.title_bar).findViewById(R.id.title_bar_parent);
        TitleBarHelper.setupTitleBar(this, titleBar);
        LinearLayout btnBack = (LinearLayout) findViewById(R.id.title_bar).findViewById(R.id.header_layout_leftview_container);
        btnBack.setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.title_bar).findViewById(R.id.header_layout_centerview_text);
        titleText.setText("出行方案");
        
    }

    final void loadPlans(){
        // Every call restarts paging at page 1, so a refresh reloads from the first page.
        page = 1;
        ExistPlanRequest request = new ExistPlanRequest(this, Request.Method.POST, ApiUrls.travelHelpMyPlanUrl,new ExistPlanListListener(this), new ExistPlanErrorListener(this));
        mQueue.add(request);
    }


    void loadPlanDetail(int planid){
        // Posts to the same URL as the list request, with the plan id as the extra argument.
        ExistPlanPagedRequest request = new ExistPlanPagedRequest(this, Request.Method.POST, ApiUrls.travelHelpMyPlanUrl,new ExistPlanPageListener(this), new ExistPlanPageErrorListener(this),planid);
        mQueue.add(request);
    }

    /**
     * Writes into the shared plan field instead of a new object, so a fresh MyPlan must be
     * assigned to plan before each call, or plans ends up holding the same instance repeatedly. If
     * a key is missing, the fields set before it stay changed but nothing is appended.
     */
    void addPlanFromJson(JSONObject obj){
        try {
            plan.setTitle(obj.getString("title"));
            plan.setContent(obj.getString("content"));
            plan.setCommission(obj.getString("commission"));
            plan.setCreatetime(DateRangeDialog.formatTime(obj.getString("createtime")));
            plans.add(plan);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_layout_leftview_container:
                finish();
                break;
        }
        // The base handler runs after the switch, including after finish().
        super.onClick(v);
    }

}

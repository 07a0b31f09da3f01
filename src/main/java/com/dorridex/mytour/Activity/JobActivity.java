/*
 * Industry picker screen with two lists, industries and their sub-lists. On creation it shows a
 * cancellable loading dialog and posts the user id and token from the intent to the industry list
 * URL on the application-wide queue. The user type from the intent is given to the response
 * listener, not to the request. The package-visible fields hold industry and sub-list state that
 * this file declares but never assigns.
 */
package com.dorridex.mytour.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.dorridex.mytour.Bean.Industry;
import com.dorridex.mytour.Bean.Sublists;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.view.LoadingDialog;
import com.dorridex.mytour.widget.MyApplication;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;

public class JobActivity extends BaseActivity {


    Industry currentIndustry;
    Sublists currentSublist;
    String industryName;

    ArrayList<Industry> industries = null;
    ArrayList<Sublists> sublists = null;

    private RequestQueue requestQueue;

    ListView industryList ;
    ListView sublistList ;
    /**
     * Declared with Integer keys and JSONArray values; nothing in this file assigns it.
     */
    Map<Integer, JSONArray> sublistMap ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_job);
        LinearLayout title = (LinearLayout)findViewById(R.id.tlTopTitleBar);
        TitleBarHelper.initTitleBar(this, title);
        LinearLayout llBackButton = (LinearLayout)findViewById(R.id.llBackButton);
        llBackButton.setOnClickListener(this);
        industryList = (ListView)findViewById(R.id.lvJobNames);
        sublistList = (ListView)findViewById(R.id.lvSublist);
        // The third argument makes the dialog cancellable, and cancelling is handled by
        // JobCancelListener with this activity.
        LoadingDialog.show(this, "正在加载...", true, new JobCancelListener(this));
        requestQueue = MyApplication.getInstance().getRequestQueue();
        Intent intent = getIntent();
        int userId = intent.getIntExtra("userid", 0);
        String token = intent.getStringExtra("token");
        // Defaults to 0 when absent. It reaches only IndustryResponseListener.
        int usertype = intent.getIntExtra("usertype", 0);
        IndustryRequest request = new IndustryRequest(this, Request.Method.POST,
                ApiUrls.industryListsUrl, new IndustryResponseListener(JobActivity.this, usertype),
                new IndustryErrorListener(JobActivity.this), userId, token );
        requestQueue.add(request);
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
        // The base click handling runs after the switch for every view.
        super.onClick(v);
    }

}

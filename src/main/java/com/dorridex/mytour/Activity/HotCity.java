/*
 * District list screen. On creation it reads a user id and token from the launching intent and
 * posts them to the district list URL on the application-wide request queue. The reply goes to
 * HotCityResponseListener and failures go to HotCityErrorListener, and both are given this
 * activity. The back button just finishes.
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
import com.dorridex.mytour.Bean.Hotcity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.widget.MyApplication;

import java.util.ArrayList;

public class HotCity extends BaseActivity {

    ListView cityList;
    /**
     * Taken from MyApplication rather than the inherited mQueue, so this request shares the
     * application's queue.
     */
    private RequestQueue requestQueue;

    ArrayList<Hotcity> cities ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_hot_city);

        requestQueue = MyApplication.getInstance().getRequestQueue();
        LinearLayout title = (LinearLayout)findViewById(R.id.tlTopTitleBar);
        TitleBarHelper.initTitleBar(this, title);
        LinearLayout llBackButton = (LinearLayout)findViewById(R.id.llBackButton);
        llBackButton.setOnClickListener(this);
        cityList = (ListView)findViewById(R.id.lvCityLists);
        Intent intent = getIntent();
        // A missing extra yields userId 0 and a null token, and the request is still built and
        // sent with them.
        int userId = intent.getIntExtra("userid", 0);
        String token = intent.getStringExtra("token");
        HotCityUserRequest request = new HotCityUserRequest(this, Request.Method.POST,
                ApiUrls.districtListsUrl,new HotCityResponseListener(HotCity.this),
                new HotCityErrorListener(HotCity.this), userId, token );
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
        // The base handler runs after the switch for every click, the back button included.
        super.onClick(v);
    }
}

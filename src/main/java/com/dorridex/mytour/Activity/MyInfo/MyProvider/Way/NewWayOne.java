/*
 * Form for a route's header: from and to cities, days, people and a description. onCreate decides
 * the mode from the extra before initViews, which fills the fields only when editing. The two city
 * fields start a picker whose result returns through onActivityResult, keyed by request code.
 * submitWay posts to the edit URL, adding the trip id, or to the add URL. loadRecentTrip asks for
 * a single newest route, and its callback continues to trip design. The click listener and the
 * callbacks are separate classes that call back into these public methods.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Provider.Way;
import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

/**
 * Route header form: from and to city, days, people and a description. With a "WaListimp" extra it
 * edits that route, otherwise it adds a new one.
 */
public class NewWayOne extends BaseActivity {
    //出发城市、目的城市
    TextView fromCityView, toCityView;
    //天数、人数、描述
    EditText daysEdit, manEdit, contentEdit;
    //是否编辑已有路线
    boolean editMode = false;
    /**
     * Set only in edit mode; submitWay reads its trip id only in that mode.
     */
    Way.WayListimp way;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_new_way_one);
        way = (Way.WayListimp) getIntent().getSerializableExtra("WaListimp");
        // Any non-null extra switches the form to editing, and the mode holds for the activity's
        // life.
        editMode = way != null;
        initViews();
    }

    //初始化界面内的视图控件
    private void initViews() {
        TitleBarHelper.setup(this, (LinearLayout) findViewById(R.id.new_way_titlebar));
        LinearLayout close = (LinearLayout) findViewById(R.id.new_way_close);
        close.setOnClickListener(new WayFormCloseClickListener(this));
        fromCityView = (TextView) findViewById(R.id.et_timetest_apply);
        toCityView = (TextView) findViewById(R.id.et3_timetest_apply);
        daysEdit = (EditText) findViewById(R.id.new_way_days);
        manEdit = (EditText) findViewById(R.id.new_way_man);
        contentEdit = (EditText) findViewById(R.id.new_way_content);
        TextView release = (TextView) findViewById(R.id.tv_spin_release);
        // One listener instance serves both city fields and the release button.
        WayFormClickListener formListener = new WayFormClickListener(this);
        fromCityView.setOnClickListener(formListener);
        toCityView.setOnClickListener(formListener);
        release.setOnClickListener(formListener);
        // In add mode the fields keep their layout defaults.
        if (editMode) {
            fromCityView.setText(way.getFromcity());
            toCityView.setText(way.getTocity());
            daysEdit.setText(way.getDays());
            manEdit.setText(way.getMan());
            contentEdit.setText(way.getContent());
        }
    }

    //提交路线[新增或编辑]
    public void submitWay(String from, String to, String man, String days, String content) {
        PostRequest request;
        // Editing posts to tripEditUrl with the route's trip id; adding posts to tripAddUrl
        // without one. The field parameters below are the same in both modes.
        if (editMode) {
            request = OkHttpUtils.post(ApiUrls.tripEditUrl)
                    .params("tripid", way.getTripid());
        } else {
            request = OkHttpUtils.post(ApiUrls.tripAddUrl);
        }
        request.tag(this)
                .params("fromcity", from)
                .params("tocity", to)
                .params("man", man)
                .params("days", days)
                .params("content", content);
        request.execute(new WayEditCallback(this, this, ResponseBean.class));
    }

    //取最新的一条路线，进入行程设计
    public void loadRecentTrip() {
        // Page 1 with size 1 asks the server for exactly one route, the most recent.
        OkHttpUtils.post(ApiUrls.tripListsUrl)
                .tag(this)
                .params("page", "1")
                .params("size", "1")
                .execute(new WayListCallback(this, this, ResponseBean.class));
    }

    //选择城市返回[请求码0为出发城市，1为目的城市]
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 100 with data is used; a cancel or any other code leaves both city
        // fields as they were.
        if (resultCode == 100 && data != null) {
            if (requestCode == 0) {
                fromCityView.setText(data.getStringExtra("hotName"));
            } else if (requestCode == 1) {
                toCityView.setText(data.getStringExtra("hotName"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

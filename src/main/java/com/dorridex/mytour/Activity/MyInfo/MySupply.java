/*
 * Shows the provider dashboard and routes its taps to sub-screens. initViews binds the balance
 * header, the detail links and the four lower entries, and requestProviderInfo fetches provider
 * data through SupplyCallback. onClick maps the tapped view id to an activity class and starts it.
 * The withdrawal screen also receives the canMoney string.
 */
package com.dorridex.mytour.Activity.MyInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.DrawWithActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderDesign;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrom;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderGrad;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderPlan;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderTools;
import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.request.PostRequest;

public class MySupply extends BaseActivity implements View.OnClickListener {

    private Button drawButton;
    private TextView planView, designView, toolsView, gradView, fromView;

    TextView moneyView, recordView, detailView;

    /**
     * Sent to DrawWithActivity under the key canMoney; it is null until assigned, and no method in
     * this class assigns it.
     */
    String canMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_provider);

        LinearLayout providerLayout = (LinearLayout) findViewById(R.id.provider_layout);
        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.titleLayout_p);
        TitleBarHelper.initTitleBar(this, titleLayout);

        initViews();
        requestProviderInfo();
    }

    private void requestProviderInfo() {
        // Cached under providerMsg with FIRST_CACHE_THEN_REQUEST, so the callback can receive the
        // stored response before the network one. SupplyCallback gets this activity as both of its
        // first two arguments.
        PostRequest request = OkHttpUtils.post(ApiUrls.providerInfoUrl).tag(this)
                .cacheKey("providerMsg")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        request.execute(new SupplyCallback(this,this, LifeDetailBean.class));
    }

    private void initViews() {
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.bcd);
        // CloseClickListener handles the back row, which is why onClick has no case for it.
        backLayout.setOnClickListener(new CloseClickListener(this));

        TextView titleView = (TextView) findViewById(R.id.title_name);
        titleView.setText("我是帮客");

        /** 头部信息 */
        moneyView = (TextView) findViewById(R.id.money);
        drawButton = (Button) findViewById(R.id.cash_button);
        drawButton.setOnClickListener(this);
        fromView = (TextView) findViewById(R.id.form_detail);
        fromView.setOnClickListener(this);

        recordView = (TextView) findViewById(R.id.record_detail);
        recordView.setOnClickListener(this);
        detailView = (TextView) findViewById(R.id.income_detail);
        detailView.setOnClickListener(this);

        /** 下方四个Button */
        planView = (TextView) findViewById(R.id.plan_for);
        planView.setOnClickListener(this);
        designView = (TextView) findViewById(R.id.product_design);
        designView.setOnClickListener(this);
        toolsView = (TextView) findViewById(R.id.product_tools);
        toolsView.setOnClickListener(this);
        gradView = (TextView) findViewById(R.id.gradution_review);
        gradView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // cls stays null for ids without a case, such as record_detail and income_detail, which
        // register this listener but start nothing.
        Class<?> cls = null;
        switch (v.getId()){
            case R.id.cash_button:
                cls = DrawWithActivity.class;
                break;
            case R.id.plan_for:
                cls = ProviderPlan.class;
                break;
            case R.id.product_design:
                cls = ProviderDesign.class;
                break;
            case R.id.product_tools:
                cls = ProviderTools.class;
                break;
            case R.id.gradution_review:
                cls = ProviderGrad.class;
                break;
            case R.id.form_detail:
                cls = ProviderFrom.class;
                break;
        }
        if (cls!=null){
            Intent intent = new Intent(this, cls);
            // Only the withdrawal screen gets the extra; every other target starts with a bare
            // intent.
            if (cls == DrawWithActivity.class){
                intent.putExtra("canMoney", canMoney);
            }
            startActivity(intent);
        }
    }
}

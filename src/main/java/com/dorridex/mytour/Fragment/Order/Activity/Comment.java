/*
 * Lets the user rate an order and write a review, then posts the grade and text to one of three
 * appraise endpoints. The endpoint is fixed in onCreate from the S_N and ordertype extras.
 * onCreate also configures the rating bar and attaches CommentRatingListener. onClick requires
 * non-empty content before posting, and CommentCallback receives the response.
 */
package com.dorridex.mytour.Fragment.Order.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Trip.OrderCreate;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;

public class Comment extends BaseActivity {

    /**
     * Package-visible and never written in this class. It is posted as text, and stays 0 unless
     * something else sets it.
     */
    int grade;
    private String orderId, orderType, url;
    private EditText contentInput;
    TextView gradeText;
    private RatingBar ratingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 自定义布局
        setContentView(R.layout.activity_comment);

        // 数据初始化
        orderId = getIntent().getStringExtra("orderid");
        orderType = getIntent().getStringExtra("ordertype");
        // An S_N extra of 0, or no S_N extra at all, selects the endpoint by ordertype: "2" gives
        // the travel URL, and any other number gives the life URL. Any nonzero S_N gives the
        // provider URL, whatever the ordertype. For example, ordertype "2" with no S_N posts to
        // travelOrderAppraiseUrl.
        if (getIntent().getIntExtra("S_N", 0) == 0) {
            if (Integer.parseInt(orderType) == 2)
                url = ApiUrls.travelOrderAppraiseUrl;
            else
                url = ApiUrls.lifeOrderAppraiseUrl;
        } else {
            url = ApiUrls.providerAppraiseUrl;
        }

        // 视图初始化
        initViews();
        // Runs after initViews because ratingBar is only assigned there.
        ratingBar.setMax(10);
        ratingBar.setStepSize(0.5f);
        ratingBar.setOnRatingBarChangeListener(new CommentRatingListener(this));
    }

    /**
     * Views are looked up inside comment_title_bar so the shared title bar ids resolve within that
     * include.
     */
    private void initViews() {
        // 标题栏
        TitleBarHelper.setup(this, (LinearLayout) findViewById(R.id.comment_title_bar).findViewById(R.id.title_bar));
        ((LinearLayout) findViewById(R.id.comment_title_bar).findViewById(R.id.back_view)).setOnClickListener(this);
        ((TextView) findViewById(R.id.comment_title_bar).findViewById(R.id.title_view)).setText("订单评价");

        ratingBar = (RatingBar) findViewById(R.id.comment_rating);
        gradeText = (TextView) findViewById(R.id.comment_grade_text);
        contentInput = (EditText) findViewById(R.id.comment_content);
        ((Button) findViewById(R.id.comment_button)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.comment_button:
                // Only the content is checked, so a grade of 0 is accepted.
                if (!TextUtils.isEmpty(contentInput.getText())) {
                    OkHttpUtils.post(url).tag(this)
                            .cacheKey("COMMENT")
                            .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                            .params("orderid", orderId)
                            .params("ordertype", orderType)
                            .params("grade", "" + grade)
                            .params("content", contentInput.getText().toString())
                            .execute(new CommentCallback(this, this, OrderCreate.class));
                } else {
                    Toast.makeText(this, "请填写评价信息", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
        super.onClick(v);
    }

}

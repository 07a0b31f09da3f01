/*
 * Lets the user write an appeal for an order and posts it to one of four endpoints, chosen by the
 * int extra appealType. onCreate keeps the launching intent in a field, wires the title bar back
 * view and the submit button to onClick, and prefills the title input from the title extra. On
 * submit, submitAppeal builds a POST from that intent's orderid and title extras plus the typed
 * reason, then hands the response to AppealCallback.
 */
package com.dorridex.mytour.Fragment.Order.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

public class Appeal extends BaseActivity {

    /**
     * Kept so submitAppeal can read the orderid and title extras at click time rather than copying
     * them in onCreate.
     */
    private Intent intent;
    private EditText titleInput, reasonInput;
    private String url;
    /**
     * Overwritten on every submit; url and request only matter within one submitAppeal call.
     */
    private PostRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, and the no-title request below must come before
        // setContentView, because Android rejects window features once content is set.
        super.onCreate(savedInstanceState);
        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 自定义布局
        setContentView(R.layout.activity_appeal);

        // 数据初始化
        intent = getIntent();

        // 视图初始化
        initViews();

        // 展示数据
        showIntentTitle(intent);
        // Logs the orderid extra under tag "iddd"; it is the same value later posted as orderid.
        Log.i("iddd", intent.getStringExtra("orderid"));
    }

    /**
     * Views are looked up inside appeal_title_bar first, so the shared ids title_bar, back_view
     * and title_view resolve within that included layout. Must run before showIntentTitle, which
     * uses titleInput assigned here.
     */
    private void initViews() {
        // 标题栏
        TitleBarHelper.setup(this, (LinearLayout) findViewById(R.id.appeal_title_bar).findViewById(R.id.title_bar));
        ((LinearLayout) findViewById(R.id.appeal_title_bar).findViewById(R.id.back_view)).setOnClickListener(this);
        ((TextView) findViewById(R.id.appeal_title_bar).findViewById(R.id.title_view)).setText("我要申诉");

        titleInput = (EditText) findViewById(R.id.appeal_title_input);
        reasonInput = (EditText) findViewById(R.id.appeal_reason_input);
        ((Button) findViewById(R.id.appeal_button)).setOnClickListener(this);
    }

    private void showIntentTitle(Intent intent) {
        titleInput.setText(intent.getStringExtra("title"));
    }

    @Override
    public void onClick(View v) {
        // The base onClick runs after this switch for every view, including after finish() on
        // back.
        switch (v.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.appeal_button:
                // Only the reason is required, and TextUtils.isEmpty treats null and zero length
                // alike, so a reason of only spaces still passes.
                if (!TextUtils.isEmpty(reasonInput.getText())) {
                    // appealType falls back to 0 when the extra is absent.
                    submitAppeal(intent.getIntExtra("appealType", 0));
                } else {
                    Toast.makeText(this, "请填写申诉内容", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    /**
     * The title posted is the intent extra, so edits made in titleInput are not sent. Types 1 and
     * 4 add appeal_type "1"; types 2 and 3 send only orderid, title and reason.
     */
    private void submitAppeal(int type) {
        switch (type) {
            case 1:
                url = ApiUrls.travelOrderAppealUrl;
                request = OkHttpUtils.post(url).tag(this)
                        .params("orderid", intent.getStringExtra("orderid"))
                        .params("title", intent.getStringExtra("title"))
                        .params("reason", reasonInput.getText().toString())
                        .params("appeal_type", "1");
                break;
            case 2:
                // Type 2 targets the travel refund-back endpoint rather than an appeal endpoint.
                url = ApiUrls.travelOrderRefundBackUrl;
                request = OkHttpUtils.post(url).tag(this)
                        .params("orderid", intent.getStringExtra("orderid"))
                        .params("title", intent.getStringExtra("title"))
                        .params("reason", reasonInput.getText().toString());
                break;
            case 3:
                url = ApiUrls.lifeOrderAppealUrl;
                request = OkHttpUtils.post(url).tag(this)
                        .params("orderid", intent.getStringExtra("orderid"))
                        .params("title", intent.getStringExtra("title"))
                        .params("reason", reasonInput.getText().toString());
                break;
            case 4:
                url = ApiUrls.lifeOrderAppealApproveUrl;
                request = OkHttpUtils.post(url).tag(this)
                        .params("orderid", intent.getStringExtra("orderid"))
                        .params("title", intent.getStringExtra("title"))
                        .params("reason", reasonInput.getText().toString())
                        .params("appeal_type", "1");
                break;
        }
        // Tagging with this activity lets OkHttpUtils requests be cancelled by that tag.
        request.execute(new AppealCallback(this, Appeal.class));
    }

}

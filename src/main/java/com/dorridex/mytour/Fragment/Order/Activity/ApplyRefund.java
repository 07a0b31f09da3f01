/*
 * Collects a refund request for a travel order, prefilling the title and the amount from the
 * launching intent. onClick validates the title, the amount and the reason in a fixed order,
 * showing a toast for the first failure. Only when all checks pass does it post orderid, ordersn,
 * reason and amount, with the result going to RefundCallback.
 */
package com.dorridex.mytour.Fragment.Order.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Trip.OrderCreate;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;

public class ApplyRefund extends BaseActivity {

    /**
     * Read once in onCreate and posted unchanged; the screen never edits them.
     */
    private String orderId, orderSn;
    private EditText titleInput, reasonInput, refundInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 自定义布局
        setContentView(R.layout.activity_apply_refund);

        // 数据初始化
        orderId = getIntent().getStringExtra("orderid");
        orderSn = getIntent().getStringExtra("ordersn");

        // 视图初始化
        initViews(getIntent().getStringExtra("title"));
    }

    /**
     * Unlike the other order screens, the title bar and back view are found directly by their own
     * ids rather than inside an included layout.
     */
    private void initViews(String title) {
        // 标题栏
        TitleBarHelper.setup(this, (LinearLayout) findViewById(R.id.apply_refund_title_bar));
        ((LinearLayout) findViewById(R.id.refund_back_view)).setOnClickListener(this);

        titleInput = (EditText) findViewById(R.id.refund_title_input);
        titleInput.setText(title);
        reasonInput = (EditText) findViewById(R.id.refund_reason_input);
        refundInput = (EditText) findViewById(R.id.refund_money_input);
        // Prefilled with the original amount, so submitting it untouched passes the limit check
        // because the two values are equal.
        refundInput.setText(getIntent().getStringExtra("refund_money"));
        ((Button) findViewById(R.id.apply_refund_button)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The checks run in this order: title, empty amount, non-numeric amount, amount over the
        // limit, empty reason. No request is sent unless every one of them passes.
        switch (v.getId()) {
            case R.id.refund_back_view:
                finish();
                break;
            case R.id.apply_refund_button:
                if (!TextUtils.isEmpty(titleInput.getText())) {
                    // The amount may equal the original but not exceed it. For example, with
                    // refund_money "100", "100" and "99.5" pass, while "100.01" shows the limit
                    // toast. An empty amount is refused first.
                    if (TextUtils.isEmpty(refundInput.getText())) {
                        Toast.makeText(this, "请填写退款金额", Toast.LENGTH_SHORT).show();
                    } else if (!isNumber(refundInput.getText().toString())) {
                        // Non-numeric text such as "abc" gets the same toast as an empty amount.
                        Toast.makeText(this, "请填写退款金额", Toast.LENGTH_SHORT).show();
                    } else if (Double.parseDouble(getIntent().getStringExtra("refund_money")) >= Double.parseDouble(refundInput.getText().toString())) {
                        // The amount is posted as the typed text, not the parsed double. The cache
                        // key REFUNDTRIP with FIRST_CACHE_THEN_REQUEST lets the callback receive a
                        // cached result before the network one.
                        if (!TextUtils.isEmpty(reasonInput.getText())) {
                            // 申请退款
                            OkHttpUtils.post(ApiUrls.travelOrderRefundUrl).tag(this)
                                    .cacheKey("REFUNDTRIP")
                                    .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                                    .params("orderid", orderId)
                                    .params("ordersn", orderSn)
                                    .params("reason", reasonInput.getText().toString())
                                    .params("refund_amount", refundInput.getText().toString())
                                    .execute(new RefundCallback(this, this, OrderCreate.class));
                        } else {
                            Toast.makeText(this, "请填写申请内容", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "退款金额不能大于总金额", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请填写退款申请标题", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    /**
     * Returns true exactly when Double.parseDouble accepts the string, which includes surrounding
     * whitespace, exponents and "NaN" or "Infinity".
     */
    private static boolean isNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

}

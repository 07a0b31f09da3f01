/*
 * Recharge screen with a title bar, an amount field and a confirm button. Confirm with an empty
 * field shows a toast; otherwise the typed text is posted as "money" to the recharge order
 * endpoint with RechargeCallback. The request uses cache key "RECHARGE" with
 * FIRST_CACHE_THEN_REQUEST, so the callback may run twice, once with a stored reply and once with
 * the network one.
 */
package com.dorridex.mytour.Activity.MyInfo.Wallet;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.lzy.okhttputils.cache.CacheMode;

public class Recharge extends BaseActivity {
        private EditText amountEdit;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                setContentView(R.layout.activity_recharge);

                initViews();
        }
        private void initViews() {
                TitleBarHelper.applyTitleBar(this, (LinearLayout)findViewById(R.id.titlebar_recharge).findViewById(R.id.common_title_layout));
                ((TextView)findViewById(R.id.titlebar_recharge).findViewById(R.id.common_title)).setText("充值");
                ((LinearLayout)findViewById(R.id.titlebar_recharge).findViewById(R.id.common_back)).setOnClickListener(this);

                // Kept in a field because onClick reads it when confirm is tapped.
                amountEdit = (EditText)findViewById(R.id.edit_money_recharge);
                ((Button)findViewById(R.id.button_comfirm_recharge)).setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
                switch (v.getId()) {
                        case R.id.common_back:
                                finish();
                                break;
                        case R.id.button_comfirm_recharge:
                                // Only a field of length zero is rejected; any other text, spaces
                                // included, is sent unchanged.
                                if (TextUtils.isEmpty(amountEdit.getText())) {
                                        Toast.makeText(this, "请填写充值金额", Toast.LENGTH_SHORT).show();
                                } else {
                                        OkHttpUtils.post(ApiUrls.rechargeOrderUrl)
                                                .tag(this)
                                                .cacheKey("RECHARGE")
                                                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                                                .params("money", amountEdit.getText() + "")
                                                .execute(new RechargeCallback(this, Recharge.class));
                                }
                                break;
                }
                // Every click, back and confirm included, also reaches BaseActivity.onClick.
                super.onClick(v);
        }
}

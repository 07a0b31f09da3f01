/*
 * Withdrawal screen with a title bar, a bank card row, an amount field and a confirm button. Each
 * clickable view is wired to this activity, but onClick has a case only for the back button; the
 * card row and confirm button reach BaseActivity.onClick alone.
 */
package com.dorridex.mytour.Activity.MyInfo.Wallet;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;

public class MoneyDraw extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                setContentView(R.layout.activity_money_draw);

                initViews();
        }
        private void initViews() {
                // The title bar is an included layout, so its shared ids such as
                // common_title_layout, common_title and common_back are looked up inside
                // titlebar_money_draw rather than in the whole window.
                TitleBarHelper.applyTitleBar(this, (LinearLayout)findViewById(R.id.titlebar_money_draw).findViewById(R.id.common_title_layout));
                ((TextView)findViewById(R.id.titlebar_money_draw).findViewById(R.id.common_title)).setText("提现");
                ((LinearLayout)findViewById(R.id.titlebar_money_draw).findViewById(R.id.common_back)).setOnClickListener(this);
                ((LinearLayout)findViewById(R.id.layout_select_bankcard)).setOnClickListener(this);
                EditText amountEdit = (EditText)findViewById(R.id.edit_money_draw);
                ((Button)findViewById(R.id.button_comfirm_draw)).setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
                // Only common_back has a case; any other id falls through to the super call.
                switch (v.getId()) {
                        case R.id.common_back:
                                finish();
                                break;
                }
                super.onClick(v);
        }
}

/*
 * Wallet home screen: text views for money figures plus rows linking to recharge, withdraw,
 * transfer, bank cards, pay settings and trade history. loadWallet posts to the wallet info
 * endpoint with WalletCallback, handing it this activity twice. The text views and canMoney are
 * package-private, within reach of that callback. Loading runs in onCreate and again in every
 * onResume, so on a fresh start the request is sent twice, and it is sent again after any linked
 * screen closes.
 */
package com.dorridex.mytour.Activity.MyInfo.Wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.DrawWithActivity;
import com.dorridex.mytour.Activity.MyInfo.PaySet;
import com.dorridex.mytour.Bean.Trip.OrderCreate;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;

public class MyWallet extends BaseActivity {
        private LinearLayout rechargeLayout;
        private LinearLayout drawLayout;
        LinearLayout transferLayout;
        private LinearLayout cardLayout;
        private LinearLayout paySetLayout;
        private LinearLayout tradeLayout;

        TextView balanceView;
        TextView frozenView;
        TextView incomeView;
        TextView expenseView;
        TextView totalView;
        TextView withdrawView;

        /**
         * Sent as the "canMoney" extra when the withdraw row opens DrawWithActivity; this class
         * never assigns it, so its value comes from other classes in the package that hold this
         * activity.
         */
        String canMoney;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_wallet);

        initViews();

        loadWallet();
    }

    private void loadWallet() {
        OkHttpUtils.post(ApiUrls.pocketInfoUrl)
                .tag(this)
                .execute(new WalletCallback(this, this, OrderCreate.class));
    }

    private void initViews() {
        // Here the whole title bar layout is passed, where several other wallet screens pass
        // common_title_layout found inside their title bar.
        TitleBarHelper.applyTitleBar(this, (LinearLayout)findViewById(R.id.titlebar_mywallet));
        ((LinearLayout)findViewById(R.id.mywallet_back)).setOnClickListener(this);

        balanceView = (TextView)findViewById(R.id.txt_mywallet_balance);
        frozenView = (TextView)findViewById(R.id.txt_mywallet_frozen);
        incomeView = (TextView)findViewById(R.id.txt_mywallet_income);
        expenseView = (TextView)findViewById(R.id.txt_mywallet_expense);
        totalView = (TextView)findViewById(R.id.txt_mywallet_total);
        withdrawView = (TextView)findViewById(R.id.txt_mywallet_withdraw);
        // 充值
        rechargeLayout = (LinearLayout)findViewById(R.id.layout_mywallet_recharge);
        rechargeLayout.setOnClickListener(this);
        // 提现
        drawLayout = (LinearLayout)findViewById(R.id.layout_mywallet_withdraw);
        drawLayout.setOnClickListener(this);
        // 我的银行卡
        cardLayout = (LinearLayout)findViewById(R.id.layout_mywallet_card);
        cardLayout.setOnClickListener(this);
        // 支付设置
        paySetLayout = (LinearLayout)findViewById(R.id.layout_mywallet_pay_set);
        paySetLayout.setOnClickListener(this);
        // 转到账户
        transferLayout = (LinearLayout)findViewById(R.id.layout_mywallet_transfer);
        transferLayout.setOnClickListener(this);
        // 交易记录
        tradeLayout = (LinearLayout)findViewById(R.id.layout_mywallet_trade);
        tradeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mywallet_back:
                finish();
                break;
            case R.id.layout_mywallet_withdraw:
                // intent is declared in this case and reused by the pay_set case; all cases of a
                // switch share one scope, so the later case assigns it without declaring it again.
                Intent intent = new Intent(MyWallet.this, DrawWithActivity.class);
                intent.putExtra("canMoney", canMoney);
                startActivity(intent);
                break;
            case R.id.layout_mywallet_recharge:
                startActivity(new Intent(MyWallet.this, Recharge.class));
                break;
            case R.id.layout_mywallet_transfer:
                startActivity(new Intent(MyWallet.this, Transfer.class));
                break;
            case R.id.layout_mywallet_card:
                startActivity(new Intent(MyWallet.this, MyCard.class));
                break;
            case R.id.layout_mywallet_pay_set:
                intent = new Intent(MyWallet.this, PaySet.class);
                // The mobile value comes from sp with "" given as the fallback argument.
                intent.putExtra("mobile", sp.getString("mobile", ""));
                startActivity(intent);
                break;
            case R.id.layout_mywallet_trade:
                startActivity(new Intent(MyWallet.this, PayTrade.class));
                break;
        }
        super.onClick(v);
    }

    @Override
    protected void onResume() {

        // Requested again on each return so the figures follow a recharge, withdrawal or transfer
        // made on a linked screen.
        loadWallet();
        super.onResume();
    }
}

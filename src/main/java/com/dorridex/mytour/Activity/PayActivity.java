/*
 * Shows the amount to pay and lets the user either pay through the UnionPay plugin or skip
 * joining. All order data (paymoney, ordersn, userid, token) comes from the launching Intent, kept
 * in payIntent. Confirm asks the base class for a transaction number through getTN, and pay()
 * starts the plugin, whose outcome comes back through onActivityResult. A success that carries
 * signed result data is sent to the server for verification. A success without it goes straight to
 * RegSuccess, while fail or cancel only shows a toast so the user can try again.
 */
package com.dorridex.mytour.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.view.LoadingDialog;
import com.unionpay.UPPayAssistEx;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity {

	/**
	 * Launching Intent, stored in onCreate before initViews reads it and read again on each
	 * confirm click.
	 */
	private Intent payIntent;

	/**
	 * Set true once the plugin reports success; passed to RegSuccess as isPay.
	 */
	boolean paid = false;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pay);
		LoadingDialog.show(this, "Loading...", false, null);
		payIntent = getIntent();
		initViews();
		LoadingDialog.dismiss();
	}

	private void initViews() {

	    LinearLayout llBackAll=(LinearLayout)findViewById(R.id.titleLinear);

	    TitleBarHelper.setup(this,llBackAll);
	    
		TextView moneyTxt = (TextView)findViewById(R.id.pay_money);
		// paymoney is an int that defaults to 0, so an extra of 200 shows "￥200元" and a missing
		// extra shows "￥0元".
		moneyTxt.setText("￥"+payIntent.getIntExtra("paymoney", 0)+"元");

		TextView slipText = (TextView)findViewById(R.id.slip);
		Button confirmButton = (Button)findViewById(R.id.confirm);

		slipText.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.slip: {
			// The dialog cannot be cancelled, so the user must pick one of its two buttons; what
			// each does lives in PayConfirmListener and PayCancelListener.
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle("提示");
			dialog.setMessage("如果跳过，你将无法成为帮客！");
			dialog.setCancelable(false);

			dialog.setPositiveButton("确定", new PayConfirmListener(this));
			dialog.setNegativeButton("取消", new PayCancelListener(this));
			dialog.show();
			break;
		}
		case R.id.confirm: {
			String ordersn = payIntent.getStringExtra("ordersn");
			// A missing userid is sent as 0.
			int userid = payIntent.getIntExtra("userid",0);
			String token = payIntent.getStringExtra("token");
			getTN(ordersn,userid,token,"1");
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns before calling super, so a null result is ignored entirely.
		if (data == null) {
			return;
		}

		String str = data.getExtras().getString("pay_result");
		if (str.equalsIgnoreCase("success")) {
			paid = true;
			if (data.hasExtra("result_data")) {
				String result = data.getExtras().getString("result_data");
				try {
					JSONObject resultJson = new JSONObject(result);
					String sign = resultJson.getString("sign");
					String dataOrg = resultJson.getString("data");
					// 将签名和原始数据提交到服务器校验
					submitPayResult(sign, dataOrg);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// Without result_data there is nothing to verify, so the success screen opens
				// directly. N_S=1 makes RegSuccess show the payment outcome instead of the
				// registration message.
				paid = true;
				Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(PayActivity.this, RegSuccess.class);
				intent.putExtra("N_S", 1);
				intent.putExtra("isPay", paid);
				startActivity(intent);
			}
		} else if (str.equalsIgnoreCase("fail")) {
			Toast.makeText(this, "支付失败,请重新支付", Toast.LENGTH_SHORT).show();
		} else if (str.equalsIgnoreCase("cancel")) {
			Toast.makeText(this, "用户取消了支付", Toast.LENGTH_SHORT).show();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void pay() {
		// Uses the TN and serverMode held by BaseActivity.
		UPPayAssistEx.startPay(this, null, null, TN, serverMode);
	}

	private void submitPayResult(final String sign, final String data) {
		// POSTs sign and data to the verify URL through the shared Volley queue mQueue; the reply
		// goes to PayVerifyResponseListener and a failure to PayErrorListener.
		PaySignRequest paySignRequest = new PaySignRequest(this,Request.Method.POST, ApiUrls.unionpayVerifyUrl, new PayVerifyResponseListener(this), new PayErrorListener(this),sign,data);
		mQueue.add(paySignRequest);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key keeps the user on this screen until they pay or skip.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}

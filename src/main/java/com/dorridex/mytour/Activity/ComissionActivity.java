/*
 * Lets the user pay a commission or a recharge amount passed in by the launching Intent, using
 * bank card, Alipay or one of two secondary methods. Clicking a radio only records the chosen
 * method in selectedMethod. The pay button then dispatches on selectedMethod and payType to getTN,
 * AliPay or a pocket check request. Results come back through onActivityResult: a UnionPay result
 * is either sent for signature verification or closes the screen, while password results for
 * request codes 15 and 16 are posted to the tubi or balance pay URL. The user id and token come
 * from the config preferences that CompInfo writes.
 */
package com.dorridex.mytour.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.widget.MyApplication;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.request.PostRequest;
import com.unionpay.UPPayAssistEx;

import org.json.JSONException;
import org.json.JSONObject;

public class ComissionActivity extends BaseActivity {
	/**
	 * Order number taken from the "ordersn" extra and sent with every payment request.
	 */
	private String orderSn;
	private RadioButton bankCardRadio, alipayRadio, secondaryRadioA,
			secondaryRadioB;
	String payMoney, payTitle;
	/**
	 * Pay type from the "pay_in" extra, 0 when absent. Types 2 and 3 are commissions and 4 is a
	 * recharge; any other value makes the bank card and Alipay branches do nothing.
	 */
	int payType;
	/**
	 * Chosen method: 1 is bank card, 2 is Alipay, and 3 and 4 are the secondary radios. It starts
	 * at 1 because initViews checks the bank card radio, and the two must stay in step.
	 */
	private int selectedMethod = 1;
	private SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pay_in);
		prefs = MyApplication.getConfigPrefs();
		Intent intent = getIntent();
		payType = intent.getIntExtra("pay_in", 0);
		orderSn = intent.getStringExtra("ordersn");
		payMoney = intent.getStringExtra("paymoney");
		payTitle = intent.getStringExtra("payTitle");
		initViews();
	}

	private void initViews() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.comm_title);
		TitleBarHelper.setupTitleBar(this, layout);
		LinearLayout backLayout = (LinearLayout) findViewById(R.id.ll_title_bar_back);
		backLayout.setOnClickListener(this);
		TextView titleTextView = (TextView) findViewById(R.id.tv_title_bar_title);
		TextView hintView = (TextView) findViewById(R.id.hint);
		bankCardRadio = (RadioButton) findViewById(R.id.bank_card_radio);
		bankCardRadio.setChecked(true);
		alipayRadio = (RadioButton) findViewById(R.id.alipay_radio);
		secondaryRadioA = (RadioButton) findViewById(R.id.secondary_radio_a);
		secondaryRadioB = (RadioButton) findViewById(R.id.secondary_radio_b);
		secondaryRadioA.setOnClickListener(this);
		secondaryRadioB.setOnClickListener(this);
		// For a recharge (type 4) the secondary radios are hidden, so selectedMethod can only
		// become 1 or 2 and requestPayment is never reached.
		if (payType == 4) {
			titleTextView.setText("充值");
			bankCardRadio.setText("银行卡充值");
			alipayRadio.setText("支付宝充值");
			hintView.setVisibility(View.GONE);
			secondaryRadioA.setVisibility(View.GONE);
			secondaryRadioB.setVisibility(View.GONE);
		}
		TextView moneyView = (TextView) findViewById(R.id.pay_money);
		// The amount is shown exactly as given in the extra; if the extra is missing, string
		// concatenation shows the text null.
		moneyView.setText("￥" + payMoney + "元");

		bankCardRadio.setOnClickListener(this);
		alipayRadio.setOnClickListener(this);
		Button payNow = (Button) findViewById(R.id.pay_now);
		payNow.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_title_bar_back:
			finish();
			break;
		case R.id.bank_card_radio:
			selectedMethod = 1;
			break;
		case R.id.alipay_radio:
			selectedMethod = 2;
			break;
		case R.id.secondary_radio_a:
			selectedMethod = 3;
			break;
		case R.id.secondary_radio_b:
			selectedMethod = 4;
			break;
		case R.id.pay_now:
			// Dispatches on the remembered method; clicking a radio never starts a payment by
			// itself.
			switch (selectedMethod) {
			case 1:
				switch (payType) {
				case 2:
					
					// The type is passed as a string, so type 2 becomes "2". The user id falls
					// back to 0 and the token to an empty string when the preferences lack them.
					getTN(orderSn, prefs.getInt("userid", 0),
							prefs.getString("token", ""), "2");
					break;
				case 3:
					getTN(orderSn, prefs.getInt("userid", 0),
							prefs.getString("token", ""), "3");
					break;
				case 4:
					getTN(orderSn, prefs.getInt("userid", 0),
							prefs.getString("token", ""), "4");
					break;
				}
				break;
			case 2:
				switch (payType) {
				case 2:
					// Subject and body text differ per type; the recharge case uses the same text
					// for both.
					AliPay(orderSn, "出行求助佣金", payTitle + "出行佣金", payMoney,
							2);
					break;
				case 3:
					AliPay(orderSn, "生活求助佣金", payTitle + "生活佣金", payMoney,
							3);
					break;
				case 4:
					AliPay(orderSn, "充值", "充值", payMoney,
							4);
					break;
				}
				break;
			case 3:
				// 15 and 16 are the same numbers that onActivityResult checks as request codes: 15
				// leads to submitOrderPayment and 16 to submitBalancePayment.
				requestPayment(15);
				break;
			case 4:
				requestPayment(16);
				break;
			}
			break;

		}
		// Every click, including the ones handled above, is also handed to the superclass.
		super.onClick(v);
	}

	/**
	 * Posts the pocket check request before paying.
	 * 
	 * @param orderType
	 *            request code passed on to the callback
	 */
	private void requestPayment(int orderType) {
		// No parameters are set here; the order type travels in the callback, not in the request.
		PostRequest pocketRequest = OkHttpUtils
				.post(ApiUrls.pocketCheckPayUrl).tag(this);
		pocketRequest.execute(new PayCheckCallback(this,
				ComissionActivity.class, orderType));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			// Any result that is neither a password result (resultCode 100) nor a pocket check
			// (request 15 or 16) is treated as a UnionPay result read from the "pay_result" extra.
			if (resultCode != 100 && requestCode != 15 && requestCode != 16) {
				String info = data.getExtras().getString("pay_result");
				if (info.equalsIgnoreCase("success")) {
					// When signed result data is present, the server verifies it first; without
					// it, the payment is taken as done at once.
					if(data.hasExtra("result_data")){//判断是否有数据返回
						   String rsult = data.getExtras().getString("result_data");
						   try {
						    JSONObject resultJsonObject = new JSONObject(rsult);
						    String sign = resultJsonObject.getString("sign");
						    String dataOrg = resultJsonObject.getString("data");
						    Log.i("tag", rsult);
						    verifySignedPayment(sign,dataOrg);
						   } catch (JSONException e) {
						    e.printStackTrace();
						   }		   
						   }else{
					Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
					ConfirmRelease.isReleasing = true;
					finish();
					}} else if (info.equalsIgnoreCase("fail")) {
					Toast.makeText(this, "支付失败,请重新支付", Toast.LENGTH_SHORT)
							.show();
				} else if (info.equalsIgnoreCase("cancel")) {
					Toast.makeText(this, "用户取消了支付", Toast.LENGTH_SHORT).show();
				}

			}
			// resultCode 100 with request 15 carries the pay password in "pas". Only pay types 2
			// and 3 submit, so a recharge ends here with no request.
			if (resultCode == 100
					&& requestCode == 15) {
				String payPassword = data.getStringExtra("pas");
				switch (payType) {

				case 2:
					submitOrderPayment(orderSn, payMoney,
							2, payPassword);
					break;

				case 3:
					submitOrderPayment(orderSn, payMoney,
							3, payPassword);
					break;
				}
			}
			// Same handling for request 16, which goes to the balance URL instead of the tubi URL.
			if (resultCode == 100
					&& requestCode == 16) {
				String payPassword = data.getStringExtra("pas");
				switch (payType) {

				case 2:
					submitBalancePayment(orderSn, payMoney,
							2, payPassword);
					break;

				case 3:
					submitBalancePayment(orderSn, payMoney,
							3, payPassword);
					break;
				}
			}			
			// The superclass only hears about results that arrive with data; a null Intent skips
			// all handling.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Starts the UnionPay payment with the received TN.
	 */
	@Override
	public void pay() {
		String mode = serverMode;
		// TN and serverMode must already hold the transaction number and mode when pay() runs; the
		// two optional SDK arguments are passed as null.
		UPPayAssistEx.startPay(this, null, null, TN, mode);
	}

	/**
	 * Pays the order through the tubi pay URL with the pay password.
	 * 
	 * @param ordersn
	 *            Order number
	 * @param payamount
	 *            Pay amount
	 * @param ordertype
	 *            Order type : 2=trip help, 3=life help
	 * @param password
	 *            Pay password
	 */
	private void submitOrderPayment(String ordersn, String payamount,
			int ordertype, String password) {
		// ordertype is sent as a string by appending "". With FIRST_CACHE_THEN_REQUEST,
		// okhttputils first offers any response cached under "TUBI" and then performs the request.
		PostRequest tubiRequest = OkHttpUtils
				.post(ApiUrls.ldpayTubiUrl).tag(this).cacheKey("TUBI")
				.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.params("ordersn", ordersn).params("payamount", payamount)
				.params("ordertype", ordertype + "")
				.params("password", password);
		tubiRequest.execute(new PayResultCallback(this,
				ComissionActivity.class, ordertype));
	}
	/**
	 * Pays the order through the balance pay URL with the pay password.
	 * 
	 * @param ordersn
	 *            Order number
	 * @param payamount
	 *            Pay amount
	 * @param ordertype
	 *            Order type : 2=trip help, 3=life help
	 * @param password
	 *            Pay password
	 */
	private void submitBalancePayment(String ordersn, String payamount,
			int ordertype, String password) {
		// Mirrors submitOrderPayment, but uses its own cache key, "BALANCE", and hands the result
		// to ComissionPayCallback.
		PostRequest balanceRequest = OkHttpUtils
				.post(ApiUrls.ldpayBalanceUrl).tag(this).cacheKey("BALANCE")
				.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.params("ordersn", ordersn).params("payamount", payamount)
				.params("ordertype", ordertype + "")
				.params("password", password);
		balanceRequest.execute(new ComissionPayCallback(this,
				ComissionActivity.class, ordertype));
	}

	// Sends the signed UnionPay result to the server for verification.
	private void verifySignedPayment(String signed, String dataOrg) {
		// Built as a Volley request and added to mQueue, unlike the OkHttpUtils calls elsewhere in
		// this class; sign and data are passed on exactly as received.
		SignedStringRequest signedRequest = new SignedStringRequest(
				this, Request.Method.POST,
				ApiUrls.unionpayVerifyUrl,
				new PayVerifyListener(this),
				new ComissionErrorListener(this), signed, dataOrg);
		mQueue.add(signedRequest);
	}

	/**
	 * Posts the order number with payway 3 to the recharge notify URL.
	 */
	final void requestOrderPayment() {
		// Package-private, so other classes in this package can call it. payway is always "3", and
		// the only other value sent is this activity's orderSn.
		PostRequest recRequest = OkHttpUtils
				.post(ApiUrls.rechargeNotifyUrl).tag(this).params("payway", "3")
				.params("ordersn", orderSn);
		recRequest.execute(new ComissionResponseCallback(this,
				ComissionActivity.class));
	}

}

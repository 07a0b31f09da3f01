/*
 * Runs the sign-up screen: the user picks a role, enters a phone number, an SMS code and a
 * password, and the screen sends those checks to the server. "Get code" validates the number,
 * stores it in phone, starts a countdown on that button and queues a Volley request to the
 * mobile-check URL. "Register" re-validates all fields and posts the stored number and the code
 * through OkHttpUtils. A LocationHelper started in onCreate keeps latitude and longitude current
 * until onDestroy stops it.
 */
package com.dorridex.mytour;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.TagAliasCallback;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Utils.AddressListener;
import com.dorridex.mytour.Utils.LocationHelper;
import com.dorridex.mytour.Utils.PhoneValidator;
import com.dorridex.mytour.Utils.SendCodeTimer;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.config.NetUtils;
import com.dorridex.mytour.widget.MyApplication;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, AddressListener
{

	private LinearLayout backLayout;
	private Button getCodeButton;
	private Button registerButton;
	private TextView loginLink;
	private TextView dealLink;
	EditText phoneInput;
	EditText passwordInput;
	EditText codeInput;
	private RequestQueue requestQueue;

	SendCodeTimer countDownTimer;
	/**
	 * userId and typeId are not set or read anywhere in this class.
	 */
	int userId;
	int typeId;
	/**
	 * Trimmed number captured when a code is requested; the register post sends this value, not a
	 * fresh read of the input.
	 */
	String phone;
	SharedPreferences.Editor editor;
	private LocationHelper locationHelper;
	/**
	 * Stay 0.0 until the first location callback arrives.
	 */
	double latitude = 0.0;
	double longitude = 0.0;
	/**
	 * 1 means the rb_help choice and 2 means rb_helper; it starts at 1 to match helpRadio being
	 * pre-checked in initViews.
	 */
	int userType = 1;
	int pendingFlagP;
	int pendingFlagQ;

	RadioButton helpRadio;
	RadioButton helperRadio;

	final TagAliasCallback aliasCallback = new RegisterAliasCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);

		// Location starts before the views are bound, so a fix can arrive while the form is still
		// being filled in.
		initLocation();
		editor = MyApplication.getConfigPrefs().edit();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		requestQueue = MyApplication.getInstance().getRequestQueue();
		initViews();

		backLayout.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
	}

	private void initViews()
	{
		loginLink = (TextView) findViewById(R.id.login_link);
		loginLink.setOnClickListener(this);
		helpRadio = (RadioButton) findViewById(R.id.rb_help);
		// Checked here so the visible choice agrees with the default userType of 1.
		helpRadio.setChecked(true);
		helpRadio.setOnClickListener(this);
		helperRadio = (RadioButton) findViewById(R.id.rb_helper);
		helperRadio.setOnClickListener(this);
		phoneInput = ((EditText) findViewById(R.id.tv_phone));
		backLayout = ((LinearLayout) findViewById(R.id.layout_back));
		getCodeButton = (Button) findViewById(R.id.getcode);
		registerButton = (Button) findViewById(R.id.btnok);
		codeInput = (EditText) findViewById(R.id.edtcode);
		passwordInput = (EditText) findViewById(R.id.edtpwd);
		dealLink = (TextView) findViewById(R.id.deal_link);
		dealLink.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		Intent i;
		switch (v.getId())
		{

			case R.id.rb_help:
				userType = 1;
				break;
			case R.id.rb_helper:
				userType = 2;
				break;
			// 返回
			case R.id.layout_back:
				// Back starts MainActivity and finishes this screen, so it leaves the back stack.
				i = new Intent(this, MainActivity.class);
				startActivity(i);
				finish();
				break;
			// 获取验证码
			case R.id.getcode:
				// Checks run in order (network, non-empty input, valid format), and each failure
				// shows its own toast and stops there.
				if (NetUtils.isNetworkAvailable(getApplicationContext()))
				{
					if (!TextUtils.isEmpty(phoneInput.getText()))
					{
						// 判断输入的手机号是否合法
						phone = phoneInput.getText().toString().trim();

						if (PhoneValidator.isValidPhone(phone))
						{
							// The countdown is built with 60000, 1000 and the button, and it
							// starts before the request is queued, so it runs whether or not the
							// request succeeds.
							countDownTimer = new SendCodeTimer(this, 60000, 1000,
									getCodeButton);
							countDownTimer.start();
							RegisterRequest request = new RegisterRequest(this, Request.Method.POST,
									ApiUrls.checkMobileUrl, new RegisterSuccessListener(this),
									new RegisterErrorListener(this));
							requestQueue.add(request);
						} else
						{
							Toast.makeText(this, "您输入的号码有误，请重新输入", Toast.LENGTH_SHORT).show();
						}
					}

					else
					{
						Toast.makeText(this, "请输入您的电话号码", Toast.LENGTH_SHORT).show();
					}

				} else
				{
					Toast.makeText(this, "网络连接失败，请查看网络", Toast.LENGTH_SHORT).show();
				}

				break;
			case R.id.btnok:
				// Every field must be non-empty before anything is checked. The phone number is
				// then validated, and the password must have at least 6 characters: "12345" (5) is
				// rejected, "123456" passes.
				if (TextUtils.isEmpty(codeInput.getText())
						|| TextUtils.isEmpty(phoneInput.getText())
						|| TextUtils.isEmpty(passwordInput.getText()))
				{
					Toast.makeText(this, "请完善注册信息", Toast.LENGTH_SHORT).show();
				} else
				{

					if (PhoneValidator.isValidPhone(phoneInput.getText().toString()))
					{
						if (passwordInput.getText().length() >= 6)
						{
							PostRequest post = OkHttpUtils.post(ApiUrls.checkPinCodeUrl);
							// Tags the request with this activity so it can be matched to this
							// screen.
							post.tag(this);
							post.params("mobile", phone);
							post.params("pincode",
									"" + codeInput.getText().toString());
							post.params("typeid", "1");
							post.execute(new RegisterCallback(this,
									RegisterActivity.class));
						} else
						{
							Toast.makeText(this, "您输入的密码不符合要求，请重新输入",
									0).show();
						}
					} else
					{
						Toast.makeText(this, "您输入的号码有误，请重新输入", Toast.LENGTH_SHORT)
								.show();
					}
				}
				break;
			// 重新登录
			case R.id.login_link:
				// Unlike the back button, this does not finish, so the register screen stays under
				// MainActivity.
				i = new Intent(this, MainActivity.class);
				startActivity(i);

				break;
			// 注册协议
			case R.id.deal_link:
				startActivity(new Intent(this, DealActivity.class));
				break;
		}
	}

	/**
	 * Asks the user to confirm the selected role. Only userType 1 or 2 gets a message. The dialog
	 * cannot be cancelled, so the user must pick the confirm button or the "choose again" button.
	 */
	final void showUserTypeDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		if (userType == 1)
		{
			builder.setMessage("您选择”我要求助“");
		} else if (userType == 2)
		{
			builder.setMessage("您选择”我是帮客“");
		}

		builder.setCancelable(false);
		builder.setPositiveButton("确定", new RegisterConfirmListener(this));

		builder.setNegativeButton("重新选择", new RegisterRoleListener(this));
		builder.create();
		builder.show();
	}

	/**
	 * Queues a Volley POST to the SMS URL on the shared request queue, with its own success and
	 * error listeners.
	 */
	final void requestRegister()
	{
		PincodeRequest request = new PincodeRequest(this,
				Request.Method.POST, ApiUrls.smsUrl,
				new PincodeSuccessListener(this),
				new PincodeErrorListener(this));

		requestQueue.add(request);
	}

	public void initLocation()
	{
		// LocationHelper is a shared instance, and this activity registers itself as its address
		// listener.
		locationHelper = LocationHelper.getInstance();
		locationHelper.setAddressListener(this);
		locationHelper.start();
	}

	/**
	 * 位置回调
	 */
	@Override
	public void onAddressResult(String gprov, String gcity, double glat,
			double glon, String garea, String gaddr, String gstrt, String gnum)
	{
		// Only the coordinates are kept; province, city, area and street values are ignored.
		latitude = glat;
		longitude = glon;
	}

	@Override
	protected void onDestroy()
	{
		// Stopped before super.onDestroy so the shared helper stops reporting to this finished
		// activity.
		locationHelper.stop();
		super.onDestroy();
	}
}

/*
 * Login screen. The user enters phone and password, and login2 queues a Volley LoginRequest on the
 * application's shared queue. LoginSuccessListener and MainErrorListener handle the replies. The
 * screen registers itself with the LocationHelper singleton and keeps the latest coordinates in
 * latitude and longitude; it stops the helper in onDestroy. Back handling depends on the launching
 * intent's flag and login extras, and clearLoginInfo wipes the stored session.
 */
package com.dorridex.mytour;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.TagAliasCallback;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.ForgetPwd;
import com.dorridex.mytour.Utils.AddressListener;
import com.dorridex.mytour.Utils.LocationHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.config.NetUtils;
import com.dorridex.mytour.view.LoadingDialog;
import com.dorridex.mytour.widget.MyApplication;

public class MainActivity extends BaseActivity implements View.OnClickListener, AddressListener
{

	private ImageView logoView;

	private EditText phoneInput;
	private EditText passwordInput;
	private TextView forgetPwdView;
	private Button loginButton;
	private TextView registerView;
	private ImageView backButton;
	private RequestQueue requestQueue;
	SharedPreferences.Editor editor;
	private LocationHelper locationHelper;
	/**
	 * These stay 0.0 until onAddressResult delivers a fix.
	 */
	double latitude = 0.0;
	double longitude = 0.0;

	/**
	 * Created once per activity instance and handed the activity, so its callback can reach this
	 * screen's state.
	 */
	final TagAliasCallback aliasCallback = new MainAliasCallback(this);
	private ImageView passwordToggle;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Location is started before the layout exists; onAddressResult only writes the two
		// coordinate fields, so it does not touch views.
		initLocation();

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		requestQueue = MyApplication.getInstance().getRequestQueue();
		editor = MyApplication.getConfigPrefs().edit();
		initViews();
		backButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		forgetPwdView.setOnClickListener(this);
		registerView.setOnClickListener(this);
		passwordToggle.setOnClickListener(this);
	}

	private void initViews()
	{
		backButton = (ImageView) findViewById(R.id.back);
		logoView = (ImageView) findViewById(R.id.logo);
		phoneInput = (EditText) findViewById(R.id.edtname);
		passwordInput = (EditText) findViewById(R.id.edtpwd);
		loginButton = (Button) findViewById(R.id.btnlogin);
		forgetPwdView = (TextView) findViewById(R.id.tv_forgetpwd);
		registerView = (TextView) findViewById(R.id.tv_rapidly_regist);
		passwordToggle = (ImageView) findViewById(R.id.password_toggle);
	}

	/**
	 * 密码是否以明文显示的切换状态
	 */
	private boolean visible = true;

	@Override
	public void onClick(View v)
	{
		Intent i;
		switch (v.getId())
		{
			case R.id.back:
				// When the launch intent carries flag=true, leaving also wipes the stored session
				// and exits the app. Otherwise the screen closes, first reopening LoginActivity if
				// it was launched with login=1.
				if (getIntent().getBooleanExtra("flag", false))
				{
					clearLoginInfo();
					AppManager.getInstance().exit(this);
				} else
				{
					if (getIntent().getIntExtra("login", 0) == 1)
					{
						startActivity(new Intent(this, LoginActivity.class));
					}

					finish();
				}
				break;


			case R.id.password_toggle:
				// visible starts true, so the first tap shows plain text and flips it to false,
				// and the next tap masks again. The selected state of the toggle image flips
				// alongside.
				passwordToggle.setSelected(!passwordToggle.isSelected());
				if (visible)
				{
					passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else
				{
					passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				visible = !visible;
				passwordInput.postInvalidate();
				// 切换后将EditText光标置于末尾
				CharSequence charSequence = passwordInput.getText();
				// Changing the transformation method can reset the cursor, so it is moved to the
				// end of the text again.
				if (charSequence instanceof Spannable)
				{
					Spannable spanText = (Spannable) charSequence;
					Selection.setSelection(spanText, charSequence.length());
				}

				break;
			case R.id.btnlogin:
				// Both fields must be non-empty before the loading dialog is shown. Spaces count
				// as content here, but they are trimmed before sending.
				if (NetUtils.isNetworkAvailable(this))
				{
					if (TextUtils.isEmpty(phoneInput.getText())
							|| TextUtils.isEmpty(passwordInput.getText()))
					{
						Toast.makeText(this, "用户名和密码不能为空", Toast.LENGTH_SHORT).show();
					} else
					{
						LoadingDialog.show(this, "正在登录", true, null);
						login2(phoneInput.getText().toString().trim(),
								passwordInput.getText().toString().trim());
					}
				} else
				{
					// Dismissing first clears any dialog still open from an earlier attempt.
					LoadingDialog.dismiss();
					Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.tv_forgetpwd:
				i = new Intent(this, ForgetPwd.class);
				startActivity(i);
				break;
			case R.id.tv_rapidly_regist:
				i = new Intent(this, RegisterActivity.class);
				startActivity(i);
				break;
		}
	}

	/**
	 * The phone and password go both into the request and into the success listener, which
	 * receives them alongside the server reply.
	 */
	private void login2(final String phone, final String pwd)
	{
		LoginRequest request = new LoginRequest(this, Request.Method.POST,
				ApiUrls.loginUrl, new LoginSuccessListener(this, phone, pwd),
				new MainErrorListener(this), phone, pwd);

		requestQueue.add(request);
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// This repeats the back-button logic of onClick. The result of super.onKeyDown is returned
		// in every case, so the default back handling also runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			if (getIntent().getBooleanExtra("flag", false))
			{
				clearLoginInfo();
				AppManager.getInstance().exit(this);
			} else
			{
				if (getIntent().getIntExtra("login", 0) == 1)
				{
					startActivity(new Intent(this, LoginActivity.class));
				}

				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	// 位置初始
	public void initLocation()
	{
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
		latitude = glat;
		longitude = glon;
	}

	@Override
	protected void onDestroy()
	{
		// Paired with initLocation, so the singleton helper stops once this screen is destroyed.
		locationHelper.stop();
		super.onDestroy();
	}

	/**
	 * 清理登录信息
	 */
	private static void clearLoginInfo()
	{
		// Resets every session key to an empty or zero value and writes synchronously with commit.
		// isLogin 0 stops LoginActivity from re-logging the IM client.
		SharedPreferences.Editor editor = MyApplication.getConfigPrefs().edit();
		editor.putString("mobile", "");
		editor.putString("pwd", "");
		editor.putInt("userid", 0);
		editor.putString("token", "");
		editor.putInt("USERTYPE", 0);
		editor.putInt("isLogin", 0);
		editor.putBoolean("voice", false);
		editor.putBoolean("news", false);
		editor.commit();
	}
}

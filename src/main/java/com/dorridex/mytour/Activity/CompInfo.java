/*
 * Collects a newly registered user's profile: nickname, sex, city, industry, real name, ID number,
 * signature and avatar. It then saves the profile to the registration save URL. The user type from
 * the Intent picks one of two layouts, and each view field ending in 1 or 2 belongs only to that
 * layout, so the other set stays null. City, industry and photo pickers answer through
 * onActivityResult, which stores hotId and industryId for the save requests. onCreate also writes
 * the user id and token into the config preferences, where ComissionActivity later reads them.
 */
package com.dorridex.mytour.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.dorridex.mytour.Bean.Trip.UserInfo;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.StringUtils;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.Utils.UriPathUtils;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.view.CircleImageView;
import com.dorridex.mytour.view.LoadingDialog;
import com.dorridex.mytour.widget.MyApplication;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

public class CompInfo extends BaseActivity{
	private LinearLayout basicInfoLayout1, basicInfoLayout2;
	private LinearLayout backLayout1, backLayout2;
	private Button submitButton1, submitButton2, cityButton1, industryButton1, cityButton2, industryButton2;
	private CircleImageView avatarView1, avatarView2;
	private String[] photoOptions = {"选择本地照片", "拍照",};
	private RadioButton maleRadio1, femaleRadio1, maleRadio2, femaleRadio2;
	private RequestQueue requestQueue;
	EditText nicknameEdit1, realNameEdit1, idNumberEdit1, signatureEdit1, nicknameEdit2, realNameEdit2, idNumberEdit2, signatureEdit2;
	/**
	 * sex is 1 for male and 2 for female and starts at 1 to match the pre-checked male radio.
	 * hotId holds the chosen city id.
	 */
	int userId, userType, sex = 1, hotId;
	String mobile, token;
	/**
	 * Set to 1 once the avatar dialog has been opened, whether or not a photo is then chosen.
	 */
	int avatarChanged = 0;
	/**
	 * Assigned only in the skip handler; onCreate uses a local editor with the same name.
	 */
	SharedPreferences.Editor editor;
	private String password;
	int industryId;
	CharSequence titleText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestQueue = MyApplication.getInstance().getRequestQueue();
		Intent intent = getIntent();
		mobile = intent.getStringExtra("mobile");
		userType = intent.getIntExtra("usertype", 0);
		token = intent.getStringExtra("token");
		userId = intent.getIntExtra("userid", 0);
		password = intent.getStringExtra("pwd");	
		int type = userType;
		// Saved with commit before any layout is shown, so the id and token are already stored
		// when later screens open.
		SharedPreferences.Editor editor = MyApplication.getConfigPrefs().edit();
		editor.putInt("userid", userId);
		editor.putString("token", token);
		editor.commit();
		UserInfo info = (UserInfo) intent.getSerializableExtra("info");
		// Only types 1 and 2 set a layout; any other user type leaves the activity with no
		// content.
		switch (type) {
		case 1:
			setContentView(R.layout.activity_basic_information_1);
			initType1Views();
			break;
		case 2:
			setContentView(R.layout.activity_basic_information_2);
			initType2Views();
			// Only type 2 is prefilled from the serialized UserInfo; type 1 always starts blank.
			if(info!=null){
				nicknameEdit2.setText(info.getNickname());
				NickIsUse(nicknameEdit2.getText().toString(), false);
				// A non-numeric sex keeps the default of 1. A numeric value other than 1 or 2 is
				// stored, but the male radio stays checked.
				if (StringUtils.isNumeric(info.getSex()))
					sex = Integer.parseInt(info.getSex());
				switch (sex) {
				case 1:
					maleRadio2.setChecked(true);
					break;
				case 2:
					femaleRadio2.setChecked(true);
					break;
				}
				cityButton2.setText(info.getCityname());
				industryButton2.setText(info.getIndustryname());
				// City and industry must be numeric strings, because Integer.parseInt throws on
				// anything else.
				hotId = Integer.parseInt(info.getCity());
				industryId = Integer.parseInt(info.getIndustry());
				// A real name stored as the text "null" is shown as empty.
				realNameEdit2.setText(info.getRealname().equals("null") ? "" : info.getRealname());
				idNumberEdit2.setText(info.getCode());
				signatureEdit2.setText(info.getSign());
			}
			break;
		}
	}

	private void initType1Views() {
		basicInfoLayout1 = (LinearLayout) findViewById(R.id.basic_information_1);
		TitleBarHelper.setupTitleBar(this, basicInfoLayout1);
		backLayout1 = (LinearLayout) findViewById(R.id.ll_title_bar_back_1);
		backLayout1.setOnClickListener(this);
		TextView skip = (TextView) findViewById(R.id.tv_title_bar_skip);
		skip.setOnClickListener(this);
		avatarView1 = (CircleImageView) findViewById(R.id.avatar_1);
		avatarView1.setImageResource(R.drawable.default_portrait);
		avatarView1.setOnClickListener(this);

		nicknameEdit1 = (EditText) findViewById(R.id.nickname_edit_1);
		// Nickname edits are watched by NickNameTextWatcher; layout 2 uses AltNickNameTextWatcher
		// instead.
		nicknameEdit1.addTextChangedListener(new NickNameTextWatcher(this));
		maleRadio1 = (RadioButton) findViewById(R.id.radio_male_1);
		// Male is checked up front to agree with the starting value of sex, which is 1.
		maleRadio1.setChecked(true);
		maleRadio1.setOnClickListener(this);
		femaleRadio1 = (RadioButton) findViewById(R.id.radio_female_1);
		femaleRadio1.setOnClickListener(this);
		cityButton1 = (Button) findViewById(R.id.city_btn_1);
		cityButton1.setOnClickListener(this);
		industryButton1 = (Button) findViewById(R.id.job_btn_1);
		industryButton1.setOnClickListener(this);
		realNameEdit1 = (EditText) findViewById(R.id.real_name_edit_1);
		idNumberEdit1 = (EditText) findViewById(R.id.id_number_edit_1);
		signatureEdit1 = (EditText) findViewById(R.id.signature_edit_1);
		submitButton1 = (Button) findViewById(R.id.submit_btn_1);
		submitButton1.setOnClickListener(this);
	}

	private void initType2Views() {
		basicInfoLayout2 = (LinearLayout) findViewById(R.id.basic_information_2);
		TitleBarHelper.setupTitleBar(this, basicInfoLayout2);
		backLayout2 = (LinearLayout) findViewById(R.id.ll_title_bar_back_2);
		backLayout2.setOnClickListener(this);
		avatarView2 = (CircleImageView) findViewById(R.id.avatar_2);
		avatarView2.setImageResource(R.drawable.default_portrait);
		avatarView2.setOnClickListener(this);

		nicknameEdit2 = (EditText) findViewById(R.id.nickname_edit_2);
		nicknameEdit2.addTextChangedListener(new AltNickNameTextWatcher(this));
		maleRadio2 = (RadioButton) findViewById(R.id.radio_male_2);
		maleRadio2.setChecked(true);
		maleRadio2.setOnClickListener(this);
		femaleRadio2 = (RadioButton) findViewById(R.id.radio_female_2);
		femaleRadio2.setOnClickListener(this);
		cityButton2 = (Button) findViewById(R.id.city_btn_2);
		cityButton2.setOnClickListener(this);
		industryButton2 = (Button) findViewById(R.id.industry_btn_2);
		industryButton2.setOnClickListener(this);
		realNameEdit2 = (EditText) findViewById(R.id.real_name_edit_2);
		idNumberEdit2 = (EditText) findViewById(R.id.id_number_edit_2);
		signatureEdit2 = (EditText) findViewById(R.id.signature_edit_2);
		submitButton2 = (Button) findViewById(R.id.submit_btn_2);
		submitButton2.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ll_title_bar_back_1:
			finish();
			break;
		case R.id.tv_title_bar_skip:
			// Skipping sets isFirst to false in sp and opens RegSuccess with the mobile number,
			// password and N_S 0. This screen is not finished, so it stays on the back stack.
			editor=sp.edit();
			editor.putBoolean("isFirst", false);
			editor.commit();
			
			Intent intent = new Intent(CompInfo.this,RegSuccess.class);
			intent.putExtra("mobile", mobile);
			intent.putExtra("pwd", password);
			intent.putExtra("N_S", 0);
			startActivity(intent);

			break;
		case R.id.avatar_1:
			showDialog();
			avatarChanged = 1;
			break;
		case R.id.radio_male_1:
			sex = 1;
			break;
		case R.id.radio_female_1:
			sex = 2;
			break;
		case R.id.city_btn_1:
			// The city picker is started with request code 100 and in=1; layout 2 uses 101 and
			// in=2. The answer is matched in onActivityResult by result code.
			Intent intent1 = new Intent(CompInfo.this, ListCity.class);
			intent1.putExtra("in", 1);
			startActivityForResult(intent1, 100);
			break;
		case R.id.job_btn_1:
			// The industry picker receives the user id, token and type, with request code 1000 for
			// layout 1 and 1001 for layout 2.
			Intent intent2 = new Intent(this, JobActivity.class);
			intent2.putExtra("userid", userId);
			intent2.putExtra("token", token);
			intent2.putExtra("usertype", userType);
			startActivityForResult(intent2, 1000);
			break;
		case R.id.submit_btn_1:
			// Saving runs only after every field passes validateForm.
			if(validateForm(nicknameEdit1, cityButton1, industryButton1, realNameEdit1, idNumberEdit1, signatureEdit1)){
				submitType1();
			}
			break;
		case R.id.ll_title_bar_back_2:
			finish();
			break;
		case R.id.avatar_2:
			showDialog();
			avatarChanged = 1;
			break;
		case R.id.radio_male_2:
			sex = 1;
			break;
		case R.id.radio_female_2:
			sex = 2;
			break;
		case R.id.city_btn_2:
			Intent intent3 = new Intent(CompInfo.this, ListCity.class);
			intent3.putExtra("in", 2);
			startActivityForResult(intent3, 101);
			break;
		case R.id.industry_btn_2:
			Intent intent4 = new Intent(this, JobActivity.class);
			intent4.putExtra("userid", userId);
			intent4.putExtra("token", token);
			intent4.putExtra("usertype", userType);
			startActivityForResult(intent4, 1001);
			break;
		case R.id.submit_btn_2:
			if(validateForm(nicknameEdit2, cityButton2, industryButton2, realNameEdit2, idNumberEdit2, signatureEdit2)){
				submitType2();
			}
			break;

		}
	}

	/**
	 * Checks the fields in a fixed order and shows a toast only for the first failure. For
	 * example, if the nickname is filled but the city button still shows its placeholder, the city
	 * message appears and false is returned. City and industry count as chosen once a picker
	 * result has replaced the placeholder text.
	 */
	private boolean validateForm(EditText nickname, Button city, Button industry, EditText realName, EditText idNumber, EditText sign ){
		boolean validated = false;
		if(!TextUtils.isEmpty(nickname.getText().toString())){
			if(!"您的城市".equals(city.getText().toString())){
				if(!"您的行业".equals(industry.getText().toString())){
					if(!TextUtils.isEmpty(realName.getText().toString())){
						if(!TextUtils.isEmpty(idNumber.getText().toString())){
							if(!TextUtils.isEmpty(sign.getText().toString())){
								validated = true;
							}else{
								Toast.makeText(this, "请填写您的签名", Toast.LENGTH_SHORT).show();
							}
						}else{
							Toast.makeText(this, "请输入您的身份证号", Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(this, "请填写您的真实姓名", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(this, "请选择您的行业", Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(this, "请选择您所在的城市", Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(this, "昵称不能为空",
					Toast.LENGTH_SHORT).show();
		}
		return validated;
		
	}
	
	private void submitType1(){
		// The ID number must be exactly 18 characters; a 15-character number gets the error toast
		// and no request is sent.
		if(idNumberEdit1.length() == 18){
			LoadingDialog.show(this, "正在保存...", true, null);
			// Shows the loading dialog, then queues the request. Both layouts post to regSaveUrl,
			// but layout 1 uses CompInfoRequest with CompInfoSaveListener and
			// CompInfoErrorListener.
			CompInfoRequest request = new CompInfoRequest(this, Request.Method.POST, ApiUrls.regSaveUrl,
					new CompInfoSaveListener(this), new CompInfoErrorListener(this));
			requestQueue.add(request);
		}else{
			Toast.makeText(this, "您输入的身份证号码有误，请重新输入", Toast.LENGTH_SHORT).show();
		}
	}
	
	private void submitType2(){
		if(idNumberEdit2.length() == 18){
			LoadingDialog.show(this, "正在保存...", true, null);
			// Layout 2 uses CompInfoSaveRequest with OrderCreateListener and
			// OrderCreateErrorListener.
			CompInfoSaveRequest request = new CompInfoSaveRequest(this, Request.Method.POST, ApiUrls.regSaveUrl,
					new OrderCreateListener(this), new OrderCreateErrorListener(this));
			requestQueue.add(request);
		}else{
			Toast.makeText(this, "您输入的身份证号码有误，请重新输入", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Posts an amount of 10 with the given remarks to the give-tubi URL.
	 * The first two parameters are not used.
	 */
	final void submitRemarkPayment(int payType, String orderSn, String remarks) {
		// The amount is fixed at "10". The request is tagged with this activity, so OkHttpUtils
		// can cancel it by that tag.
		PostRequest remarksRequest = OkHttpUtils.post(ApiUrls.regGiveTubiUrl).tag(this)
				.params("amount", "10").params("remarks", remarks);
		remarksRequest.execute(new CompInfoResponseHandler(this, CompInfo.class));
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_CANCELED) {
			switch (requestCode) {

			case 0:
				Uri originalUri = data.getData();
				String actual_path = UriPathUtils.getPath(this, originalUri);
				Uri uri = Uri.parse("file://" + actual_path);
				startPhotoZoom(uri);
				break;
			case 1:
				if (UriPathUtils.isExternalStorageMounted()) {
					startPhotoZoom(imageUri);
				} else {
					Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
				}
				break;
			case 2:
				if (data != null) {
					switch (userType) {
					case 1:
						getImageToView(data, avatarView1);
						break;
					case 2:
						getImageToView(data, avatarView2);
						break;
					}

				}
				break;
			}
		}
		// City and industry answers are matched by result code, not request code, and are checked
		// even after the photo block. Codes 100 and 1000 update layout 1's buttons, while 101 and
		// 1001 update layout 2's. hotId and industryId fall back to 0 when their extra is missing.
		if (resultCode == 100){
			hotId = data.getIntExtra("hotId", 0);
			cityButton1.setText(data.getStringExtra("hotName"));
		}
		if (resultCode == 101){
			hotId = data.getIntExtra("hotId", 0);
			cityButton2.setText(data.getStringExtra("hotName"));
		}
		if(resultCode == 1000){
			industryId = data.getIntExtra("industryId", 0);
			String industryName = data.getStringExtra("industryName");
			industryButton1.setText(industryName);
		}
		if(resultCode == 1001){
			industryId = data.getIntExtra("industryId", 0);
			String industryName = data.getStringExtra("industryName");
			industryButton2.setText(industryName);
		}
		
		// Always passed on to the superclass after the local handling.
		super.onActivityResult(requestCode, resultCode, data);
	}

}

/*
 * Password-reset screen: the user enters a phone number, asks for an SMS code, then submits the
 * code with a new password. The send-code path checks network, a non-empty phone and its mobile
 * format, then starts a countdown on the button and queues the SMS request. The submit path checks
 * network, phone, code and a password of at least 6 characters, then queues a pin-code check
 * request. verifyCode queues the actual reset request as a separate step and is package-visible.
 * All three requests go onto mQueue from BaseActivity, and each request and listener is handed
 * this activity.
 */
package com.dorridex.mytour.Activity;

import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.PhoneValidator;
import com.dorridex.mytour.Utils.SendCodeTimer;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.config.NetUtils;

public class ForgetPwd extends BaseActivity {

    EditText phoneEdit;
    EditText codeEdit;
    EditText passwordEdit;

    private ImageView passwordToggle;
    private Button sendCodeButton;

    // true while the password is shown masked
    private boolean passwordHidden = true;

    /**
     * A new timer is created on every accepted send-code tap and is given the send button to
     * drive. It runs for 60000 ms, ticking every 1000 ms, so there are 60 one-second ticks.
     */
    SendCodeTimer countDownTimer ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; Android throws if a window feature
        // is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_forget_password);
        initViews();
    }

    /**
     * Every clickable view here is wired to this activity, so all taps land in the single onClick
     * switch below.
     */
    private void initViews() {
        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.tlTopTitleBar);
        TitleBarHelper.initTitleBar(this, titleLayout);
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.llBackButton);
        backLayout.setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.etForgetMobile);
        codeEdit = (EditText) findViewById(R.id.etVerifyCode);
        sendCodeButton = (Button) findViewById(R.id.btnSendCodeTo);
        sendCodeButton.setOnClickListener(this);
        passwordToggle = (ImageView) findViewById(R.id.toggle_password);
        passwordToggle.setOnClickListener(this);
        passwordEdit = (EditText) findViewById(R.id.etPasswordForget);
        Button buttonSubmit = (Button) findViewById(R.id.btnSubmitCode);
        buttonSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Within each case the checks are nested, and the first failing one shows a toast; nothing
        // is queued unless every check passes.
        switch (v.getId()){
            case R.id.llBackButton:
                finish();
                break;
            case R.id.btnSendCodeTo:
                if (NetUtils.isNetworkAvailable(getApplicationContext())) {
                    if (!TextUtils.isEmpty(phoneEdit.getText())) {
                        // TextUtils.isEmpty sees the untrimmed text, so a whitespace-only entry
                        // passes that check and is then rejected here, because the trimmed value
                        // is validated.
                        if (PhoneValidator.isMobileNumber(phoneEdit.getText().toString().trim())) {
                            // The countdown starts before the SMS request is queued, so the button
                            // counts down whether or not the request later succeeds.
                            countDownTimer = new SendCodeTimer(this, 60000L, 1000L, sendCodeButton);
                            countDownTimer.start();
                            sendVerifyCode();
                        }else{
                            Toast.makeText(ForgetPwd.this, "您输入的号码有误，请重新输入", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(ForgetPwd.this, "请输入您的电话号码", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(ForgetPwd.this, "网络连接失败，请查看网络", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnSubmitCode:
                if (NetUtils.isNetworkAvailable(getApplicationContext())) {
                    if (!TextUtils.isEmpty(phoneEdit.getText())) {
                        if (!TextUtils.isEmpty(codeEdit.getText())) {
                            if (!TextUtils.isEmpty(passwordEdit.getText())){
                                // Length counts raw characters, including spaces: "abc12" (5) is
                                // rejected and "abc123" (6) is accepted.
                                if (passwordEdit.getText().length() >= 6) {
                                    // Only the pin-code check is sent from here; the reset request
                                    // itself is built in verifyCode.
                                    ForgetPwdPincodeRequest request = new ForgetPwdPincodeRequest(this, Request.Method.POST,
                                            ApiUrls.checkPinCodeUrl, new ForgetPwdResponseListener(ForgetPwd.this),
                                            new ForgetPwdCodeErrorListener(ForgetPwd.this));
                                    mQueue.add(request);
                                }else{
                                    Toast.makeText(ForgetPwd.this, "您输入的密码不符合要求", Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                Toast.makeText(ForgetPwd.this, "请输入新的密码", Toast.LENGTH_SHORT).show();
                            }

                        }else{
                            Toast.makeText(ForgetPwd.this, "请输入收到的验证码", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(ForgetPwd.this, "请填写您的手机号码", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(ForgetPwd.this, "网络连接失败，请查看网络", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.toggle_password:
                // The icon's selected state and the masking are flipped together. When
                // passwordHidden is true, the text switches to visible
                // (HideReturnsTransformationMethod), and otherwise back to dots.
                passwordToggle.setSelected(!passwordToggle.isSelected());
                if (passwordHidden) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordHidden = !passwordHidden;
                passwordEdit.postInvalidate();
                // Changing the transformation method can move the cursor, so the selection is
                // reset to the end of the text when it is a Spannable.
                CharSequence charSequence = passwordEdit.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            default:
                break;
        }
        // super.onClick runs for every id, including after finish() on the back button.
        super.onClick(v);
    }

    /**
     * Queues the SMS-code request; it is called only after the timer has started in the send-code
     * branch.
     */
    private void sendVerifyCode() {
        ForgetPwdSendCodeRequest request2 = new ForgetPwdSendCodeRequest(this, Request.Method.POST,
                ApiUrls.smsUrl , new ForgetPwdPincodeListener(ForgetPwd.this), new ForgetPwdSubmitErrorListener(ForgetPwd.this));
        mQueue.add(request2);
    }

    /**
     * Queues the password-reset request to the reset URL, with finish and error listeners that
     * receive this activity.
     */
    final void verifyCode() {
        ForgetPwdResetRequest request3 = new ForgetPwdResetRequest(this, Request.Method.POST,
                ApiUrls.userRestPasswordUrl, new ForgetPwdFinishListener(this), new ForgetPwdResetErrorListener(this));
        mQueue.add(request3);
    }

}

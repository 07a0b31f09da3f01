/*
 * Drives the forgot-password screen: the user enters a phone number, requests an SMS code, then
 * submits the code with a new password. A send-code tap checks connectivity and the number, starts
 * a 60-second countdown on the button and posts the SMS request. A confirm tap checks that every
 * field is filled and posts a code-verification request to the queue inherited from BaseActivity.
 * The inputs and the timer are package-visible because the request and listener helpers in this
 * package hold this activity and read them when Volley runs them asynchronously.
 */
package com.dorridex.mytour.Activity.Setting;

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
import com.android.volley.toolbox.StringRequest;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.PhoneValidator;
import com.dorridex.mytour.Utils.SendCodeTimer;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.config.NetUtils;

public class FindPwd extends BaseActivity {
    private Button sendCodeButton;
    /**
     * True means the field is treated as masked, so the next toggle tap switches it to plain text.
     */
    private boolean pwdHidden = true;
    private ImageView pwdToggleView;
    EditText codeInput;
    EditText newPwdInput;
    EditText phoneInput;
    /**
     * Trimmed copy of the number, captured when a code is sent; the confirm path does not read it
     * and uses the raw input text instead.
     */
    private String phoneNumber;
    /**
     * A new instance replaces this on each valid send tap; SendPinResponseListener stops it when
     * the server rejects the request.
     */
    SendCodeTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_find_pwd);

        TitleBarHelper.initTitleBar(this, (LinearLayout) findViewById(R.id.title_bar));
        LinearLayout backButton = (LinearLayout) findViewById(R.id.back_button);
        // This activity is the click listener for every control and dispatches on the view id in
        // onClick.
        backButton.setOnClickListener(this);

        phoneInput = (EditText) findViewById(R.id.phone_input);
        codeInput = (EditText) findViewById(R.id.code_input);
        sendCodeButton = (Button) findViewById(R.id.send_code_button);
        sendCodeButton.setOnClickListener(this);

        newPwdInput = (EditText) findViewById(R.id.new_pwd_input);
        pwdToggleView = (ImageView) findViewById(R.id.toggle_pwd);
        pwdToggleView.setOnClickListener(this);

        Button confirmButton = (Button) findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;

            case R.id.send_code_button:
                if (NetUtils.isNetworkAvailable(getApplicationContext())) {   //判断网络状态
                    if (!TextUtils.isEmpty(phoneInput.getText())) {
                        phoneNumber = phoneInput.getText().toString().trim();
                        if (PhoneValidator.isValidPhone(phoneNumber)) {
                            // A 60000 ms span with a 1000 ms tick gives sixty one-second steps;
                            // the timer starts before the request is queued, so the countdown
                            // begins at once whether or not the SMS later succeeds.
                            countDownTimer = new SendCodeTimer(this, 60000, 1000, sendCodeButton);
                            countDownTimer.start();
                            requestSendPin();
                        } else
                            Toast.makeText(this, "您输入的号码有误，请重新输入", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "网络连接失败，请查看网络", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.confirm_button:
                if (NetUtils.isNetworkAvailable(getApplicationContext())) { //判断网络状态
                    if (!TextUtils.isEmpty(phoneInput.getText())) {
                        if (!TextUtils.isEmpty(codeInput.getText())) {
                            if (!TextUtils.isEmpty(newPwdInput.getText())) {
                                // Only a length floor is enforced: "12345" is rejected and
                                // "123456" passes; the phone number is not re-validated here.
                                if (newPwdInput.getText().length() >= 6) {
                                    StringRequest request = new VerifyPinRequest(this, Request.Method.POST,
                                            ApiUrls.checkPinCodeUrl,
                                            new VerifyPinResponseListener(this),
                                            new VerifyPinErrorListener(this));
                                    // The result arrives later on the verify listeners, not in
                                    // this method.
                                    mQueue.add(request);
                                } else
                                    Toast.makeText(this, "您输入的密码不符合要求", Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(this, "请输入新的密码", Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(this, "请输入收到的验证码", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(this, "请填写您的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "网络连接失败，请查看网络", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.toggle_pwd:
                // The icon's selected state and pwdHidden are flipped separately, so they stay in
                // step only because both change on every tap.
                pwdToggleView.setSelected(!pwdToggleView.isSelected());
                if (pwdHidden)
                    newPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                else
                    newPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                pwdHidden = !pwdHidden;
                newPwdInput.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = newPwdInput.getText();
                // EditText text is editable and therefore spannable, so this branch normally runs;
                // moving the selection keeps the caret at the end after the transformation change.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
        }
        // Every click, including those handled above, is also passed on to the base class handler.
        super.onClick(v);
    }

    private void requestSendPin() {
        StringRequest request = new SendPinRequest(this, Request.Method.POST, ApiUrls.smsUrl,
                new SendPinResponseListener(this),
                new SendPinErrorListener(this));
        mQueue.add(request);
    }

    /**
     * This is package-visible and not called within this class, so another class in this package
     * must start the reset; the parameters are read from the inputs when Volley builds the body.
     */
    final void resetPassword() {
        StringRequest request = new ResetPasswordRequest(this, Request.Method.POST, ApiUrls.userRestPasswordUrl,
                new ResetPasswordResponseListener(this),
                new ResetPasswordErrorListener(this));
        mQueue.add(request);
    }
}

/*
 * Screen where the user sets a payment password: it fills in a phone number passed through the
 * launching intent, can request a verification code for that number, lets the password be shown or
 * masked, and posts the code with a six-character password. One onClick switch on view id handles
 * every tap, because initViews registers the activity as the listener of four views. The view
 * fields assigned in initViews and the passwordVisible flag are the state these handlers share.
 */
package com.dorridex.mytour.Activity.MyInfo;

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

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Trip.OrderCreate;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.PhoneValidator;
import com.dorridex.mytour.Utils.SendCodeTimer;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.config.NetUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

public class PaySet extends BaseActivity {
    private EditText passwordEdit;
    private EditText mobileEdit, pincodeEdit;

    private ImageView visibilityToggle;
    private Button codeButton, confirmButton;

    /**
     * True when the next toggle tap should reveal the password; starting at true means the first
     * tap shows it in plain text.
     */
    private boolean passwordVisible = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pay_password);

        initViews();
    }

    private void initViews() {
        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.payTitleLayout);
        TitleBarHelper.initTitleBar(this, titleLayout);

        LinearLayout backLayout = (LinearLayout) findViewById(R.id.pay_back_layout);
        backLayout.setOnClickListener(this);

        passwordEdit = (EditText) findViewById(R.id.new_password);
        mobileEdit = (EditText) findViewById(R.id.mobile_edit);
        // The number comes from the launching intent's "mobile" extra, so the user normally only
        // needs to confirm it.
        mobileEdit.setText(getIntent().getStringExtra("mobile"));
        pincodeEdit = (EditText) findViewById(R.id.pin_code_edit);
        codeButton = (Button) findViewById(R.id.send_code_button);
        codeButton.setOnClickListener(this);
        confirmButton = (Button) findViewById(R.id.submit_button);
        confirmButton.setOnClickListener(this);
        visibilityToggle = (ImageView) findViewById(R.id.password_visibility_toggle);
        visibilityToggle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pay_back_layout:
                this.finish();
                break;
                /** 发送验证码 */
            case R.id.send_code_button:
                if (NetUtils.isNetworkAvailable(getApplicationContext())) {
                    // Emptiness is checked on the raw text and validity on the trimmed text, while
                    // the raw text is what gets posted.
                    if (!TextUtils.isEmpty(mobileEdit.getText().toString())) {
                        if (PhoneValidator.isValidPhone(mobileEdit.getText().toString().trim())) {
                            // The timer is given the send button, a 60000 ms span and a 1000 ms
                            // step, and starts before the request goes out.
                            new SendCodeTimer(this, 60000, 1000, codeButton).start();
                            PostRequest request = OkHttpUtils.post(ApiUrls.smsUrl).tag(this)
                                    .params("mobile", mobileEdit.getText().toString())
                                    .params("typeid", "3");
                            request.execute(new PinCodeCallback(this, OrderCreate.class));
                        } else {
                            Toast.makeText(this, "您输入的号码有误，请重新输入", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "请输入您的电话号码", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "网络连接失败，请查看网络", Toast.LENGTH_SHORT).show();
                }

                break;
                /** 密码明文显示 */
            case R.id.password_visibility_toggle:
                /**Selector Visibility*/
                visibilityToggle.setSelected(!visibilityToggle.isSelected());
                // Flag true swaps in a method that displays the characters; false restores
                // password masking; the flag is flipped afterwards.
                if (passwordVisible){
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordVisible = !passwordVisible;
                passwordEdit.postInvalidate();
                // Moving the selection to the text's length keeps the cursor after the last
                // character once the transformation has changed.
                CharSequence text = passwordEdit.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                break;
                /** 提交密码修改 */
            case R.id.submit_button:
                // Only the password length is checked before posting: "12345" has length 5, so a
                // toast is shown and the method returns.
                if(passwordEdit.length() != 6 ){
                    Toast.makeText(this, "您输入的密码不符合要求，请重新输入", Toast.LENGTH_SHORT).show();
                    return;
                }
                PostRequest request = OkHttpUtils.post(ApiUrls.pocketPasswordUrl).tag(this)
                        .params("pincode", pincodeEdit.getText().toString())
                        .params("password", passwordEdit.getText().toString());
                request.execute(new PasswordChangeCallback(this, OrderCreate.class));
                break;

        }
        // Every case except the early return above falls through to the base class's handler.
        super.onClick(v);
    }
}

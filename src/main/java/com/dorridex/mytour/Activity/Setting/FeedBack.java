/*
 * Feedback screen. The submit button checks that the user is logged in and has typed something,
 * then queues a FeedBackRequest on the inherited Volley queue mQueue. The request reads prefs and
 * feedbackInput itself when its body is built. FeedBackResponseListener closes this screen once
 * the server confirms.
 */
package com.dorridex.mytour.Activity.Setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.widget.MyApplication;

public class FeedBack extends BaseActivity {
    /**
     * Package-private so FeedBackRequest can read userid and token from the same config
     * preferences.
     */
    SharedPreferences prefs;
    EditText feedbackInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_feed_back);
        prefs = MyApplication.getConfigPrefs();

        TitleBarHelper.initTitleBar(this, (LinearLayout) findViewById(R.id.title_bar));
        LinearLayout backButton = (LinearLayout) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);

        feedbackInput = (EditText) findViewById(R.id.feedback_input);
        Button submitFeedbackButton = (Button) findViewById(R.id.submit_feedback_button);
        submitFeedbackButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;

            case R.id.submit_feedback_button:
                // Only an isLogin value of exactly 1 counts as logged in; a missing key defaults
                // to 0 and shows the log-in toast.
                if (prefs.getInt("isLogin", 0) == 1) {
                    // isEmpty rejects only zero-length text, so input made up of spaces is still
                    // submitted.
                    if (!TextUtils.isEmpty(feedbackInput.getText().toString())) {
                        submitFeedback();
                    } else
                        Toast.makeText(this, "请输入您的反馈意见", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(this, "请登录后再反馈", Toast.LENGTH_SHORT).show();
                break;
        }
        super.onClick(v);
    }

    private void submitFeedback() {
        // No form values are passed here; FeedBackRequest.getParams pulls them from this activity
        // when Volley sends the request.
        StringRequest request = new FeedBackRequest(this, Request.Method.POST, ApiUrls.setupAdviceUrl,
                new FeedBackResponseListener(this),
                new FeedBackErrorListener(this));
        mQueue.add(request);
    }
}

/*
 * About screen. onCreate queues a plain POST to ApiUrls.setupAboutUrl; its reply goes to
 * UsInfoResponseListener and failures go to UsErrorListener. Tapping the phone number starts a
 * call to whatever text phoneText shows.
 */
package com.dorridex.mytour.Activity.Setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;

import org.json.JSONObject;

public class Us extends BaseActivity {
    /**
     * Package-private, so the listener classes in this package can reach these fields.
     */
    JSONObject infoJson;
    TextView versionText;
    TextView phoneText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_about_us);

        TitleBarHelper.initTitleBar(this, (LinearLayout) findViewById(R.id.title_bar));
        LinearLayout backButton = (LinearLayout) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);

        versionText= (TextView) findViewById(R.id.version_text);
        // Queuing is asynchronous, and Volley delivers the reply on the main thread, which happens
        // after onCreate has found phoneText.
        loadUsInfo();

        phoneText= (TextView) findViewById(R.id.phone_number);
        phoneText.setOnClickListener(this);
    }

    private void loadUsInfo() {
        StringRequest aboutInfoRequest = new StringRequest(Request.Method.POST, ApiUrls.setupAboutUrl,
                new UsInfoResponseListener(this),
                new UsErrorListener(this));
        mQueue.add(aboutInfoRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;

            case R.id.phone_number:
                // ACTION_CALL places the call directly instead of opening the dialer, and Android
                // requires the CALL_PHONE permission for it; the number comes from the current
                // text of phoneText.
                Intent intent = new Intent
                        (Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phoneText.getText().toString());
                intent.setData(data);
                startActivity(intent);
                break;
        }
        super.onClick(v);
    }
}

/*
 * Confirmation screen that shows the nickname passed in the launching Intent and opens
 * LoginActivity with a fade when its return button is pressed.
 */
package com.dorridex.mytour.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dorridex.mytour.LoginActivity;
import com.dorridex.mytour.R;

public class SubmitActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_submit);

        // The nickname comes only from the Intent extra, so it shows whatever the caller passed.
        String name = getIntent().getStringExtra("nickname");
        TextView nickname = (TextView) findViewById(R.id.nickname);
        nickname.setText(name);
        Button button = (Button) findViewById(R.id.submit_return);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_return:
                    Intent intent = new Intent(SubmitActivity.this,
                            LoginActivity.class);
                startActivity(intent);
                    // This screen is not finished, so it stays on the back stack under
                    // LoginActivity. The alpha_out animation applies to the outgoing screen during
                    // the switch.
                    overridePendingTransition(0, R.anim.alpha_out);
                break;
        }
        super.onClick(v);
    }


}

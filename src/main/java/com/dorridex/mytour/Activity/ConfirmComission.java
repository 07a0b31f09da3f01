/*
 * Shows the full-screen registration confirmation screen with phone, email and cancel buttons.
 * Only cancel is handled here: it opens LoginActivity with a fade-out transition. Every click is
 * still handed to the superclass.
 */
package com.dorridex.mytour.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.dorridex.mytour.LoginActivity;
import com.dorridex.mytour.R;

public class ConfirmComission extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both the fullscreen flag and the no-title feature are set before setContentView, which
		// requestWindowFeature requires.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register_confirm);
		Button checkYourPhoneButton = (Button) findViewById(R.id.check_your_phone);
		checkYourPhoneButton.setOnClickListener(this);
		Button checkYourEmailButton = (Button) findViewById(R.id.check_your_email);
		checkYourEmailButton.setOnClickListener(this);
		Button cancelButton = (Button) findViewById(R.id.confirm_cancel);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.confirm_cancel:
			// This activity is not finished, so it stays underneath the login screen.
			Intent goToLogin = new Intent(ConfirmComission.this, LoginActivity.class);
			startActivity(goToLogin);
			overridePendingTransition(0, R.anim.alpha_out);
			break;

		}
		super.onClick(v);
	}

}

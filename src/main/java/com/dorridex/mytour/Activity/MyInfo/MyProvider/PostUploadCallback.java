/*
 * Submit-button handler that reads the name, card number and code fields at click time and passes
 * their text to AddCardBank.submitCard.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.view.View;
import android.widget.EditText;

class PostUploadCallback implements View.OnClickListener {
	final AddCardBank activity;
	final EditText name;
	final EditText cardNum;
	final EditText code;

	PostUploadCallback(AddCardBank activity, EditText name, EditText cardNum, EditText code) {
		this.activity = activity;
		this.name = name;
		this.cardNum = cardNum;
		this.code = code;
	}

	@Override
	public void onClick(View v) {
		// Values are passed as typed, with no trimming or checks here.
		activity.submitCard(name.getText().toString(), cardNum.getText().toString(), code.getText().toString());
	}
}

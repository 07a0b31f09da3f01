/*
 * Checks the appeal form and posts it. The title must be non-empty, then the content; each failed
 * check shows its own toast and sends nothing. A complete form is posted with the order type and
 * id taken from the activity's intent, and the reply is handled by AppealCallback.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;

class AppealSubmitListener implements View.OnClickListener {
    final AppealActivity activity;
    final EditText titleInput;
    final EditText contentInput;

    public void onClick(View view) {
        if (TextUtils.isEmpty(titleInput.getText())) {
            Toast.makeText(activity, "请填写申诉标题", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(contentInput.getText())) {
            Toast.makeText(activity, "请填写申诉内容", Toast.LENGTH_SHORT).show();
        } else {
            // ordertype is read as an int extra, so a missing or non-int extra is sent as "0".
            // appeal_type is always "2".
            OkHttpUtils.post(ApiUrls.providerAppraiseAppealUrl).tag(this).params("ordertype", "" + activity.getIntent().getIntExtra("ordertype", 0)).params("orderid", activity.getIntent().getStringExtra("orderid")).params("appeal_type", "2").params("title", titleInput.getText().toString()).params("content", contentInput.getText().toString()).execute(new AppealCallback(this, AppealActivity.class));
        }
    }

    AppealSubmitListener(AppealActivity appealActivity, EditText editText, EditText editText2) {
        this.activity = appealActivity;
        this.titleInput = editText;
        this.contentInput = editText2;
    }
}

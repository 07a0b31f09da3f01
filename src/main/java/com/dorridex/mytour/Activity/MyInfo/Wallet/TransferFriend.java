/*
 * Transfer screen for one friend whose nickname, mobile and photo path arrive as intent extras.
 * Confirm with an amount posts to the pay check endpoint through DateSelectCallback with request
 * code 17. A later result for that code with result code 100 and a "pas" extra calls
 * submitTransfer, which posts the amount, remarks, target mobile and that password to the transfer
 * endpoint. The amount field is package-private, within reach of the callbacks in this package.
 */
package com.dorridex.mytour.Activity.MyInfo.Wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.hyphenate.easeui.ui.EaseImageView;
import com.lzy.okhttputils.OkHttpUtils;

public class TransferFriend extends BaseActivity {
    private TextView nameView;
    private EaseImageView avatarView;
    EditText amountEdit;
    private EditText remarksEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_transfer_friend);

        initViews();

        // Logs sp's "userid" value under the tag "sp", with 0 given as the fallback argument.
        Log.i("sp", String.valueOf(sp.getInt("userid", 0)));
    }

    private void initViews() {
        TitleBarHelper.applyTitleBar(this, (LinearLayout)findViewById(R.id.titlebar).findViewById(R.id.common_title_layout));
        ((LinearLayout)findViewById(R.id.titlebar).findViewById(R.id.common_back)).setOnClickListener(this);
        ((TextView)findViewById(R.id.titlebar).findViewById(R.id.common_title)).setText("转到账户");

        avatarView = (EaseImageView)findViewById(R.id.avatar_finance);

        Glide.with(this)
                .load(ApiUrls.siteHost + getIntent().getStringExtra("photo"))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_type_all)
                .into(avatarView);

        nameView = (TextView)findViewById(R.id.txt_name_finance);
        // Masks the middle of the mobile: substring(3, 7) takes the fourth to seventh characters,
        // so "12345678901" shows as "123****8901". This requires the "mobile" extra to be present
        // and at least seven characters long.
        nameView.setText(getIntent().getStringExtra("nickname") + "(" + getIntent().getStringExtra("mobile").replace(getIntent().getStringExtra("mobile").substring(3,  7), "****") + ")");

        amountEdit = (EditText)findViewById(R.id.edit_money_finance);
        remarksEdit = (EditText)findViewById(R.id.edit_remarks_finance);

        ((Button)findViewById(R.id.button_comfirm_finance)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.button_comfirm_finance:
                // As on the recharge screen, only an empty field is rejected.
                if (TextUtils.isEmpty(amountEdit.getText())) {
                    Toast.makeText(this, "请输入星贝币金额", Toast.LENGTH_SHORT).show();
                } else {
                    // 17 is the request code that onActivityResult checks before submitting.
                    requestPassword(17);
                }
                break;
        }
        super.onClick(v);
    }

    private void requestPassword(int requestCode) {
        OkHttpUtils.post(ApiUrls.pocketCheckPayUrl)
                .tag(this)
                .execute(new DateSelectCallback(this, TransferFriend.class, requestCode));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With a null data Intent nothing runs, not even the super call.
        if (data != null) {
            // Only result code 100 goes on to the transfer; any other code is passed to super
            // alone.
            if (resultCode == 100) {
                switch (requestCode) {
                    case 17:
                        // 成功 发送请求
                        String pas = data.getStringExtra("pas");
                        submitTransfer(pas);
                        break;
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Amount and remarks are read when this runs, after the password step, so edits made in
     * between are the ones sent; money_type is always "1".
     */
    private void submitTransfer(String pas) {
        OkHttpUtils.post(ApiUrls.ldpayTransferUrl)
                .tag(this)
                .params("money_type", "1")
                .params("amount", amountEdit.getText().toString())
                .params("tomobile", getIntent().getStringExtra("mobile"))
                .params("remarks", remarksEdit.getText().toString())
                .params("password", pas)
                .execute(new TransferFriendCallback(this, TransferFriend.class));
    }

}

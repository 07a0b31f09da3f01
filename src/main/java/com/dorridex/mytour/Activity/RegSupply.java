/*
 * Lets a newly registered user choose between company registration, which continues to CompInfo,
 * and individual registration, which just closes this screen. getUserInfo runs in onCreate before
 * the buttons are wired, so the ui object passed on is read only after that call.
 */
package com.dorridex.mytour.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.dorridex.mytour.R;

public class RegSupply extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_reg_supply);
        getUserInfo();
        initViews();
    }

    private void initViews() {
        ((Button) findViewById(R.id.company_reg)).setOnClickListener(this);
        ((Button) findViewById(R.id.single_reg)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.company_reg: {
                Intent intent = new Intent(this, CompInfo.class);
                Bundle bundle = new Bundle();
                // ui is serialized into the extras together with usertype 2 and the userid and
                // token saved in sp. Missing values become 0 and an empty string.
                bundle.putSerializable("info", ui);
                intent.putExtras(bundle);
                intent.putExtra("usertype", 2);
                intent.putExtra("userid", sp.getInt("userid", 0));
                intent.putExtra("token", sp.getString("token", ""));
                startActivity(intent);
                finish();
                // Called right after finish, so this screen fades out and the next one has no
                // enter animation.
                overridePendingTransition(0, R.anim.alpha_out);
                break;
            }
            case R.id.single_reg:
                finish();
                overridePendingTransition(0, R.anim.alpha_out);
                break;
        }
        super.onClick(v);
    }
}

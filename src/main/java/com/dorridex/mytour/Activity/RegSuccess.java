/*
 * Final screen after registration or payment; the N_S and isPay extras choose its message. While
 * it is shown, LocationHelper reports the position into lat and lng. On return, a user whose
 * stored isLogin is 0 is logged in with the saved mobile and password plus that position.
 * Otherwise USERTYPE is stored as 2 for a paid user or 1 for anyone else, and LoginActivity opens.
 * Location updates start in onCreate and stop in onDestroy.
 */
package com.dorridex.mytour.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dorridex.mytour.Bean.UsersBean;
import com.dorridex.mytour.LoginActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.AddressListener;
import com.dorridex.mytour.Utils.LocationHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.view.LoadingDialog;
import com.dorridex.mytour.widget.MyApplication;
import com.lzy.okhttputils.OkHttpUtils;

public class RegSuccess extends BaseActivity implements AddressListener{

    private TextView statusText;
    private Intent intent;
    /**
     * Editor on MyApplication's config preferences, used to store USERTYPE; committed before
     * leaving.
     */
    SharedPreferences.Editor editor;
    private LocationHelper locationHelper;
    /**
     * Last known position. It stays 0 until onAddressResult fires, so a tap before that sends
     * "0.0" for both.
     */
    private double lat = 0;
    private double lng = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLocation();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_success);
        editor = MyApplication.getConfigPrefs().edit();
        intent = getIntent();
        Button button = (Button) findViewById(R.id.success_return);
        button.setOnClickListener(this);
        statusText = (TextView) findViewById(R.id.reg_success_msg);
        // N_S 0, which is also the value when the extra is absent, means plain registration. Any
        // other value means the user came from PayActivity, where isPay tells success from
        // failure.
        if(getIntent().getIntExtra("N_S",0)==0)
            statusText.setText("恭喜您，注册成功");
        else {
            if(getIntent().getBooleanExtra("isPay",false)) {
                statusText.setText("恭喜您，已加入帮客");
                }else{
                statusText.setText("加入帮客失败");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.success_return:
                // sp is the base class's preferences. isLogin 0 means there is no session yet, so
                // a login is posted, and LoginResponseCallback, given this activity twice, handles
                // the reply.
                if(sp.getInt("isLogin",0)==0) {
                    OkHttpUtils.post(ApiUrls.loginUrl)
                            .tag(this)
                            .params("mobile", sp.getString("mobile", ""))
                            .params("password", sp.getString("pwd", ""))
                            .params("lat", lat + "")
                            .params("lng", lng + "")
                            .execute(new LoginResponseCallback(RegSuccess.this, RegSuccess.this, UsersBean.UserBean.class));
                }else{
                    // isPay true maps to USERTYPE 2 and false to 1.
                    if (getIntent().getBooleanExtra("isPay", false)) {
                    editor.putInt("USERTYPE", 2);
                }else{
                    editor.putInt("USERTYPE", 1);
                }
                editor.commit();
                Intent intent = new Intent(RegSuccess.this, LoginActivity.class);
                startActivity(intent);
                finish();
                    LoadingDialog.dismiss();
                }
                break;
        }
        super.onClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed, so the user leaves only through the return button.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Registers this activity as the helper's address listener before starting it, so the first
     * result already reaches onAddressResult.
     */
    public void initLocation() {
        locationHelper = LocationHelper.getInstance();
        locationHelper.setAddressListener(this);
        locationHelper.start();
    }

    @Override
    public void onAddressResult(String city, String cityCode, double latitude, double longitude, String district, String street, String streetNumber, String addressDetail) {
        lat = latitude;
        lng =longitude;
    }

    @Override
    protected void onDestroy() {
        // Stops the helper started in initLocation, so updates end with this activity.
        locationHelper.stop();
        super.onDestroy();
    }
}

/*
 * A hotel order payment screen: onCreate reads the order number, amount, title and order type from
 * the launching intent, and init shows them with a choice of two pay methods. When the user
 * confirms, CheckPay posts to the pocket check URL. If the check passes, it opens
 * DateSelecteActivity for a result, with request code 15 or 16 depending on the chosen method. If
 * it fails, it shows the server reason and opens PaySet. onActivityResult takes the returned "pas"
 * value and calls TubiPay or BalancePay, which post the order and password and open ConfirmRelease
 * on success.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.DateSelecteActivity;
import com.dorridex.mytour.Activity.MyInfo.PaySet;
import com.dorridex.mytour.Activity.Life.LifeDetail;
import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
import com.dorridex.mytour.Utils.LogUtil;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.dorridex.mytour.widget.MyApplication;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Every view listener is this activity, and onClick handles its own ids before passing the click
 * to BaseActivity.
 */
public class HotelPayAcitivity extends BaseActivity {

    private RadioButton cashPay;//余额支付
    private RadioButton tubiPay;
    /**
     * Holds 3 for the tubi method or 4 for the cash method; onCreate sets it to 3 before any click
     * can happen.
     */
    private int payType = 1;
    private String ordersn;  //订单号
    private String orderType;  //订单类别号
    /**
     * Kept as the raw extra string; it is both displayed and sent unchanged as payamount.
     */
    String paymoney;
    String paytitle;
    /**
     * Read only to fetch the stored mobile number passed to PaySet.
     */
    private SharedPreferences sp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_payment);
        sp = MyApplication.getConfigPrefs();
        Intent intent = getIntent();
        // A missing extra leaves the field null, and string concatenation then shows it as "null"
        // in the views.
        ordersn=intent.getStringExtra("ordersn");
        paymoney=intent.getStringExtra("paymoney");
        paytitle=intent.getStringExtra("payTitle");
        orderType=intent.getStringExtra("orderType");
        LogUtil.error("ordersn = "+ordersn+";paymoney = "+paymoney+";paytitle = "+paytitle+";orderType = "+orderType);
        // Matches the tubi button that init checks by default, because setChecked does not fire
        // onClick and so cannot set payType itself.
        payType=3;
        // Must run after the extras are read, since it writes paytitle and paymoney into the
        // layout.
        init();
    }

    //初始化控件
    private void init() {
        TitleBarHelper.initTitleBar(this,(LinearLayout) findViewById(R.id.l1));
        LinearLayout as= (LinearLayout) findViewById(R.id.p_goback);
        as.setOnClickListener(this);
        ((TextView) findViewById(R.id.playment_title)).setText(paytitle);
        tubiPay = (RadioButton) findViewById(R.id.bank_card_tubi_btn);
        tubiPay.setChecked(true);
        cashPay = (RadioButton) findViewById(R.id.bank_card_cash_btn);
        tubiPay.setOnClickListener(this);
        cashPay.setOnClickListener(this);
        ((TextView) findViewById(R.id.playment_jine)).setText("￥"+paymoney+"元");
        ((Button) findViewById(R.id.payment_next)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.p_goback:
                finish();
                break;
            case R.id.bank_card_tubi_btn:
                payType =3;
                break;
            case R.id.bank_card_cash_btn:
                payType =4;
                break;
            case R.id.payment_next:

                // Maps the method to a request code, 3 to 15 and 4 to 16, which comes back in
                // onActivityResult; any other payType sends nothing.
                switch (payType) {
                    case 3:
                        CheckPay(15);
                        break;
                    case 4:
                        CheckPay(16);
                        break;
                }
                break;
        }
        // Runs for every click, including after finish() for the back button.
        super.onClick(v);
    }
    /**
     * Sends no parameters; requestCode is only carried through to startActivityForResult so the
     * later result can pick the pay method.
     */
    private void CheckPay(final int requestCode){
        OkHttpUtils.post(ApiUrls.pocketCheckPayUrl)
                .tag(this)
                .execute(new SessionDialogCallback<Object>(this,LifeDetail.class) {
                    @Override
                    public void onResponse(boolean isFromCache, Object t, Request request, Response response) {
                        // A cached reply is ignored; only a network reply can open the next
                        // screen.
                        if (!isFromCache){
                            try{
                                String resbody=response.body().string();
                                JSONObject c=new JSONObject(resbody);
                                // back_code 10000 means success. A missing key throws
                                // JSONException, which is only printed, so nothing visible
                                // happens.
                                if(c.getInt("back_code")== 10000) {
                                    Intent intent = new Intent(HotelPayAcitivity.this, DateSelecteActivity.class);
                                    intent.putExtra("canMoney", paymoney);
                                    intent.putExtra("canType", paytitle);
                                    // The amount and title go to DateSelecteActivity as canMoney
                                    // and canType; its result is handled in onActivityResult.
                                    startActivityForResult(intent, requestCode);
                                }else{
                                    // On failure the user sees the server reason and is sent to
                                    // PaySet with the saved mobile, or "" if none is stored.
                                    Toast.makeText(HotelPayAcitivity.this,c.getString("reason"),Toast.LENGTH_SHORT).show();
                                    Intent intent=new Intent(HotelPayAcitivity.this, PaySet.class);
                                    intent.putExtra("mobile",sp.getString("mobile", ""));
                                    startActivity(intent);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A null intent, such as when the picker closes without returning data, skips both
        // payments and the super call.
        if(data!=null){
            // Only result code 100 counts. The request code picks the endpoint: 15 goes to TubiPay
            // and 16 to BalancePay, both using the "pas" extra as the password.
            if(resultCode==100&&requestCode==15){
                String pas=data.getStringExtra("pas");

                TubiPay(ordersn,paymoney,orderType,pas);
            }
            if(resultCode==100&&requestCode==16){
                String pas=data.getStringExtra("pas");
              BalancePay(ordersn,paymoney,orderType,pas);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
    /**
     * Posts the order number, amount, type and password. With FIRST_CACHE_THEN_REQUEST a stored
     * reply under "TUBI" may arrive first, flagged isFromCache, and onResponse ignores it.
     */
    private void TubiPay(String osn,String paym,String orty,String ps){
        OkHttpUtils.post(ApiUrls.ldpayTubiUrl)
                .tag(this)
                .cacheKey("TUBI")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("ordersn",osn)
                .params("payamount",paym)
                .params("ordertype",orty)
                .params("password",ps )
                .execute(new SessionDialogCallback<Object>(this,HotelPayAcitivity.class) {
                    @Override
                    public void onResponse(boolean isFromCache, Object t, Request request, Response response) {
                        if (!isFromCache){
                            try{
                                String resbody=response.body().string();
                                JSONObject c=new JSONObject(resbody);
                                // On success it opens ConfirmRelease with the success text and
                                // finishes this screen; the slide animation is applied after
                                // finish.
                                if(c.getInt("back_code")== 10000){
                                    Intent intent=new Intent(HotelPayAcitivity.this, ConfirmRelease.class);
                                    intent.putExtra("type","支付成功!");
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.activity_slide_in,R.anim.activity_slide_out);
                                }else{
                                    // On failure only the reason is shown, and the user stays here
                                    // to try again.
                                    Toast.makeText(HotelPayAcitivity.this,c.getString("reason"),Toast.LENGTH_SHORT).show();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
    /**
     * Same flow as TubiPay but posts to the balance URL, and its cache key "BALANCE" keeps its
     * stored reply apart from the tubi one.
     */
    private void BalancePay(String osn,String paym,String orty,String ps){
        OkHttpUtils.post(ApiUrls.ldpayBalanceUrl)
                .tag(this)
                .cacheKey("BALANCE")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("ordersn",osn)
                .params("payamount",paym)
                .params("ordertype",orty)
                .params("password",ps )
                .execute(new SessionDialogCallback<Object>(this,HotelPayAcitivity.class) {
                    @Override
                    public void onResponse(boolean isFromCache, Object t, Request request, Response response) {
                        if (!isFromCache){
                            try{
                                String resbody=response.body().string();
                                JSONObject c=new JSONObject(resbody);
                                // The same success rule as the tubi path: back_code 10000 leads to
                                // ConfirmRelease, and any other code shows the reason.
                                if(c.getInt("back_code")== 10000){
                                    Intent intent=new Intent(HotelPayAcitivity.this, ConfirmRelease.class);
                                    intent.putExtra("type","支付成功!");
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.activity_slide_in,R.anim.activity_slide_out);
                                }else{
                                    Toast.makeText(HotelPayAcitivity.this,c.getString("reason"),Toast.LENGTH_SHORT).show();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}

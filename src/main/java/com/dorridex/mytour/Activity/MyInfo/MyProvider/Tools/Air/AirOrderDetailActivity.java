/*
 * Shows an order-detail screen built from the activity_air_order_detail layout. onCreate hides the
 * window title, sets the layout and then calls init. init makes the title bar's left area close
 * the screen, sets the heading text, looks up the detail text views, and gives the two bottom
 * buttons handlers that each show a toast. commitOrder posts a searchprice request whose
 * parameters come from a MapCallBack, parses the reply into a JSONObject and reports the server's
 * message in toasts.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Air;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.net.ErrorDialogCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AirOrderDetailActivity extends AirBaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requestWindowFeature must run before setContentView; Android throws an
    // AndroidRuntimeException if a window feature is requested after content has been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_air_order_detail);
    init();
  }

  private void commitOrder() {
    // getURL is given the method name and a MapCallBack whose getParams puts dpt, arr, date and
    // flightNum into the map it receives, each as an empty string, and hands the same map back.
    OkHttpUtils.post(getURL("flight.national.supply.sl.searchprice", new MapCallBack() {
      @Override
      public HashMap getParams(HashMap<String, Object> params) {
        params.put("dpt", "");
        params.put("arr", "");
        params.put("date", "");
        params.put("flightNum", "");
        return params;
      }
    }))
            .execute(new ErrorDialogCallback<JSONObject>(this) {
              // Runs when the response arrives and returns null when reading the body or parsing
              // it as JSON fails, so onResponse sees o == null instead of an exception.
              @Override
              public JSONObject parseNetworkResponse(Response response) {
                JSONObject o = null;
                try {
                  // the body can only be read once
                  String body = response.body().string();
                  // The raw body is logged before parsing, so it is visible even when new
                  // JSONObject throws.
                  Log.e("Air", "Air = " + body);
                  o = new JSONObject(body);
                  Log.e("Air", "Air = " + o.toString());
                } catch (JSONException e) {
                  e.printStackTrace();
                } catch (IOException e) {
                  e.printStackTrace();
                }
                return o;
              }

              // Always shows the server's message first, then a second toast with the code when
              // message is not exactly SUCCESS; optString yields an empty string for a missing
              // key, so a reply like {"code":5} shows an empty toast followed by the error text
              // ending in 5.
              @Override
              public void onResponse(boolean _f, JSONObject o, Request request, @Nullable Response response) {
                if (o == null) {
                  Toast.makeText(OkHttpUtils.getContext(), " o = null", Toast.LENGTH_SHORT).show();
                } else {
                  Toast.makeText(OkHttpUtils.getContext(), o.optString("message"), Toast.LENGTH_SHORT).show();
                  if (!o.optString("message").equals("SUCCESS")) {
                    Toast.makeText(OkHttpUtils.getContext(), "加载失败,错误码:" + o.optString("code"), Toast.LENGTH_SHORT).show();
                    return;
                  }
                }
              }
            });
  }

  private void init() {
    LinearLayout root = (LinearLayout) findViewById(R.id.ll_root);
    TitleBarHelper.setup(this, (LinearLayout) findViewById(R.id.title_bar));
    ((LinearLayout) findViewById(R.id.llLeft)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    ((TextView) findViewById(R.id.etCenter)).setText("订单详情");

    //顶部控件
    TextView tv_order_detail_fprice = (TextView) findViewById(R.id.tv_order_detail_fprice);
    TextView tv_order_detail_fpay = (TextView) findViewById(R.id.tv_order_detail_fpay);

    //下半部控件
    TextView tv_order_detail_order_num = (TextView) findViewById(R.id.tv_order_detail_order_num);
    TextView tv_order_detail_order_time = (TextView) findViewById(R.id.tv_order_detail_order_time);
    TextView tv_order_detail_pay_time = (TextView) findViewById(R.id.tv_order_detail_pay_time);
    TextView ll_order_detail_flight_company = (TextView) findViewById(R.id.ll_order_detail_flight_company);
    TextView tv_order_detail_company = (TextView) findViewById(R.id.tv_order_detail_company);
    TextView tv_order_detail_start = (TextView) findViewById(R.id.tv_order_detail_start);
    TextView tv_order_detail_time = (TextView) findViewById(R.id.tv_order_detail_time);
    TextView tv_order_detail_end = (TextView) findViewById(R.id.tv_order_detail_end);
    TextView tv_order_detail_earn = (TextView) findViewById(R.id.tv_order_detail_earn);
    TextView tv_order_detail_passenger = (TextView) findViewById(R.id.tv_order_detail_passenger);
    //底部按钮
    Button btn_order_detail_refund = (Button) findViewById(R.id.btn_order_detail_refund);
    Button btn_order_detail_customer_service = (Button) findViewById(R.id.btn_order_detail_customer_service);
    btn_order_detail_refund.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Toast.makeText(AirOrderDetailActivity.this, "退改签", Toast.LENGTH_SHORT).show();
      }
    });
    btn_order_detail_customer_service.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Toast.makeText(AirOrderDetailActivity.this, "联系客服", Toast.LENGTH_SHORT).show();
      }
    });

  }
}

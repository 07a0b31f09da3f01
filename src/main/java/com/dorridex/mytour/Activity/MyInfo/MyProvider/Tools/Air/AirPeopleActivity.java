/*
 * Collects one passenger's name and ID number and returns them to the screen that opened it.
 * onCreate hides the window title, sets the activity_air_people layout and calls init, which makes
 * the title bar's left area close the screen, sets the heading and wires the confirm button. On
 * confirm, both fields must be non-empty; the values then go back with result code 2 and the
 * screen closes, otherwise a toast asks for them. commitOrder posts a searchprice request with
 * empty parameters and toasts the parsed reply's message.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Air;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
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

public class AirPeopleActivity extends AirBaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must precede setContentView, because Android rejects window features requested once content
    // exists.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_air_people);
    init();
  }

  private void commitOrder() {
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
              @Override
              public JSONObject parseNetworkResponse(Response response) {
                JSONObject o = null;
                try {
                  // the body can only be read once
                  String body = response.body().string();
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
    ((TextView) findViewById(R.id.etCenter)).setText("填写订单");

    // Declared final so the click listener below can read them.
    final EditText tv_air_people_name = (EditText) findViewById(R.id.tv_air_people_name);
    final EditText tv_air_people_card = (EditText) findViewById(R.id.tv_air_people_card);
    final TextView tv_air_people_card_type = (TextView) findViewById(R.id.tv_air_people_card_type);

    Button btn_makesure = (Button) findViewById(R.id.btn_makesure);
    btn_makesure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String name = tv_air_people_name.getText().toString();
        String number = tv_air_people_card.getText().toString();
        String type = tv_air_people_card_type.getText().toString();
        // Only the exact empty string is rejected; a name of a single space passes, since the text
        // is not trimmed.
        if (!"".equals(name) && !"".equals(number)) {
          // Reuses the Intent that started this activity as the result, so any extras it was
          // launched with are returned alongside name and number.
          Intent intent = getIntent();
          intent.putExtra("name", name);
          intent.putExtra("number", number);
          // The caller must check for result code 2, which is not RESULT_OK (-1), so a check for
          // RESULT_OK would ignore this reply.
          setResult(2, intent);
          finish();
        } else
          Toast.makeText(AirPeopleActivity.this, "信息不能为空", Toast.LENGTH_SHORT).show();
      }
    });

  }

}

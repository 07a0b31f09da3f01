/*
 * Collects a delivery recipient's name, phone and address and hands them back to the screen that
 * launched it. The save button reads all three fields when tapped and checks them in order: name,
 * then phone, then address. It shows a toast for the first check that fails. On success it returns
 * result code 10 with the values as extras and finishes.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;

public class AcceptGoodsActivity extends BaseActivity {
    EditText address, phone, name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_accept_goods_);
        this.init();
    }

    private void init() {
        TitleBarHelper.initTitleBar(AcceptGoodsActivity.this, (LinearLayout) findViewById(R.id.ll_titlebar));
        ((LinearLayout) findViewById(R.id.rl_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView textView_title = (TextView) findViewById(R.id.title_name);

        ((TextView) findViewById(R.id.save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name1 = name.getText().toString();
                String phone1 = phone.getText().toString();
                String address2 = address.getText().toString();
                // Checks stop at the first failure, so each tap shows at most one toast. The phone
                // rule checks length only: any 11 characters pass, while a 10-character entry
                // shows the format toast.
                if (name1.length() > 0) {
                    if (phone1.length() == 11) {
                        if (address2.length() > 0) {
                            // The launching intent is reused as the result data, so the caller
                            // gets its own extras back plus "name", "phone" and "address" under
                            // result code 10.
                            AcceptGoodsActivity.this.setResult(10, AcceptGoodsActivity.this.getIntent().putExtra("name", name1).putExtra("phone", phone1)
                                    .putExtra("address", address2));
                            AcceptGoodsActivity.this.finish();
                        } else {
                            Toast.makeText(AcceptGoodsActivity.this, "请填写收货地址", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(AcceptGoodsActivity.this, "请检查手机格式", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AcceptGoodsActivity.this, "请填写收货人", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The fields are looked up after the save listener is registered. This works because the
        // listener reads them only when tapped, which happens after onCreate returns.
        address = (EditText) findViewById(R.id.address);
        phone = (EditText) findViewById(R.id.phone);
        name = (EditText) findViewById(R.id.name);

    }
}

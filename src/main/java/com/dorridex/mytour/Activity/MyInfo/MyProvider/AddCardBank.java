/*
 * Collects a cardholder name, a card number and a code, and posts them to
 * ApiUrls.pocketAddCardUrl. initViews wires the title bar, a back listener holding this activity
 * and a submit listener that receives the three input views. submitCard is package-private and
 * final, so it can be called from classes in this package but not overridden. The reply goes to
 * AddCardCallback, which receives this activity twice, plus LifeDetailBean.class as its type.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

public class AddCardBank extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_add_card);
        initViews();
    }

    private void initViews() {

        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.title_bar);
        TitleBarHelper.initTitleBar(this, titleLayout);

        LinearLayout back = (LinearLayout) findViewById(R.id.title_back);
        // The back area uses a separate listener object holding this activity rather than the
        // activity's own onClick.
        back.setOnClickListener(new FinishClickListener(this));

        TextView title = (TextView) findViewById(R.id.title_text);
        title.setText("添加银行卡");

        final EditText name = (EditText) findViewById(R.id.card_add_name);
        final EditText cardNum = (EditText) findViewById(R.id.card_add_num);
        final EditText verCode = (EditText) findViewById(R.id.card_add_code);

        Button add = (Button) findViewById(R.id.card_add_submit);
        // The EditText views themselves, not their text, are handed over, so their content is not
        // fixed at setup time.
        add.setOnClickListener(new PostUploadCallback(this, name, cardNum, verCode));
    }

    final void submitCard(String cardholder, String cardNumber, String code) {
        // cardholder, cardnumber and code are the form keys of the POST body; the values are sent
        // exactly as given, with no empty check in this method.
        PostRequest postRequest = OkHttpUtils.post(ApiUrls.pocketAddCardUrl)//
                .tag(getApplicationContext())//
                .params("cardholder", cardholder)
                .params("cardnumber", cardNumber)
                .params("code", code);
        postRequest.execute(new AddCardCallback(this, this, LifeDetailBean.class));
    }
}

/*
 * Lists the user's bank cards and opens CardDetail for a tapped one. Each onResume builds an empty
 * list and a new MyCardAdapter, attaches them, and posts to the card list endpoint with
 * MyCardCallback, which is given this activity. onItemClick reads cards by position, so cards and
 * the rows the adapter shows must stay in step.
 */
package com.dorridex.mytour.Activity.MyInfo.Wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.AddCardBank;
import com.dorridex.mytour.Bean.MyCardBean;
import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.LogUtil;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.adapter.MyCardAdapter;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCard extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView listView;
    /**
     * A new list on each load, handed to a new MyCardAdapter; package-private, within reach of the
     * callback that receives this activity.
     */
    List<MyCardBean.ListsBean> cards;
    MyCardAdapter cardAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_bank_card);

        initViews();
    }

    private void initViews() {
        TitleBarHelper.applyTitleBar(this, (LinearLayout)findViewById(R.id.titlebar_my_card).findViewById(R.id.common_title_layout));
        ((LinearLayout)findViewById(R.id.titlebar_my_card).findViewById(R.id.common_back)).setOnClickListener(this);
        ((TextView)findViewById(R.id.titlebar_my_card).findViewById(R.id.common_title)).setText("我的银行卡");

        ((Button)findViewById(R.id.button_add_my_card)).setOnClickListener(this);

        listView = (ListView)findViewById(R.id.list_my_card);

    }

    /**
     * The old list and adapter are dropped before the request goes out, so rows from the previous
     * load are not shown again.
     */
    private void loadCards() {
        cards = new ArrayList<>();
        cardAdapter = new MyCardAdapter(this, cards);
        listView.setAdapter(cardAdapter);
        OkHttpUtils.post(ApiUrls.pocketCardListUrl)
                .tag(this)
                .execute(new MyCardCallback(this, ResponseBean.class));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.button_add_my_card:
                startActivity(new Intent(MyCard.this, AddCardBank.class));
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(MyCard.this, CardDetail.class);
        // The id is made a string with + "" because CardDetail reads it with getStringExtra, which
        // gives null for an extra stored as a number.
        intent.putExtra("cardid", cards.get(position).getCardid() + "");
        LogUtil.info(cards.get(position).getCardid() + "");
        intent.putExtra("cardnumber", cards.get(position).getCardnumber());
        intent.putExtra("bankname", cards.get(position).getBankname());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // onResume also follows onCreate, so this covers the first load as well as every return
        // from AddCardBank or CardDetail.
        loadCards();
        super.onResume();
    }
}

/*
 * Withdraw screen: it shows the balance passed in the "canMoney" extra and loads the user's cards
 * from pocketMyCardUrl during onCreate. It then lets a card be chosen and an amount entered.
 * Listener objects holding this activity drive the flow, and results from other screens come back
 * through onActivityResult. Request 1 with result 100 carries a password under "pas" and triggers
 * withdraw. Request 2 with result 10 carries the chosen CardsInfo.CInfo, and request 3 with result
 * 10 reloads the cards. The request-2 result must set selectedCard before a request-1 result
 * arrives.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.CardsInfo;
import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

public class DrawWithActivity extends BaseActivity {


    TextView balanceText;//余额
    EditText amountInput;//提现金额输入框
    LinearLayout cardLayout;//选择银行卡
    TextView cardNumberText;
    TextView bankNameText;
    TextView addCardHint;
    String amount = "0";
    CardsInfo cardsInfo;
    /**
     * Set from a request-2 result in onActivityResult and read by the request-1 branch for the
     * card id.
     */
    CardsInfo.CInfo selectedCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_with_draw);

        initViews();
        loadCards();
    }

    private void initViews() {

        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        LinearLayout titleBar = (LinearLayout) findViewById(R.id.title_bar);
        TitleBarHelper.initTitleBar(this, titleBar);

        LinearLayout back = (LinearLayout) findViewById(R.id.title_back);
        back.setOnClickListener(new DrawBackClickListener(this));

        TextView title = (TextView) findViewById(R.id.title_text);
        title.setText("提现");

        ImageView cardImage = (ImageView) findViewById(R.id.with_draw_card_image);
        bankNameText = (TextView) findViewById(R.id.with_draw_bank_name);
        balanceText = (TextView) findViewById(R.id.with_draw_balance);
        // getStringExtra returns null when no "canMoney" extra was sent, and TextView treats a
        // null text as empty.
        String balance = getIntent().getStringExtra("canMoney");
        balanceText.setText(balance);
        amountInput = (EditText) findViewById(R.id.with_draw_amount);
        cardNumberText = (TextView) findViewById(R.id.with_draw_card_number);
        cardLayout = (LinearLayout) findViewById(R.id.with_draw_select_card);
        Button withDraw = (Button) findViewById(R.id.draw_with_btn);
        addCardHint = (TextView) findViewById(R.id.with_draw_none);
        addCardHint.setOnClickListener(new DrawAddCardClickListener(this));

        cardLayout.setOnClickListener(new DrawSelectCardClickListener(this));
        withDraw.setOnClickListener(new WithdrawClickListener(this));
    }

    /**
     * The mobile value comes from the inherited sp store, falling back to its fixed default when
     * no "mobile" key is saved; money is the raw amount text.
     */
    private void withdraw(String cardid, String money, String password) {
        PostRequest postRequest = OkHttpUtils.post(ApiUrls.pocketWithdrawUrl)//
                .tag(getApplicationContext())
                .params("cardid", cardid)
                .params("money", money)
                .params("mobile", sp.getString("mobile", "12315"))
                .params("password", password);
        postRequest.execute(new ResultFinishCallback(this, this, LifeDetailBean.class));
    }

    /**
     * Posts with only the tag; it is called from onCreate and again after a request-3 result, so
     * card data can arrive more than once.
     */
    private void loadCards() {
        PostRequest postRequest = OkHttpUtils.post(ApiUrls.pocketMyCardUrl)//
                .tag(getApplicationContext());
        postRequest.execute(new DrawCardsLoadCallback(this, this, LifeDetailBean.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: a result with code 100 and "pas" set posts withdraw with selectedCard's id, the
        // current amount text and that password; selectedCard has to be non-null here, since it is
        // read without a check.
        if (data != null && requestCode == 1 && resultCode == 100) {
            String pwd = data.getStringExtra("pas");
            withdraw(selectedCard.getCardid(), amountInput.getText().toString(), pwd);
        }
        if (data != null && requestCode == 2 & resultCode == 10) {
            // A null "CInfo" extra leaves the display as it was but still clears selectedCard.
            selectedCard = (CardsInfo.CInfo) data.getSerializableExtra("CInfo");
            if (selectedCard != null) {
                // Showing the card row and hiding the no-card hint switches the screen into its
                // card-chosen state.
                cardLayout.setVisibility(View.VISIBLE);
                addCardHint.setVisibility(View.GONE);
                bankNameText.setText(selectedCard.getBankname());
                cardNumberText.setText(selectedCard.getCardnumber());
            }
        }
        if (data != null && requestCode == 3 & resultCode == 10) {
            loadCards();
        }
    }
}

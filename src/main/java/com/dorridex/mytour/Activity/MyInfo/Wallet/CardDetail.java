/*
 * Shows one bank card, filling the bank name and card number from the launching intent's extras,
 * then posts the card number to the card search endpoint, where CardDetailCallback puts the parsed
 * reply into cardDetail. The more button opens a popup whose delete entry hands this activity and
 * the popup to DeleteCardListener, which later reads cardId. initViews has to run before
 * loadCardDetail, because loading writes into the text views that initViews finds.
 */
package com.dorridex.mytour.Activity.MyInfo.Wallet;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.MyCardDetailBean;
import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.LogUtil;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;

public class CardDetail extends BaseActivity {

    private LinearLayout backLayout;
    private TextView moreButton;
    private ImageView cardImage;
    private TextView bankNameView;
    private TextView cardNumberView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView because Android rejects a window feature request once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_card_detail);

        initViews();

        loadCardDetail();
    }

    /**
     * Starts as an empty bean in loadCardDetail and is replaced by CardDetailCallback on a
     * back_code 10000 reply; package-private so that callback can write it.
     */
    MyCardDetailBean cardDetail;
    /**
     * Taken from the "cardid" extra, null if that extra is absent; DeleteCardListener sends it as
     * the card to delete.
     */
    String cardId;

    /**
     * The text views are set from the extras at once, so the card shows even if the search never
     * answers; the request is tagged with this activity.
     */
    private void loadCardDetail() {
        cardDetail = new MyCardDetailBean();

        String cardNumber = getIntent().getStringExtra("cardnumber");
        cardId = getIntent().getStringExtra("cardid");
        LogUtil.info(cardNumber + "-----" + cardId);
        cardNumberView.setText(cardNumber);
        bankNameView.setText(getIntent().getStringExtra("bankname"));
        OkHttpUtils.post(ApiUrls.pocketCardSearchUrl)
                .tag(this)
                .params("cardnumber", cardNumber)
                .execute(new CardDetailCallback(this, ResponseBean.class));
    }

    private void initViews() {
        TitleBarHelper.applyTitleBar(this, (LinearLayout)findViewById(R.id.titlebar_card_detail));

        backLayout = (LinearLayout)findViewById(R.id.card_detail_back);
        backLayout.setOnClickListener(this);
        moreButton = (TextView)findViewById(R.id.common_more);
        moreButton.setOnClickListener(this);

        cardImage = (ImageView)findViewById(R.id.img_card_bg);

        bankNameView = (TextView)findViewById(R.id.txt_detail_bankname);
        cardNumberView = (TextView)findViewById(R.id.txt_detail_cardnumber);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_detail_back:
                finish();
                break;
            case R.id.common_more:
                // 显示弹出删除按钮
                View contentView = getLayoutInflater().inflate(R.layout.layout_popup_menu_bank_card, null);
                // Passing true makes the popup focusable, so it takes key events such as back
                // while it is shown.
                final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // A bitmap drawable with no bitmap gives the popup a background that draws
                // nothing; PopupWindow needs some background before outside touches dismiss it on
                // older platforms.
                window.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                window.setOutsideTouchable(true);
                window.showAsDropDown(moreButton);
                TextView deleteCardButton = (TextView)contentView.findViewById(R.id.text_delete_card);
                deleteCardButton.setOnClickListener(new DeleteCardListener(this, window));
                break;
        }
        super.onClick(v);
    }

}

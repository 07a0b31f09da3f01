/*
 * Lists the user's bank cards and lets a long press remove one. Card data arrives through
 * loadCards, which either fetches the list or deletes the card whose id is held in cardId, and
 * CardsLoadCallback receives the method value to tell the two apart. The list is loaded again on
 * every resume. The item listeners and dialog buttons are classes that take this activity and
 * reach its fields.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.CardsInfo;
import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;

public class SelCardBank extends BaseActivity {
	CardsAdapter cardAdapter;
	/**
	 * Not set in this class, so anything reading it must wait until it has been assigned
	 * elsewhere.
	 */
	ArrayList<CardsInfo.CInfo> cards;
	/**
	 * Id of the card to delete; it must be set before loadCards is called with any method other
	 * than 1.
	 */
	String cardId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sel_card_bank);
		initViews();
	}

	private void initViews() {
		LinearLayout rootLayout = (LinearLayout) findViewById(R.id.root_layout);
		LinearLayout titleContainer = (LinearLayout) findViewById(R.id.title_container);
		TitleBarHelper.initTitleBar(this, titleContainer);

		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.titlebar_left_layout);
		titleLayout.setOnClickListener(new CardBankBackClickListener(this));

		TextView titleName = (TextView) findViewById(R.id.titlebar_name);
		titleName.setText("");
		ListView cardList = (ListView) findViewById(R.id.cardbank_list);
		cardAdapter = new CardsAdapter(this);
		cardList.setAdapter(cardAdapter);
		cardList.setOnItemClickListener(new CardItemClickListener(this));
		cardList.setOnItemLongClickListener(new CardItemLongClickListener(this));
	}

	/**
	 * The negative button dismisses the dialog and the positive button goes to
	 * CardBankRetryListener.
	 */
	void showDeleteDialog(CardsInfo.CInfo cardInfo) {
		new AlertDialog.Builder(this).setTitle("").setMessage("" + cardInfo.getBankname() +
				"'\u8be5\u94f6\u884c\u5361\u5417\uff1f").setNegativeButton("取消", new DismissDialogListener(this)
		).setPositiveButton("删除", new CardBankRetryListener(this)).create().show();
	}

	@Override
	protected void onResume() {
		// The card list is fetched on every resume, so changes made on other screens appear when
		// the user returns.
		loadCards(1);

		super.onResume();
	}

	/**
	 * Method 1 fetches the card list; any other value sends a delete for cardId.
	 */
	void loadCards(final int method) {
		PostRequest request;
		if (method == 1) {
			request = OkHttpUtils.post(com.dorridex.mytour.config.ApiUrls.
					     pocketMyCardUrl).tag(getApplicationContext());
		} else {
			request = OkHttpUtils.post(com.dorridex.mytour.config.ApiUrls.
					     pocketDelCardUrl).tag(getApplicationContext())
							.params("cardid", cardId);
		}
		request.execute(new CardsLoadCallback(this, this, LifeDetailBean.class, method));
	}
}

/*
 * Shows two rows of followed cities, list types "1" and "2", and lets the user add cities through
 * a picker and remove them by long press. Every change goes through requestCities, whose callback
 * refills firstCities or secondCities and calls refreshButtons to rebuild the matching row of
 * buttons. Loading type "1" always chains a request for type "2", so one list call refreshes both
 * rows. Each button's index matches its city's index, and the long-press listeners depend on that
 * to find the city to delete.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mytour.AppManager;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.Bean.Provider.ConCernGrad;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;

/**
 * Registers itself with AppManager on create and loads both lists straight away.
 */
public class ProviderGrad extends Activity {
	/**
	 * Parallel lists: entry i of firstCities is shown by entry i of firstButtons, and the same
	 * holds for the second pair.
	 */
	ArrayList<ConCernGrad.CityInfo> firstCities = new ArrayList<>();
	ArrayList<ConCernGrad.CityInfo> secondCities = new ArrayList<>();
	ArrayList<Button> firstButtons = new ArrayList<Button>();
	ArrayList<Button> secondButtons = new ArrayList<Button>();
	private LinearLayout firstContainer, secondContainer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_provider_grad);
		AppManager.getInstance().addActivity(this);
		initViews();
		// Only type "1" is requested here; its callback chains the type "2" load.
		requestCities("list", "1", null);
	}

	private void initViews() {
		LinearLayout rootLayout = (LinearLayout) findViewById(R.id.root_layout);
		LinearLayout titleContainer = (LinearLayout) findViewById(R.id.title_container);
		TitleBarHelper.initTitleBar(this, titleContainer);

		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.titlebar_left_layout);
		titleLayout.setOnClickListener(new GradFinishListener(this));

		TextView titleName = (TextView) findViewById(R.id.titlebar_name);
		titleName.setText("");
		firstContainer = (LinearLayout) findViewById(R.id.grad_first_container);
		secondContainer = (LinearLayout) findViewById(R.id.grad_second_container);
		TextView firstAdd = (TextView) findViewById(R.id.grad_first_add);
		firstAdd.setOnClickListener(new FirstListCityClickListener(this));
		TextView secondAdd = (TextView) findViewById(R.id.grad_second_add);
		secondAdd.setOnClickListener(new SecondListCityClickListener(this));
		TextView info = (TextView) findViewById(R.id.grad_info);
		// The info hint is made invisible five seconds after the screen is built.
		new Handler().postDelayed(new HideViewRunnable(this, info), 5000);
	}

	/**
	 * Sends one city request: "list" fetches a list, while "add" and "del" also send the city id.
	 * Any other action returns without a request or callback. cityId is ignored for "list", so
	 * null is passed there.
	 */
	final void requestCities(final String action, final String typeId, final String cityId) {
		PostRequest request;
		if (action.equals("list")) {
			request = OkHttpUtils.post(com.dorridex.mytour.config.ApiUrls.providerFollowCityListsUrl);
		} else if (action.equals("add")) {
			request = OkHttpUtils.post(com.dorridex.mytour.config.ApiUrls.providerFollowCityUrl);
			request.params("cityid", cityId);
		} else if (action.equals("del")) {
			request = OkHttpUtils.post(com.dorridex.mytour.config.ApiUrls.providerUnfollowCityUrl);
			request.params("cityid", cityId);
		} else {
			return;
		}
		// typeid is sent with every action and is handed to the callback so it knows which list to
		// fill.
		request.params("typeid", typeId);
		request.execute(new CityListCallback(this, this, LifeDetailBean.class, action, typeId));
	}

	/**
	 * Rebuilds one row of buttons from its city list. For type "1" it first asks for the type "2"
	 * list, which keeps both rows current after any change that reloads type "1". Anything other
	 * than "1" is treated as the second row.
	 */
	final void refreshButtons(final String typeId) {
		if (typeId.equals("1")) {
			requestCities("list", "2", null);
			// The views and button list are cleared together so button indexes start again from 0
			// and keep matching city indexes.
			firstContainer.removeAllViews();
			firstButtons.clear();
			int size = firstCities.size();
			for (int i = 0; i < size; ++i) {
				Button button = new Button(this);
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				button.setGravity(Gravity.CENTER);
				button.setText(firstCities.get(i).getCityname());
				button.setBackgroundResource(R.drawable.ground_line_white_4_border_gray1);
				// Every button in a row shares one listener, which finds the city by locating the
				// pressed button in the list.
				button.setOnLongClickListener(firstLongClickListener);
				firstContainer.addView(button);
				firstButtons.add(button);
			}
		} else {
			secondContainer.removeAllViews();
			secondButtons.clear();
			int size = secondCities.size();
			for (int i = 0; i < size; ++i) {
				Button button = new Button(this);
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				button.setGravity(Gravity.CENTER);
				button.setText(secondCities.get(i).getCityname());
				button.setBackgroundResource(R.drawable.ground_line_white_4_border_gray1);
				button.setOnLongClickListener(secondLongClickListener);
				secondContainer.addView(button);
				secondButtons.add(button);
			}
		}
	}

	/**
	 * These fields are set when the object is built, before onCreate, so they already exist when
	 * refreshButtons first runs.
	 */
	private GradLongClickListener firstLongClickListener = new GradLongClickListener(this);
	private CityLongClickListener secondLongClickListener = new CityLongClickListener(this);
	/**
	 * The negative button carries the delete action and the positive one only dismisses the
	 * dialog.
	 */
	final void showDeleteDialog(ConCernGrad.CityInfo city, String typeId) {
		new AlertDialog.Builder(this).setTitle("").setMessage(
				"" +
				city.getCityname() + "").setNegativeButton("删除", new CityDeleteListener(this, typeId, city)
		).setPositiveButton("取消", new DismissListener(this)).create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with no data is ignored, so leaving the picker without choosing changes
		// nothing.
		if (data != null) {
			// Request code 0 comes from the first row's add button and adds to list "1"; code 1
			// adds to list "2".
			if (requestCode == 0) {
				String name = data.getStringExtra("hotName");
				// A missing hotId gives 0, so the city id "0" would be sent.
				requestCities("add", "1", "" + data.getIntExtra("hotId", 0));
			}
			if (requestCode == 1) {
				String name = data.getStringExtra("hotName");
				requestCities("add", "2", "" + data.getIntExtra("hotId", 0));
			}
		}
	}
}

/*
 * Shows a list of trips from the trip-list endpoint, with an empty-tip view and a click listener
 * for each item. loadTours creates the tours list and an adapter over it, then requests page 1.
 * MyTourListCallback receives this activity and the page number, and loadPage is package-visible
 * so that further pages can be requested from outside this class.
 */
package com.dorridex.mytour.Forum;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.MyInfo.MyRoutBean.ListBean;
import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class MyTourList extends BaseActivity {
	private ListView listView;
	List<ListBean> tours;
	MyTourAdapter adapter;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.my_tour);




			//标题栏按钮绑定
			LinearLayout titleBarLayout = (LinearLayout) findViewById(R.id.titlebar_my_tour).findViewById(R.id.titleBarLayout);
			TitleBarHelper.initTitleBar(this, titleBarLayout);
			((LinearLayout) findViewById(R.id.titlebar_my_tour).findViewById(R.id.leftImageButton)).setOnClickListener(this);
			((TextView) findViewById(R.id.titlebar_my_tour).findViewById(R.id.middleTextView)).setText("行程列表");

			listView = (ListView) findViewById(R.id.listview);
		listView.setEmptyView(getLayoutInflater().inflate(R.layout.empty_tip, null));

		// Must run after listView is found, because it sets the adapter on it.
		loadTours();


			listView.setOnItemClickListener(new MyTourItemClickListener(this));

		}


		private void loadTours() {
			tours = new ArrayList<ListBean>();
			// The adapter is built over the same tours list, which the callbacks fill.
			adapter = new MyTourAdapter(this,this,tours);
			listView.setAdapter(adapter);


			loadPage(1);
		}

		/**
		 * Requests one page of trips. MyTourListCallback asks for the next page once this one has come
		 * back full (10 items); a shorter page is the last.
		 */
		final void loadPage(int pageNumber) {
			// The request is tagged with this activity, and the page number is sent as a decimal
			// string, so page 1 is sent as "1".
			OkHttpUtils.post(ApiUrls.userTripListUrl)
					.tag(this)
					.params("page",pageNumber+"")
					.execute(new MyTourListCallback(this,this, ResponseBean.class, pageNumber));
		}
	@Override
	public void onClick(View v){
		// Only the back button is handled, and super.onClick is not called here.
		switch (v.getId()){
			//标题栏
			case R.id.leftImageButton:
				finish();
				break;
		}
	}
}

/*
 * Shows the user's released items in a pull-to-refresh list. Page 1 is requested when the view is
 * created. A first-page reply replaces the contents and a later page is appended. The adapter is
 * built on the same items list, so the list is changed in place and then notifyDataSetChanged
 * refreshes the rows.
 */
package com.dorridex.mytour.Fragment.My;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorridex.mytour.Bean.MyInfo.MyRealeaseBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.config.ApiUrls;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MyRelease extends MyBaseFragment {
	PullToRefreshListView listView;
	/**
	 * Current page number; reset to 1 each time a first page arrives.
	 */
	int page = 1;
	private List<MyRealeaseBean.ListBean> items;
	private MyReleaseFragment adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.my_fragment, container, false);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.listview);
		// BOTH lets the user pull down and pull up, and both are delivered to
		// ReleaseRefreshListener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setEmptyView(inflater.inflate(R.layout.empty_view, null));
		items = new ArrayList<>();
		adapter = new MyReleaseFragment(this, getActivity(), this.items);
		listView.setAdapter(adapter);
		// Its reply is cached under "myrelease".
		loadFirstPage("myrelease", ApiUrls.userHelpTravelListUrl);
		listView.setOnRefreshListener(new ReleaseRefreshListener(this));
		return rootView;
	}

	@Override
	public void onDataLoaded(String response) {
		page = 1;
		// Clearing before adding keeps a reloaded first page from being appended to older pages.
		items.clear();
		items.addAll(new Gson().fromJson(response, MyRealeaseBean.class).getList());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onMoreDataLoaded(String response) {
		items.addAll(new Gson().fromJson(response, MyRealeaseBean.class).getList());
		adapter.notifyDataSetChanged();
	}
}

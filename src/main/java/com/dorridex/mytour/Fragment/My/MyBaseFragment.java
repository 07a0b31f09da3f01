/*
 * Base class for the profile list fragments. It posts paged list requests and routes the replies
 * back through two hooks, onDataLoaded and onMoreDataLoaded, that subclasses override.
 */
package com.dorridex.mytour.Fragment.My;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorridex.mytour.Bean.ResponseBean;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;

public abstract class MyBaseFragment extends Fragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Requests page 1, tagged with this fragment and cached under key. The cache mode returns the
	 * cached copy first and then the network reply, and FragmentResponseCallback acts only on the
	 * network one.
	 */
	public void loadFirstPage(String key, String url) {
		OkHttpUtils.post(url)
				.tag(this)
				.cacheKey(key)
				.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.params("page", 1 + "")
				.execute(new FragmentResponseCallback(this, getActivity(), ResponseBean.class));
	}

	/**
	 * Sends the same request for any page number, but the reply goes to PageResponseCallback
	 * instead.
	 */
	public void loadPage(String key, String url, int page) {
		OkHttpUtils.post(url)
				.tag(this)
				.cacheKey(key)
				.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.params("page", page + "")
				.execute(new PageResponseCallback(this, getActivity(), ResponseBean.class));
	}

	/**
	 * Receives the raw JSON text of a successful first page; this base version does nothing.
	 */
	public void onDataLoaded(String response) {

	}

	public void onMoreDataLoaded(String response) {

	}
}

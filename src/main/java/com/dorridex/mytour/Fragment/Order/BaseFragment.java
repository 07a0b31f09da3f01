/*
 * Shared base for paged order lists: it posts a type id and page number to the life order list
 * endpoint and hands the reply to FirstLoadCallback or MoreLoadCallback. Those callbacks pass each
 * element of the reply's lists array back through saveDate, which a subclass overrides to fill its
 * own list, then refresh the adapter. Requests are tagged with this fragment and cached under the
 * caller's key, cache first and then network, and the callbacks act only on the network reply.
 */
package com.dorridex.mytour.Fragment.Order;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.RequestQueue;
import com.dorridex.mytour.Bean.Life.OrdercreateL;
import com.dorridex.mytour.Bean.Trip.OrderCreate;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.widget.MyApplication;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;

import java.util.List;

import org.json.JSONObject;

public class BaseFragment extends Fragment {
    public RequestQueue mQueue;
    public SharedPreferences sp;
    /**
     * Page counter: loadFirst sets it to 1 before sending, while loadMore sends the page it is
     * given and leaves this field unchanged.
     */
    public int page = 1;

    /**
     * The queue and preferences come from the application singleton at construction, so it must
     * exist before any subclass is instantiated.
     */
    public BaseFragment(){
        mQueue = MyApplication.getInstance().getRequestQueue();
        sp = MyApplication.getConfigPrefs();
    }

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
     * Reload from page 1. FirstLoadCallback gets the list only to clear it before saveDate refills
     * it, so a subclass must pass the same list its saveDate adds to.
     */
    public void loadFirst(final String cacheKey, int typeid, final List<OrdercreateL> list, final PullToRefreshListView listView,
                          final BaseAdapter adapter) {
        page = 1;
        OkHttpUtils
                .post(ApiUrls.lifeOrderListsUrl)
                .tag(this)
                .cacheKey(cacheKey)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("typeid", "" + typeid)
                .params("page", ""+page)
                .execute(new FirstLoadCallback(this, getActivity(), OrderCreate.class, cacheKey, list, adapter, listView));
    }

    /**
     * Fetches the given page without clearing anything; the caller chooses the page number, and
     * MoreLoadCallback appends items through saveDate.
     */
    public void loadMore(final String cacheKey,int typeid,final List<OrdercreateL> list, final PullToRefreshListView listView, final BaseAdapter adapter, int page) {
        OkHttpUtils
                .post(ApiUrls.lifeOrderListsUrl)
                .tag(this)
                .cacheKey(cacheKey)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("typeid", "" + typeid)
                .params("page", "" + page)
                .execute(new MoreLoadCallback(this, getActivity(), OrderCreate.class, cacheKey, adapter, listView));
    }

    // Called for each item of a loaded page; subclasses store it.
    public void saveDate(JSONObject jsonObject){
    }
}

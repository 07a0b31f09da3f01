/*
 * Message-center tab with a pull-to-refresh list. Its rows map to the entries of items, each
 * carrying a fromid, followed by one row that opens ContacMsgActivity. Each time the fragment
 * resumes, it posts to the messages endpoint and NewsPushListCallback receives the reply. A pull
 * calls loadNews again, and NewsPushItemClickListener reads items to choose the screen a tap
 * opens.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.Fragment.Order.BaseFragment;
import com.dorridex.mytour.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import org.json.JSONArray;

public class NewsPushFrag extends BaseFragment {
    PullToRefreshListView listView;
    NewsPushAdapter adapter;

    Handler handler = new Handler();
    Runnable pendingTask;
    /**
     * Category entries that NewsPushItemClickListener reads by row position; while items is null,
     * every tap opens ContacMsgActivity.
     */
    JSONArray items;
    NewsPushViewHolder loadTask = null;

    /**
     * icons and titles are parallel arrays in category order, the same order as typeNames in
     * LifeMsgActivity.
     */
    int[] icons = new int[]{
            R.drawable.system_icon,
            R.drawable.trip_icon,
            R.drawable.normal_icon,
            R.drawable.forum_icon,
            R.drawable.pay_icon,
            R.drawable.friend_icon
    };

    String[] titles = new String[]{
            "系统推送消息", "出行求助消息", "生活求助消息", "论坛消息", "支付消息", "好友消息",
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_push, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The list is set up here because initListView needs getView(), which exists only after
        // onCreateView has returned.
        super.onActivityCreated(savedInstanceState);
        initListView();
    }

    private void initListView() {
        View view = getView();
        listView = (PullToRefreshListView) view.findViewById(R.id.list_news_push);
        adapter = new NewsPushAdapter(this);
        listView.setAdapter(adapter);
        // Only a pull from the top refreshes; the bottom of the list does not load more.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new NewsPushRefreshListener(this));
        listView.setOnItemClickListener(new NewsPushItemClickListener(this));
    }

    final void loadNews() {
        PostRequest post = OkHttpUtils.post(ApiUrls.messagesUrl);
        post.execute(new NewsPushListCallback(this, getActivity(), LifeDetailBean.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data is requested again each time the fragment becomes visible, not only when it is
        // first created.
        loadNews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing pendingTask keeps a queued Runnable from running on the handler while the
        // fragment is paused.
        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
        }
    }
}

/*
 * Shows a pull-to-refresh list of forum topics of type "3". The user can switch among four sort
 * buttons that live in the hosting activity's layout. onCreateView binds the adapter to dataList
 * and asks the base class for the first page; results come back through onFirstPageLoaded, which
 * replaces the rows, and onNextPageLoaded, which appends them. sortField, sortOrder2 and sortIndex
 * hold the current sort, and every reload reuses them, including the one onResume makes after a
 * new post is released. The sort buttons are wired only once dataLoaded is set and the page is
 * visible, through lazyLoad or setUserVisibleHint.
 */
package com.dorridex.mytour.Fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
import com.dorridex.mytour.Bean.Forum.PostBean;
import com.dorridex.mytour.Fragment.Order.Forum.ForumBaseFragment;
import com.dorridex.mytour.adapter.ForumPostAdapter;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.Utils.LogUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MeetingFragment extends ForumBaseFragment implements View.OnClickListener {

    PullToRefreshListView listView;

    List<PostBean.ListBean> dataList;
    int pageNum = 1;
    private ForumPostAdapter adapter;
    private RadioButton createTimeButton;
    private RadioButton replyTimeButton, timeButton, hotButton;
    /**
     * Sent as the sort column with each first-page request. The rb_time and rb_hot cases in
     * onClick leave it as last set.
     */
    String sortField = "createtime";
    /**
     * Either "desc" or "asc". It starts at "desc" and is flipped only by sortByButton.
     */
    String sortOrder2 = "desc";
    /**
     * Index into dataList of the row whose praise and reply counts onResume patches; it is checked
     * against dataList.size() before use.
     */
    int position;
    /**
     * Marks the active sort button: 1 create time, 2 reply time, 3 hot, 4 time, matching the index
     * values onClick passes.
     */
    private int sortIndex = 1;
    /**
     * Set only at the end of onCreateView, so lazyLoad cannot wire the sort buttons before the
     * adapter exists.
     */
    private boolean dataLoaded = false;
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_comment, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.lv_pull_list);
        // BOTH lets the list be pulled from the top and from the bottom, and
        // MeetingPullRefreshListener receives both gestures.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        View emptyView = inflater.inflate(R.layout.view_empty_forum, null);

        listView.setEmptyView(emptyView);
        dataList = new ArrayList<>();
        adapter = new ForumPostAdapter(getActivity(), dataList, "3");
        listView.setAdapter(adapter);

        // Starts with the default createtime/desc sort, which matches sortIndex 1.
        requestFirstPage("postlist", ApiUrls.forumTopicListUrl, sortField, sortOrder2, "3");

        listView.setOnRefreshListener(new MeetingPullRefreshListener(this));
        listView.setOnItemClickListener(new MeetingItemClickListener(this));


        //保证正确adapter绑定之后再加载数据
        dataLoaded = true;
        lazyLoad();
        return view;
    }

    /**
     * 结果数据装载
     * @param datas
     */
    @Override public void onFirstPageLoaded(String datas) {
        // Clearing first lets a first page replace whatever an earlier sort or refresh had shown.
        dataList.clear();
        Gson gson = new Gson();
        PostBean ethnicInsoUrl = gson.fromJson(datas, PostBean.class);
        dataList.addAll(ethnicInsoUrl.getList());
        adapter.notifyDataSetChanged();
        LogUtil.info("会议室^^^^^^datafirst");
    }

    /**
     * 结果数据装载
     * @param datas
     */
    @Override public void onNextPageLoaded(String datas) {
        Gson gson = new Gson();
        PostBean ethnicInsoUrl = gson.fromJson(datas, PostBean.class);
        // Appends without clearing, so pages pile up in the order they arrive.
        dataList.addAll(ethnicInsoUrl.getList());
        adapter.notifyDataSetChanged();
    }

    /**
     * 排序方式切换
     * @param v
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_create_time:
                sortField = "createtime";
                // sortField must be set before sortByButton, because that method sends the request
                // with it.
                sortByButton(createTimeButton, 1);
                break;
            case R.id.rb_reply_time:
                sortField = "replytime";
                sortByButton(replyTimeButton, 2);
                break;
            // These two cases keep sortField as previously chosen and change only the order and
            // the icons.
            case R.id.rb_time:
                sortByButton(timeButton,4);
                break;
            case R.id.rb_hot:
                sortByButton(hotButton,3);
                break;
            default:
                break;
        }
    }
    /**
     * 按钮切换
     * @param radioButton
     * @param index
     */
    private void sortByButton(RadioButton radioButton, int index) {
        Drawable downDrawable = getResources().getDrawable(R.drawable.order_down);
        Drawable upDrawable = getResources().getDrawable(R.drawable.order_up);
        Drawable normalDrawable = getResources().getDrawable(R.drawable.order_normal);
        // Any sort change restarts paging from the first page.
        pageNum = 1;
        // Trace: with sortIndex 1 and "desc", tapping create time again gives "asc" and the up
        // icon, and a third tap gives "desc" and the down icon.
        if (sortIndex == index) {
            if (sortOrder2.equals("desc")) {
                sortOrder2 = "asc";
                requestFirstPage("meetinglist", ApiUrls.forumTopicListUrl, sortField, sortOrder2, "3");
                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
            } else {
                sortOrder2 = "desc";
                requestFirstPage("meetinglist", ApiUrls.forumTopicListUrl, sortField, sortOrder2, "3");
                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
            }
        } else {
            // A different button always starts at "desc". For example, going from create time to
            // reply time gives reply time the down icon, gives create time the normal icon and
            // sets sortIndex to 2.
            sortOrder2 = "desc";
            requestFirstPage("meetinglist", ApiUrls.forumTopicListUrl, sortField, sortOrder2, "3");
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
            // Resets the previous button's icon before sortIndex is overwritten, so only one
            // button shows an arrow.
            switch (sortIndex) {
                case 1:
                    createTimeButton.setCompoundDrawablesWithIntrinsicBounds(null, null, normalDrawable, null);
                    break;
                case 2:
                    replyTimeButton.setCompoundDrawablesWithIntrinsicBounds(null, null, normalDrawable, null);
                    break;
                case 3:
                    hotButton.setCompoundDrawablesWithIntrinsicBounds(null, null, normalDrawable, null);
                    break;
                case 4:
                    timeButton.setCompoundDrawablesWithIntrinsicBounds(null, null, normalDrawable, null);
                    break;
            }
            sortIndex = index;
        }
        // Scrolls the inner ListView to the top so the reloaded first page is shown from its
        // start.
        listView.getRefreshableView().setSelection(0);
        LogUtil.info("会议室^^^^^^order");
    }

    /**
     * 加载最新发布数据
     */
    @Override public void onResume() {
        // isReleasing is a static flag shared with ConfirmRelease. Clearing it right after the
        // reload means one release causes one refresh, and only on the visible page.
        if (ConfirmRelease.isReleasing && isVisible) {
            pageNum = 1;
            requestFirstPage("meetinglist", ApiUrls.forumTopicListUrl, sortField, sortOrder2, "3");
            ConfirmRelease.isReleasing = false;
        }
        //返回列表时更新当前条目的点赞数和回复数
        if (isLoading && isVisible) {
            // sortOrder and searchField come from the base class and carry the praise and reply
            // counts of the row this visible page opened.
            if(position < dataList.size()){
                dataList.get(position).setPraise_count(sortOrder);
                dataList.get(position).setReply_count(searchField);
                adapter.notifyDataSetChanged();
            }
        }
        super.onResume();
    }
    /**
     * 切换页面数据加载，adapter绑定数据之后进行懒加载
     */
    @Override protected void lazyLoad() {
        if (dataLoaded && isVisible) {
            // Clearing isLoading stops onResume from overwriting a row's counts until the base
            // class sets the flag again.
            isLoading = false;
            // The buttons are found through the activity's view tree, not this fragment's view.
            // setOnClickListener replaces any earlier listener, so the page that ran this last
            // receives the sort taps.
            createTimeButton = (RadioButton) getActivity().findViewById(R.id.rb_create_time);
            createTimeButton.setOnClickListener(this);
            replyTimeButton = (RadioButton) getActivity().findViewById(R.id.rb_reply_time);
            replyTimeButton.setOnClickListener(this);
            hotButton = (RadioButton) getActivity().findViewById(R.id.rb_hot);
            hotButton.setOnClickListener(this);
            timeButton = (RadioButton) getActivity().findViewById(R.id.rb_time);
            timeButton.setOnClickListener(this);
        }
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is Fragment's own check, separate from the inherited isVisible field used in
        // lazyLoad. Rebinding here sends the shared buttons' clicks to this page when it becomes
        // the one being shown.
        if (isVisibleToUser && isVisible()) {
            createTimeButton = (RadioButton) getActivity().findViewById(R.id.rb_create_time);
            createTimeButton.setOnClickListener(this);
            replyTimeButton = (RadioButton) getActivity().findViewById(R.id.rb_reply_time);
            replyTimeButton.setOnClickListener(this);
            hotButton = (RadioButton) getActivity().findViewById(R.id.rb_hot);
            hotButton.setOnClickListener(this);
            timeButton = (RadioButton) getActivity().findViewById(R.id.rb_time);
            timeButton.setOnClickListener(this);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}

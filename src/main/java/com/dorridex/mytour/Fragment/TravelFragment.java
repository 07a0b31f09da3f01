/*
 * Shows the topic list of forum section "2" with the same sort bar and paging scheme as the room
 * page, using a ForumPostAdapter. onCreateView builds the list, requests the first page and
 * installs TravelPullRefreshListener and TravelItemClickListener, which share the package-visible
 * fields. The sort radio buttons live on the host activity and are bound to this fragment from
 * both lazyLoad and setUserVisibleHint. onResume reloads after a new post was released and copies
 * counts back into the post at clickedPosition.
 */
package com.dorridex.mytour.Fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
import com.dorridex.mytour.Bean.Forum.PostBean;
import com.dorridex.mytour.Fragment.Order.Forum.ForumBaseFragment;
import com.dorridex.mytour.R;
import com.dorridex.mytour.adapter.ForumPostAdapter;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.Utils.LogUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击事件：实现排序功能，判断选择哪个或者是按默认的降序排列
 * 跳转页面：帖子详情
 */

public class TravelFragment extends ForumBaseFragment implements
        View.OnClickListener
{
    PullToRefreshListView listView; //下拉刷新

    List<PostBean.ListBean> posts; //用来放置帖子信息

    private ForumPostAdapter adapter;//这个是用来展示的adapter
    int clickedPosition; //帖子的位置

    private RadioButton createTimeButton;//筛选按钮：根据时间创建
    private RadioButton replyTimeButton;//筛选按钮：根据回复时间
    private RadioButton popularButton;//筛选按钮：广受欢迎
    private RadioButton hotButton;//筛选按钮：热点

    /**
     * Active sort button code: 1 create time, 2 reply time, 3 hot, 4 rb_time; starts at 1 to match
     * the default createtime field.
     */
    private int selectedSort = 1;
    /**
     * Page counter; toggleSort and a release reload set it to 1.
     */
    int page = 1;
    String sortField = "createtime";//排序参数
    String sortOrder5 = "desc";//排列方式

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)  //首先执行oncreate方法
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)  //然后执行onCreateView方法
    {
        // Inflating with a null root leaves the view without layout params from the container.
        View rootview = View.inflate(getActivity(),R.layout.travel_frag,null);

        posts = new ArrayList<>();
        listView = (PullToRefreshListView) rootview.findViewById(R.id.travel_list);
        //设置模式是可以下拉刷新上拉刷新
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setEmptyView(inflater.inflate(R.layout.empty, null));

        adapter = new ForumPostAdapter(getActivity(), posts, "2");
        listView.setAdapter(adapter);

        //请求第一页的数据，最后一个参数是板块sid
        requestFirstPage("postlist", ApiUrls.forumTopicListUrl, sortField, sortOrder5, "2");

        //上下拉刷新
        listView.setOnRefreshListener(new TravelPullRefreshListener(this));

        //点击帖子，帖子详情
        listView.setOnItemClickListener(new TravelItemClickListener(this));

        initialized = true;
        // Calling lazyLoad here binds the sort buttons at once when the page is already visible at
        // creation.
        lazyLoad();

        return rootview;
    }

    /**
     * Rebinds the activity's shared sort buttons to this fragment when it becomes visible while
     * already shown; a View keeps one click listener, so this replaces whichever fragment had
     * them.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isVisible()) {
            createTimeButton = (RadioButton) getActivity().findViewById(
                    R.id.rb_create_time);
            createTimeButton.setOnClickListener(this);
            replyTimeButton = (RadioButton) getActivity().findViewById(
                    R.id.rb_reply_time);
            replyTimeButton.setOnClickListener(this);
            hotButton = (RadioButton) getActivity().findViewById(R.id.rb_hot);
            hotButton.setOnClickListener(this);
            popularButton = (RadioButton) getActivity().findViewById(
                    R.id.rb_time);
            popularButton.setOnClickListener(this);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 初始化下拉显示的列表数据
     *
     * @param result
     */

    @Override
    public void onFirstPageLoaded(String result) {

        // Clearing first makes a first-page result replace the shown posts rather than extend
        // them; onNextPageLoaded appends instead.
        posts.clear();
        PostBean postBean = new Gson().fromJson(result, PostBean.class);
        posts.addAll(postBean.getList());
        adapter.notifyDataSetChanged();
        LogUtil.info("游记^^^^^^darafirst");
    }

    @Override
    public void onNextPageLoaded(String result) {
        //.fromJson(String json,Class<T> classOfT)：将JSON字符串转换成class T对象.
        PostBean postBean = new Gson().fromJson(result, PostBean.class);

        posts.addAll(postBean.getList());

        //.notifyDataSetChanged()刷新逐步添加的页面
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {

        //如果刚发布了帖子，重新请求第一页
        if (ConfirmRelease.isReleasing&&isVisible){
            page = 1;
            requestFirstPage("postlist", ApiUrls.forumTopicListUrl, sortField, sortOrder5, "2");
            ConfirmRelease.isReleasing = false ;
        }
        //从帖子详情返回时，同步点赞数和回复数
        if (isLoading && isVisible && clickedPosition < posts.size()){
            // Only the visible page opened the detail; the size check keeps get() off the list's end.
            posts.get(clickedPosition).setPraise_count( sortOrder);
            posts.get(clickedPosition).setReply_count( searchField);
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }


    /**
     * The same button again flips the order: create time at "desc" becomes "asc" with an up arrow,
     * and a third tap returns to "desc". A different button starts at "desc", gets the down arrow,
     * blanks the previously active button's arrow and becomes active. Both paths reset page to 1
     * and request the first page again.
     */
    private void toggleSort(RadioButton button, int sort) {
        Drawable descArrow = getResources().getDrawable(R.mipmap.ic_down);
        Drawable ascArrow = getResources().getDrawable(R.mipmap.ic_up);
        Drawable noneArrow = getResources().getDrawable(R.mipmap.transparent);

        page = 1;
        if (selectedSort == sort) {
            if (sortOrder5.equals("desc")) {
                sortOrder5 = "asc";
                requestFirstPage("postlist", ApiUrls.forumTopicListUrl, sortField, sortOrder5, "2");
                button.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ascArrow, null);
            } else {
                sortOrder5 = "desc";
                requestFirstPage("postlist", ApiUrls.forumTopicListUrl, sortField, sortOrder5, "2");
                button.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        descArrow, null);
            }
        } else {
            sortOrder5 = "desc";
            requestFirstPage("postlist", ApiUrls.forumTopicListUrl, sortField, sortOrder5, "2");
            button.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    descArrow, null);
            // Only the previous button is blanked; the new one already shows its down arrow from
            // the line above.
            switch (selectedSort) {
                case 1:
                    createTimeButton.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, noneArrow, null);
                    break;
                case 2:
                    replyTimeButton.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, noneArrow, null);
                    break;
                case 3:
                    hotButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            noneArrow, null);
                    break;
                case 4:
                    popularButton.setCompoundDrawablesWithIntrinsicBounds(null,
                            null, noneArrow, null);
                    break;
            }
            // Recorded last, after the switch has used the old value to find the button to blank.
            selectedSort = sort;
        }

        //.getRefreshableView()这个方法的目的就是取到内部的具体实现view。

         //.setSelection(0)表示选择索引为0的view
        listView.getRefreshableView().setSelection(0);

        LogUtil.info("游记^^^^^^order");
    }

    /**
     * Create time and reply time set sortField before toggleSort so the request uses it; hot and
     * rb_time keep the current field and change only the order.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_create_time:
                sortField = "createtime";
                toggleSort(createTimeButton, 1);
                break;

            case R.id.rb_reply_time:
                sortField = "replytime";
                toggleSort(replyTimeButton, 2);
                break;

            case R.id.rb_hot:
                toggleSort(hotButton, 3);
                break;

            case R.id.rb_time:
                toggleSort(popularButton, 4);
                break;

            default:
                break;
        }
    }

    /**
     * Set in onCreateView just before its own lazyLoad call; earlier calls return at once.
     */
    private boolean initialized = false;

    @Override
    protected void lazyLoad() {
        // The inherited isVisible flag keeps a hidden page from binding the shared sort buttons.
        if (!initialized || !isVisible) {
            return;
        }

        // Clears the inherited isLoading flag, so onResume skips its count sync until that flag is
        // set again.
        isLoading = false;

        createTimeButton = (RadioButton) getActivity().findViewById(
                R.id.rb_create_time);
        createTimeButton.setOnClickListener(this);
        replyTimeButton = (RadioButton) getActivity().findViewById(
                R.id.rb_reply_time);
        replyTimeButton.setOnClickListener(this);
        hotButton = (RadioButton) getActivity().findViewById(R.id.rb_hot);
        hotButton.setOnClickListener(this);
        popularButton = (RadioButton) getActivity().findViewById(
                R.id.rb_time);
        popularButton.setOnClickListener(this);

    }
}

/*
 * Lists forum topics of type "1" in a pull-to-refresh list, with four sort buttons found in the
 * hosting activity. onCreateView binds ForumPostAdapter to dataList and requests the first page
 * with the default createtime/desc sort. Pages come back to onFirstPageLoaded, which replaces the
 * rows, and to onNextPageLoaded, which appends them. Sort taps go through onClick to sortByButton,
 * which updates sortField, sortOrder3 and sortIndex and reloads from page one. onResume reloads
 * after a release and patches the counts of the row last opened.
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

public class PostFragment extends ForumBaseFragment implements View.OnClickListener {

    PullToRefreshListView listView;

    List<PostBean.ListBean> dataList;
    int pageNum = 1;
    private ForumPostAdapter adapter;
    private RadioButton createTimeButton;
    private RadioButton replyTimeButton, timeButton, hotButton;
    String sortField = "createtime";
    String sortOrder3 = "desc";
    /**
     * Row index onResume uses to patch counts. The bounds check there skips it once a reload
     * leaves fewer rows.
     */
    int position;
    /**
     * 1 create time, 2 reply time, 3 hot, 4 time; the button with this index is the one showing an
     * up or down arrow.
     */
    private int sortIndex = 1;
    /**
     * Becomes true only after the adapter is set, so lazyLoad cannot act any earlier.
     */
    private boolean dataLoaded = false;
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_all_comment, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.lv_pull_list);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        View emptyView = inflater.inflate(R.layout.view_empty_forum, null);

        listView.setEmptyView(emptyView);
        dataList = new ArrayList<>();
        // The type "1" here matches the one passed in every requestFirstPage call of this class.
        adapter = new ForumPostAdapter(getActivity(), dataList, "1");
        listView.setAdapter(adapter);

        requestFirstPage("postlist", ApiUrls.forumTopicListUrl, sortField, sortOrder3, "1");

        listView.setOnRefreshListener(new PostRefreshListener(this));
        listView.setOnItemClickListener(new PostItemClickListener(this));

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
        // Replacing the rows keeps a re-sort or refresh from stacking onto old results.
        dataList.clear();
        Gson gson = new Gson();
        PostBean ethnicInsoUrl = gson.fromJson(datas, PostBean.class);
        dataList.addAll(ethnicInsoUrl.getList());

        adapter.notifyDataSetChanged();
        LogUtil.info("闲聊^^^^^^dataFirst");
    }

    /**
     * 结果数据装载
     * @param datas
     */
    @Override public void onNextPageLoaded(String datas) {
        Gson gson = new Gson();
        PostBean ethnicInsoUrl = gson.fromJson(datas, PostBean.class);
        // Adds the next page after the rows already shown.
        dataList.addAll(ethnicInsoUrl.getList());
        adapter.notifyDataSetChanged();
    }


    /**
     * 点击行为标签及操作
     * @param v
     */
    @Override public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rb_create_time:
                sortField = "createtime";
                sortByButton(createTimeButton, 1);
                break;
            case R.id.rb_reply_time:
                sortField = "replytime";
                sortByButton(replyTimeButton, 2);
                break;
            // Only the order and the icons change here; sortField stays as set by the last
            // create-time or reply-time tap.
            case R.id.rb_time:
                sortByButton(timeButton, 4);
                break;
            case R.id.rb_hot:
                sortByButton(hotButton, 3);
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
        // Paging restarts from page one on every sort tap.
        pageNum = 1;
        // Tapping the same button again flips the order: "desc" becomes "asc" with the up arrow,
        // and "asc" becomes "desc" with the down arrow.
        if (sortIndex == index) {
            if (sortOrder3.equals("desc")) {
                sortOrder3 = "asc";
                requestFirstPage("postlist", ApiUrls.forumTopicListUrl, sortField, sortOrder3, "1");
                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
            } else {
                sortOrder3 = "desc";
                requestFirstPage("postlist", ApiUrls.forumTopicListUrl, sortField, sortOrder3, "1");
                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
            }
        } else {
            // A new button always starts descending. For example, going from reply time (2) to hot
            // (3) gives hot the down arrow, gives reply time the normal icon and sets sortIndex to
            // 3.
            sortOrder3 = "desc";
            requestFirstPage("postlist", ApiUrls.forumTopicListUrl, sortField, sortOrder3, "1");
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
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
        // Returns the list to the top so the new first page is seen from its start.
        listView.getRefreshableView().setSelection(0);
        LogUtil.info("闲聊^^^^^^order");
    }

    /**
     * 加载最新发布数据
     */

    @Override public void onResume() {
        // The static flag is cleared right after the reload, so one release triggers one refresh,
        // and only on the visible page.
        if (ConfirmRelease.isReleasing && isVisible) {
            pageNum = 1;
            requestFirstPage("postlist", ApiUrls.forumTopicListUrl, sortField, sortOrder3, "1");

            ConfirmRelease.isReleasing = false;
        }

        //返回列表时更新当前条目的点赞数和回复数
        if (isLoading && isVisible && position < dataList.size()) {
            // sortOrder and searchField from the base class hold the praise and reply counts of
            // the row this visible page opened.
            dataList.get(position).setPraise_count(sortOrder);
            dataList.get(position).setReply_count(searchField);
            adapter.notifyDataSetChanged();

        }
        super.onResume();
    }

    /**
     * 切换页面数据加载，adapter绑定数据之后进行懒加载
     */
    @Override protected void lazyLoad() {
        if (dataLoaded && isVisible) {
            // Keeps onResume from patching counts until the base class sets isLoading again.
            isLoading = false;
            // Looked up through the activity's view tree. Because setOnClickListener replaces
            // earlier listeners, whichever page ran this last gets the sort taps.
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

}

/*
 * Shows the topic list of forum section "4" in a pull-to-refresh list with a four-way sort bar.
 * onCreateView builds the list and adapter, asks for the first page and installs the refresh and
 * item listeners; onFirstPageLoaded replaces the posts and onNextPageLoaded appends to them. The
 * sort radio buttons are found on the host activity, not in this fragment's view, and are bound in
 * lazyLoad only once the view exists and the fragment is visible. Each sort click restarts from
 * page 1.
 */
package com.dorridex.mytour.Fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.dorridex.mytour.Bean.Forum.PostBean;
import com.dorridex.mytour.Fragment.Order.Forum.ForumBaseFragment;
import com.dorridex.mytour.R;
import com.dorridex.mytour.adapter.PostAdapter;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.Utils.LogUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class RoomFragment extends ForumBaseFragment implements View.OnClickListener
{
    /**
     * The package-visible fields listView, posts, page, sortField and sortOrder4 are read and
     * changed by RoomRefreshListener and RoomItemClickListener.
     */
    PullToRefreshListView listView;

    List<PostBean.ListBean> posts;

    /**
     * Last page requested; pull-down resets it to 1, pull-up increments it, and each sort change
     * sets it back to 1.
     */
    int page = 1;

    String sortField = "createtime";
    String sortOrder4 = "desc";

    private PostAdapter adapter;

    private RadioButton createTimeButton;
    private RadioButton replyTimeButton;
    private RadioButton popularButton;
    private RadioButton hotButton;

    /**
     * Which sort button is active: 1 create time, 2 reply time, 3 hot, 4 rb_time, matching the
     * codes onClick passes to toggleSort.
     */
    private int selectedSort = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating against container with attachToRoot false takes its layout params without
        // adding the view, which the fragment manager does.
        View newsView = inflater.inflate(R.layout.room_frag,container,false);
        listView = (PullToRefreshListView)newsView.findViewById(R.id.room_list);
        //设置模式,pull down to refresh or up to load more 都可以
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setEmptyView(inflater.inflate(R.layout.empty, null));

        posts = new ArrayList<>();
        adapter = new PostAdapter(getActivity(), posts);
        listView.setAdapter(adapter);
        requestFirstPage("roomlist", ApiUrls.forumTopicListUrl, sortField, sortOrder4, "4");

        listView.setOnRefreshListener(new RoomRefreshListener(this));

        listView.setOnItemClickListener(new RoomItemClickListener(this));
        initialized = true;

        lazyLoad();

        return newsView;
    }

    @Override
    public void onFirstPageLoaded(String result) {
        // Clearing first makes a first-page result replace the list instead of adding to it.
        posts.clear();
        PostBean postBean = new Gson().fromJson(result, PostBean.class);
        posts.addAll(postBean.getList());
        adapter.notifyDataSetChanged();

        LogUtil.info("议事厅^^^^^^datafirst");
    }

    @Override
    public void onNextPageLoaded(String result) {
        PostBean postBean = new Gson().fromJson(result, PostBean.class);
        posts.addAll(postBean.getList());

        adapter.notifyDataSetChanged();
    }

    /**
     * sortField is set before toggleSort so its request uses the new field; the hot and rb_time
     * buttons leave sortField as it was and change only the order and arrows.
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
     * Tapping the active button flips the order: with create time active at "desc", another tap
     * gives "asc" and an up arrow. Tapping another button starts it at "desc" with a down arrow,
     * blanks the previously active button's arrow and makes the new one active. Either way the
     * first page is requested again and the list scrolls back to the top.
     */
    private void toggleSort(RadioButton button, int sort) {
        Drawable descArrow = getResources().getDrawable(R.mipmap.ic_down);
        Drawable ascArrow = getResources().getDrawable(R.mipmap.ic_up);
        Drawable noneArrow = getResources().getDrawable(R.mipmap.transparent);
        page = 1;

        if (selectedSort == sort) {
            if (sortOrder4.equals("desc")) {
                sortOrder4 = "asc";
                requestFirstPage("postlist", ApiUrls.forumTopicListUrl, sortField, sortOrder4, "4");
                button.setCompoundDrawablesWithIntrinsicBounds(null, null, ascArrow, null);
            } else {
                sortOrder4 = "desc";
                requestFirstPage("postlist", ApiUrls.forumTopicListUrl, sortField, sortOrder4, "4");
                button.setCompoundDrawablesWithIntrinsicBounds(null, null, descArrow, null);
            }
        } else {
            sortOrder4 = "desc";
            requestFirstPage("postlist", ApiUrls.forumTopicListUrl, sortField, sortOrder4, "4");
            button.setCompoundDrawablesWithIntrinsicBounds(null, null, descArrow, null);
            switch (selectedSort) {
                case 1:
                    createTimeButton.setCompoundDrawablesWithIntrinsicBounds(null, null, noneArrow, null);
                    break;
                case 2:
                    replyTimeButton.setCompoundDrawablesWithIntrinsicBounds(null, null, noneArrow, null);
                    break;
                case 3:
                    hotButton.setCompoundDrawablesWithIntrinsicBounds(null, null, noneArrow, null);
                    break;
                case 4:
                    popularButton.setCompoundDrawablesWithIntrinsicBounds(null, null, noneArrow, null);
                    break;
            }
            selectedSort = sort;
        }

        listView.getRefreshableView().setSelection(0);
    }

    /**
     * Set at the end of onCreateView; until then lazyLoad does nothing, since the view it depends
     * on is not built.
     */
    private boolean initialized = false;

    @Override
    protected void lazyLoad() {
        // Also returns while the inherited visibility flag is false, so a hidden page does not
        // take over the shared sort buttons.
        if (!initialized || !isVisible) {
            return;
        }

        createTimeButton = (RadioButton)getActivity().findViewById(R.id.rb_create_time);
        createTimeButton.setOnClickListener(this);
        replyTimeButton = (RadioButton)getActivity().findViewById(R.id.rb_reply_time);
        replyTimeButton.setOnClickListener(this);
        hotButton = (RadioButton)getActivity().findViewById(R.id.rb_hot);
        hotButton.setOnClickListener(this);
        popularButton = (RadioButton)getActivity().findViewById(R.id.rb_time);
        popularButton.setOnClickListener(this);
    }
}

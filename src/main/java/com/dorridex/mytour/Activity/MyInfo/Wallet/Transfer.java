/*
 * Friend picker for transfers: loads the friend list from the alternate friends endpoint with
 * TransferCallback, hands each search edit to FriendSearchWatcher and each list tap to
 * FriendClickListener. Those helper classes all receive this activity, and friends and
 * searchResults are package-private lists within their reach. Tapping the search row clears the
 * search text and hides the keyboard.
 */
package com.dorridex.mytour.Activity.MyInfo.Wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.Bean.TransferBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class Transfer extends BaseActivity {

        protected InputMethodManager inputMethodManager;
        private EditText searchEdit;
        ListView friendList;

        List<TransferBean.FriendslistBean> friends = new ArrayList<>();
        List<TransferBean.FriendslistBean> searchResults = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_transfer);

        // Fetched first so hideKeyboard always has a manager to call.
        inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        // loadFriends only sends the request and touches no views, so it can run before initViews.
        loadFriends();

        initViews();

        // Must follow initViews, because friendList is assigned there and would still be null
        // before it.
        friendList.setOnItemClickListener(new FriendClickListener(this));
    }

    private void loadFriends() {
        // Unlike the other wallet requests this one sets no tag, and groupid is sent as an empty
        // string.
        OkHttpUtils.post(ApiUrls.friendsListAltUrl)
                .params("groupid", "")
                .execute(new TransferCallback(this, this, LifeDetailBean.class));
    }

    private void initViews() {
        TitleBarHelper.applyTitleBar(this, (LinearLayout)findViewById(R.id.titlebar));
        ((LinearLayout)findViewById(R.id.transfer_back)).setOnClickListener(this);

        ((LinearLayout)findViewById(R.id.layout_title_search)).setOnClickListener(this);
        searchEdit = (EditText)findViewById(R.id.title_search);
        searchEdit.addTextChangedListener(new FriendSearchWatcher(this));

        friendList = (ListView)findViewById(R.id.list_friends_transfer);

        friendList.setEmptyView(View.inflate(this, R.layout.layout_empty_view, null));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.transfer_back:
                finish();
                break;
            case R.id.layout_title_search:
                // The text is cleared first, so the search watcher sees an empty query before the
                // keyboard closes.
                searchEdit.getText().clear();
                hideKeyboard();
                break;
        }
        super.onClick(v);
    }

    protected void hideKeyboard() {
        // The whole mode is compared, so a mode that combines SOFT_INPUT_STATE_HIDDEN with adjust
        // flags does not count as hidden and still goes on to hide.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // Hiding needs a focused view's window token; with nothing focused, nothing is hidden.
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

/*
 * Lists friend requests and notifications. On each resume it posts to ApiUrls.friendsApplyListUrl
 * and hands the reply to StListCallback, which receives this activity with its
 * FriendRequestAdapter-backed list. handleRequest sends an accept or a refusal for one user.
 * loadGroupRequests and loadUserInfo issue further requests whose callbacks also receive this
 * activity; both are package-private and final, so the callback classes in this package can call
 * them.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.Bean.Msg.StBean;
import com.dorridex.mytour.Bean.Trip.UserInfo;
import com.dorridex.mytour.R;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.request.PostRequest;

import java.util.HashMap;
import java.util.List;

public class IMSTActivity extends EaseBaseActivity {

    ListView requestList;
    FriendRequestAdapter adapter;
    int pageNo = 0;
    private Gson gson = new Gson();
    List<StBean.ListBean> requests;
    private String listKey = "splist";
    HashMap<String, EaseUser> userCache = new HashMap<String, EaseUser>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2130968641);
        initViews();
    }

    private void initViews() {
        LinearLayout act_contactmsg = (LinearLayout) findViewById(R.id.root_layout);
        LinearLayout myinfo_top_layout = (LinearLayout) findViewById(R.id.myinfo_top_layout);
        TitleBarHelper.initTopBar(this, myinfo_top_layout);
        LinearLayout iv_left = (LinearLayout) findViewById(R.id.iv_left);
        TextView txt_title = (TextView) findViewById(R.id.txt_title);
        txt_title.setText("申请与通知");
        iv_left.setOnClickListener(new IMStCloseListener(this));
        requestList = (ListView) findViewById(R.id.imst_lv);
        adapter = new FriendRequestAdapter(IMSTActivity.this);
        requestList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        // Loading here rather than in onCreate refreshes the list every time the screen returns to
        // the foreground.
        super.onResume();
        loadRequests();
    }

    protected void loadRequests() {
        PostRequest request = (PostRequest) OkHttpUtils.post(ApiUrls.friendsApplyListUrl)
                .tag(getApplicationContext());
        request.execute(new StListCallback(this, IMSTActivity.this, LifeDetailBean.class));
    }

    /**
     * An action of 1 posts to friendsAgreeUrl; any other value posts to friendsRefuseUrl. The
     * userId goes as "fuserid", and the action is also handed to StActionCallback. Example:
     * handleRequest(2, id) sends a refusal.
     */
    public void handleRequest(int action, String userId) {
        PostRequest request;
        if (action == 1) {
            request = OkHttpUtils.post(ApiUrls.friendsAgreeUrl).tag(getApplicationContext());
        } else {
            request = OkHttpUtils.post(ApiUrls.friendsRefuseUrl).tag(getApplicationContext());
        }
        request.params("fuserid", userId);
        request.execute(new StActionCallback(this, IMSTActivity.this, LifeDetailBean.class, action));
    }

    final void loadGroupRequests() {
        PostRequest request = (PostRequest) OkHttpUtils.post(ApiUrls.friendsListAltUrl)
                .tag(getApplicationContext())
                .params("groupid", "");
        request.execute(new GroupFriendListCallback(this, IMSTActivity.this, LifeDetailBean.class));
    }

    final void loadUserInfo() {
        // With FIRST_CACHE_THEN_REQUEST the library first serves the copy stored under "Infos" and
        // then the network reply. The callback may therefore be invoked twice.
        PostRequest request = (PostRequest) OkHttpUtils.post(ApiUrls.userInfoUrl)
                .tag(getApplicationContext())
                .cacheKey("Infos")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        request.execute(new UserInfoCallback(this, IMSTActivity.this, UserInfo.class));
    }
}

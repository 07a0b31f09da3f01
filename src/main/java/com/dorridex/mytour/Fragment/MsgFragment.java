/*
 * Hosts the messaging tab. On attach it registers a user-profile provider with EaseUI and starts
 * two network requests whose callbacks receive this fragment. On view creation it places a
 * NewsPushFrag in the fl_fragment container. Two radio buttons and an add row pass control to
 * click listeners, and showFragment swaps the container's content through the back stack.
 */
package com.dorridex.mytour.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.Bean.Trip.UserInfo;
import com.dorridex.mytour.Fragment.Msg.NewsPushFrag;
import com.dorridex.mytour.Fragment.Order.BaseFragment;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;

import java.util.HashMap;

public class MsgFragment extends BaseFragment {

    ContactListFragment contactListFragment;
    NewsPushFrag newsPushFragment;

    /**
     * Starts empty and is not filled by any method in this class.
     */
    HashMap<String, EaseUser> userProfileCache = new HashMap<String, EaseUser>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EaseUI.getInstance().setUserProfileProvider(new MsgUserProfileProvider(this));
        // Runs after super.onAttach, so getActivity() is already non-null for the two requests
        // that use it.
        loadLifeDetail();
        loadUserInfo();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_message, null);
        LinearLayout llMessageParent = (LinearLayout) view.findViewById(R.id.ll_msg_parent);
        TitleBarHelper.initTitleBar(getActivity(), llMessageParent);

        newsPushFragment = new NewsPushFrag();

        // Uses the activity's fragment manager rather than the child manager, so fl_fragment is
        // resolved among the activity's views.
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment, newsPushFragment).commit();
        RadioButton rbChat = (RadioButton) view.findViewById(R.id.rb_chat);
        // The chat button starts checked to match the NewsPushFrag that was just added.
        rbChat.setChecked(true);
        RadioButton rbFr = (RadioButton) view.findViewById(R.id.rb_fr);
        rbChat.setOnClickListener(new MsgNewsPushClickListener(this));
        rbFr.setOnClickListener(new MsgContactClickListener(this));

        LinearLayout llAdd = (LinearLayout) view.findViewById(R.id.ll_add);

        llAdd.setOnClickListener(new MsgAddFriendClickListener(this));

        return view;
    }

    public void showFragment(Fragment fragment) {
        // Each shown fragment is pushed on the back stack under its class name.
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, fragment).addToBackStack(fragment.getClass().getName()).commitAllowingStateLoss();
    }

    private void loadLifeDetail() {
        OkHttpUtils.post(ApiUrls.friendsListAltUrl).tag(getActivity().getApplicationContext()).params("groupid", "").execute(new FriendListCallback(this, getActivity(), LifeDetailBean.class));
    }

    private void loadUserInfo() {
        // With FIRST_CACHE_THEN_REQUEST, the response cached under "Infos" is delivered first and
        // the network result after it, so UserInfoCallback can run twice.
        OkHttpUtils.post(ApiUrls.userInfoUrl).tag(getActivity().getApplicationContext()).cacheKey("Infos").cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(new UserInfoCallback(this, getActivity(), UserInfo.class));
    }
}

/*
 * Builds the "me" tab. It reads login data from the shared config preferences and then shows
 * either a login prompt, or the logout row plus a fresh user-info request. It also paints the
 * profile header from a saved "bg" setting. onCreateView inflates and binds the views,
 * onActivityCreated attaches click listeners to the bound layouts, and onResume rereads
 * preferences so a login or logout done on another screen shows on return. decodeBitmap turns a
 * stored image path into a bitmap and scales large files down.
 */
package com.dorridex.mytour.Fragment;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Bean.Trip.UserInfo;
import com.dorridex.mytour.Utils.FileUtils;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.widget.MyApplication;
import com.lzy.okhttputils.OkHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;

public class MyFragment extends android.support.v4.app.Fragment {

    public DisplayImageOptions imageOptions;
    ImageView backgroundImage;
    ImageView avatarImage;
    ImageView vipImage;

    TextView loginText;
    TextView nameText;
    TextView infoText;
    TextView levelText;
    /**
     * backgroundLayout is not looked up on its own; bindViews points it at profileLayout.
     */
    private LinearLayout messageLayout, couponLayout, orderLayout, favoriteLayout, helpLayout, aboutLayout, profileLayout, backgroundLayout, logoutLayout, walletLayout;
    /**
     * 用户信息
     */
    UserInfo userInfo;
    private int userType;
    private int userId;
    SharedPreferences preferences;
    private String token;
    /**
     * 0 means logged out and 1 logged in; updateLoginView does nothing for any other value.
     */
    private int loginState;

    public void initImageOptions() {
        // Uses the default profile icon while loading, for empty URIs and on failure, and draws
        // images with corners rounded to a radius of 100. The options are rebuilt on every
        // onCreateView.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_profileicon).showImageForEmptyUri(R.drawable.default_profileicon) // resource or drawable
                .showImageOnFail(R.drawable.default_profileicon) // resource or drawable
                .cacheInMemory(true) // default is false
                .cacheOnDisk(true) // default is false
                .considerExifParams(true) // default is false
                .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).
                        resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(100)).build();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_my, null);
        initImageOptions();
        loadPreferences();
        bindViews(view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        // This must come after onCreateView, because the layouts are only assigned in bindViews.
        profileLayout.setOnClickListener(new MyInfoClickListener(this));
        favoriteLayout.setOnClickListener(new MyInfoSetClickListener(this));
        couponLayout.setOnClickListener(new MyOrderClickListener(this));
        messageLayout.setOnClickListener(new MyWalletClickListener(this));
        walletLayout.setOnClickListener(new SupplyClickListener(this));
        orderLayout.setOnClickListener(new MyRelClickListener(this));
        helpLayout.setOnClickListener(new MyExtendClickListener(this));
        aboutLayout.setOnClickListener(new SettingClickListener(this));
        logoutLayout.setOnClickListener(new LogoutClickListener(this));

        super.onActivityCreated(savedInstanceState);
    }

    @TargetApi(16)
    @Override
    public void onResume() {
        // Rereading here makes login changes made on other screens visible each time the tab
        // resumes.
        loadPreferences();
        updateLoginView();
        // "bg" holds either a color name or an image file path. An empty value leaves the current
        // background untouched.
        String bg = MyApplication.getConfigPrefs().getString("bg", "");
        if (!TextUtils.isEmpty(bg)) {
            if (bg.equals("blue")) backgroundLayout.setBackgroundResource(R.color.my_bg_blue);
            else if (bg.equals("green")) backgroundLayout.setBackgroundResource(R.color.my_bg_green);
            else if (bg.equals("gray")) backgroundLayout.setBackgroundResource(R.color.my_bg_gray);
            else if (bg.equals("red")) backgroundLayout.setBackgroundResource(R.color.my_bg_red);
            else if (bg.equals("yellow")) backgroundLayout.setBackgroundResource(R.color.my_bg_yellow);
            else if (bg.equals("pink")) backgroundLayout.setBackgroundResource(R.color.my_bg_pink);
            else if (bg.equals("orange")) backgroundLayout.setBackgroundResource(R.color.my_bg_orange);
            else if (FileUtils.fileExists(bg)) {
                // Reached when bg is not one of the seven color names and names a file that
                // exists; any other value falls back to the example picture. setBackground needs
                // API 16, which is why onResume is annotated with TargetApi(16).
                BitmapDrawable background = new BitmapDrawable(decodeBitmap(bg));
                backgroundLayout.setBackground(background);
            } else backgroundLayout.setBackgroundResource(R.drawable.profile_pic_example);
        }
        super.onResume();
    }

    private void loadPreferences() {
        preferences = MyApplication.getConfigPrefs();
        // Missing keys fall back to 0 or "", so a fresh install reads as logged out.
        userType = preferences.getInt("USERTYPE", 0);
        userId = preferences.getInt("userid", 0);
        token = preferences.getString("token", "");
        loginState = preferences.getInt("isLogin", 0);
    }

    private void updateLoginView() {
        switch (loginState) {
            case 0:
                logoutLayout.setVisibility(View.INVISIBLE);
                loginText.setText("马上登录");
                // The prompt gets a click handler only when logged out; case 1 turns clicking off.
                loginText.setOnClickListener(new MainClickListener(this));
                break;
            case 1:
                loginText.setClickable(false);
                logoutLayout.setVisibility(View.VISIBLE);
                // Every resume while logged in sends a new user-info request tagged with this
                // fragment.
                fetchUserInfo();
                break;
        }
    }

    /**
     * 取个人信息
     */
    private void fetchUserInfo() {
        OkHttpUtils.post(ApiUrls.userInfoUrl).tag(this).execute(new MyInfoCallback(this, getActivity(), UserInfo.class));
    }

    /**
     * 绑定控件
     * @param view
     */
    private void bindViews(View view) {
        LinearLayout llMeParent = (LinearLayout) view.findViewById(R.id.ll_me_parent);
        TitleBarHelper.initTitleBar(getActivity(), llMeParent);
        profileLayout = (LinearLayout) view.findViewById(R.id.layout_view_profile_info);
        // This is the same view as profileLayout, so the chosen background fills the profile
        // header.
        backgroundLayout = profileLayout;
        backgroundImage = (ImageView) view.findViewById(R.id.iv_me_bg);
        avatarImage = (ImageView) view.findViewById(R.id.img_me_view_avatar);
        loginText = (TextView) view.findViewById(R.id.tv_login);
        logoutLayout = (LinearLayout) view.findViewById(R.id.layout_me_logout);
        nameText = (TextView) view.findViewById(R.id.tv_me_name);
        vipImage = (ImageView) view.findViewById(R.id.iv_vip);
        infoText = (TextView) view.findViewById(R.id.tv_me_key_info);
        levelText = (TextView) view.findViewById(R.id.tv_me_info);
        favoriteLayout = (LinearLayout) view.findViewById(R.id.layout_profile_my_favorite);
        couponLayout = (LinearLayout) view.findViewById(R.id.layout_profile_mct);
        messageLayout = (LinearLayout) view.findViewById(R.id.layout_profile_my_messages);
        walletLayout = (LinearLayout) view.findViewById(R.id.layout_profile_my_account);
        orderLayout = (LinearLayout) view.findViewById(R.id.layout_profile_my_order);
        helpLayout = (LinearLayout) view.findViewById(R.id.layout_profile_help);
        aboutLayout = (LinearLayout) view.findViewById(R.id.layout_profile_about);
    }

    /**
     * 加载图片
     * @param path
     * @return
     */
    public static Bitmap decodeBitmap(String path) {
        Bitmap bitmap = null;
        if (path != null && path != "") {
            File f = new File(path);
            // Prints the file size in whole kilobytes.
            System.out.println("--->" + f.length() / 1024);
            if (!f.exists()) {
                return bitmap;
            } else {
                String fileName = f.getName();
                // The match is case-sensitive and accepts only the listed spellings. The extension
                // must also sit after index 0, so a file named just ".png" is skipped and null is
                // returned.
                if (fileName.indexOf(".jpg") > 0 || fileName.indexOf(".JPG") > 0 || fileName.indexOf(".png") > 0 || fileName.indexOf(".PNG") > 0 || fileName.indexOf(".JPEG") > 0 || fileName.indexOf(".jpeg") > 0) {
                    // Files under 200 KB are decoded at full size.
                    if (f.length() / 1024 < 200) {
                        bitmap = BitmapFactory.decodeFile(path);
                    } else {
                        // The sample size is the file size in 200 KB units. For example, a 900 KB
                        // file gives 900 / 200 = 4, so each side is read at about a quarter of its
                        // length.
                        int size = (int) (f.length() / 1024 / 200);
                        final BitmapFactory.Options opts = new BitmapFactory.Options();
                        // This pass only reads the image bounds into opts and allocates no pixels.
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, opts);
                        opts.inSampleSize = size;
                        opts.inJustDecodeBounds = false;
                        bitmap = BitmapFactory.decodeFile(path, opts);
                    }
                }
            }
        }
        // Null when the file is missing or its name matches none of the listed extensions.
        return bitmap;
    }
}

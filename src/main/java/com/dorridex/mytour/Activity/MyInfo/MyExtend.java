/*
 * Shows the user's extend page and lets them share it. onCreate posts to ApiUrls.extendUrl with
 * MyExtendCallback, then binds the title bar, back row, image, info text and share button. Taps
 * come back through onClick, which either finishes the activity or calls shareExtend. shareExtend
 * reads the extendinfo, extendurl and imgurl keys from extendData and passes them to the ShareSDK
 * one-key share panel.
 */
package com.dorridex.mytour.Activity.MyInfo;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MyExtend extends BaseActivity {
    ImageView extendImage;
    TextView extendTitle;
    JSONObject extendData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_extend);

        requestExtend();
        initViews();
    }

    private void requestExtend() {
        // The request is tagged with this activity, so OkHttpUtils can cancel it by that same tag.
        PostRequest request = OkHttpUtils.post(ApiUrls.extendUrl).tag(this);
        request.execute(new MyExtendCallback(this, MyExtend.class));
    }

    private void initViews() {
        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.extendTitleLayout);
        TitleBarHelper.initTitleBar(this, titleLayout);
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.extend_back_layout);
        backLayout.setOnClickListener(this);
        extendImage = (ImageView) findViewById(R.id.extend_img);
        extendTitle = (TextView) findViewById(R.id.extend_info);
        Button shareButton = (Button) findViewById(R.id.share_button);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.extend_back_layout:
                this.finish();
                break;
            case R.id.share_button:
                shareExtend();
                break;
        }
        // super.onClick runs for every tapped view, even after finish has been called.
        super.onClick(v);
    }

    /**
     * 分享扩展链接
     */
    private void shareExtend() {
        // While extendData is null, a tap on share does nothing at all.
        if (extendData == null) {
            return;
        }
        try {
            // The SDK is initialised on every share tap, just before the panel is built.
            ShareSDK.initSDK(this);

            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();

            // 分享标题
            oks.setTitle(extendData.getString("extendinfo"));
            // 标题链接
            oks.setTitleUrl(extendData.getString("extendurl"));
            // 分享图片的网络路径
            oks.setImageUrl(ApiUrls.siteHost + extendData.getString("imgurl"));

            // 分享链接
            oks.setUrl(extendData.getString("extendurl"));
            // 站点名称
            oks.setSite(getString(R.string.app_name));
            // 站点地址
            oks.setSiteUrl(extendData.getString("extendurl"));

            // 显示分享面板
            oks.show(this);
        } catch (JSONException e) {
            // If any key is missing, getString throws, the share stops after the stack trace and
            // no panel is shown.
            e.printStackTrace();
        }
    }
}

/*
 * Shows one forum topic and its replies. onCreate builds the screen and a list header for the
 * topic's author, text, counters and action icons. Each onResume calls loadDetail, which reads the
 * topic, forum and image extras from the launching intent and posts a page-1 request handled by
 * TieDetailCallback; loadReplies fetches any given reply page with a cache-first policy. Header
 * icons send a praise, open the reply box, share, or open Report, and each first checks the login
 * flag in the config prefs. Both exit paths copy the view and like counts into static fields of
 * ForumBaseFragment.
 */
package com.dorridex.mytour.Forum;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Life.LifeBean;
import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.Bean.TieDetailBean;
import com.dorridex.mytour.Fragment.Order.Forum.ForumBaseFragment;
import com.dorridex.mytour.MainActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.adapter.ReplyAdapter;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.view.CircleImageView;
import com.dorridex.mytour.widget.MyApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;

import java.util.ArrayList;
import java.util.List;

public class TieDetail extends BaseActivity {
    /**
     * Reply page counter; loadDetail resets it to 1, while loadReplies takes its page as a
     * parameter that hides this field.
     */
    int page = 1;
    /**
     * The same list object is handed to ReplyAdapter in onCreate, so anything added here is what
     * the adapter shows.
     */
    List<TieDetailBean.ListBean.ReplyBean> replies = new ArrayList<>();

    TextView userName;
    TextView title;
    TextView likeCount;
    TextView content;
    CircleImageView avatar;
    String contentId;
    private GridView imageGrid;
    private ArrayList<String> imageUrls;
    TextView time;
    TextView viewCount;
    TextView distance;
    TextView floorText;
    ImageView levelIcon;
    ReplyAdapter replyAdapter;
    PullToRefreshListView refreshListView;
    private ImageView likeButton;
    private ImageView reportButton;
    private ImageView shareButton;
    private ImageView commentButton;
    private View headerView;
    private TextView tag;
    /**
     * Defaults to empty, but loadDetail overwrites this and forumId with the intent extras on
     * every resume.
     */
    private String type = "";
    private String forumId = "";

    private String tieId;

    private LinearLayout replyBox;
    private Button sendButton;
    EditText replyInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tie_detail);
        // Sets a static flag on ForumBaseFragment as soon as this screen is created.
        ForumBaseFragment.isLoading = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        TitleBarHelper.init(this, (LinearLayout) findViewById(R.id.titleBar));
        ((LinearLayout) findViewById(R.id.backButton)).setOnClickListener(this);
        replyBox = (LinearLayout) findViewById(R.id.reply_box);
        sendButton = (Button) findViewById(R.id.send_reply);
        replyInput = (EditText) findViewById(R.id.reply_input);
        sendButton.setOnClickListener(this);
        // The list must be found before initHeaderViews runs, because that method adds the header
        // to it.
        refreshListView = (PullToRefreshListView) findViewById(R.id.tie_detail_list);

        replyAdapter = new ReplyAdapter(this, replies);
        // Only a pull up from the bottom of the list triggers the refresh listener; pulling down
        // at the top does nothing.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        initHeaderViews();
        refreshListView.setOnRefreshListener(new TieDetailRefreshListener(this));
    }

    private void initHeaderViews() {
        // The header is inflated with no parent and attached below as a list header, so it scrolls
        // together with the replies.
        headerView = View.inflate(getApplicationContext(), R.layout.tie_detail_header, null);
        userName = (TextView) headerView.findViewById(R.id.headerUserName);
        title = (TextView) headerView.findViewById(R.id.headerTitleText);
        time = (TextView) headerView.findViewById(R.id.headerTimeText);
        viewCount = (TextView) headerView.findViewById(R.id.headerViewCount);
        tag = (TextView) headerView.findViewById(R.id.headerTag);
        distance = (TextView) headerView.findViewById(R.id.headerDistance);
        likeCount = (TextView) headerView.findViewById(R.id.headerLikeCount);
        content = (TextView) headerView.findViewById(R.id.headerContent);
        avatar = (CircleImageView) headerView.findViewById(R.id.headerAvatar);
        imageGrid = (GridView) headerView.findViewById(R.id.headerImageGrid);
        floorText = (TextView) headerView.findViewById(R.id.floorText);

        likeButton = (ImageView) headerView.findViewById(R.id.headerLikeInfo);
        reportButton = (ImageView) headerView.findViewById(R.id.headerReportInfo);
        shareButton = (ImageView) headerView.findViewById(R.id.headerShareInfo);
        commentButton = (ImageView) headerView.findViewById(R.id.headerCommentInfo);

        levelIcon = (ImageView) headerView.findViewById(R.id.userLevel);
        refreshListView.getRefreshableView().addHeaderView(headerView);

        likeButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
    }

    /**
     * Reads everything from the intent each time, so returning to the screen reloads the topic and
     * resets paging to page 1.
     */
    final void loadDetail() {
        tieId = getIntent().getStringExtra("tid");
        type = getIntent().getStringExtra("type");
        forumId = getIntent().getStringExtra("sid");
        imageUrls = getIntent().getStringArrayListExtra("image");
        // The reply box starts hidden and is shown at once only when the caller passes "types" as
        // 1; a missing extra counts as 0.
        if (getIntent().getIntExtra("types", 0) == 1) {
            replyBox.setVisibility(View.VISIBLE);
        }
        // Forum id "3" hides the share icon, so share() cannot be reached for topics in that
        // forum.
        if (forumId.equals("3")) {
            shareButton.setVisibility(View.INVISIBLE);
        }
        loadImage(imageUrls, this, imageGrid);
        //加载帖子详情
        page = 1;
        OkHttpUtils
                .post(ApiUrls.forumTopicInfoUrl)
                .tag(this)
                .params("sid", forumId)
                .params("page", page + "")
                .params("tid", tieId)
                .execute(new TieDetailCallback(this, this, ResponseBean.class));
    }


    /**
     * Hits the same endpoint as loadDetail but without "sid", caches under the key "tiedetail" and
     * parses the reply as LifeBean. With FIRST_CACHE_THEN_REQUEST the callback can fire twice,
     * first with the cached page and then with the network result.
     */
    final void loadReplies(int page) {
        OkHttpUtils
                .post(ApiUrls.forumTopicInfoUrl)
                .tag(this)
                .cacheKey("tiedetail")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("tid", tieId)
                .params("page", page + "")
                .execute(new ReplyPageCallback(this, this, LifeBean.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                // Hands the shown view and like counts back through static fields before closing;
                // onBackPressed does the same, so both ways out carry them back.
                ForumBaseFragment.sortOrder = viewCount.getText().toString();
                ForumBaseFragment.searchField = likeCount.getText().toString();
                finish();
                break;
            case R.id.send_reply:
                // Blank input is stopped here with a toast and the click never reaches the base
                // class.
                if (TextUtils.isEmpty(replyInput.getText().toString())) {
                    Toast.makeText(this, "请输入内容后再提交", Toast.LENGTH_SHORT).show();
                    return;
                }
                OkHttpUtils.post(ApiUrls.forumReplyUrl)
                        .tag(this)
                        .params("sid", forumId)
                        .params("tid", tieId)
                        .params("content", replyInput.getText().toString())
                        .execute(new ReplyPostCallback(this, ResponseBean.class));
                break;
            case R.id.headerLikeInfo:
                // The login flag defaults to 0 when absent, so a missing pref counts as logged out
                // and opens MainActivity instead of sending the praise.
                if (MyApplication.getConfigPrefs().getInt("isLogin", 0) == 0) {
                    Toast.makeText(this, "请您登录后再操作!", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, MainActivity.class));
                    return;
                }
                // Sends status "1" for this topic id; the response goes to DeleteTieCallback.
                OkHttpUtils.post(ApiUrls.forumAddPraiseUrl)
                        .tag(this)
                        .params("status", "1")
                        .params("tid", tieId)
                        .execute(new DeleteTieCallback(this, ResponseBean.class));
                break;
            case R.id.headerReportInfo:
                if (MyApplication.getConfigPrefs().getInt("isLogin", 0) == 0) {
                    Toast.makeText(this, "请您登录后再操作!", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, MainActivity.class));
                    return;
                }
                // Despite the id, this icon only reveals the reply input box.
                replyBox.setVisibility(View.VISIBLE);
                break;
            case R.id.headerShareInfo:
                if (MyApplication.getConfigPrefs().getInt("isLogin", 0) == 0) {
                    Toast.makeText(this, "请您登录后再操作!", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, MainActivity.class));
                    return;
                }
                share();
                break;
            case R.id.headerCommentInfo:
                if (MyApplication.getConfigPrefs().getInt("isLogin", 0) == 0) {
                    Toast.makeText(this, "请您登录后再操作!", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, MainActivity.class));
                    return;
                }
                // Opens Report with the contentId field and the type read from the intent.
                Intent jb = new Intent(this, Report.class);
                jb.putExtra("contentid", contentId);
                jb.putExtra("type", type);
                startActivity(jb);
                break;
            default:
                break;
        }
        // Every case that ends in break still passes the click to the base class; the early
        // returns above skip it.
        super.onClick(v);
    }

    private void share() {
        // The SDK is initialised on each share, right before the share panel is built.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
//关闭sso授权
        oks.disableSSOWhenAuthorize();

// title标题
        oks.setTitle(title.getText().toString());
// titleUrl是标题的网络链接
        oks.setTitleUrl(ApiUrls.siteHost + "/share/topic/" + tieId);
// text是分享文本
        oks.setText(content.getText().toString());
// imageUrl是图片的网络路径
        if (imageUrls != null && !TextUtils.isEmpty(imageUrls.get(0))) {
            // Uses the first attached image, prefixed with the site host; with no image list it
            // falls back to the app logo URL.
            oks.setImageUrl(ApiUrls.siteHost + imageUrls.get(0));
        } else {
            oks.setImageUrl(ApiUrls.logoUrl);
        }
// url是分享链接
        oks.setUrl(ApiUrls.siteHost + "/share/topic/" + tieId);
// comment是我对这条分享的评论
        oks.setComment("");
// site是分享此内容的网站名称
        oks.setSite("唠唠叨叨");
// siteUrl是分享此内容的网站地址
        oks.setSiteUrl(ApiUrls.siteHost + "/share/topic/" + tieId);

// 启动分享GUI
        oks.show(this);
    }

    @Override
    protected void onResume() {
        // Loading happens before super.onResume, so the request starts on every return to the
        // screen, not only the first.
        loadDetail();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        ForumBaseFragment.sortOrder = viewCount.getText().toString();
        ForumBaseFragment.searchField = likeCount.getText().toString();
        super.onBackPressed();
    }
}

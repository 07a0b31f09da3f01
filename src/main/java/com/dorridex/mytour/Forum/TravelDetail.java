/*
 * Activity showing one forum post's detail, with the post in a list header above its replies and a
 * reply bar at the bottom. loadDetail reads tid, sid and type from the launching intent, and every
 * later request (more pages, vote refresh, first-page reload, reply, praise) sends tid, most also
 * sid, each with its own response handler. Praise, share and report first check the isLogin
 * preference and send the user to MainActivity when it is 0. Leaving by the back button or by
 * system back copies the shown praise and reply counts into ForumBaseFragment's static fields.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Forum.TourBean;
import com.dorridex.mytour.Bean.Life.LifeBean;
import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.Bean.TieDetailBean;
import com.dorridex.mytour.Fragment.Order.Forum.ForumBaseFragment;
import com.dorridex.mytour.MainActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.view.CircleImageView;
import com.dorridex.mytour.widget.MyApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TravelDetail extends BaseActivity {
    /**
     * Read from the intent in loadDetail and passed to Report unchanged.
     */
    private String type="";
    private LinearLayout bottomLayout;
    private Button sendButton;
    private View headerView;
    PullToRefreshListView listView;
    TextView authorNameView;
    TextView timeView;
    TextView titleView;
    TextView praiseCountView;
    TextView caiCountView;
    TextView replyCountView;
    TextView viewCountView;
    CircleImageView avatarView;
    TextView summaryView;
    ImageView thumbnailView;
    EditText replyInput;
    private ImageView praiseButton;
    private ImageView shareButton;
    private ImageView reportButton;
    private TextView tagView;
    /**
     * sid and tid are overwritten from the intent in loadDetail, so these empty defaults only hold
     * before it runs.
     */
    private String sid="";
    private String tid="";
    TourAndReplyAdapter adapter;
    List<TieDetailBean.ListBean.ReplyBean> replies = new ArrayList<>();
    /**
     * Read by updateCounts but not assigned in this class, so it must be set before updateCounts
     * runs with 1 or 3.
     */
    JSONObject detailJson;
    String contentId;//游记id

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tiedetail);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ForumBaseFragment.isLoading =true;
        initViews();
    }

    private void initViews() {
        TitleBarHelper.setup(TravelDetail.this,(LinearLayout) findViewById(R.id.tie_title_layout).findViewById(R.id.title_bar_layout));
        LinearLayout backButton = (LinearLayout) findViewById(R.id.tie_title_layout).findViewById(R.id.back_btn_layout);
        backButton.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.tie_title_layout).findViewById(R.id.text_view_top_middle);
        titleView.setText("详情");
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        sendButton = (Button) findViewById(R.id.send_button);
        replyInput = (EditText) findViewById(R.id.reply_input);
        sendButton.setOnClickListener(this);
        // initHeader must run before addHeaderView below, which needs headerView already inflated.
        initHeader();
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // Only pulling up from the end of the list triggers the refresh listener set at the end of
        // this method.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.getRefreshableView().addHeaderView(headerView);
        adapter = new TourAndReplyAdapter(this);
        loadDetail();
        listView.setOnRefreshListener(new DetailRefreshListener(this));
    }

    private void initHeader() {
        headerView = getLayoutInflater().inflate(R.layout.tie_detail_header, null);
        authorNameView = (TextView) headerView.findViewById(R.id.author_name_view);
        titleView = (TextView) headerView.findViewById(R.id.title_view);
        timeView = (TextView) headerView.findViewById(R.id.time_view);
        praiseCountView = (TextView) headerView.findViewById(R.id.praise_count_view);
        tagView = (TextView) headerView.findViewById(R.id.tag_view);
        caiCountView = (TextView) headerView.findViewById(R.id.cai_count_view);
        replyCountView = (TextView) headerView.findViewById(R.id.reply_count_view);
        summaryView = (TextView) headerView.findViewById(R.id.summary_view);
        avatarView = (CircleImageView) headerView.findViewById(R.id.avatar_view);
        viewCountView = (TextView) headerView.findViewById(R.id.view_count_view);
        praiseButton = (ImageView) headerView.findViewById(R.id.praise_button);
        shareButton = (ImageView) headerView.findViewById(R.id.share_button);
        reportButton = (ImageView) headerView.findViewById(R.id.report_button);
        thumbnailView = (ImageView) headerView.findViewById(R.id.thumbnail_view);
        // All three header buttons share this activity's onClick.
        praiseButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
    }

    final void loadDetail() {
        tid = getIntent().getStringExtra("tid");
        type = getIntent().getStringExtra("type");
        sid = getIntent().getStringExtra("sid");
        int types = getIntent().getIntExtra("types",0);
        // The reply bar is shown for a "types" extra of 1 or 2 (the list and the deep link pass 2);
        // without it, it keeps its layout default.
        if (types == 1 || types == 2){
            bottomLayout.setVisibility(View.VISIBLE);
        }
        // page goes back to 1 so a full reload starts the reply paging over.
        page = 1;
        PostRequest request = (PostRequest) OkHttpUtils.post(ApiUrls.forumTopicInfoUrl).tag(this)
                .params("sid",sid)
                .params("page", "" + page)
                .params("tid", tid);
        request.execute(new TourDetailResponseHandler(this,this, ResponseBean.class));
    }

    /**
     * Requests the given page of the same topic without touching the page field, so the caller
     * keeps count; the reply goes to ReplyLoadMoreHandler.
     */
    final void loadPage(int paramPage) {
        PostRequest request = (PostRequest) OkHttpUtils.post(ApiUrls.forumTopicInfoUrl).tag(this)
                .params("sid",sid)
                .params("tid", tid)
                .params("page", "" + paramPage);
        request.execute(new ReplyLoadMoreHandler(this,this, LifeBean.class));
    }


    /**
     * Starts empty and is only read in share, which uses the first image URL of its first entry.
     */
    List<TourBean.ListBean.TourlistBean> tourList = new ArrayList<>();
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn_layout:
                // Copies the shown counts into the static fragment fields before finishing, the
                // same as onBackPressed.
                ForumBaseFragment.sortOrder= praiseCountView.getText().toString();//赞的数量
                ForumBaseFragment.searchField=replyCountView.getText().toString();//回复的数量
                finish();
                break;
            case R.id.send_button:
                String reply = replyInput.getText().toString();
                // This early return and those in the login checks below all skip super.onClick at
                // the end.
                if (TextUtils.isEmpty(reply)) {
                    Toast.makeText(this, "请输入内容后再提交", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    PostRequest request = (PostRequest) OkHttpUtils.post(ApiUrls.forumReplyUrl).tag(this)
                            .params("sid",sid)
                            .params("tid", tid)
                            .params("content", replyInput.getText().toString());

                    request.execute(new ConnectionResponseHandler(this, ResponseBean.class));
                }
                break;
            case R.id.praise_button:
                // isLogin 0, also the default when the key is absent, counts as logged out: a
                // toast and MainActivity instead of the action.
                if(MyApplication.getConfigPrefs().getInt("isLogin", 0)==0){

                    Toast.makeText(this,"请您登录后再操作!",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this,MainActivity.class));
                    return;
                }else{
                    // Sends only status 1 and tid, without sid, and StatusResponseHandler takes
                    // the reply.
                    PostRequest praiseRequest = (PostRequest) OkHttpUtils.post(ApiUrls.forumAddPraiseUrl).tag(this)
                            .params("status", "1")
                            .params("tid", tid);
                    praiseRequest.execute(new StatusResponseHandler(this, ResponseBean.class));
                }

                break;
            case R.id.share_button:
                if(MyApplication.getConfigPrefs().getInt("isLogin", 0)==0){
                    Toast.makeText(this,"请您登录后再操作!",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this,MainActivity.class));
                    return;
                }else{
                    share();
                }
                break;
            case R.id.report_button:
                if(MyApplication.getConfigPrefs().getInt("isLogin", 0)==0){
                    Toast.makeText(this,"请您登录后再操作!",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(TravelDetail.this, MainActivity.class));
                    return;
                }else{
                    Intent intent = new Intent(TravelDetail.this, Report.class);
                    intent.putExtra("contentid", contentId);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
                break;
        }
        // Reached only by paths that did not return early, including ids not matched above.
        super.onClick(view);
    }

    /**
     * Re-requests topic info without a page parameter and hands count to PageResponseHandler along
     * with the reply.
     */
    final void vote(int count) {
        PostRequest request = (PostRequest) OkHttpUtils.post(ApiUrls.forumTopicInfoUrl).tag(this)
                .params("sid",sid)
                .params("tid", tid);
        request.execute(new PageResponseHandler(this, ResponseBean.class, count));
    }

    /**
     * 1 copies praise_count from detailJson into the praise view and 3 copies cai_count into its
     * view; 0, 2 and any other value change nothing. optString gives an empty string for a missing
     * key, which then blanks the view.
     */
    final void updateCounts(int i) {
        switch (i) {
            case 0:
            default:
                break;
            case 1:
                praiseCountView.setText(detailJson.optString("praise_count"));
                break;
            case 3:
                caiCountView.setText(detailJson.optString("cai_count"));
        }
        return;
    }
    /**
     * Needs tourList to hold an entry whose image URL list has at least one element, since both
     * get(0) calls run before the empty check.
     */
    private void share() {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(titleView.getText().toString());
        // Title URL, link and site URL all use the same siteHost share path ending in tid.
        oks.setTitleUrl(ApiUrls.siteHost+"/share/tour/"+tid);
        oks.setText(summaryView.getText().toString());
        // 首张图片为空时使用默认图片
        if(!TextUtils.isEmpty(tourList.get(0).getImg_url().get(0))){
            // The first image value is appended to siteHost, so it is taken as a path on that
            // host.
            oks.setImageUrl(ApiUrls.siteHost+tourList.get(0).getImg_url().get(0));
        }else{
            oks.setImageUrl(ApiUrls.logoUrl);
        }
        oks.setUrl(ApiUrls.siteHost+"/share/tour/"+tid);
        oks.setComment("");
        oks.setSite("示例社区");
        oks.setSiteUrl(ApiUrls.siteHost+"/share/tour/"+tid);

        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Current reply page; loadDetail and reloadFirstPage reset it to 1, and nothing in this class
     * advances it.
     */
    int page = 1;

    /**
     * Same first-page request as loadDetail but without re-reading the intent or touching the
     * reply bar, and with ReplySubmitResponseHandler taking the reply.
     */
    final void reloadFirstPage() {
        page = 1;
        PostRequest request = (PostRequest) OkHttpUtils.post(ApiUrls.forumTopicInfoUrl).tag(this)
                .params("page", "" + page)
                .params("sid",sid)
                .params("tid", tid);
        request.execute(new ReplySubmitResponseHandler(this, ResponseBean.class));
    }

    public void onBackPressed() {
        // Same copy as the back button, so a system back leaves the counts set too.
        ForumBaseFragment.sortOrder= praiseCountView.getText().toString();//赞的数量
        ForumBaseFragment.searchField=replyCountView.getText().toString();//回复的数量
        super.onBackPressed();
    }
}

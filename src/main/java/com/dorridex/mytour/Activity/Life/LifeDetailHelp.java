/*
 * Shows one help post, identified by the "hid" intent extra, above a pull-to-refresh list of its
 * answers. The post details sit in a header view inside the list. onCreate builds the views, sets
 * lifeHid in initList and only then calls loadDetail, which needs that id. Response handlers
 * receive the detail and the answer pages and fill in this activity's fields. onClick gates
 * answering and reporting on the login and user-type prefs, and toggles voice playback. onPause
 * stops playback and the countdown timer, and onResume reloads.
 */
package com.dorridex.mytour.Activity.Life;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.Request;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.RegSupply;
import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
import com.dorridex.mytour.Bean.Life.LifeAnswerListBean;
import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.Forum.Report;
import com.dorridex.mytour.MainActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.StartOnPreparedListener;
import com.dorridex.mytour.adapter.LifeAnswerAdapter;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.view.CircleImageView;
import com.dorridex.mytour.widget.MyApplication;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.request.PostRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LifeDetailHelp extends BaseActivity implements AdapterView.OnItemClickListener{


    private LinearLayout headerLayout;
    private LinearLayout backLayout;
    TextView titleView;
    TextView timeView;
    TextView rewardView;
    LinearLayout answerLayout;
    LinearLayout answerButtonLayout;
    GridView imageGrid;
    TextView voiceIcon;
    TextView recordTimeView;
    private LinearLayout voiceLayout;
    TextView playText;
    private ImageView reportIcon;
    private LinearLayout bottomLayout;
    Button submitButton;
    private TextView nicknameView;
    TextView contentView;
    TextView dateView;
    String userName;
    ImageView avatarView;
    TextView userNameView;
    TextView answerCountView;
    ImageView refreshView;
    ImageView vipIcon;
    ImageView shareIcon;
    PullToRefreshListView listView;

    public LifeDetailBean.DetailBean detailBean;
    LifeAnswerAdapter answerAdapter;
    String voiceUrl;
    String voiceText;
    ArrayList<String> imageUrls;
    /**
     * The prefs are read on every click, so a login that happens while this screen is open is seen
     * at the next tap.
     */
    public SharedPreferences prefs = MyApplication.getConfigPrefs();
    MediaPlayer mediaPlayer;
    boolean isFirst = true;
    Timer timer;
    TimerTask timerTask;

    boolean isPlaying = false;

    /**
     * userId and token are read once, when the activity is constructed, and keep those values
     * until it is created again.
     */
    int userId = MyApplication.getConfigPrefs().getInt("userid", 0);
    String token = MyApplication.getConfigPrefs().getString("token", "");

    private Handler handler = new HelperHandler(this);

    /**
     * This same list instance is handed to LifeAnswerAdapter in initList.
     */
    List<LifeAnswerListBean.ListsBean> answers = new ArrayList<>();
    /**
     * loadAnswers resets this to 1. loadAnswerPage takes its page as an argument and does not
     * update it.
     */
    int currentPage = 1;
    Map<String, String> params = new HashMap<>();

    /**
     * Being static, lifeHid is shared by every instance, so opening another post overwrites it.
     * getHid returns shareHid, not lifeHid.
     */
    static String lifeHid = "";
    static String shareHid = "";

    boolean isReady = true;

    public static int listPosition;
    public static String getHid(){
        return shareHid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds the content.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lifehelpdetail);
        initViews();
        // initList must run before loadDetail, because it reads lifeHid from the intent and
        // loadDetail sends it as hid.
        initList();
        loadDetail();
    }

    private void initViews() {
        headerLayout = (LinearLayout) findViewById(R.id.titlebar);
        TitleBarHelper.init(this, headerLayout);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.submit_answer);
        submitButton.setOnClickListener(this);

        listView = (PullToRefreshListView) findViewById(R.id.detail_listview);
        listView.setOnItemClickListener(new AnswerItemClickListener(this));

        AbsListView.LayoutParams headerParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        //得到一个layoutInfalter对象用来导入layout
        LayoutInflater headerLay = this.getLayoutInflater();
        //调用layoutInflater对象的inflate方法来导入布局
        View header = headerLay.inflate(R.layout.lifehelpdetail_header, listView, false);
        //设置布局参数
        header.setLayoutParams(headerParams);

        nicknameView = (TextView) header.findViewById(R.id.life_nickname);

        reportIcon = (ImageView) header.findViewById(R.id.life_report);
        reportIcon.setOnClickListener(this);
        contentView = (TextView) header.findViewById(R.id.life_content);
        dateView = (TextView) header.findViewById(R.id.life_date);

        vipIcon = (ImageView) header.findViewById(R.id.life_vip_icon);
        avatarView = (CircleImageView) header.findViewById(R.id.user_avatar);
        userNameView = (TextView) header.findViewById(R.id.life_user_name);

        titleView = (TextView) header.findViewById(R.id.life_title);
        timeView = (TextView) header.findViewById(R.id.life_time);
        rewardView = (TextView) header.findViewById(R.id.life_reward);
        answerLayout = (LinearLayout) header.findViewById(R.id.life_answer_layout);
        imageGrid = (GridView) header.findViewById(R.id.image_grid);
        voiceIcon = (TextView) header.findViewById(R.id.detail_voice_icon);
        recordTimeView = (TextView) header.findViewById(R.id.detail_voice_time);
        voiceLayout = (LinearLayout) header.findViewById(R.id.play_layout);
        playText = (TextView) header.findViewById(R.id.detail_listen_voice);

        // This layout is looked up in the activity layout, not in the inflated header.
        LinearLayout headerSubmitLayout = (LinearLayout) findViewById(R.id.life_detail_header_submit_layout);
        headerSubmitLayout.setOnClickListener(new RetryClickListener(this));

        // The header is added as not selectable, so tapping it fires no item click. It still takes
        // a position, which shifts the positions passed to item clicks.
        listView.getRefreshableView().addHeaderView(header, null, false);

        voiceLayout.setOnClickListener(this);
        answerLayout.setOnClickListener(this);

        answerCountView = (TextView)header.findViewById(R.id.answer_count);
        answerButtonLayout = (LinearLayout) header.findViewById(R.id.life_help_answer_button_layout);
        refreshView = (ImageView) header.findViewById(R.id.life_help_refresh_icon);
        shareIcon = (ImageView) header.findViewById(R.id.life_help_share_icon);
        answerButtonLayout.setOnClickListener(this);

    }

    /**
     * A post without images (or not loaded yet) or with an empty first URL shares the app logo.
     */
    final void share(){
        // One share link, siteHost plus "/share/life/" plus lifeHid, is used as the title URL, the
        // URL and the site URL. The text is the post content followed by the reward line.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(titleView.getText().toString());
        oks.setTitleUrl(ApiUrls.siteHost + "/share/life/" + lifeHid);
        oks.setText(contentView.getText().toString() + "\n佣金：" + rewardView.getText().toString());
        if (imageUrls != null && !imageUrls.isEmpty() && !TextUtils.isEmpty(imageUrls.get(0))) {
            oks.setImageUrl(imageUrls.get(0));
        } else {
            oks.setImageUrl(ApiUrls.logoUrl);
        }
        oks.setUrl(ApiUrls.siteHost + "/share/life/" + lifeHid);
        oks.setComment("");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(ApiUrls.siteHost+"/share/life/"+lifeHid);

// 启动分享GUI
        oks.show(this);
    }

    private void initList() {
        lifeHid = this.getIntent().getStringExtra("hid");
        answerAdapter = new LifeAnswerAdapter(this, answers);
        // PULL_FROM_END enables only the pull-up gesture, which PullRefreshListener handles. This
        // list has no pull-down refresh.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.getRefreshableView().setDividerHeight(1);

        listView.setAdapter(answerAdapter);
        listView.setOnRefreshListener(new PullRefreshListener(this));
    }

    final void loadDetail() {
        // With FIRST_CACHE_THEN_REQUEST, the response handler can be called twice: first with the
        // cached reply, then with the network reply.
        PostRequest detailPost = OkHttpUtils.post(ApiUrls.lifeHelpDetailUrl)
                .tag(this)
                .cacheKey("lifedetailhelp")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("hid", lifeHid);

        detailPost.execute(new LifeDetailResponseHandler(this, this, LifeDetailBean.class));
    }

    /**
     * Always requests page 1, under a cache key separate from the one that loadAnswerPage uses for
     * later pages.
     */
    final void loadAnswers() {
        currentPage = 1;
        PostRequest answersPost = OkHttpUtils.post(ApiUrls.lifeHelpAnswerListUrl)
                .tag(this)
                .cacheKey("answerlist")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("page", "" + currentPage)
                .params("hid", lifeHid);

        answersPost.execute(new AnswerListRefreshHandler(this, this, LifeAnswerListBean.class));
    }

    final void loadAnswerPage(int page) {
        PostRequest answersPost = OkHttpUtils.post(ApiUrls.lifeHelpAnswerListUrl)
                .tag(this)
                .cacheKey("answerlist1")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("page", "" + page)
                .params("hid", lifeHid);

        answersPost.execute(new AnswerListLoadMoreHandler(this, this, LifeAnswerListBean.class));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Opens AnswerDetail with no extras, whatever row was tapped.
        Intent detailIntent = new Intent(this, AnswerDetail.class);
        startActivity(detailIntent);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        int id = v.getId();
        switch (id) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.submit_answer:
                // Answering needs isLogin other than 0 and USERTYPE equal to 2. With isLogin 1 and
                // USERTYPE 1, the user goes to RegSupply instead.
                if (prefs.getInt("isLogin", 0) == 0) {
                    Toast.makeText(MyApplication.getAppContext(), "加入帮客，让你的帮助产生价值!", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, MainActivity.class));
                    return;
                } else if (prefs.getInt("USERTYPE", 0) != 2) {
                    startActivity(new Intent(this, RegSupply.class));
                    return;
                } else {
                    intent = new Intent(this, LifeDetail.class);
                    intent.putExtra("hid", lifeHid);
                    startActivity(intent);
                    // This screen finishes after opening LifeDetail, so Back from LifeDetail does
                    // not come back here.
                    finish();
                }
                break;

            case R.id.life_answer_layout:
                // The OK button passes the EditText and this dialog to
                // SubmitQuestionClickListener. Cancel only dismisses the dialog.
                final AlertDialog sureDialog = new AlertDialog.Builder(this).create();
                View view = View.inflate(this, R.layout.question_dialog, null);
                sureDialog.setView(view, 0, 0, 0, 0);

                final EditText question = (EditText) view.findViewById(R.id.question_text);

                Button sureBtn = (Button) view.findViewById(R.id.btn_ok);
                Button cancelBtn = (Button) view.findViewById(R.id.btn_cancel);
                sureBtn.setOnClickListener(new SubmitQuestionClickListener(this, question, sureDialog));
                cancelBtn.setOnClickListener(new DismissDialogClickListener(this, sureDialog));
                sureDialog.show();
                break;

            case R.id.life_help_answer_button_layout:
                // Sent through Volley's mQueue, not OkHttpUtils like the loads above.
                // RefreshResponseListener and RefreshErrorListener handle the outcome.
                HelpStringRequest refreshRequest = new HelpStringRequest(this, Request.Method.POST, ApiUrls.lifeHelpRefreshUrl, new RefreshResponseListener(this), new RefreshErrorListener(this));
                mQueue.add(refreshRequest);
                break;

            case R.id.play_layout:
                // Playback needs the detail to be loaded and a voice length other than "0".
                // getVoice_length must not return null here.
                if (detailBean != null && !detailBean.getVoice_length().equals("0")) {
                    // A tap with no clip playing creates a new player and streams siteHost plus
                    // voiceUrl. A tap while one plays stops and releases it.
                    if (!isPlaying) {
                        mediaPlayer = new MediaPlayer();

                        isPlaying = true;
                        playText.setText("播放中");

                        try {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(ApiUrls.siteHost + voiceUrl);
                            // prepareAsync() buffers the remote clip in the background, and
                            // playback starts once it is ready.
                            mediaPlayer.setOnPreparedListener(new StartOnPreparedListener());
                            mediaPlayer.prepareAsync();

                            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));

                        } catch (IOException e) {
                            e.printStackTrace();
                            mediaPlayer.release();
                            mediaPlayer = null;
                            isPlaying = false;
                            playText.setText("听一听");
                        }
                        // This break reaches super.onClick below. The stop path and the no-voice
                        // case fall to the return instead and skip it.
                        break;

                    } else {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        isPlaying = false;

                        playText.setText("听一听");
                    }
                }
                return;

            case R.id.life_report:
                // Reporting needs isLogin other than 0. The report carries lifeHid as contentid
                // and "life" as type.
                if (MyApplication.getConfigPrefs().getInt("isLogin", 0) == 0) {
                    Toast.makeText(this, "请您登录后再操作!", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, MainActivity.class));
                    return;
                } else {
                    Intent reportIntent = new Intent(this, Report.class);
                    reportIntent.putExtra("contentid", lifeHid);
                    reportIntent.putExtra("type", "life");
                    startActivity(reportIntent);
                }
                break;
            default:
                break;
        }

        // BaseActivity also sees every click, except the paths above that return early.
        super.onClick(v);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so the TimerTask cannot fire after the activity is gone. The
        // pending fields go back to -1.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask = null;
        }
        pendingPosition = -1;
        pendingIndex = -1;
        pendingRowId = -1;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            isPlaying = false;
        }
        // The answer controls are hidden here; the onResume reload is what shows them again.
        answerLayout.setVisibility(View.INVISIBLE);
        answerButtonLayout.setVisibility(View.INVISIBLE);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask = null;
        }
        pendingPosition = -1;
        pendingIndex = -1;
        pendingRowId = -1;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a release, both the detail and page 1 of the answers reload. This screen does not
        // clear isReleasing; LifeHelp.onResume does.
        if (ConfirmRelease.isReleasing) {
            loadDetail();
            loadAnswers();

        } else if (!isFirst) {
            // onPause hid the answer controls and stopped the countdown; the detail sets both again.
            loadDetail();
        }
    }

    /**
     * -1 means nothing is pending. onPause and onDestroy both reset all three fields to -1.
     */
    int pendingPosition = -1;
    int pendingIndex = -1;
    int pendingRowId = -1;

    /**
     * CountdownHandler gets this activity and drives the countdown that onPause and onDestroy stop
     * through timer.
     */
    Handler playHandler = new CountdownHandler(this);

}

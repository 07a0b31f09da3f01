/*
 * Shows one forum thread: a header with title, body, two answer texts, two voice clips and two
 * image grids, plus a praise/oppose bar, a pull-up reply list and a reply box. loadDetail,
 * refreshDetail and reloadDetail send the same page-1 topic-info request and differ only in the
 * callback given the response. Those callbacks receive this activity, and showDetail and
 * showPraiseCounts draw from roomDetail. loadPage asks for further reply pages using the ids
 * stored by a full load. One MediaPlayer and the playing flag are shared by both voice buttons, so
 * at most one clip plays at a time.
 */
package com.dorridex.mytour.Forum;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Forum.RoomDetailBean;
import com.dorridex.mytour.Bean.Life.LifeBean;
import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.Bean.TieDetailBean;
import com.dorridex.mytour.MainActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;
import com.dorridex.mytour.Utils.StartOnPreparedListener;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.adapter.ReplyAdapter;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.widget.MyApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RoomDetail extends BaseActivity {

    private LinearLayout replyBar;
    private Button sendButton;
    EditText replyInput;

    /**
     * Read without a null check by showDetail, showPraiseCounts and the voice buttons, so all of
     * them depend on a response having set it.
     */
    RoomDetailBean.ListBean roomDetail;

    private String threadId;

    private String sessionId;

    MediaPlayer mediaPlayer;

    TextView praiseCountView;
    TextView opposeCountView;

    private Button praiseButton;
    private Button opposeButton;
    private LinearLayout praiseBar;
    private View headerView;
    private TextView titleView;
    private TextView contentView;
    private TextView createTimeView;
    private TextView answerView;
    private TextView helpView;
    private TextView helpVoiceLengthView;
    private TextView answerVoiceLengthView;
    private TextView replyCountView;
    private LinearLayout helpVoiceButton;
    private LinearLayout answerVoiceButton;
    private LinearLayout detailContainer;

    TextView helpVoiceStatusView;
    TextView answerVoiceStatusView;


    /**
     * Set when either voice button creates the player, and cleared when a click or onDestroy
     * releases it.
     */
    boolean playing = false;


    /**
     * Reply page number; each full load resets it to 1.
     */
    int page = 1;

    /**
     * Passed to ReplyAdapter at creation, so callbacks fill the same list the adapter was built
     * over.
     */
    List<TieDetailBean.ListBean.ReplyBean> replies = new ArrayList<>();

    PullToRefreshListView refreshList;
    ReplyAdapter replyAdapter;
    private GridView helpImagesGrid;
    private GridView answerImagesGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.room_detail);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        TitleBarHelper.initTitleBar(this, (LinearLayout) findViewById(R.id.titlebar_room_detail));

        ((LinearLayout) findViewById(R.id.room_detail_back)).setOnClickListener(this);

        replyBar = (LinearLayout) findViewById(R.id.reply_bar);
        sendButton = (Button) findViewById(R.id.send_btn);
        replyInput = (EditText) findViewById(R.id.reply_content);

        sendButton.setOnClickListener(this);
        refreshList = (PullToRefreshListView) findViewById(R.id.reply_list);

        replyAdapter = new ReplyAdapter(this, replies);

        // Only a pull from the end of the list triggers the RoomDetailRefreshListener registered
        // at the end of onCreate.
        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        bindViews();
        bindHeaderViews();

        // Both bind methods run first, so the views exist by the time the asynchronous response is
        // handled.
        loadDetail();

        refreshList.setOnRefreshListener(new RoomDetailRefreshListener(RoomDetail.this));
    }

    @Override
    protected void onDestroy() {
        // Releases the shared player if a clip was started and not yet stopped, and clears the
        // flag.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            playing = false;
        }
        super.onDestroy();
    }

    private void bindViews() {
        praiseBar = (LinearLayout) findViewById(R.id.praise_bar);
        praiseBar.setVisibility(View.VISIBLE);

        praiseButton = (Button) findViewById(R.id.praise_btn);
        opposeButton = (Button) findViewById(R.id.oppose_btn);

        praiseCountView = (TextView) findViewById(R.id.praise_count);
        opposeCountView = (TextView) findViewById(R.id.oppose_count);

        praiseButton.setOnClickListener(this);
        opposeButton.setOnClickListener(this);
    }

    private void bindHeaderViews() {
        // Inflated without a parent and added as a list header below, so it scrolls together with
        // the replies.
        headerView = View.inflate(getApplicationContext(), R.layout.room_detail_header, null);

        detailContainer = (LinearLayout) headerView.findViewById(R.id.detail_container);

        titleView = (TextView) headerView.findViewById(R.id.room_title);
        contentView = (TextView) headerView.findViewById(R.id.content);
        createTimeView = (TextView) headerView.findViewById(R.id.create_time);
        answerView = (TextView) headerView.findViewById(R.id.answer);
        helpView = (TextView) headerView.findViewById(R.id.help);
        helpVoiceLengthView = (TextView) headerView.findViewById(R.id.help_voice_length);
        answerVoiceLengthView = (TextView) headerView.findViewById(R.id.answer_voice_length);
        helpImagesGrid = (GridView) headerView.findViewById(R.id.help_images);
        answerImagesGrid = (GridView) headerView.findViewById(R.id.answer_images);
        helpVoiceButton = (LinearLayout) headerView.findViewById(R.id.help_voice_button);
        answerVoiceButton = (LinearLayout) headerView.findViewById(R.id.answer_voice_button);
        helpVoiceStatusView = (TextView) headerView.findViewById(R.id.help_playback_status);
        answerVoiceStatusView = (TextView) headerView.findViewById(R.id.answer_playback_status);
        replyCountView = (TextView) headerView.findViewById(R.id.reply_count);

        refreshList.getRefreshableView().addHeaderView(headerView);
        helpVoiceButton.setOnClickListener(this);
        answerVoiceButton.setOnClickListener(this);
    }

    final void loadDetail() {
        // The ids are re-read from the intent on each call, and loadPage later reuses whatever the
        // last full load stored.
        threadId = this.getIntent().getStringExtra("tid");
        sessionId = this.getIntent().getStringExtra("sid");
        page = 1;

        OkHttpUtils.post(ApiUrls.forumTopicInfoUrl)
                .tag(this)
                .params("page", page + "")
                .params("sid", sessionId)
                .params("tid", threadId)
                .execute(new RoomDetailLoadCallback(this, this, ResponseBean.class));

    }
    /**
     * Same request as loadDetail; only the callback differs.
     */
    final void refreshDetail() {
        threadId = this.getIntent().getStringExtra("tid");
        sessionId = this.getIntent().getStringExtra("sid");
        page = 1;

        OkHttpUtils.post(ApiUrls.forumTopicInfoUrl)
                .tag(this)
                .params("page", page + "")
                .params("sid", sessionId)
                .params("tid", threadId)
                .execute(new RoomDetailPraiseCallback(this, this, ResponseBean.class));

    }
    /**
     * Same request as loadDetail again, this time with the reply-reload callback.
     */
    final void reloadDetail() {
        threadId = this.getIntent().getStringExtra("tid");
        sessionId = this.getIntent().getStringExtra("sid");
        page = 1;


        OkHttpUtils.post(ApiUrls.forumTopicInfoUrl)
                .tag(this)
                .params("page", page + "")
                .params("sid", sessionId)
                .params("tid", threadId)
                .execute(new RoomDetailReplyReloadCallback(this, this,ResponseBean.class));

    }

    final void showPraiseCounts(){
        // Counts are shown in parentheses, so a praise count of 3 appears as "( 3 )".
        praiseCountView.setText("( "+roomDetail.getPraise_count()+" )");
        opposeCountView.setText("( "+roomDetail.getCai_count()+" )");
    }

    final void showDetail() {
        replyCountView.setText("共" + roomDetail.getReply_count() + "条评论");

        titleView.setText(roomDetail.getTitle());
        contentView.setText(roomDetail.getContent());
        createTimeView.setText(DateRangeDialog.formatShortDateTime(roomDetail.getCreatetime()));
        // The text is trimmed, each literal backslash-n pair becomes a newline, and the last
        // character is dropped. For example, a backslash-n between "ok" and "yes;" gives two
        // lines, "ok" and "yes". At least one character must remain after trimming, or substring
        // throws.
        answerView.setText(roomDetail.getVote_help().trim().replace("\\n","\n").substring(0,roomDetail.getVote_help().trim().replace("\\n","\n").length()-1));

        // The same transformation, applied to the vote_answer text and shown in helpView.
        helpView.setText(roomDetail.getVote_answer().trim().replace("\\n","\n").substring(0,roomDetail.getVote_answer().trim().replace("\\n","\n").length()-1));

        helpVoiceLengthView.setText("语音" + roomDetail.getHelp_voice_length() + "秒");
        answerVoiceLengthView.setText("语音" + roomDetail.getAnswer_voice_length() + "秒");

        loadImage(roomDetail.getHelp_images(), this, helpImagesGrid);
        loadImage(roomDetail.getAnswer_images(), this, answerImagesGrid);

        detailContainer.setOnClickListener(new RoomDetailHelpClickListener(this));
    }

    /**
     * Unlike the full loads, it neither re-reads the ids nor resets the page. A full load must
     * therefore have run first. With cache key "roomdetail" and FIRST_CACHE_THEN_REQUEST, a cached
     * response can be delivered before the network one, so the callback may run twice.
     */
    final void loadPage(int page) {

        OkHttpUtils.post(ApiUrls.forumTopicInfoUrl)
                .tag(this)
                .cacheKey("roomdetail")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("sid", sessionId)
                .params("tid", threadId)
                .params("page", page + "")
                .execute(new RoomDetailMoreRepliesCallback(this, this,LifeBean.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.room_detail_back:
                this.finish();
                break;

            case R.id.praise_btn:

                // A stored isLogin of 0, or no value at all, means not logged in. The user then
                // gets a toast and MainActivity, and no vote is sent.
                if (sp.getInt("isLogin",0) == 0){
                    Toast.makeText(MyApplication.getAppContext(),"请登录或注册",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(RoomDetail.this,MainActivity.class));
                    return;
                }else {

                    // status "1" is sent for praise; the oppose button sends "-1" to the same URL
                    // with a different callback.
                    OkHttpUtils.post(ApiUrls.forumAddPraiseUrl)
                            .tag(this)
                            .params("status", "1")
                            .params("tid", threadId)
                            .execute(new RoomDetailVoteCallback(RoomDetail.this, ResponseBean.class));

                }

                break;

            case R.id.oppose_btn:

                if (sp.getInt("isLogin",0) == 0){
                    Toast.makeText(MyApplication.getAppContext(),"请登录或注册",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(RoomDetail.this,MainActivity.class));
                    return;
                }else {

                    OkHttpUtils.post(ApiUrls.forumAddPraiseUrl)
                            .tag(this)
                            .params("status", "-1")
                            .params("tid", threadId)
                            .execute(new RoomDetailVoteRetryCallback(RoomDetail.this, ResponseBean.class));

                }

                break;

            case R.id.send_btn:

                // Only zero-length text is rejected, so whitespace-only text is sent as typed.
                if (TextUtils.isEmpty(replyInput.getText().toString())) {
                    Toast.makeText(this, "请输入内容后再提交", Toast.LENGTH_SHORT).show();
                    return;
                }

                OkHttpUtils.post(ApiUrls.forumReplyUrl)
                        .tag(this)
                        .params("sid", sessionId)
                        .params("tid", threadId)
                        .params("content", replyInput.getText().toString())
                        .execute(new RoomDetailReplySubmitCallback(RoomDetail.this, ResponseBean.class));

                break;

            case R.id.help_voice_button:

                // A length of "0" means there is no clip, and the click then does nothing more
                // than return.
                if (!roomDetail.getHelp_voice_length().equals("0"))//如果录音长度不为0
                {
                    if (!playing) {
                        // The clip URL is siteHost plus the stored path. prepareAsync returns at
                        // once, and the listeners set here act once preparation or playback
                        // finishes.
                        mediaPlayer = new MediaPlayer();
                        playing = true;

                        helpVoiceStatusView.setText("播放中");
                        try {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(ApiUrls.siteHost + roomDetail.getHelp_vioce());
                            mediaPlayer.setOnPreparedListener(new StartOnPreparedListener());
                            mediaPlayer.prepareAsync();// 准备
                            mediaPlayer.setOnCompletionListener(new RoomDetailPlaybackListener(this));

                        } catch (IOException e) {
                            // On an IOException the error is printed and the flag stays true, so
                            // the next click takes the stop branch.
                            e.printStackTrace();
                        }
                        // This break leads on to super.onClick; the stop branch and the no-clip
                        // case return without calling it.
                        break;
                    } else {
                        // Stops whatever clip is playing, even one started by the other button,
                        // because the player and the flag are shared. Only this button's status
                        // text is reset.
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        playing = false;

                        helpVoiceStatusView.setText("听一听");
                    }
                }
                return;
            case R.id.answer_voice_button:

                // Mirrors the help button for the answer clip, with its own status text and
                // completion listener.
                if (!roomDetail.getAnswer_voice_length().equals("0")) {
                    if (!playing) {
                        mediaPlayer = new MediaPlayer();
                        playing = true;
                        answerVoiceStatusView.setText("播放中");

                        try {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(ApiUrls.siteHost + roomDetail.getAnswer_vioce());
                            mediaPlayer.setOnPreparedListener(new StartOnPreparedListener());
                            mediaPlayer.prepareAsync();// 准备
                            mediaPlayer.setOnCompletionListener(new RoomDetailSecondPlaybackListener(this));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    } else {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        playing = false;
                        answerVoiceStatusView.setText("听一听");
                    }
                }
                return;

            default:
                break;
        }
        super.onClick(v);
    }
}

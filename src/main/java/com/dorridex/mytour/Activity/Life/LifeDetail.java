/*
 * Shows one help request, chosen by the "hid" intent extra, and lets the user post an answer with
 * text, pictures, a voice clip and a route picked on the map. loadDetail queues a
 * LifeDetailRequest on the base-class mQueue, and detailBean stays null until the detail arrives,
 * which the route and voice clicks check for. A single MediaPlayer field serves both the user's
 * own recording (isPlaying) and the request's posted clip (voicePlaying), so starting either one
 * releases the player and resets the other's label. Submitting starts AnswerSubmitTask on a new
 * thread. onPause stops playback and recording, and onDestroy deletes offerhelp.mp3.
 */
package com.dorridex.mytour.Activity.Life;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult.AddressComponent;
import com.czt.mp3recorder.MP3Recorder;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.FileUtils;
import com.dorridex.mytour.Utils.LogUtil;
import com.dorridex.mytour.Utils.MapCallBackAddress;
import com.dorridex.mytour.Utils.StartOnPreparedListener;
import com.dorridex.mytour.Utils.StringUtils;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.view.CircleImageView;
import com.dorridex.mytour.widget.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Life Detail page including comments
 */
public class LifeDetail extends BaseActivity {
    private LinearLayout backLayout;
    private Button submitButton;
    EditText answerInput;
    TextView titleText;
    ImageView avatarView;
    TextView nicknameText;
    TextView addressText;
    ImageView photoView;
    TextView distanceText;
    TextView contentText;
    TextView priceText;
    TextView statusText;
    private LinearLayout voiceLayout;
    TextView voiceStatusText;
    private GridView imageGrid;
    private RadioButton gridRadio;
    private RadioButton textRadio;
    RadioButton routeRadio;
    private boolean textOpened = false;
    private boolean gridOpened = false;
    /**
     * Read from the intent in loadDetail, before the detail request is built.
     */
    String hid;
    private LinearLayout textLayout;
    boolean isRecording = false;
    MP3Recorder recorder;
    TextView playText;
    FileOutputStream fileStream;
    MediaPlayer mediaPlayer;
    boolean isPlaying;
    private LinearLayout playbackLayout;
    private ImageView deleteIcon;
    ImageView recordIcon;
    TextView durationText;
    String audioPath;
    double latitude = 0;
    double longitude = 0;
    String unusedPath;
    LifeDetailBean.DetailBean detailBean;
    /**
     * Empty until a map result arrives, then either the plain address extra or the joined address
     * components.
     */
    String address = "";
    /**
     * Becomes true only when the map screen returns a result; it never goes back to false here.
     */
    boolean hasRoute = false;
    String voiceUrl;
    /**
     * voicePlaying tracks the posted clip and isPlaying tracks the local recording. The two share
     * mediaPlayer, so at most one of them is true.
     */
    boolean voicePlaying = false;
    int recordSeconds = 0;
    int playSeconds = 0;
    /**
     * Static, so it is shared by all instances and outlives any one screen; resetRefreshFlag
     * clears it.
     */
    public static boolean needRefresh = false;
    Handler uiHandler = new Handler();
    Runnable tickRunnable = new RecordTimerTick(this);
    /**
     * Read once when the activity is constructed, with 0 and "" as defaults when the config
     * preferences lack them.
     */
    int userId = MyApplication.getConfigPrefs().getInt("userid", 0);
    String token = MyApplication.getConfigPrefs().getString("token", "");
    Map<String,String> requestParams = new HashMap<String,String>();
    ArrayList<String> imagePaths;
    GridView answerImageGrid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_life_detail);
        // Views are bound before the request is queued, so they exist by the time the response
        // arrives.
        initViews();
        loadDetail();
    }


    public static void resetRefreshFlag() {
        needRefresh = false;
    }

    private void initViews() {
        TitleBarHelper.setup(this, (LinearLayout) findViewById(R.id.rl_titlebar));
        backLayout = ((LinearLayout) findViewById(R.id.li_life_back));
        backLayout.setOnClickListener(this);
        submitButton = ((Button) findViewById(R.id.bt_commentpub));
        submitButton.setOnClickListener(this);
        answerInput = ((EditText) findViewById(R.id.et_commentpub));
        titleText = ((TextView) findViewById(R.id.tv_life_title));
        avatarView = ((CircleImageView) findViewById(R.id.civ_life_photo));
        nicknameText = ((TextView) findViewById(R.id.tv_life_name));
        answerImageGrid = (GridView) findViewById(R.id.gv_answer_pics);
        addressText = ((TextView) findViewById(R.id.tv_life_address));
        distanceText = ((TextView) findViewById(R.id.tv_life_distance));
        contentText = ((TextView) findViewById(R.id.tv_life_content));
        priceText = ((TextView) findViewById(R.id.tv_life_price));
        statusText = ((TextView) findViewById(R.id.tv_life_status));
        voiceLayout = ((LinearLayout) findViewById(R.id.ll_life_voice));
        voiceStatusText = ((TextView) findViewById(R.id.tv_life_voice));
        photoView = ((ImageView) findViewById(R.id.iv_life_photo));
        voiceLayout.setOnClickListener(this);
        routeRadio = (RadioButton) findViewById(R.id.rd_btn_life_route);
        routeRadio.setOnClickListener(this);
        imageGrid = (GridView) findViewById(R.id.gr_answer_no);
        imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridRadio = (RadioButton) findViewById(R.id.rd_btn_answer_grid);
        gridRadio.setOnClickListener(this);
        addImageInitData();
        addImageInitView(imageGrid, this);
        textRadio = (RadioButton) findViewById(R.id.rd_btn_answer_text);
        durationText = ((TextView) findViewById(R.id.tv_answer_duration));
        playText = ((TextView) findViewById(R.id.tv_answer_play));
        recordIcon = ((ImageView) findViewById(R.id.iv_answer_record));
        playbackLayout = ((LinearLayout) findViewById(R.id.ll_answer_playback));
        deleteIcon = ((ImageView) findViewById(R.id.iv_answer_delete));
        deleteIcon.setOnClickListener(this);
        recordIcon.setOnClickListener(this);
        playText.setOnClickListener(this);
        textRadio.setChecked(false);
        textRadio.setOnClickListener(this);
        // The clip goes to offerhelp.mp3 in the cache directory and is overwritten by each new
        // recording.
        audioPath = getCacheDir() + "/offerhelp.mp3";
        recorder = new MP3Recorder(new File(audioPath));
        textLayout = ((LinearLayout) findViewById(R.id.ll_answer_commentpub));
    }


    private void loadDetail() {
        hid = getIntent().getStringExtra("hid");
        // 1 = POST
        LifeDetailRequest detailRequest = new LifeDetailRequest(this, 1,
                ApiUrls.lifeHelpDetailUrl, new LifeDetailResponseListener(this),
                new LifeDetailErrorListener(LifeDetail.this));
        // mQueue belongs to the base class; the response and error listeners get the activity so
        // they can update it.
        mQueue.add(detailRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_life_back:
                finish();
                break;
            case R.id.bt_commentpub: {
                boolean validAnswer = isAnswerValid(answerInput);
                if (validAnswer) {
                    // The progress dialog is shown only if it exists and is not already up, but
                    // the submit thread starts in either case.
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.setMessage("回答提交中,请稍等......");
                        dialog.show();
                    }
                    // Submission runs on a plain new Thread, so this handler returns at once.
                    new Thread(new AnswerSubmitTask(this)).start();
                } else {
                    return;
                }
            }
                break;
            case R.id.rd_btn_answer_grid:
                if (!gridOpened) {
                    imageGrid.setVisibility(View.VISIBLE);
                    gridOpened = true;
                    gridRadio.setChecked(true);
                    textLayout.setVisibility(View.GONE);
                    textOpened = false;
                    textRadio.setChecked(false);
                }
                break;

            case R.id.rd_btn_life_route:
                // If the detail has not loaded, the map screen opens without coordinates. When both
                // coordinates are present, they are
                // parsed and passed to the map screen as extras. Values that are not numbers make
                // parseDouble throw.
                if (detailBean != null && !StringUtils.isEmpty(detailBean.getLat()) && !StringUtils.isEmpty(detailBean.getLng())) {
                    Intent intent = new Intent(LifeDetail.this, MapCallBackAddress.class).putExtra("latitude", Double.parseDouble(detailBean.getLat()))
                            .putExtra("longitude", Double.parseDouble(detailBean.getLng()));
                    // Both branches use request 100, the only code onActivityResult accepts.
                    startActivityForResult(intent, 100);
                } else {
                    Intent address = new Intent(this, MapCallBackAddress.class);
                    startActivityForResult(address, 100);
                }
                break;


            case R.id.iv_answer_delete:
                // Deleting the file resets both counters, and voicePlaying is cleared as well
                // because the shared player may have been playing the posted clip.
                FileUtils.deleteFile(audioPath);
                playSeconds = 0;
                recordSeconds = 0;
                durationText.setText("0:00”");
                playbackLayout.setVisibility(View.GONE);
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    voicePlaying = false;
                    isPlaying = false;
                    playText.setText("开始播放");
                }
                break;


            case R.id.rd_btn_answer_text:
                if (!textOpened) {
                    textLayout.setVisibility(View.VISIBLE);
                    textOpened = true;
                    textRadio.setChecked(true);
                    imageGrid.setVisibility(View.GONE);
                    gridOpened = false;
                    gridRadio.setChecked(false);
                }
                break;

            case R.id.iv_answer_record:
                if (mediaPlayer != null && isPlaying) {
                    mediaPlayer.stop();
                }
                if (!isRecording) {
                    boolean hasFile = FileUtils.fileExists(audioPath);
                    // An existing file means an earlier recording, so the dialog listeners decide
                    // whether to record again.
                    if (hasFile) {
                        AlertDialog.Builder reCreate = new AlertDialog.Builder(this);
                        reCreate.setMessage("提示\n\n\t\t是否要重新录制？");
                        reCreate.setPositiveButton("确认", new VoiceRecordConfirmListener(this));
                        reCreate.setNegativeButton("取消", new DismissDialogListener(this));
                        reCreate.create().show();
                    } else {
                        // The counters, the timer post and the icon change sit inside the try, so
                        // a failing start skips them, while isRecording below is set to true
                        // either way.
                        try {
                            recorder.start();
                            playSeconds = 0;
                            recordSeconds = 0;
                            durationText.setText("0:00”");
                            uiHandler.postDelayed(tickRunnable, 1000);
                            recordIcon.setImageResource(R.drawable.selector_recording);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        isRecording = true;
                    }
                } else {
                    try {
                        recorder.stop();
                        uiHandler.removeCallbacks(tickRunnable);
                        // Unlike the publish screen, the playback row appears only when recording
                        // stops, so it never shows during the first recording.
                        playbackLayout.setVisibility(View.VISIBLE);
                        recordIcon.setImageResource(R.drawable.btn_record);
                        isRecording = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_answer_play:
                boolean hasFile = FileUtils.fileExists(audioPath);
                if (!hasFile) {
                    Toast.makeText(this, "请先录制声音", Toast.LENGTH_SHORT).show();
                } else {
                    if (!isRecording) {
                        if (!isPlaying) {
                            // A player left from the posted clip is released and its label reset
                            // before the local recording gets a new player.
                            if (mediaPlayer != null) {
                                mediaPlayer.release();
                                voicePlaying = false;
                                voiceStatusText.setText("听一听");
                            }
                            mediaPlayer = new MediaPlayer();
                            isPlaying = true;
                            playText.setText("停止播放");
                            try {
                                mediaPlayer.reset();
                                mediaPlayer.setDataSource(audioPath);
                                mediaPlayer.prepare();
                                mediaPlayer.start();
                                mediaPlayer.setOnCompletionListener(new VoicePlayListener(this));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // This break reaches super.onClick(v); the stop path and the recording
                            // case return instead.
                            break;
                        } else {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                            isPlaying = false;
                            playText.setText("开始播放");
                        }
                    }
                    // stopping playback, or a click while recording, skips the base click handling
                    return;
                }
                break;
            case R.id.ll_life_voice:
                // A voice length of "0" means there is no clip, and the click returns without base
                // handling. A detail that has not loaded yet is treated the same way.
                if (detailBean != null && !detailBean.getVoice_length().equals("0")) {
                    if (!voicePlaying) {
                        // A player left from the local recording is released and its play label
                        // reset, since both clips share the one player.
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                            isPlaying = false;
                            playText.setText("开始播放");
                        }
                        mediaPlayer = new MediaPlayer();
                        voicePlaying = true;
                        voiceStatusText.setText("播放中");
                        try {
                            mediaPlayer.reset();
                            LogUtil.info("http://media.example/" + voiceUrl);
                            // The clip is streamed from the site host plus the relative voiceUrl.
                            // prepareAsync() prepares in the background and playback starts once ready.
                            mediaPlayer.setDataSource(ApiUrls.siteHost + voiceUrl);
                            mediaPlayer.setOnCompletionListener(new LifeDetailPlaybackListener(this));
                            mediaPlayer.setOnPreparedListener(new StartOnPreparedListener());
                            mediaPlayer.prepareAsync();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // This break reaches super.onClick(v); stopping the clip falls through to
                        // the return below.
                        break;
                    } else {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        voicePlaying = false;
                        voiceStatusText.setText("听一听");
                    }
                }
                // no voice, or stopping playback, skips the base click handling
                return;
            default:
                break;
        }
        super.onClick(v);
    }


    /**
     * Only the answer text is required; pictures, voice and route are optional. An empty text
     * shows a toast and returns false.
     */
    private boolean isAnswerValid(EditText answerInput) {
        if (!TextUtils.isEmpty(answerInput.getText())) {
            return true;
        } else {
            Toast.makeText(this, "请填写回答内容", Toast.LENGTH_SHORT).show();
        }

        return false;
    }

    @Override
    protected void onPause() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            voicePlaying = false;
            isPlaying = false;
            playText.setText("开始播放");
            playSeconds = 0;
            recordSeconds = 0;
            durationText.setText("0:00”");
        }
        try {
            if (recorder != null) {
                recorder.stop();
                uiHandler.removeCallbacks(tickRunnable);
                recordIcon.setImageResource(R.drawable.btn_record);
                isRecording = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveTempToPref();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The answer picture grid is redrawn from its list each time the screen returns to the
        // foreground.
        addImageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Deletes the answer clip, clears the picture list and removes the base-class temp
        // preference before super.onDestroy.
        FileUtils.deleteFile(audioPath);
        addImageList.clear();
        removeTempFromPref();
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with RESULT_OK and non-null data is used; any other result leaves the
        // route and address as they were.
        if (resultCode == RESULT_OK && requestCode == 100 && data != null) {
            latitude = data.getDoubleExtra("latitude", 0.0);
            longitude = data.getDoubleExtra("longitude", 0.0);
            address = data.getStringExtra("address");
            AddressComponent addressComponent = (AddressComponent) data.getSerializableExtra("addressComponent");
            // When address components come back, they replace the plain address, joined in city,
            // district, province, street and number order, each followed by "_". For example, city
            // A, district B, province C, street D and number 5 give "A_B_C_D_5_", and a null part
            // appears as "null_".
            if (addressComponent != null) {
                StringBuffer bufferAddress = new StringBuffer();
                bufferAddress.append(addressComponent.city + "_").append(addressComponent.district + "_")
                        .append(addressComponent.province + "_").append(addressComponent.street + "_").append(addressComponent.streetNumber + "_");
                address = bufferAddress.toString();
            }
            // Any accepted map result counts as a route, even when its coordinates default to 0.0.
            hasRoute = true;
            Toast.makeText(this, "您已提供路线", Toast.LENGTH_SHORT).show();
            LogUtil.error("__________address = " + address);
        } else {
            LogUtil.error("__________address = null");
        }
    }

}

/*
 * Collects a help request from the user: a title, a description, a reward, an optional decrement
 * amount, how many days it stays open, a location, pictures from the base-class image grid and an
 * optional MP3 voice clip. onCreate binds the views and routes every click to onClick, which
 * dispatches by view id. The release click checks the form with validateForm, turns the chosen day
 * label into dayValue and starts LifePublishTask on a new thread. Recording and playback share
 * audioPath, the isRecording and isPlaying flags, and tickRunnable, which is posted on uiHandler.
 * onPause stops both, and onDestroy deletes the clip and stops location updates. The location
 * comes either from LocationHelper through onAddressResult or from the map screen through
 * onActivityResult with request code 100.
 */
package com.dorridex.mytour.Activity.Life;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.czt.mp3recorder.MP3Recorder;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.AddressListener;
import com.dorridex.mytour.Utils.FileUtils;
import com.dorridex.mytour.Utils.LocationHelper;
import com.dorridex.mytour.Utils.LogUtil;
import com.dorridex.mytour.Utils.MapCallBackAddress;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.widget.ItemPopupWindow;
import com.dorridex.mytour.widget.ItemSelectListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Upload help request
 */
public class LifeActivity extends BaseActivity implements AddressListener, ItemSelectListener {

    private LinearLayout addressLayout;
    TextView addressView;
    private GridView imageGrid;//显示选择的图片
    private String addressString;
    /**
     * Both coordinates stay 0 until onAddressResult or a successful map result writes them, so a
     * release before either has run carries 0, 0.
     */
    double latitude = 0;
    double longitude = 0;
    private LocationHelper locationHelper;
    private RelativeLayout spinnerAnchor;
    private Spinner spinnerDays;
    private ItemPopupWindow spinnerWindow;
    /**
     * Filled once in onCreate from the lifehelp_day_value string array, in array order; a popup
     * position indexes straight into this list.
     */
    private List<String> spinnerItems = new ArrayList<String>();
    /**
     * Despite its name, this holds the days label picked in the popup, and the release click reads
     * it to set dayValue.
     */
    private TextView addressText;
    /**
     * Sent as the number of days. It stays "0" until a release click finds a matching label, and
     * afterwards it keeps the last matched value.
     */
    String dayValue = "0";
    EditText rewardInput;//赏金
    private LinearLayout textLayout;//显示文本布局
    private LinearLayout rewardLayout;//显示赏金布局
    EditText demandInput;
    EditText titleInput;
    EditText reduceInput;//递减金额
    private RadioButton gridRadio;//显示图片布局切换按钮
    private RadioButton textRadio;//显示文本布局切换按钮
    private RadioButton rewardRadio;
    /**
     * textOpened and gridOpened start false. Each radio click sets one of them and clears the
     * other, so at most one of the text/voice panel and the picture grid is shown.
     */
    private boolean textOpened = false;
    private boolean gridOpened = false;
    /**
     * Passed to validateForm, where true makes the decrement amount required and limited by the
     * reward.
     */
    private boolean rewardEnabled = false;
    FileOutputStream fileStream;
    String tempPath;
    /**
     * Set in onCreate to liferelease.mp3 in the cache directory. The recorder writes here, the
     * player reads it, and the delete click and onDestroy remove it; whether the file exists is
     * how the screen decides a clip is present.
     */
    String audioPath;
    TextView playText;
    /**
     * While true, release is refused, play clicks do nothing, and the next record click stops the
     * recorder instead of starting it.
     */
    boolean isRecording = false;// 录音状态的标志
    MP3Recorder recorder;// 录音接口
    private Handler tickHandler = new StatusMessageHandler(this);
    MediaPlayer mediaPlayer;
    boolean isPlaying;// 播放音频的标志
    /**
     * recordSeconds and tickSeconds are zeroed together whenever a recording starts, is deleted,
     * or the screen pauses with a player open.
     */
    int recordSeconds = 0;// 录音秒钟数
    int tickSeconds = 0;// 录音秒数
    LinearLayout playbackLayout;
    private ImageView deleteIcon;
    ImageView recordIcon;// 录音的ImageView
    TextView durationText;
    int retryCount;
    int dayCount;
    /**
     * Runs on the main thread; tickRunnable is posted here 1000 ms after recording starts and
     * removed when recording stops or the screen pauses.
     */
    Handler uiHandler = new Handler();
    Runnable tickRunnable = new VoiceTimerRunnable(LifeActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_life_upload);
        // Location updates start before any view is bound, so the first address can arrive as soon
        // as the helper delivers it.
        initLocation();
        TitleBarHelper.setup(this, (LinearLayout) findViewById(R.id.ll_life_titlebar));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((LinearLayout) findViewById(R.id.li_offerhelp_back)).setOnClickListener(this);
        titleInput = ((EditText) findViewById(R.id.edit_life_title));
        demandInput = ((EditText) findViewById(R.id.edit_life_demanddesc));
        addressView = (TextView) findViewById(R.id.et_life_address);
        addressLayout = (LinearLayout) findViewById(R.id.rl_life_address);
        addressLayout.setOnClickListener(this);
        imageGrid = (GridView) findViewById(R.id.gr_image);
        imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridRadio = (RadioButton) findViewById(R.id.rd_btn_grid);
        gridRadio.setOnClickListener(this);
        // Base-class helpers set up the picture list and attach it to imageGrid; onResume later
        // refreshes addImageAdapter from the same list.
        addImageInitData();
        addImageInitView(imageGrid, this);
        spinnerAnchor = ((RelativeLayout) findViewById(R.id.rl_life_spinner_anchor));
        addressText = ((TextView) findViewById(R.id.et_life_spindays));
        reduceInput = ((EditText) findViewById(R.id.et_life_reduce));
        spinnerAnchor.setOnClickListener(this);
        // The array is copied into spinnerItems because the popup takes a List; an empty array
        // leaves the popup with no rows.
        String[] dayTitles = getResources().getStringArray(R.array.lifehelp_day_value);
        for (int i = 0; i < dayTitles.length; i++) {
            spinnerItems.add(dayTitles[i]);
        }
        spinnerWindow = new ItemPopupWindow(this);
        spinnerWindow.setItems(spinnerItems, 0);
        spinnerWindow.setOnItemSelectListener(this);
        spinnerDays = (Spinner) findViewById(R.id.sp_life_days);
        rewardRadio = (RadioButton) findViewById(R.id.rd_btn_reward);
        rewardInput = (EditText) findViewById(R.id.et_life_rewards);
        rewardRadio.setOnClickListener(this);
        // The reward radio starts checked, while the text radio below starts unchecked and the
        // picture grid starts closed.
        rewardRadio.setChecked(true);
        textRadio = ((RadioButton) findViewById(R.id.rd_btn_text));
        durationText = ((TextView) findViewById(R.id.tv_duration));
        playText = ((TextView) findViewById(R.id.tv_play));
        recordIcon = ((ImageView) findViewById(R.id.iv_record));
        playbackLayout = ((LinearLayout) findViewById(R.id.ll_playback));
        deleteIcon = ((ImageView) findViewById(R.id.iv_delete));
        deleteIcon.setOnClickListener(this);
        recordIcon.setOnClickListener(this);
        playText.setOnClickListener(this);
        textRadio.setChecked(false);// 文本按钮
        textRadio.setOnClickListener(this);// 文本按钮
        // getCacheDir() is joined as a string, so the path is the cache directory followed by
        // "/liferelease.mp3".
        audioPath = getCacheDir() + "/liferelease.mp3";
        // The recorder is bound to this one file for the life of the screen, so every new
        // recording overwrites the previous clip.
        recorder = new MP3Recorder(new File(audioPath));
        textLayout = ((LinearLayout) findViewById(R.id.ll_text_voice));
        rewardLayout = ((LinearLayout) findViewById(R.id.ll_rewards));
        ((Button) findViewById(R.id.bt_life_release)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cases that break fall through to super.onClick(v) at the end; cases that return skip the
        // base handling.
        switch (v.getId()) {
            case R.id.bt_life_release:
                // The form is checked before the recording check, so a missing field still shows
                // its toast even when the release is then refused because recording is running.
                boolean validCheck = validateForm(titleInput, demandInput, rewardInput, reduceInput, rewardEnabled);
                if (this.isRecording) {
                    Toast.makeText(this, "请关闭录音后再上传", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (validCheck) {
                    dialog.setMessage("求助发布中,请稍等......");
                    dialog.show();
                    // The days label that the popup wrote must match a string-array entry exactly.
                    // An unmatched label leaves dayValue at its previous value, which is "0" on the
                    // first release.
                    if (addressText.getText().toString().equals("默认7天")) {
                        dayValue = "7";
                    } else if (addressText.getText().toString().equals("6天")) {
                        dayValue = "6";
                    } else if (addressText.getText().toString().equals("5天")) {
                        dayValue = "5";
                    } else if (addressText.getText().toString().equals("4天")) {
                        dayValue = "4";
                    } else if (addressText.getText().toString().equals("3天")) {
                        dayValue = "3";
                    } else if (addressText.getText().toString().equals("2天")) {
                        dayValue = "2";
                    } else if (addressText.getText().toString().equals("1天")) {
                        dayValue = "1";
                    }
                    LogUtil.info(addressText.getText().toString());

                    // Publishing runs on a plain new Thread, so this click handler returns at once
                    // while the task runs with a reference to the activity.
                    new Thread(new LifePublishTask(this)).start();
                } else {
                    return;
                }
                break;
            case R.id.rd_btn_grid:
                // A click on an already open grid changes nothing. Opening it hides the text/voice
                // panel and unchecks its radio.
                if (!gridOpened) {
                    imageGrid.setVisibility(View.VISIBLE);
                    gridOpened = true;
                    gridRadio.setChecked(true);
                    textLayout.setVisibility(View.GONE);
                    textOpened = false;
                    textRadio.setChecked(false);
                }
                break;

            case R.id.li_offerhelp_back:
                finish();
                break;

            case R.id.rl_life_address:
                Intent addressIntent2 = new Intent(LifeActivity.this, MapCallBackAddress.class);
                // Request code 100 is the only code onActivityResult accepts.
                startActivityForResult(addressIntent2, 100);
                break;

            case R.id.iv_delete:
                // Once the file is gone, play shows the "record first" toast and record starts at
                // once without asking about re-recording.
                FileUtils.deleteFile(audioPath);
                tickSeconds = 0;
                recordSeconds = 0;
                durationText.setText("0:00”");
                playbackLayout.setVisibility(View.GONE);
                // The player is released and nulled so the next play click builds a new one
                // instead of reusing a stopped player.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    isPlaying = false;
                    playText.setText("开始播放");
                }
                break;

            case R.id.rd_btn_text:
                if (!textOpened) {
                    textLayout.setVisibility(View.VISIBLE);
                    textOpened = true;
                    textRadio.setChecked(true);
                    imageGrid.setVisibility(View.GONE);
                    gridOpened = false;
                    gridRadio.setChecked(false);
                }
                break;


            case R.id.iv_record:
                // Playback of the same file is stopped before recording starts or stops.
                if (mediaPlayer != null && isPlaying) {
                    mediaPlayer.stop();
                }
                if (!isRecording) {
                    // The flag means a clip already exists. The dialog's confirm and cancel
                    // listeners handle the choice instead of starting the recorder here.
                    boolean recording = FileUtils.fileExists(audioPath);
                    if (recording) {
                            AlertDialog.Builder reCreate = new AlertDialog.Builder(this);
                            reCreate.setMessage("提示\n\n\t\t是否要重新录制？");
                            reCreate.setPositiveButton("确认", new LifeRecordConfirmListener(this));
                            reCreate.setNegativeButton("取消", new LifeCancelListener(this));
                            reCreate.create().show();
                    } else {
                        // If start throws, the stack trace is printed and the steps below still
                        // run, so the screen enters the recording state either way.
                        try {
                            recorder.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        playbackLayout.setVisibility(View.VISIBLE);
                        tickSeconds = 0;
                        recordSeconds = 0;
                        durationText.setText("0:00”");
                        // The first tick comes one second after start. The counters and the shown
                        // "0:00" are reset just before it.
                        uiHandler.postDelayed(tickRunnable, 1000);
                        recordIcon.setImageResource(R.drawable.selector_recording);
                        isRecording = true;
                    }
                } else {
                    // Removing tickRunnable freezes the shown duration at its last tick. If stop
                    // throws, the callbacks, the icon and isRecording stay as they were.
                    try {
                        recorder.stop();
                        uiHandler.removeCallbacks(tickRunnable);
                        recordIcon.setImageResource(R.drawable.btn_record);
                        isRecording = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.tv_play:

                boolean hasFile = FileUtils.fileExists(audioPath);
                if (!hasFile) {
                    Toast.makeText(this, "请先录制声音", Toast.LENGTH_SHORT).show();
                } else {
                    if (!isRecording) {
                        if (!isPlaying) {
                            // A new player is made for each start. prepare() runs synchronously on
                            // the local file before start().
                            mediaPlayer = new MediaPlayer();
                            isPlaying = true;
                            playText.setText("停止播放");
                            try {
                                mediaPlayer.reset();
                                mediaPlayer.setDataSource(audioPath);
                                mediaPlayer.prepare();
                                mediaPlayer.start();
                                mediaPlayer.setOnCompletionListener(new LifeReplayCompletionListener(this));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // This break reaches super.onClick(v); the other play paths return
                            // first.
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

            case R.id.rl_life_spinner_anchor:
                // The popup writes its choice back through onItemSelected.
                showSpinWindow();
                break;
            // This hides the reward panel and clears rewardEnabled, so validateForm does not check
            // the decrement amount.
            case R.id.rd_btn_reward:
                rewardLayout.setVisibility(View.GONE);
                rewardEnabled = false;
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    private void showSpinWindow() {
        Log.e("","showSpinWindow");
        // The popup is sized to the anchor row's current width and drops down under the days
        // label.
        spinnerWindow.setWidth(spinnerAnchor.getWidth());
        spinnerWindow.showAsDropDown(addressText);
    }

    /**
     * Writes the label at pos into addressText, where the release click later turns it into
     * dayValue.
     */
    private void showSpinnerItem(int pos) {
        if (pos >= 0 && pos <= spinnerItems.size()) {
            String value = spinnerItems.get(pos);
            addressText.setText(value);
        }
    }

    @Override
    public void onItemSelected(int pos) {
        showSpinnerItem(pos);
    }

    /**
     * Checks title, description, reward and then, only when enabled, the decrement amount, in that
     * order; the first empty one shows its toast and the method returns false. For example, with a
     * reward of "10", a decrement of "12" fails because 12 > 10, and "10" passes because equal
     * amounts are allowed. Text that is not a number makes parseDouble throw
     * NumberFormatException, and nothing here catches it.
     */
    private boolean validateForm(EditText titleInput, EditText demandInput, EditText rewardInput, EditText reduceInput, boolean enabled) {
        if (!TextUtils.isEmpty(titleInput.getText())) {
            if (!TextUtils.isEmpty(demandInput.getText())) {
                if (!TextUtils.isEmpty(rewardInput.getText())) {
                    if (enabled) {
                        if (!TextUtils.isEmpty(reduceInput.getText())) {
                            String reduceString = reduceInput.getText().toString();
                            String rewardString = rewardInput.getText().toString();
                            double reduceValue = Double.parseDouble(reduceString);
                            double rewardValue = Double.parseDouble(rewardString);
                            if (!(reduceValue > rewardValue)) {
                                return true;
                            } else {
                                Toast.makeText(this, "递减金额不能大于酬金,请重新输入", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "请填写递减金额", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        return true;
                    }
                } else {
                    Toast.makeText(this, "请填写酬金", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "请填写需求描述", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "请填写请求标题", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    @Override
    protected void onPause() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            isPlaying = false;
            playText.setText("开始播放");
            tickSeconds = 0;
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
        // The picture grid is redrawn from its list each time the screen returns to the
        // foreground.
        addImageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Deletes the clip, clears the picture list, removes the base-class temp preference and
        // stops location updates, all before super.onDestroy.
        FileUtils.deleteFile(audioPath);
        addImageList.clear();
        removeTempFromPref();
        locationHelper.stop();
        super.onDestroy();
    }

    /**
     * Only the address and coordinates are kept from the location callback; the city code, street,
     * street number, city name and camera path are ignored.
     */
    @Override
    public void onAddressResult(String address, String cityCode, double latitude, double longitude, String street, String streetNo, String cityName, String cameraPath) {
        // Drops the country (中国) that the location SDK's address begins with.
        addressString = address.substring(2, address.length());
        addressView.setText(addressString);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * This activity is registered as the listener before start, so the first result reaches
     * onAddressResult.
     */
    public void initLocation() {
        locationHelper = LocationHelper.getInstance();
        locationHelper.setAddressListener(this);
        locationHelper.start();
    }

    /**
     * Only request 100 with RESULT_OK and non-null data is used. Missing extras give 0.0
     * coordinates and a null address, and a cancelled map screen leaves the previous location as
     * it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 100 && data != null) {
            latitude = data.getDoubleExtra("latitude", 0.0);
            longitude = data.getDoubleExtra("longitude", 0.0);
            addressString = data.getStringExtra("address");
            LogUtil.error("__________address = " + addressString);
            addressView.setText(addressString);
        } else {
            LogUtil.error("__________address = null");
        }
    }

}

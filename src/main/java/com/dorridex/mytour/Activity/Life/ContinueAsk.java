/*
 * Composes a follow-up question or a reply to an answer: a required text plus either an image grid
 * or a voice clip recorded as MP3 into the app cache. The two mode radios switch panels so that
 * only one is active at a time. The record button toggles MP3Recorder and a one-second Handler
 * timer, and the play text toggles a MediaPlayer over the same file. Submit checks the text, shows
 * the progress dialog and runs UploadContinueAnswerTask on a new thread. onPause stops playback
 * and recording before saving temporary state, and onDestroy deletes the clip and clears the
 * images.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.czt.mp3recorder.MP3Recorder;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Utils.FileHelper;
import com.dorridex.mytour.Utils.TitleBarHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ContinueAsk extends BaseActivity implements View.OnClickListener{
	
	private LinearLayout backLayout;
	private TextView titleView;
	private GridView imageGrid;
	private Button submitButton;
	EditText questionEdit;
	
	private RadioButton imageRadio;
	private RadioButton voiceRadio;
	
	/**
	 * Both modes start off, and the radio handlers keep them mutually exclusive: turning one on
	 * always turns the other off.
	 */
	private boolean voiceMode = false;
	private boolean imageMode = false;
	
	private LinearLayout voiceLayout;
	
	/**
	 * A single fixed path holds the one recording, so re-recording overwrites it. Whether this
	 * file exists is how the screen decides that a clip is present.
	 */
	String filePath;
	
	private LinearLayout playLayout;
	private ImageView deleteButton;
	
	ImageView recordButton;
	TextView timeView;
	TextView playText;
	
	MP3Recorder recorder;
	
	MediaPlayer player;
	
	String answerId;
	
	boolean recording = false;
	boolean playing;
	
	/**
	 * seconds and ticks are always reset together to 0 whenever the clip is deleted, a new
	 * recording starts, or playback is torn down in onPause.
	 */
	int seconds = 0;
	int ticks = 0;
	
	Handler handler = new Handler();
	
	/**
	 * Scheduled 1000 ms after recording starts and removed when recording stops, either by the
	 * button or in onPause.
	 */
	Runnable timerTask = new RecordTimerTask(this);
	
	FileOutputStream outputStream;
	
	String message;
	String messageText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lifeanswercontinuelayout);
		//改变软键盘的模式，弹出时平移窗口
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// 设置屏幕为竖屏状态
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		initViews();
		initData();
	}
	
	private void initViews() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.life_title);
		TitleBarHelper.initTitleBar(this, layout);
		
		backLayout = (LinearLayout) findViewById(R.id.continueask_back);
		backLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.main_title_text);
		submitButton = (Button) findViewById(R.id.continueask_submit);
		submitButton.setOnClickListener(this);
		questionEdit = (EditText) findViewById(R.id.continue_question);
		
		imageGrid = (GridView) findViewById(R.id.continueask_image);
		imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		
		imageRadio = (RadioButton) findViewById(R.id.continueask_image_mode);
		imageRadio.setOnClickListener(this);
		
		addImageInitData();
		addImageInitData();
		addImageInitView(imageGrid, this);
		
		voiceRadio = (RadioButton) findViewById(R.id.continueask_voice_mode);
		
		timeView = (TextView) findViewById(R.id.continueask_time);
		playText = (TextView) findViewById(R.id.continueask_play);
		
		recordButton = (ImageView) findViewById(R.id.continueask_record);
		
		playLayout = (LinearLayout) findViewById(R.id.continueask_play_layout);
		deleteButton = (ImageView) findViewById(R.id.continueask_play_delete);
		deleteButton.setOnClickListener(this);
		
		recordButton.setOnClickListener(this);
		playText.setOnClickListener(this);
		
		voiceRadio.setChecked(false);
		voiceRadio.setOnClickListener(this);
		
		voiceLayout = (LinearLayout) findViewById(R.id.continueask_voice_layout);
	}
	
	//数据初始化
	private void initData() {
		// Kept in the cache directory; onDestroy deletes it, so a clip never outlives the screen.
		filePath = getCacheDir() + "/continueask.mp3";
		recorder = new MP3Recorder(new File(filePath));
		
		Intent intent = getIntent();
		answerId = intent.getStringExtra("answerid");
		
		message = intent.getStringExtra("msg");
		// Any "msg" other than the follow-up text sent by AnswerDetail switches the title to 回复. A
		// missing extra leaves message null, and this call then throws NullPointerException.
		if(!message.equals("追问成功!")) {
			titleView.setText("回复");
		}
	}

	@Override
	public void onClick(View arg0) {

		switch(arg0.getId()) {
			case R.id.continueask_back:
				finish();
				break;
			case R.id.continueask_play_delete://删除音频文件
				// Deleting the clip also zeroes the counter and hides the play row. The player is
				// torn down only if one currently exists.
				FileHelper.delete(filePath);
				ticks = 0;
				seconds = 0;
				timeView.setText("0:00”");
				playLayout.setVisibility(View.GONE);
				if(player != null) {
					player.stop();
					player.release();
					player = null;
					playing = false;
					playText.setText("开始播放");
					
				}
				break;
			case R.id.continueask_image_mode://图片模式
				// The guard makes a second tap on an already active mode do nothing.
				if(!imageMode) {
					imageGrid.setVisibility(View.VISIBLE);
					imageMode = true;
					imageRadio.setChecked(true);
					
					voiceLayout.setVisibility(View.GONE);
					voiceMode = false;
					voiceRadio.setChecked(false);
				}
				break;
			case R.id.continueask_voice_mode://语音模式
				if(!voiceMode) {
					voiceLayout.setVisibility(View.VISIBLE);
					voiceMode = true;
					voiceRadio.setChecked(true);
					
					imageGrid.setVisibility(View.GONE);
					imageMode = false;
					imageRadio.setChecked(false);
				}
				break;
			case R.id.continueask_record://录制与停止录制
				// Playback is stopped but not released before recording touches the same file.
				if(player != null ) {
					if(playing) {
						player.stop();
					}
				}
				if(!recording) {
					// An existing clip needs confirmation first; re-recording is left to
					// ContinueRecordConfirmListener, and the break leaves the switch without
					// starting the recorder.
					if(FileHelper.exists(filePath)) {
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setMessage("提示\n\n\t\t是否要重新录制？");
						builder.setPositiveButton("确认", new ContinueRecordConfirmListener(this));
						builder.setNegativeButton("取消", new ContinueCancelListener(this));
						builder.create().show();
						break;
					}
					else {
						try {
							recorder.start();
							ticks = 0;
							seconds = 0;
							timeView.setText("0:00”");
							// The first timer tick comes one second after recording starts.
							handler.postDelayed(timerTask, 1000);
							recordButton.setImageResource(R.drawable.record_btn_stop);
						} catch (IOException e) {
							e.printStackTrace();
						}
						recording = true;	
					}
				}
				else {
					try {
						recorder.stop();
						handler.removeCallbacks(timerTask);
						playLayout.setVisibility(View.VISIBLE);
						recordButton.setImageResource(R.drawable.record_btn_play);
						recording = false;	
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
				
				break;
			case R.id.continueask_play:
				// Playback is possible only when a clip file exists and no recording is in
				// progress.
				if(FileHelper.exists(filePath)) {
					if(!recording) {
						if(!playing) {
							
						
							player = new MediaPlayer();
							playing = true;
							playText.setText("停止播放");
							try {					
								player.reset();
								player.setDataSource(filePath);
								player.prepare();
								player.start();
								// The completion listener is attached after start and handles the
								// end of the clip.
								player.setOnCompletionListener(new ContinueReplayCompletionListener(this));
								
							} catch (IOException e) {
								e.printStackTrace();
							}
							// Starting playback breaks out of the switch and so still reaches
							// super.onClick.
							break;
						}
						else {
							player.stop();
							player.release();
							player = null;
							playing = false;
							playText.setText("开始播放");
							
						}	
					}
					// Reached when a clip exists but playback was just stopped or a recording is
					// running; this return skips super.onClick.
					return;
				}
				else {
					Toast.makeText(this, "请先录制声音", Toast.LENGTH_SHORT).show();
				}
				break;
				
			case R.id.continueask_submit://提交回复内容
				if(isQuestionFilled(questionEdit)) {
					
					// The dialog is only configured and shown when it exists and is not already
					// visible, so repeated taps do not re-show it.
					if(dialog != null && !dialog.isShowing()) {
						dialog.setMessage("回答提交中,请稍等......");
						dialog.show();
					}
					
					// The upload runs on a plain background thread so that it does not block the
					// UI thread.
					new Thread(new UploadContinueAnswerTask(this)).start();
				}
				else {
				
					// Empty text has already shown a toast in isQuestionFilled; returning here
					// skips super.onClick.
					return;
				}
				break;
				
		}
		
		// Every branch that ends in break, including back and delete, also passes the click to
		// BaseActivity.onClick.
		super.onClick(arg0);
	}
	
	private boolean isQuestionFilled(EditText edit) {
		
		// TextUtils.isEmpty is true only for null or zero length, so text made of spaces alone
		// counts as filled.
		if(!TextUtils.isEmpty(edit.getText())) {
		
			return true;
		}
		else {
			Toast.makeText(this, "请填写问题内容", Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	@Override
	protected void onPause() {
		
		// The displayed time and counters are reset only when a player exists.
		if(player != null) {
			player.stop();
			player.release();
			player = null;
			playing = false;
			playText.setText("开始播放");
			ticks = 0;
			seconds = 0;
			timeView.setText("0:00”");
		}
		
		try {
			
			// stop is called whenever a recorder exists, even if no recording is running. Any
			// exception is caught so that saveTempToPref still runs.
			if (recorder != null) {
				recorder.stop();
				handler.removeCallbacks(timerTask);
				recordButton.setImageResource(R.drawable.record_btn_play);
				recording = false;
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
		// The image grid re-reads its list each time the screen returns to the foreground.
		addImageAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		FileHelper.delete(filePath);
		addImageList.clear();
		removeTempFromPref();
		super.onDestroy();
	}
	
	
}

/*
 * Shows the comment thread under one answer in a pull-to-refresh list. The first page is fetched
 * by posting the answer id, and later pages are fetched with an explicit page number; each
 * response goes to its own handler class. The bottom buttons either open ContinueAsk for a
 * follow-up question or ask the user to confirm adopting the answer. Any media player is released
 * on pause, and the first page is reloaded on resume whenever the static
 * ConfirmRelease.isReleasing flag is set.
 */
package com.dorridex.mytour.Activity.Life;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
import com.dorridex.mytour.Bean.Life.LifeAnswerDetailBean;
import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

//生活助手--答案评论页面
public class AnswerDetail extends BaseActivity implements View.OnClickListener{
	
	private LinearLayout backLayout;
	
	String answerId;
	
	Button continueButton;
	Button chooseButton;
	
	PullToRefreshListView listView;
	AnswerListAdapter adapter;
	
	List<LifeAnswerDetailBean> answers;
	
	LinearLayout emptyLayout;
	
	boolean playing = false;
	
	MediaPlayer mediaPlayer;
	
	String answerTag = "";
	
	/**
	 * Starts at 1 to match the page that loadAnswer fetches; loadPage takes its page number from
	 * the caller rather than reading this field.
	 */
	int currentPage = 1;
	
	String title;
	
	/**
	 * Passed to ContinueAsk as "msg". ContinueAsk compares it with this exact text, and any other
	 * value retitles that screen as a reply.
	 */
	String successMessage = "追问成功!";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lifeanswerlistlayout);
		LinearLayout layout=(LinearLayout) findViewById(R.id.loth_title);
		TitleBarHelper.initTitleBar(this, layout);
	
		initViews();
		
		// Must run after initViews, because answerId is only read from the intent at the end of
		// initViews.
		loadAnswer();
		
		listView.setOnRefreshListener(new AnswerDetailRefreshListener(this));
		
	}
	
	//加载第一页的数据
	final void loadAnswer() {
		// The first page sends no page parameter, only the answer id.
		PostRequest post = OkHttpUtils.post(ApiUrls.lifeHelpAnswerInfoUrl);
		post.tag(this);
		post.params("answerid", answerId);
		post.execute(new AnswerDetailResponseHandler(this, this, LifeDetailBean.class));
	}
	
	//加载更多页的数据
	final void loadPage(int page) {
		PostRequest post = OkHttpUtils.post(ApiUrls.lifeHelpAnswerInfoUrl);
		post.tag(this);
		post.params("page", page + "");
		post.params("answerid", answerId);
		// Uses a separate load-more handler, so later pages are processed apart from the
		// first-page response.
		post.execute(new AnswerDetailLoadMoreHandler(this, this, LifeDetailBean.class));
	}
	
	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.answerdetail_list);
		emptyLayout = (LinearLayout) findViewById(R.id.answerdetail_empty);
		continueButton = (Button) findViewById(R.id.answerdetail_continue);
		continueButton.setOnClickListener(this);
		chooseButton = (Button) findViewById(R.id.answerdetail_choose);
		chooseButton.setOnClickListener(this);
		
		backLayout = (LinearLayout) findViewById(R.id.main_title_back);
		backLayout.setOnClickListener(this);
		
		answers = new ArrayList<LifeAnswerDetailBean>();
		adapter = new AnswerListAdapter(this, this, answers);
		listView.setAdapter(adapter);
		// PULL_FROM_END means only a pull at the bottom of the list fires the refresh listener,
		// which is how further pages are requested.
		listView.setMode(Mode.PULL_FROM_END);
		
		// The id arrives under the extra "hid". If that extra is absent it is null and is sent
		// as-is by both load methods.
		answerId = getIntent().getStringExtra("hid");
	}

	@Override
	public void onClick(View arg0) {
		switch(arg0.getId()) {
			case R.id.main_title_back:
				finish();
				break;
			case R.id.answerdetail_continue://追问
				Intent intent = new Intent(this, ContinueAsk.class);
				// The follow-up screen needs the answer id to attach the question and the message
				// to choose its title.
				intent.putExtra("answerid", answerId);
				intent.putExtra("msg", successMessage);
				startActivity(intent);
				break;
			case R.id.answerdetail_choose://选择方案
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("提示\n\n\t\t选中方案后自动完成支付,是否要选中？");
				// The confirm label sits on the negative slot and the cancel label on the positive
				// slot, so AnswerAdoptListener runs when 确认 is tapped.
				builder.setNegativeButton("确认", new AnswerAdoptListener(this));
				builder.setPositiveButton("取消", new AnswerCancelListener(this));
				
				builder.create().show();
				break;
		}
		
	}

	@Override
	protected void onPause() {
		// Releasing and nulling the player frees it while the screen is in the background; playing
		// is reset so a later tap starts fresh.
		if(mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			playing = false;
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// PayResultCallback sets this static flag after a successful non-friend payment. It is not
		// cleared here, so every resume reloads the first page while it stays true.
		if(ConfirmRelease.isReleasing) {
			loadAnswer();
		}
	}
	 
	
}

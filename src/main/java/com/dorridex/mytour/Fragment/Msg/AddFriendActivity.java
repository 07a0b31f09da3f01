/*
 * Builds a friend search screen with a title bar and back handler, a number-only input, a clear
 * button and a result list. Each listener is a separate class that receives this activity and
 * calls back into hideKeyboard, addFriend or searchFriend. Those two request methods post the
 * entered mobile number through OkHttpUtils and pass the reply to FriendSearchCallback or
 * AddFriendCallback. In onCreate, initViews must run before initListeners, because the listeners
 * are attached to the views it looks up.
 */
package com.dorridex.mytour.Fragment.Msg;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputType;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import org.json.JSONArray;

public class AddFriendActivity extends BaseActivity {

    EditText searchInput;
    ListView resultList;
    ImageButton clearButton;
    JSONArray friendsArray;
    FriendSearchAdapter resultAdapter;
    private TextView titleText;

    private InputMethodManager inputManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2130968606);
        // This is fetched before initListeners runs, so any listener that calls hideKeyboard finds
        // it already set.
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initViews();
        initListeners();
    }

    protected void initViews() {
        LinearLayout myinfo_top_layout = (LinearLayout) findViewById(R.id.myinfo_top_layout);
        TitleBarHelper.initTopBar(this, myinfo_top_layout);
        LinearLayout iv_left = (LinearLayout) findViewById(R.id.iv_left);
        TextView txt_title = (TextView) findViewById(R.id.txt_title);
        txt_title.setText("添加好友");
        iv_left.setOnClickListener(new AddFriendClickListener(AddFriendActivity.this));
        resultList = (ListView) findViewById(R.id.friend_search);
        resultAdapter = new FriendSearchAdapter(AddFriendActivity.this);
        searchInput = (EditText) findViewById(R.id.search_input);
        searchInput.setHint("请输入手机号搜索");
        // The number input type limits the soft keyboard to digits, which matches the phone-number
        // hint above.
        searchInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        clearButton = (ImageButton) findViewById(R.id.btn_clear_keyword);
        titleText = (TextView) findViewById(R.id.tongxunlu_list_layout);
    }

    protected void initListeners() {
        // ADJUST_PAN shifts the window rather than resizing it when the keyboard opens. The screen
        // is also locked to portrait.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        searchInput.addTextChangedListener(new SearchTextWatcher(AddFriendActivity.this));
        clearButton.setOnClickListener(new ClearSearchClickListener(AddFriendActivity.this));
        resultList.setOnItemClickListener(new FriendSearchItemClickListener(AddFriendActivity.this));
        resultList.setOnTouchListener(new HideKeyboardTouchListener(AddFriendActivity.this));
        titleText.setOnClickListener(new SearchClickListener(AddFriendActivity.this));
    }

    /**
     * Hides the keyboard unless the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN. The
     * focus check is needed because the window token comes from the focused view, and with nothing
     * focused there is no token to pass.
     */
    protected void hideKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Toasts the number, then posts it as "mobile" to ApiUrls.friendsSearchUrl with a
     * FriendSearchCallback only when it is non-null. A null number sends no request.
     */
    protected void addFriend(String mobile) {
        Toast.makeText(this, mobile, Toast.LENGTH_SHORT).show();
        if (mobile != null) {
            PostRequest request = (PostRequest) OkHttpUtils.post(ApiUrls.friendsSearchUrl)
                    .tag(getApplicationContext())
                    .params("mobile", mobile);
            request.execute(new FriendSearchCallback(this, AddFriendActivity.this, LifeDetailBean.class));
        }
    }

    /**
     * Posts a non-null number as "mobile" to ApiUrls.friendsAddUrl and passes the reply to
     * AddFriendCallback. Null input is dropped without any feedback.
     */
    protected void searchFriend(String mobile) {

        if (mobile != null) {
            PostRequest request = (PostRequest) OkHttpUtils.post(ApiUrls.friendsAddUrl)
                    .tag(getApplicationContext())
                    .params("mobile", mobile);
            request.execute(new AddFriendCallback(this, AddFriendActivity.this, LifeDetailBean.class));
        }
    }
}

/*
 * Loads the signed-in user's profile, shows it read-only, and lets the user switch into edit mode
 * and post changes. requestUserInfo fetches a UserInfo through UserInfoCallback. fillUserInfo
 * copies it into the form and seeds the sex, cityId and industryId fields that saveUserInfo later
 * sends. Tapping back_text toggles editing. Entering edit mode unlocks fields according to what
 * the profile already holds and attaches UploadClickListener to editToggle. City and industry are
 * picked in ListCity and JobActivity and come back through onActivityResult, which also handles
 * the avatar photo and crop steps.
 */
package com.dorridex.mytour.Activity.MyInfo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.JobActivity;
import com.dorridex.mytour.Activity.ListCity;
import com.dorridex.mytour.Bean.Trip.UserInfo;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.EmojiEditText;
import com.dorridex.mytour.Utils.StringUtils;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.Utils.UriPathUtils;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.widget.MyApplication;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.request.PostRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyInfoSet extends BaseActivity {
    private SharedPreferences preferences;

    /**
     * 切换编辑状态
     */
    private TextView editToggle;

    /**
     * 切换所用图标
     */
    private ImageView editIcon;

    /**
     * True while the form is in edit mode; taps on the avatar, city and industry do nothing unless
     * it is set.
     */
    private boolean editing = false;

    /** 点击头像弹出选择框后置为1 */
    int avatarPending = 0;

    /**
     * 头像ImageView
     */
    private ImageView avatarView;

    /**
     * 性别单选组
     */
    private RadioButton maleRadio, femaleRadio;

    /**
     * 昵称、真实姓名、推荐人编号、手机号
     */
    EditText nicknameEdit;
    private EditText realnameEdit;
    private EditText codeEdit, mobileEdit;

    /**
     * 城市、行业、个人签名
     */
    private Button cityButton, industryButton;
    private EmojiEditText signEdit;

    private RequestQueue requestQueue;

    /**
     * Sex code sent on save: 1 for male, 2 for female. It starts at 1, so a profile with an
     * unknown sex still submits 1 unless the user taps a radio.
     */
    private int sex = 1;
    /**
     * Ids sent on save. fillUserInfo sets them from the profile, falling back to 0 for non-numeric
     * values, and onActivityResult overwrites them after a pick.
     */
    private int cityId, industryId;

    /**
     * back_text refuses to enter edit mode while this is null.
     */
    UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_info_set);

        /** 初始化titleBar和状态栏 */
        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.infoTitleLayout);
        TitleBarHelper.initTitleBar(this, titleLayout);
        setOption();
        /** 初始化网络请求和配置属性 */
        requestQueue = MyApplication.getInstance().getRequestQueue();
        preferences = MyApplication.getConfigPrefs();

        initViews();
        // initViews runs first so that every view fillUserInfo writes to is already bound.
        requestUserInfo();
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(this);
        LinearLayout backText = (LinearLayout) findViewById(R.id.back_text);
        backText.setOnClickListener(this);
    }

    private void requestUserInfo() {
        // FIRST_CACHE_THEN_REQUEST under the key MyInfos lets the callback receive the stored
        // response before the network one, so the form may be filled twice.
        PostRequest request = OkHttpUtils.post(ApiUrls.userInfoUrl).tag(this)
                .cacheKey("MyInfos")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        request.execute(new UserInfoCallback(this, this, UserInfo.class));
    }

    void fillUserInfo(UserInfo userInfo) {
        ImageLoader.getInstance().displayImage(userInfo.getAvatar(), avatarView, options);
        nicknameEdit.setText(userInfo.getNickname());

        // Server values 0 and 1 both check male and set sex to 1, and 2 checks female with sex 2.
        // Any other number changes nothing. A non-numeric value checks male but leaves sex as it
        // was; for example, "0" gives male with sex 1.
        if (StringUtils.isNumeric(userInfo.getSex())){
            switch (Integer.parseInt(userInfo.getSex())){
                case 0:
                    maleRadio.setChecked(true);
                    sex = 1;
                    break;
                case 1:
                    maleRadio.setChecked(true);
                    sex = 1;
                    break;
                case 2:
                    femaleRadio.setChecked(true);
                    sex = 2;
                    break;
            }
        } else {
            maleRadio.setChecked(true);
        }

        // The literal string null marks an unset real name and is shown as an empty field; a real
        // null here would throw.
        if (userInfo.getRealname().equals("null")){
            realnameEdit.setText("");
        } else {
            realnameEdit.setText(userInfo.getRealname());
        }

        codeEdit.setText(userInfo.getCode());
        mobileEdit.setText(userInfo.getMobile());

        // "0" is the unset city and is shown as 未选 instead of a city name.
        if (userInfo.getCity().equals("0")){
            cityButton.setText("未选");
        } else{
            cityButton.setText(userInfo.getCityname());
        }
        industryButton.setText(userInfo.getIndustryname());
        // Example: city "12" gives cityId 12, while "abc" gives 0.
        cityId = StringUtils.isNumeric(userInfo.getCity()) ? Integer.parseInt(userInfo.getCity()) : 0;
        industryId = StringUtils.isNumeric(userInfo.getIndustry()) ? Integer.parseInt(userInfo.getIndustry()) : 0;
        signEdit.setText(userInfo.getSign());
    }

    private void initViews() {
        editToggle = (TextView) findViewById(R.id.edit_toggle);
        editIcon = (ImageView) findViewById(R.id.edit_icon);
        nicknameEdit = (EditText) findViewById(R.id.nickname_edit);

        avatarView = (ImageView) findViewById(R.id.avatar_iv);
        avatarView.setOnClickListener(this);
        maleRadio = (RadioButton) findViewById(R.id.sex_male);
        femaleRadio = (RadioButton) findViewById(R.id.sex_female);
        maleRadio.setOnClickListener(this);
        femaleRadio.setOnClickListener(this);
        realnameEdit = (EditText) findViewById(R.id.real_name_edit);
        codeEdit = (EditText) findViewById(R.id.invite_code_edit);
        mobileEdit = (EditText) findViewById(R.id.phone_number_edit);

        cityButton = (Button) findViewById(R.id.city_button);
        cityButton.setOnClickListener(this);
        industryButton = (Button) findViewById(R.id.skill_button);
        industryButton.setOnClickListener(this);
        signEdit = (EmojiEditText) findViewById(R.id.description_tv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_layout:
                this.finish();
                break;
            case R.id.back_text:
                if (userInfo == null) {
                    break;
                }
                if (!editing){
                    editing = true;
                    editToggle.setText("保存");
                    editIcon.setVisibility(View.INVISIBLE);
                    /** 昵称、签名可编辑 */
                    nicknameEdit.setEnabled(true);
                    signEdit.setEnabled(true);
                    nicknameEdit.addTextChangedListener(new NicknameWatcher(this));
                    /** 根据性别判断性别单选是否可编辑 */
                    if (!StringUtils.isNumeric(userInfo.getSex()) || Integer.parseInt(userInfo.getSex()) == 0){
                        maleRadio.setClickable(true);
                        femaleRadio.setClickable(true);
                    } else {
                        maleRadio.setClickable(false);
                        femaleRadio.setClickable(false);
                    }
                    /** 根据是否已填写真实姓名判断是否可编辑 */
                    if (userInfo.getRealname().equals("null")){
                        realnameEdit.setEnabled(true);
                    } else {
                        realnameEdit.setEnabled(false);
                    }
                    /** 根据推荐人编号是否是数字判断是否已经填写，来判断是否可编辑 */
                    if (StringUtils.isNumeric(userInfo.getCode())){
                        codeEdit.setEnabled(false);
                    } else {
                        codeEdit.setEnabled(true);
                    }
                    // Entering edit mode attaches UploadClickListener to editToggle; leaving edit
                    // mode does not remove it.
                    editToggle.setOnClickListener(new UploadClickListener(this));
                } else {
                    editing = false;
                    editToggle.setText("编辑");
                    editIcon.setVisibility(View.VISIBLE);
                    /** 全部转为不可编辑 */
                    nicknameEdit.setEnabled(false);
                    signEdit.setEnabled(false);
                }
                break;
            case R.id.avatar_iv:
                if (editing) {
                    showDialog();
                    // The flag is set after showDialog returns, marking that the avatar chooser
                    // has been shown.
                    avatarPending = 1;
                }
                break;
            case R.id.sex_male:
                sex = 1;
                break;
            case R.id.sex_female:
                sex = 2;
                break;
                /** 当前所在城市 */
            case R.id.city_button:
                if (editing){
                    Intent intent = new Intent(this, ListCity.class);
                    intent.putExtra("in", 4);
                    // The picked city is read in onActivityResult under resultCode 103, not under
                    // this request code.
                    startActivityForResult(intent, 103);
                }
                break;
                /** 所在行业 */
            case R.id.skill_button:
                if (editing){
                    Intent intent1 = new Intent(this, JobActivity.class);
                    // JobActivity gets the stored userid and token from the config preferences,
                    // defaulting to 0 and an empty string, plus usertype 3.
                    intent1.putExtra("userid", preferences.getInt("userid", 0));
                    intent1.putExtra("token", preferences.getString("token", ""));
                    intent1.putExtra("usertype", 3);
                    startActivityForResult(intent1, 1002);
                }
                break;
        }
        super.onClick(v);
    }

    /**
     * 保存用户信息
     */
    final void saveUserInfo() {
        // Nickname and sign are required, and the first empty one shows a toast and sends nothing.
        // Real name, code and the ids may be empty or 0.
        if (TextUtils.isEmpty(nicknameEdit.getText().toString())){
            Toast.makeText(MyInfoSet.this, "昵称不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(signEdit.getText().toString())){
            Toast.makeText(MyInfoSet.this, "个性签名不能为空", Toast.LENGTH_SHORT).show();
        } else {

            // All editable fields are sent together, with the ids and sex as decimal strings
            // (cityId 12 becomes "12"); the mobile number is not sent.
            PostRequest request = OkHttpUtils.post(ApiUrls.userModifyUrl).tag(this)
                    .cacheKey("MODIFY")
                    .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                    .params("nickname", nicknameEdit.getText().toString())
                    .params("city", "" + cityId)
                    .params("industry", "" + industryId)
                    .params("sign", signEdit.getText().toString())
                    .params("realname", realnameEdit.getText().toString())
                    .params("code", codeEdit.getText().toString())
                    .params("sex", "" + sex);
            request.execute(new SaveInfoCallback(this, MyInfoSet.class));
        }
    }

    /** ---------------------------相机回调请求--------------------------- **/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0 is Activity.RESULT_CANCELED, so only a returned result runs the photo steps.
        if (resultCode != 0) {
            switch (requestCode) {
                case 0:
                    Uri uriPath0 = Uri.parse("file://"+ UriPathUtils.getPath(this, data.getData()));
                    startPhotoZoom(uriPath0);
                    break;
                case 1:
                    if (UriPathUtils.isExternalStorageMounted()){
                        // The camera case reads imageUri rather than data, and cropping starts
                        // only when external storage is mounted.
                        startPhotoZoom(imageUri);
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
                    }
                    break;

                case 2:
                    if (data!=null){
                        // The cropped image is written into avatarView only when data came back.
                        getImageToView(data, avatarView);
                    }
                    break;
            }
        }

        // These checks use resultCode, not requestCode, so they fire only when the returning
        // activity sets 1002 or 103 as its result code; data must then be non-null.
        if (resultCode == 1002){
            industryId = data.getIntExtra("industryId", 0);
            String industryName = data.getStringExtra("industryName");
            industryButton.setText(industryName);
        }

        if (resultCode == 103) {
            cityButton.setText(data.getStringExtra("hotName"));
            cityId = data.getIntExtra("hotId", 0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts a fixed amount of "10" together with the given remark text; FirstGiftCallback handles
     * the reply.
     */
    void submitRemark(String pay){
        PostRequest request = OkHttpUtils.post(ApiUrls.regGiveTubiUrl).tag(this)
                .params("amount", "10")
                .params("remarks", pay);
        request.execute(new FirstGiftCallback(this, MyInfoSet.class));
    }
}

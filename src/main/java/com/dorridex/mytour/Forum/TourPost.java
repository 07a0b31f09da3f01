/*
 * Builds and submits a multi-day travel post: a title, body, visibility choice and a list of day
 * rows, each holding a time, address, detail and up to nine images. onCreate starts with one empty
 * day and rebuilds the static dayImages with five empty image lists, one per allowed day. Images
 * arrive through onActivityResult into the list of the static selectedDay, from the camera (16) or
 * the picker chain (17 then 18), and grid adapters made by bindImageGrid are refreshed in
 * onResume. Choosing a trip order (30) fetches its trip lines, which loadDays turns into rows. The
 * post button checks every field and then starts TourPostSubmitTask on a new thread.
 */
package com.dorridex.mytour.Forum;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.ImageChooseActivity;
import com.dorridex.mytour.Bean.Forum.TourPostBean;
import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;
import com.dorridex.mytour.Utils.LogUtil;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.adapter.ImagePickerAdapter;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.model.ImageItem;
import com.dorridex.mytour.view.CustomFAB;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TourPost extends BaseActivity implements View.OnLayoutChangeListener {
    /**
     * Index of the day whose image list receives camera and gallery results in onActivityResult,
     * so it must be set before a picker is started.
     */
    static int selectedDay = 0;
    /**
     * Set to 0 when the layout listener detects the keyboard closing.
     */
    static int keyboardState = 0;
    /**
     * One image list per possible day, indexed like the day rows. It is static so other classes
     * can reach it by day index; it is rebuilt in onCreate and set to null in onDestroy unless a
     * newer screen has replaced it.
     */
    public static List<List<ImageItem>> dayImages = new ArrayList<>();
    String orderId;
    private Button selectOrderButton;
    private CustomFAB addDayButton;
    private ListView dayListView;
    private TourPostAdapter dayAdapter;
    List<TourPostBean> days;
    private CheckBox publicCheckBox;
    private CheckBox privateCheckBox;
    /**
     * "0" while neither box is checked; a submit sets it to "1" for public or "2" for private.
     */
    String publishType = "0";
    EditText titleInput;
    EditText contentInput;
    int currentDay;
    private RelativeLayout rootLayout;
    private int screenHeight = 0;
    private int keyboardThreshold = 0;
    FileOutputStream outputStream;
    public String photoPath = "";
    public List<ImagePickerAdapter> imageGridAdapters = new ArrayList<>();
    /**
     * Remembers the list this screen created, so onDestroy can tell whether dayImages still
     * belongs to it.
     */
    private List<List<ImageItem>> ownDayImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_post);
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        TitleBarHelper.init(this, (LinearLayout) findViewById(R.id.postTitleBar));
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // A layout height change larger than a third of the screen counts as the keyboard opening
        // or closing; on a 1920 px screen that is 640 px.
        keyboardThreshold = screenHeight / 3;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ((LinearLayout) findViewById(R.id.postBackButton)).setOnClickListener(this);
        ((TextView) findViewById(R.id.postButton)).setOnClickListener(this);
        addDayButton = (CustomFAB) findViewById(R.id.addDayButton);
        addDayButton.setOnClickListener(this);
        dayListView = (ListView) findViewById(R.id.dayList);
        View headerView = getLayoutInflater().inflate(R.layout.item_post_my_tour, null);

        selectOrderButton = (Button) headerView.findViewById(R.id.selectOrderButton);
        titleInput = (EditText) headerView.findViewById(R.id.titleInput);
        contentInput = (EditText) headerView.findViewById(R.id.contentInput);
        publicCheckBox = (CheckBox) headerView.findViewById(R.id.publicCheckBox);
        privateCheckBox = (CheckBox) headerView.findViewById(R.id.privateCheckBox);
        publicCheckBox.setOnClickListener(this);
        privateCheckBox.setOnClickListener(this);
        selectOrderButton.setOnClickListener(this);
        dayListView.addHeaderView(headerView);
        days = new ArrayList<>();
        TourPostBean postBean = new TourPostBean();
        // The screen always starts with one empty day row, so addDay and the submit checks always
        // have a last row to read.
        days.add(postBean);
        dayAdapter = new TourPostAdapter(this);
        dayListView.setAdapter(dayAdapter);
        dayImages = new ArrayList<>();
        ownDayImages = dayImages;
        // Five lists to match the five-day cap in addDay; bindImageGrid and the counters index
        // into them by row position.
        for (int i = 0; i < 5; i++) {
            dayImages.add(new ArrayList<ImageItem>());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.postBackButton:
                finish();
                break;
            case R.id.privateCheckBox:
                // The two boxes are kept mutually exclusive by hand, but both can be left
                // unchecked.
                if (publicCheckBox.isChecked()) {
                    publicCheckBox.setChecked(false);
                }
                break;
            case R.id.publicCheckBox:
                if (privateCheckBox.isChecked()) {
                    privateCheckBox.setChecked(false);
                }
                break;
            case R.id.postButton:
                if (TextUtils.isEmpty(titleInput.getText().toString())) {
                    Toast.makeText(this, "游记标题未添加!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(contentInput.getText().toString())) {
                    Toast.makeText(this, "游记内容未添加!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Checks the rows in order and stops at the first gap, numbering days from 1; a
                // second day with no address shows "第2天地址未添加!".
                for (int i = 0; i < days.size(); i++) {
                    if (TextUtils.isEmpty(days.get(i).getTime())) {
                        Toast.makeText(this, "第" + (i + 1) + "天时间未添加!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(days.get(i).getAddress())) {
                        Toast.makeText(this, "第" + (i + 1) + "天地址未添加!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(days.get(i).getDetail())) {
                        Toast.makeText(this, "第" + (i + 1) + "天说明未添加!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (publicCheckBox.isChecked()) {
                    publishType = "1";
                } else if (privateCheckBox.isChecked()) {
                    publishType = "2";
                }
                dialog.setMessage("游记发布中,请稍等......");
                dialog.show();
                // The upload runs off the main thread while the progress dialog stays up.
                new Thread(new TourPostSubmitTask(this)).start();
                break;
            case R.id.addDayButton:
                addDay();
                break;
            case R.id.selectOrderButton:
                // Request code 30 brings the chosen order back into onActivityResult.
                startActivityForResult(new Intent(this, MyTourList.class), 30);
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    private void addDay() {
        // An exact count of five shows the max-days message.
        if (days.size() == 5) {
            Toast.makeText(this, "最多添加5天!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Catches counts above five, which loadDays can produce because it makes one row per
        // trip line, not per day.
        if (days.size() >= 5) {
            Toast.makeText(this, "不能再添加更多了!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the last row is checked before adding, so days.size() is that row's day number in
        // the messages; with two rows and no time on the second, the toast reads "第2天时间未添加!".
        TourPostBean lastDay = days.get(days.size() - 1);
        String address = lastDay.getAddress();
        String time = lastDay.getTime();
        String detail = lastDay.getDetail();
        if (TextUtils.isEmpty(time)) {
            Toast.makeText(this, "第" + days.size() + "天时间未添加!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "第" + days.size() + "天地址未添加!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            Toast.makeText(this, "第" + days.size() + "天说明未添加!", Toast.LENGTH_SHORT).show();
            return;
        }
        TourPostBean postBean = new TourPostBean();
        days.add(postBean);
        dayAdapter.notifyDataSetChanged();
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {

        //判断软键盘是否显示
        if (!(oldBottom == 0) && !(bottom == 0) &&
                (oldBottom - bottom) > keyboardThreshold) {
        }
        //判断软键盘是否隐藏
        else if (!(oldBottom == 0) && !(bottom == 0) &&
                (bottom - oldBottom) > keyboardThreshold) {
            //保存键盘的状态
            keyboardState = 0;
        }
    }

    @Override
    public void takePhoto() {
        // 拍照intent
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name comes from the current time in milliseconds, under a "myimage" folder in
        // external storage.
        File file = new File(Environment.getExternalStorageDirectory() + "/myimage/", String.valueOf(System.currentTimeMillis()) + ".jpg");
        // Creates the folder when the file is new; a file already at that path is deleted so the
        // camera writes a fresh one.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        } else if (file.exists()) {
            file.delete();
        }
        // Kept so the request 16 result can add this path as the new image.
        photoPath = file.getPath();
        Uri uri = Uri.fromFile(file);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(cameraIntent, 16);
    }

    public void bindImageGrid(GridView imageGrid, Context context, int i) {
        // The adapter wraps the same list object that onActivityResult adds to, so images added
        // for day i show once onResume notifies it.
        ImagePickerAdapter adapter = new ImagePickerAdapter(this, dayImages.get(i));
        // Adapters pile up here so onResume can refresh every grid after returning from the camera
        // or picker.
        imageGridAdapters.add(adapter);
        imageGrid.setAdapter(adapter);
        imageGrid.setOnItemClickListener(new ImageItemClickListener(this, i, context, imageGrid));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 17:
                // Gallery results are only passed on while the day has fewer than nine images; the
                // same data intent is redirected to ImageChooseActivity and comes back as request
                // 18.
                if (dayImages.get(selectedDay).size() < 9 && resultCode == RESULT_OK) {
                    data.setClass(TourPost.this, ImageChooseActivity.class);
                    startActivityForResult(data, 18);
                }
                break;
            case 16:
                //拍照返回
                if (dayImages.get(selectedDay).size() < 9 && resultCode == RESULT_OK && !TextUtils.isEmpty(photoPath)) {
                    ImageItem item = new ImageItem();
                    item.sourcePath = photoPath;
                    dayImages.get(selectedDay).add(item);
                }
                break;
            case 18:
                if (dayImages.get(selectedDay).size() < 9 && resultCode == RESULT_OK) {
                    //相册选取返回
                    List<ImageItem> picList = (List<ImageItem>) data.getSerializableExtra("image_list");
                    dayImages.get(selectedDay).addAll(picList);
                }
                break;
            case 30:
                // The result code is checked first, so data is only read when the picker returned
                // OK.
                if (resultCode == RESULT_OK && !TextUtils.isEmpty(data.getStringExtra("orderid"))) {
                    // Fills in the title from the picked order at once; the trip details arrive
                    // later through TourPostDetailCallback.
                    titleInput.setText(data.getStringExtra("title"));
                    OkHttpUtils.post(ApiUrls.userTripInfoUrl)
                            .tag(this)
                            .params("orderid", data.getStringExtra("orderid"))
                            .execute(new TourPostDetailCallback(this, this, ResponseBean.class));
                }
                break;
            default:
                break;
        }
    }

    void loadDays(JSONObject jsonObject, String num, String startTimestamp) {
        days.clear();
        // "trip_line" maps day numbers "1" to num onto arrays of stops, and each stop becomes its
        // own row.
        JSONObject lines = jsonObject.optJSONObject("trip_line");
        int numberOfDays = Integer.parseInt(num);
        for (int i = 1; i <= numberOfDays; i++) {
            JSONArray dayTripLines = lines.optJSONArray(i + "");
            for (int j = 0; j < dayTripLines.length(); j++) {
                JSONObject tripLine = dayTripLines.optJSONObject(j);
                final TourPostBean postBean = new TourPostBean();
                postBean.setAddress(tripLine.optString("title"));
                // The time is the start timestamp in seconds plus whole days; with start 1000000,
                // day 3 gives 1000000 + 2 × 86400 = 1172800 before formatting.
                postBean.setTime(DateRangeDialog.formatDate("" + (Integer.parseInt(startTimestamp) + (i - 1) * 24 * 60 * 60)));
                // Detail is never filled here, so the submit checks still ask the user to write
                // each row's description.
                days.add(postBean);
            }
            LogUtil.info(i + "");
        }
        dayAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (int i = 0; i < imageGridAdapters.size(); i++) {
            imageGridAdapters.get(i).notifyDataSetChanged();
        }
        rootLayout.addOnLayoutChangeListener(this);
    }


    public int getImageCount(int position) {
        // A null list for that day counts as zero images.
        return dayImages.get(position) == null ? 0 : dayImages.get(position).size();
    }

    public int getRemainingSlots(int position) {
        // Nine images per day at most, clamped so a list holding eleven gives 0 rather than -2.
        int result = 9 - dayImages.get(position).size();
        return result < 0 ? 0 : result;
    }

    @Override
    protected void onDestroy() {
        // Drops the static image lists when the screen ends, unless a newer screen has already
        // replaced them; anything reading dayImages afterwards gets null until the next onCreate.
        if (dayImages == ownDayImages) {
            dayImages = null;
        }
        super.onDestroy();
    }
}

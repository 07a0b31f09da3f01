/*
 * Shared base for the app's screens, bundling helpers for avatar editing, nickname checks,
 * UnionPay and Alipay payment, chat sign-up and login, and a multi-image picker. onCreate must run
 * first, because it loads the config preferences, the app-wide request queue and the progress
 * dialog that the other helpers use. The avatar path runs from showDialog to the camera or
 * gallery, then to startPhotoZoom, which writes the crop to imageUri, and then to getImageToView
 * and upload, which read that same file. Picked images live in the static addImageList, shared by
 * every instance: takePhoto and onActivityResult add to it, and saveTempToPref and
 * addImageInitData store and restore it as JSON. For UnionPay, TN must hold a number before pay
 * runs.
 */
package com.dorridex.mytour.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.dorridex.mytour.Activity.Life.image.ImageGridAdapter;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Way.MyService;
import com.dorridex.mytour.Bean.Trip.UserInfo;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.Md5Util;
import com.dorridex.mytour.adapter.ImagePickerAdapter;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.model.ImageItem;
import com.dorridex.mytour.widget.MyApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.lzy.okhttputils.OkHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.unionpay.UPPayAssistEx;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Static, so every onCreate reassigns it and all instances read the same "config" preferences,
     * where NickIsUse finds userid and token.
     */
    public static SharedPreferences sp;
    public RequestQueue mQueue;
    public ProgressDialog dialog;
    public DisplayImageOptions options;
    public UserInfo ui;

    /** 发布页选取的图片，最多9张 */
    public static List<ImageItem> addImageList = new ArrayList<ImageItem>();
    public ImagePickerAdapter addImageAdapter;
    /** 头像：拍照和裁剪都写到这个文件 */
    public String addImagePath = Environment.getExternalStorageDirectory() + "/faceImage.jpg";
    /**
     * Built once from the initial addImagePath; takePhoto later reassigns addImagePath but never
     * this Uri, so cropping, getImageToView and upload always use faceImage.jpg.
     */
    public Uri imageUri = Uri.fromFile(new File(addImagePath));

    /** 银联支付 */
    public String TN;
    public String serverMode = "00";
    public Handler mHandler = new PayResultHandler(this);
    /** 支付宝支付：类型和订单号 */
    int id;
    /**
     * AliPay records the order number here, and the payment type in id, before its thread starts.
     */
    String ordersn;

    public static MyService bindService;
    boolean flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before a subclass can read sp; a helper called before onCreate would see null or
        // another screen's value.
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        mQueue = MyApplication.getInstance().getRequestQueue();
        dialog = new ProgressDialog(this);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Until this runs, options is null. The built options use default_portrait for the loading,
     * empty and failed states, and cache images both in memory and on disk.
     */
    public void setOption() {
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_portrait)
                .showImageForEmptyUri(R.drawable.default_portrait)
                .showImageOnFail(R.drawable.default_portrait)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /** ---------------------------头像--------------------------- **/

    public void showDialog() {
        // Item 0 picks a local photo and item 1 opens the camera; BaseActivityChooserListener
        // handles both choices with this activity.
        new AlertDialog.Builder(this)
                .setTitle("设置头像")
                .setItems(new String[]{"选择本地照片", "拍照"}, new BaseActivityChooserListener(this))
                .setNegativeButton("取消", new DismissDialogListener(this))
                .show();
    }

    public void startPhotoZoom(Uri uri) {
        // Asks the system crop screen for a square 320 by 320 image, under request code 2, that is
        // written to imageUri rather than returned in the intent (return-data is false).
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 2);
    }

    public void getImageToView(Intent data, ImageView imageView) {
        try {
            // The intent is not read; the bitmap is decoded from imageUri, where startPhotoZoom
            // wrote the crop. A missing file only logs the stack trace and leaves the view as it
            // was.
            imageView.setImageBitmap(BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void upload() {
        // Sends the file at imageUri's path as the multipart field avatar with the file name
        // avatar.jpg; AvatarUploadCallback handles the reply.
        OkHttpUtils.post(ApiUrls.userAvatarUrl).tag(this)
                .params("avatar", new File(imageUri.getPath()), "avatar.jpg")
                .execute(new AvatarUploadCallback(this, BaseActivity.class));
    }

    /**
     * 校验昵称是否已被使用；show 为 false 时（带出的本人昵称）不校验
     */
    public void NickIsUse(final String nickname, boolean show) {
        if (!show) {
            return;
        }
        mQueue.add(new StringRequest(Request.Method.POST, ApiUrls.checkNicknameUrl,
                new ModifyResponseListener(this), new NoOpErrorListener(this)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                // Volley calls getParams when it builds the body, so userid and token are read
                // from sp at send time; a missing userid is sent as "0".
                map.put("userid", sp.getInt("userid", 0) + "");
                map.put("token", sp.getString("token", ""));
                map.put("nickname", nickname);
                return map;
            }
        });
    }

    public void getUserInfo() {
        OkHttpUtils.post(ApiUrls.userInfoUrl).tag(this)
                .execute(new UserInfoCallback(this, this, UserInfo.class));
    }

    /** ---------------------------支付--------------------------- **/

    public void getTN(String ordersn, int userid, String token, String type) {
        // Every value is sent as a string, and TnCallback receives this activity. pay reads TN
        // only when it is called, so it must run after a TN is stored.
        OkHttpUtils.post(ApiUrls.unionpayTnUrl).tag(this)
                .params("ordersn", ordersn)
                .params("userid", userid + "")
                .params("token", token)
                .params("type", type)
                .execute(new TnCallback(this, this, BaseActivity.class));
    }

    public void pay() {
        // Starts UnionPay with the stored TN and serverMode, passing null for the two middle
        // arguments.
        UPPayAssistEx.startPay(this, null, null, TN, serverMode);
    }

    /**
     * 支付宝支付，type：2 出行佣金，3 生活佣金，4 充值
     */
    public void AliPay(String ordersn, String subject, String body, String price, int type) {
        this.ordersn = ordersn;
        id = type;
        // Only type 3 uses the life notify address; types 2 and 4, and any other value, use the
        // travel one. For example, a recharge with type 4 notifies alipayTravelUrl.
        String notifyUrl = type == 3 ? ApiUrls.alipayLifeUrl : ApiUrls.alipayTravelUrl;
        // Each value is wrapped in double quotes and the pairs are joined with &. For ordersn A1
        // and price 9.9, the string starts with out_trade_no="A1" and contains total_fee="9.9".
        String orderInfo = "out_trade_no=\"" + ordersn + "\"&subject=\"" + subject + "\"&body=\"" + body
                + "\"&total_fee=\"" + price + "\"&notify_url=\"" + notifyUrl + "\"";
        // The Alipay call runs on a new thread through PayRunnable, not on the UI thread.
        new Thread(new PayRunnable(this, orderInfo)).start();
    }

    public void RechargeNotify(String ordersn) {
        OkHttpUtils.post(ApiUrls.rechargeNotifyUrl).tag(this)
                .params("payway", "2")
                .params("ordersn", ordersn)
                .execute(new RechargeCallback(this, BaseActivity.class));
    }

    public void getSDKVersion() {
        Toast.makeText(this, new PayTask(this).getVersion(), Toast.LENGTH_SHORT).show();
    }

    /** ---------------------------环信--------------------------- **/

    public void registerIM(String username, String password) {
        // Account creation runs on a background thread in CreateAccountRunnable, so this method
        // returns at once.
        new Thread(new CreateAccountRunnable(this, username, password)).start();
    }

    public void loginIM(String username, String password, boolean flag) {
        // The chat password is the MD5 of the username followed by the password, so the account
        // must have been created with that same value. flag goes to ChatCallback, and
        // LoginSuccessRunnable later reads it to decide whether to open LoginActivity and finish.
        EMClient.getInstance().login(username, Md5Util.md5(username + password), new ChatCallback(this, username, flag));
    }

    /** ---------------------------图片--------------------------- **/

    public void loadImage(ArrayList<String> imageUrls, Context context, GridView gridView) {
        gridView.setAdapter(new ImageGridAdapter(imageUrls, context));
        gridView.setOnItemClickListener(new ImageItemClickListener(this, context, imageUrls));
    }

    public void addImageInitData() {
        // Reads the JSON draft that saveTempToPref wrote under pref_temp_images in the myApp
        // preferences.
        String json = getSharedPreferences("myApp", Context.MODE_PRIVATE).getString("pref_temp_images", null);
        // A missing or empty draft leaves the static list as it is, so images from an earlier
        // screen stay.
        if (!TextUtils.isEmpty(json)) {
            // Replaces the static list object, so call this before addImageInitView builds its
            // adapter.
            addImageList = new Gson().fromJson(json, new TypeToken<List<ImageItem>>() {}.getType());
        }
    }

    public void addImageInitView(GridView gridView, Context context) {
        addImageAdapter = new ImagePickerAdapter(this, addImageList);
        gridView.setAdapter(addImageAdapter);
        gridView.setOnItemClickListener(new GridItemClickListener(this, context, gridView));
    }

    public int getDataSize() {
        // Guards against null, because addImageInitData assigns whatever Gson returns.
        return addImageList == null ? 0 : addImageList.size();
    }

    public int getAvailableSize() {
        // Room left under the cap of 9: with 7 images this gives 2, and with 11 it clamps to 0.
        int size = 9 - getDataSize();
        return size < 0 ? 0 : size;
    }

    public void takePhoto() {
        // The timestamp name keeps each photo distinct, and mkdirs creates the myimage folder if
        // it is missing.
        File file = new File(Environment.getExternalStorageDirectory() + "/myimage/", System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        // Kept so that the result for request 16 can add this path. It overwrites the avatar path
        // field, but imageUri still points at faceImage.jpg.
        addImagePath = file.getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, 16);
    }

    public void saveTempToPref() {
        getSharedPreferences("myApp", Context.MODE_PRIVATE).edit()
                .putString("pref_temp_images", new Gson().toJson(addImageList)).commit();
    }

    public void removeTempFromPref() {
        getSharedPreferences("myApp", Context.MODE_PRIVATE).edit().remove("pref_temp_images").commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 16 拍照，17 选相册后进入选图，18 选图返回
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Camera result: the photo is already at addImagePath, so only a new ImageItem
                // with that source path is added.
                case 16:
                    ImageItem item = new ImageItem();
                    item.sourcePath = addImagePath;
                    addImageList.add(item);
                    break;
                case 17:
                    // Reuses the gallery result intent, with its extras, to open
                    // ImageChooseActivity under request 18.
                    data.setClass(this, ImageChooseActivity.class);
                    startActivityForResult(data, 18);
                    break;
                case 18:
                    // Appends the items that ImageChooseActivity returns as image_list; no count
                    // check is made here.
                    addImageList.addAll((List<ImageItem>) data.getSerializableExtra("image_list"));
                    break;
            }
        }
        // Runs for every request and result code, so FragmentActivity still forwards results to
        // fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Form for publishing a travel-help request: departure date, departure and destination cities
 * picked in ListCity, headcount, days, budget, description, and hotel and ticket flags. A Baidu
 * LocationClient wired to ReleaseLocationListener supplies the current position. A GeoCoder turns
 * the chosen destination name into destLat and destLng, and its reverse results fill
 * fromAddressText. Pressing complete validates every field in order, and only a fully valid form
 * sets releasing and starts location. release() posts the form, the current coordinates and the 0
 * or 1 flags to travelHelpAddUrl.
 */
package com.dorridex.mytour.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.view.LoadingDialog;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;

public class ReleaseActivity extends BaseActivity implements
        OnGetGeoCoderResultListener {

    /**
     * Bound to R.id.go_time; its text is the departure date, which validateInput converts to
     * goTime.
     */
    private EditText fromAddressEdit;
    private Button fromCityButton;
    private Button toCityButton;
    private EditText manEdit;
    private EditText daysEdit;
    private EditText moneyEdit;
    private EditText descEdit;
    private CheckBox hotelCheck;
    private CheckBox ticketsCheck;
    /**
     * Created in onCreate with bd09ll coordinates. It is not started until the user asks for
     * auto-location or the form passes validation.
     */
    LocationClient locationClient = null;
    /** set once the form is valid: the request is posted when the location arrives */
    boolean releasing;
    private TextView fromAddressText;

    private int userId;
    private String token;
    /**
     * Current departure coordinates read by release(). They stay 0 until set and are sent as text,
     * so 0 goes out as "0.0".
     */
    double fromLng;
    double fromLat;
    private double destLng;
    private double destLat;
    /**
     * City ids from ListCity's hotId extra; 0 when the extra is missing.
     */
    private int fromCityId;
    private int toCityId;
    /**
     * Timestamp string from DateRangeDialog.dateToTimestamp, set during validation.
     */
    private String goTime;
    @SuppressWarnings("unused")
    private int hotel;
    private int unusedU, unusedV;
    /**
     * 1 when the tickets box was checked at the last complete press, otherwise 0; hotel follows
     * the same rule.
     */
    private int tickets;
    GeoCoder geoCoder = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hotel = 0;// 默认0为未选中酒店
        unusedU = 0;
        unusedV = 0;
        tickets = 0;
        // Must run before setContentView, because a feature requested after content is added is
        // rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_release);

        initViews();
        LinearLayout llBackAll = (LinearLayout) findViewById(R.id.titleLinear);
        TitleBarHelper.setup(this, llBackAll);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        userId = sp.getInt("userid", 0);
        token = sp.getString("token", "");
        LinearLayout llBack = (LinearLayout) findViewById(R.id.return1);
        llBack.setOnClickListener(this);

        // The listener is registered here, but the client only starts later, so no location work
        // happens until it is requested.
        locationClient = new LocationClient(this);
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Network positioning is tried first, with GPS also enabled.
        option.setPriority(LocationClientOption.NetWorkFirst);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new ReleaseLocationListener(
                this));
    }

    private void initViews() {
        fromAddressText = (TextView) findViewById(R.id.owner_address);
        fromAddressEdit = (EditText) findViewById(R.id.go_time);
        fromAddressEdit.setOnClickListener(this);
        LinearLayout llIsSelf = (LinearLayout) findViewById(R.id.isself);
        llIsSelf.setOnClickListener(this);
        fromCityButton = (Button) findViewById(R.id.from_button);
        fromCityButton.setOnClickListener(this);
        toCityButton = (Button) findViewById(R.id.to_button);
        toCityButton.setOnClickListener(this);
        manEdit = (EditText) findViewById(R.id.man_edit);
        daysEdit = (EditText) findViewById(R.id.days_edit);
        moneyEdit = (EditText) findViewById(R.id.money_edit);
        descEdit = (EditText) findViewById(R.id.desc_edit);
        hotelCheck = (CheckBox) findViewById(R.id.hotel_check);
        ticketsCheck = (CheckBox) findViewById(R.id.tickets_check);
        Button completeButton = (Button) findViewById(R.id.complete_button);
        completeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return1:
                finish();
                break;
            case R.id.go_time: {
                // Shows the date picker anchored on fromAddressEdit, which receives the chosen
                // date.
                new DateRangeDialog(this, null).showWithOffset(fromAddressEdit,
                        1);
                break;
            }
            case R.id.isself: { // 自动定位
                // This dialog can be cancelled. onGetReverseGeoCodeResult dismisses it once an
                // address is shown.
                LoadingDialog.show(this, "正在定位...", true, null);
                locationClient.start();
                break;
            }
            case R.id.from_button: {
                Intent intent = new Intent(this, ListCity.class);
                intent.putExtra("in", 5);
                // 104 is also the result code onActivityResult checks for the departure city; 102
                // below does the same for the destination.
                startActivityForResult(intent, 104);
                break;
            }
            case R.id.to_button: {
                Intent intent = new Intent(this, ListCity.class);
                intent.putExtra("in", 3);
                startActivityForResult(intent, 102);
                break;
            }
            case R.id.complete_button: {
                // The flags are recomputed from the checkboxes on every press, so unchecking a box
                // after a failed attempt is picked up.
                if (hotelCheck.isChecked()) {
                    hotel = 1;
                } else {
                    hotel = 0;
                }
                if (ticketsCheck.isChecked()) {
                    tickets = 1;
                } else {
                    tickets = 0;
                }
                // releasing stays false after a failed check and becomes true only after a later
                // valid press.
                releasing = validateInput(fromAddressEdit, fromCityButton,
                        toCityButton, manEdit, daysEdit, moneyEdit, descEdit);
                break;
            }
        }
        super.onClick(v);
    }

    /**
     * Every text parameter is read from the views at call time, so edits made after validation are
     * sent as they stand. With FIRST_CACHE_THEN_REQUEST under the key RELEASE, the library can
     * deliver a cached response before the network one; ReleaseCallback receives the outcome.
     */
    void release() {
        OkHttpUtils.post(ApiUrls.travelHelpAddUrl)
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .cacheKey("RELEASE")
                .params("gotime", goTime)
                .params("fromaddress", fromAddressText.getText().toString())
                .params("fromlng", fromLng + "")// 当前出发位置经纬度，不一定是初始出发城市的经纬度
                .params("fromlat", fromLat + "")
                .params("fromcity", fromCityId + "")
                .params("tocity", toCityId + "")
                .params("man", manEdit.getText().toString())
                .params("days", daysEdit.getText().toString())
                .params("money", moneyEdit.getText().toString())
                .params("desc", descEdit.getText().toString())
                .params("hotel", hotel + "")
                .params("tickets", tickets + "")
                .execute(new ReleaseCallback(this, ReleaseActivity.class));
    }

    // 校验必填项，全部填写后开始定位
    private boolean validateInput(EditText fromAddressEdit, Button fromCityButton, Button toCityButton, EditText manEdit, EditText daysEdit, EditText moneyEdit, EditText descEdit) {
        // Checks the fields in screen order and stops at the first gap with a toast naming it.
        // goTime is set as soon as a date exists, even if a later check fails. For example, with a
        // date and a departure city chosen but the destination button still showing its
        // placeholder, goTime is filled, the destination toast appears, false is returned and
        // location never starts.
        if (!TextUtils.isEmpty(fromAddressEdit.getText())) {
            goTime = DateRangeDialog.dateToTimestamp(fromAddressEdit.getText().toString());
            // Choosing a city changes the label to the placeholder plus a colon and the name, so
            // only the untouched placeholder text fails this test.
            if (!fromCityButton.getText().toString().equals("出发地城市")) {
                if (!toCityButton.getText().toString().equals("目的地城市")) {
                    if (!TextUtils.isEmpty(manEdit.getText())) {
                        if (!TextUtils.isEmpty(daysEdit.getText())) {
                            if (!TextUtils.isEmpty(moneyEdit.getText())) {
                                if (!TextUtils.isEmpty(descEdit.getText())) {
                                    // With every field present, location starts here, and the true
                                    // result lets onClick set releasing.
                                    locationClient.start();
                                    return true;
                                } else {
                                    Toast.makeText(this, "请填写需求描述", Toast.LENGTH_SHORT).show();
                                    return false;
                                }
                            } else {
                                Toast.makeText(this, "请填写预算金额", Toast.LENGTH_SHORT).show();
                                return false;
                            }
                        } else {
                            Toast.makeText(this, "请填写逗留天数", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    } else {
                        Toast.makeText(this, "请填写出行人数", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                } else {
                    Toast.makeText(this, "请选择目的地城市", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                Toast.makeText(this, "请选择出发地城市", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(this, "请填写出发时间", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // On a failed or null result, destLat and destLng keep their previous values.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "地理编码失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (result != null) {
            destLat = result.getLocation().latitude;
            destLng = result.getLocation().longitude;
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

        // Only a successful lookup with a non-null address fills the departure address and closes
        // the loading dialog. Both failure branches leave the dialog open for the user to cancel.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (result.getAddress() == null) {
                Toast.makeText(ReleaseActivity.this, "定位失败，请重新定位", Toast.LENGTH_SHORT).show();
            } else {
                fromAddressText.setText(result.getAddress());
                LoadingDialog.dismiss();
            }
        } else {
            Toast.makeText(ReleaseActivity.this, "抱歉，您的网络可能有问题，未能找到结果", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on the result code ListCity returns, not on the request code, so ListCity has
        // to answer with 104 or 102.
        if (resultCode == 104) {
            // from address
            fromCityId = data.getIntExtra("hotId", 0);
            fromCityButton.setText("出发地城市：" + data.getStringExtra("hotName"));
        }
        if (resultCode == 102) {
            // to address
            toCityId = data.getIntExtra("hotId", 0);
            String toCityName = data.getStringExtra("hotName");
            toCityButton.setText("目的地城市：" + toCityName);
            // 获取目的地经纬度
            geoCoder.geocode(new GeoCodeOption().city(toCityName)
                    .address(toCityName));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Releases the GeoCoder created in onCreate.
        geoCoder.destroy();
        super.onDestroy();
    }

}

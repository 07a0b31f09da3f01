/*
 * Shows one trip day by day, as a pack list and numbered map markers. loadDetail posts either the
 * user's order id or the provider's trip id, and its callback hands the reply to initSaveInfo.
 * initSaveInfo builds one tab per day and gives trip_line to the tab listener. fetchMapPolygon
 * swaps lineArray for the chosen day, refreshes the adapter and starts a district search for
 * toCity, and addMarkers draws markers from that same lineArray. A bound MyService plays each
 * pack's voice, location results record the navigation start, and with "isChooce" a submit button
 * sends the trip to an order.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Provider.Way;
import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.AddressListener;
import com.dorridex.mytour.Utils.LocationHelper;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

//行程详情：按天展示导航包列表与地图路标，服务商可将行程提交给用户
public class LineDetails extends BaseActivity implements AddressListener {
    //服务商查看的路线["way"]，用户查看时为空
    Way.WayListimp way;
    //当前天的导航包
    JSONArray lineArray = new JSONArray();
    //列表绘制中的导航包
    JSONObject tripDetail;
    //地图
    BaiduMap baiduMap;
    /**
     * Its onResume, onPause and onDestroy are forwarded from this activity's own lifecycle
     * methods.
     */
    private MapView mapView;
    InfoWindow infoWindow;
    //滚动容器
    ScrollView scrollView;
    //日期tab
    private RadioGroup dayGroup;
    /**
     * Tabs in day order: index 0 is day 1, which initSaveInfo checks when there is at least one
     * day.
     */
    ArrayList<CompoundButton> dayButtons = new ArrayList<CompoundButton>();
    /**
     * The list shows the current day's packs; fetchMapPolygon notifies it after replacing
     * lineArray.
     */
    private WayListAdapter adapter;
    private DistrictSearch districtSearch;
    //语音播放服务
    MyService audioService;
    /**
     * playVoice touches audioService only while this is true, so taps before the service connects
     * do nothing.
     */
    boolean serviceBound = false;
    /**
     * Kept so onDestroy can unbind the same connection that onCreate bound.
     */
    private ServiceConnection serviceConnection;
    //当前位置[导航起点]
    double latitude, longitude;
    /**
     * tripName holds the full address string and tripAddress the city from the latest location
     * result.
     */
    String tripName, tripAddress;
    //目的城市
    String toCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_line_details);
        // Read before loadDetail, because the provider path reads the trip id from it; it is null
        // when the extra is absent.
        way = (Way.WayListimp) getIntent().getSerializableExtra("way");
        initViews();
        serviceConnection = new LineServiceConnection(this);
        // Binding is asynchronous and BIND_AUTO_CREATE starts MyService if needed, so the service
        // may not be usable yet when loadDetail runs.
        bindService(new Intent(this, MyService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        // The listener is set before start so the first location result is delivered here.
        LocationHelper.getInstance().setAddressListener(this);
        LocationHelper.getInstance().start();
        // Runs last, because its callback fills dayGroup and the adapter, which initViews has
        // created by now.
        loadDetail();
    }

    //初始化界面内的视图控件
    private void initViews() {
        TitleBarHelper.setup(this, (LinearLayout) findViewById(R.id.line_titlebar));
        LinearLayout lineReturn = (LinearLayout) findViewById(R.id.line_return);
        lineReturn.setOnClickListener(new LineCloseClickListener(this));
        scrollView = (ScrollView) findViewById(R.id.line_scroll_view);
        //日期栏左右滚动
        HorizontalScrollView dayScroller = (HorizontalScrollView) findViewById(R.id.line_days_scroll);
        // Both arrows share one listener class and differ only in the step: -200 scrolls left and
        // 200 scrolls right.
        findViewById(R.id.line_days_left).setOnClickListener(new HorizontalScrollClickListener(this, dayScroller, -200));
        findViewById(R.id.line_days_right).setOnClickListener(new HorizontalScrollClickListener(this, dayScroller, 200));
        dayGroup = (RadioGroup) findViewById(R.id.line_days_group);
        //地图
        mapView = (MapView) findViewById(R.id.line_bmapview);
        baiduMap = mapView.getMap();
        baiduMap.setOnMapTouchListener(new LineMapTouchListener(this));
        baiduMap.setOnMapClickListener(new LineMapClickListener(this));
        baiduMap.setOnMarkerClickListener(new LineMarkerClickListener(this));
        districtSearch = DistrictSearch.newInstance();
        // The district result is handled by this listener, which belongs to the marker-drawing
        // step after a day change.
        districtSearch.setOnDistrictSearchListener(new LineDistrictResultListener(this));
        //当前天的导航包列表
        ListView packList = (ListView) findViewById(R.id.line_pack_list);
        adapter = new WayListAdapter(this);
        packList.setAdapter(adapter);
        //由订单选择行程时才可提交给用户
        Button submit = (Button) findViewById(R.id.line_submit);
        // Only when this extra is true is the button made visible and wired; otherwise it keeps
        // its layout state and has no listener.
        if (getIntent().getBooleanExtra("isChooce", false)) {
            submit.setVisibility(View.VISIBLE);
            submit.setOnClickListener(new ConfirmSubmitListener(this));
        }
    }

    //请求行程详情[用户查看传订单号"travel"，服务商查看传路线"way"]
    private void loadDetail() {
        PostRequest request;
        // The constant is compared first, so a missing "type" extra is safe here and falls to the
        // provider branch, which needs way to be set.
        if ("user".equals(getIntent().getStringExtra("type"))) {
            request = OkHttpUtils.post(ApiUrls.userTripInfoUrl)
                    .params("orderid", getIntent().getStringExtra("travel"));
        } else {
            request = OkHttpUtils.post(ApiUrls.tripDetailUrl)
                    .params("tripid", way.getTripid());
        }
        // Tagging with the activity groups the request under this screen.
        request.tag(this);
        request.execute(new LineDetailCallback(this, this, ResponseBean.class));
    }

    //行程详情返回：按天数生成日期tab，选中第一天
    public void initSaveInfo(JSONObject info) {
        // Both opt calls return defaults when a key is missing: "" for the city and 0 days, which
        // builds no tabs.
        toCity = info.optString("tocity");
        int days = info.optInt("days");
        // For days = 3 the loop adds three tabs labelled 第1天, 第2天 and 第3天, numbered from 1.
        for (int i = 1; i <= days; i++) {
            RadioButton dayButton = new RadioButton(this);
            dayButton.setText("第" + i + "天");
            dayButton.setButtonDrawable(R.drawable.nav_day_tab_btn);
            dayButton.setBackgroundResource(R.drawable.nav_day_btn_bg);
            dayButton.setGravity(Gravity.CENTER);
            dayGroup.addView(dayButton);
            dayButtons.add(dayButton);
        }
        // trip_line holds one array of packs per day, keyed "1" to days.
        dayGroup.setOnCheckedChangeListener(new LineDayCheckedListener(this, dayGroup, info.optJSONObject("trip_line")));
        // Guards get(0): with zero days there is no tab, and the list and map stay empty.
        if (days > 0) {
            dayButtons.get(0).setChecked(true);
        }
    }

    //切换到某一天：刷新导航包列表，检索目的城市轮廓后绘制路标
    public void fetchMapPolygon(JSONObject triparray, String day) {
        // A missing trip_line or a missing day key gives an empty array rather than null, so the
        // adapter and addMarkers always see a JSONArray.
        lineArray = triparray == null ? null : triparray.optJSONArray(day);
        if (lineArray == null) {
            lineArray = new JSONArray();
        }
        adapter.notifyDataSetChanged();
        // The destination city is passed as both the city name and the district name.
        districtSearch.searchDistrict(new DistrictSearchOption().cityName(toCity).districtName(toCity));
    }

    //设置当天路标[lng键存纬度，lat键存经度，与WayAddPack提交的一致]
    public void addMarkers() {
        for (int i = 0; i < lineArray.length(); i++) {
            JSONObject line = lineArray.optJSONObject(i);
            View markerView = View.inflate(this, R.layout.fragment_info_open_badge_item, null);
            TextView serial = (TextView) markerView.findViewById(R.id.open_pack_order);
            // Serials are 1-based: the pack at index 0 shows "1".
            serial.setText((i + 1) + "");
            baiduMap.addOverlay(new MarkerOptions()
                    .position(new LatLng(line.optDouble("lng"), line.optDouble("lat")))
                    .title(line.optString("title"))
                    .icon(BitmapDescriptorFactory.fromView(markerView)));
        }
    }

    //播放或停止导航包语音
    public void playVoice(boolean doPlay, JSONObject line) throws IOException {
        if (doPlay) {
            String voicePath = line.optString("voice");
            // An empty path or "0" means the pack has no voice; a real path with the service not
            // yet bound is ignored without a message.
            if ("".equals(voicePath) || "0".equals(voicePath)) {
                Toast.makeText(this, "没有语音文件", Toast.LENGTH_LONG).show();
            } else if (serviceBound) {
                // Voice paths are relative and are joined to siteHost; MyService ignores the call
                // if the same URL is already loading.
                audioService.play(ApiUrls.siteHost + voicePath);
            }
        } else if (serviceBound) {
            audioService.stop();
        }
    }

    //把行程提交给订单用户
    public void cancelOrder(String tripid, String orderid) {
        // Posts the trip id and the order id together to providerPickTripUrl; LineSaveCallback
        // handles the reply.
        OkHttpUtils.post(ApiUrls.providerPickTripUrl)
                .tag(this)
                .params("tripid", tripid)
                .params("orderid", orderid)
                .execute(new LineSaveCallback(this, this, ResponseBean.class));
    }

    //定位结果作为导航起点
    @Override
    public void onAddressResult(String addrStr, String streetNumber, double latitude, double longitude,
                                String district, String street, String city, String province) {
        // Each result overwrites the last; until the first one arrives, both coordinates are 0.
        this.latitude = latitude;
        this.longitude = longitude;
        tripName = addrStr;
        tripAddress = city;
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        // Pairs with bindService in onCreate.
        unbindService(serviceConnection);
        super.onDestroy();
    }
}

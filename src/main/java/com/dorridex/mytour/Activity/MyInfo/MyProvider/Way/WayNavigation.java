/*
 * Shows one day of a trip: its stops in a grid and as numbered markers on a Baidu map, with voice
 * notes played through a bound MyService. The intent supplies the trip and the day. onCreate
 * builds the views and binds the service, and every onResume reloads the day's stops from the
 * server through WayLineListCallback. Tapping a grid item opens WayAddPack to edit a stop, or to
 * add one when the tap falls past the loaded stops. playVoiceAt plays or stops a stop's voice note
 * only while serviceBound is true, and onDestroy unbinds the service and releases the map.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.Bean.Provider.LineList;
import com.dorridex.mytour.Bean.Provider.Way;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.view.NoScrollGridView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import java.io.IOException;
import java.util.ArrayList;

//行程单日路标列表与地图
public class WayNavigation extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Taken from the "WaListimp" extra. initViews and loadLineItems use it without a null check.
     */
    Way.WayListimp tripWay;
    /**
     * The day being shown, kept as text. It is sent as lineday and passed on to WayAddPack when a
     * stop is added.
     */
    String days;
    //滚动容器
    ScrollView scrollView;
    //当前天的行程列表
    NoScrollGridView dayGrid;
    //下一步/保存按钮
    TextView saveButton;
    //地图
    BaiduMap baiduMap;
    /**
     * Set to null in onDestroy, after its own destroy call.
     */
    private MapView mapView = null;
    //定位气泡
    InfoWindow infoWindow;
    //Marker图标
    BitmapDescriptor markerIcon;
    //播放服务连接
    private ServiceConnection serviceConnection;
    //用于点击播放的服务
    MyService playerService;
    //当前页面展示的是第几天
    int dayCount;
    //当前天的行程适配器
    WayLineAdapter dayAdapter;
    //当前行程列表[从服务器获取]
    ArrayList<LineList.LineListImp> lineItems = new ArrayList<LineList.LineListImp>();
    //服务是否绑定
    boolean serviceBound = false;
    //城市
    String city;
    //行政区搜索
    private DistrictSearch districtSearch;
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_way_nav);
        // A default icon drawn from a layout. addMarkers replaces it with one numbered icon per
        // stop.
        markerIcon = BitmapDescriptorFactory.fromView(View.inflate(this, R.layout.fragment_info_open_pack, null));
        Intent intent=getIntent();
        tripWay=(Way.WayListimp)intent.getSerializableExtra("WaListimp");
        days = intent.getStringExtra("days");
        if(tripWay!=null){
            city=tripWay.getTocity();
        }
        // Must be a plain integer string. A missing or non-numeric "days" extra makes parseInt
        // throw.
        dayCount = Integer.parseInt(days);
        initViews();
        // Binding is asynchronous. Until WayServiceConnection reports the connection, playVoiceAt
        // does nothing.
        bindPlayerService();
    }

    //设置路标并给路标添加点击事件
    public void addMarkers() {
        // Markers are numbered from 1 in list order, so the first stop is "1" and the third is
        // "3".
        int serialNumber = 1;
        for (LineList.LineListImp item : lineItems) {
            LatLng currentPostition = new LatLng(Double.parseDouble(item.getLng()), Double.parseDouble(item.getLat()));
            View markerView = getLayoutInflater().inflate(R.layout.fragment_info_open_badge_item, null);
            TextView serial = (TextView) markerView.findViewById(R.id.open_pack_order);
            serial.setText(serialNumber + "");
            // Each marker gets its own icon drawn from the numbered layout. The field ends up
            // holding the last one.
            markerIcon = BitmapDescriptorFactory.fromView(markerView);
            MarkerOptions option = new MarkerOptions()
                    .position(currentPostition)
                    .title(item.getTitle())
                    .icon(markerIcon);
            // 在地图上添加Marker，并显示
            Marker marker = (Marker) baiduMap.addOverlay(option);
            // The counter advances only after the marker is added, so numbers match list positions
            // plus one.
            serialNumber++;
        }
        //设置当前天中的第一个点作为地图中心点
        if (lineItems != null && lineItems.size() > 0) {
            LineList.LineListImp line = lineItems.get(0);
            if (line != null && line.getLng() != null) {
                LatLng currentPostition = new LatLng(Double.parseDouble(line.getLng()), Double.parseDouble(line.getLat()));
                MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(currentPostition).zoom(12.0f).build());
                baiduMap.setMapStatus(msu);
                baiduMap.setOnMarkerClickListener(new NavMarkerClickListener(this));
            }
        }
        // The map-tap handler is set even when there are no stops.
        baiduMap.setOnMapClickListener(new NavMapClickListener(this));
    }

    private void bindPlayerService() {
        serviceConnection = new WayServiceConnection(this);
        Intent serviceIntent = new Intent(this, MyService.class);
        // BIND_AUTO_CREATE starts the service if it is not already running.
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    //初始化界面内的视图控件
    final void initViews() {
        //顶部标题栏
        LinearLayout designTitle = (LinearLayout) findViewById(R.id.way_titlebar);
        TitleBarHelper.setup(this, designTitle);
        //返回首页
        LinearLayout way_return = (LinearLayout) findViewById(R.id.way_return);
        way_return.setOnClickListener(new WayFinishClickListener(this));
        //当前天
        TextView way_day = (TextView) findViewById(R.id.tv_way_current_day);
        // A null or empty day leaves the label as the layout has it.
        if (!"".equals(days) && days != null) {
            way_day.setText("第" + days + "天");
        }
        //标题[xx地图景点展示]
        city = ("".equals(city) || "未选".equals(city)) ? "北京" : city;
        TextView daytitle = (TextView) findViewById(R.id.tv_way_current_title);
        daytitle.setText(city + "地图景点展示");
        //添加按钮
        TextView add_button = (TextView) findViewById(R.id.tv_way_add_pack);
        add_button.setOnClickListener(new WayAddPackClickListener((this)));
        //第二天|第三天...
        saveButton = (TextView) findViewById(R.id.tv_way_next_step);
        // On the trip's last day or later the button reads "保存". For example, day "3" of "3" gives
        // "保存".
        int daysTotal = Integer.parseInt(tripWay.getDays());
        if (Integer.parseInt(days) >= daysTotal) {
            saveButton.setText("保存");
        }
        //滚动容器
        scrollView = (ScrollView) findViewById(R.id.way_nav_scroll_view);
        saveButton.setOnClickListener(new WayDayStepClickListener((this)));
        //地图
        mapView = (MapView) findViewById(R.id.way_bmapview);
        baiduMap = mapView.getMap();
        // Map touches go to WayMapTouchListener, which is given this activity.
        baiduMap.setOnMapTouchListener(new WayMapTouchListener(this));
        districtSearch = DistrictSearch.newInstance();
        districtSearch.setOnDistrictSearchListener(new WayDistrictResultListener(this));
        // The district outline is looked up for the resolved city, including the "北京" fallback.
        districtSearch.searchDistrict(new DistrictSearchOption().cityName(city).districtName(city));

        //当前天的路标列表
        dayGrid = (NoScrollGridView) findViewById(R.id.way_nav_day_grid);
        // The adapter gets this activity, so it can read lineItems and call back, for example into
        // playVoiceAt.
        dayAdapter = new WayLineAdapter((this));
        dayGrid.setAdapter(dayAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //编辑已有路标或新增路标
        if (lineItems != null) {
            // A position inside the loaded list edits that stop. Any later position, such as an
            // add cell, opens an empty form.
            if (lineItems.size() > position) {
                //重新编辑
                Intent intent = new Intent(this, WayAddPack.class);
                // No "days" extra is sent for an edit, so WayAddPack takes the day from the stop
                // itself.
                intent.putExtra("pack", lineItems.get(position));
                // Writes the resolved city into the trip, so WayAddPack searches the same city
                // this page shows.
                tripWay.setTocity(city);
                intent.putExtra("WaListimp", tripWay);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, WayAddPack.class);
                tripWay.setTocity(city);
                intent.putExtra("days", days);
                intent.putExtra("WaListimp", tripWay);
                startActivity(intent);
            }
        }
    }

    //播放语音文件
    public void playVoiceAt(boolean doPlay, int position) throws IOException {
        if (doPlay) {
            // Null, empty or "0" all mean the stop has no voice note.
            String voicePath = lineItems.get(position).getVoice();
            if (voicePath == null || "".equals(voicePath) || "0".equals(voicePath)) {
                Toast.makeText(this, "没有语音文件", Toast.LENGTH_LONG).show();
            } else {
                if (serviceBound) {
                    // Stored paths are relative and are prefixed with the site host to make the
                    // URL.
                    playerService.play(ApiUrls.siteHost + voicePath);
                }
            }
        } else {
            // Stopping is skipped if the service is not bound yet.
            if (serviceBound) {
                playerService.stop();
            }
        }
    }

    //从服务器加载当前天的行程数据
    final void loadLineItems() {
        PostRequest request = OkHttpUtils.post(ApiUrls.tripLineListsUrl);
        request.tag(getApplicationContext())
                .params("lineday", days)
                .params("tripid", tripWay.getTripid());
        // The response is handled by WayLineListCallback, given this activity both as context and
        // as owner.
        request.execute(new WayLineListCallback(this, this, LifeDetailBean.class));
    }

    @Override
    public void onResume() {
        // Reloading on every resume makes stops added or edited in WayAddPack appear when the user
        // returns.
        loadLineItems();
        mapView.setVisibility(View.VISIBLE);
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        // The map is hidden while paused and shown again in onResume.
        mapView.setVisibility(View.INVISIBLE);
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // activity 销毁时同时销毁地图控件
        mapView.onDestroy();
        mapView = null;
        // Unbinds the connection made in onCreate, and recycles the last marker icon.
        unbindService(serviceConnection);
        markerIcon.recycle();
        super.onDestroy();
    }
}

/*
 * Lets the user choose a place for one trip stop on a Baidu map, attach an optional MP3 voice note
 * and some text, and post it to the server as a new stop or as an edit of an existing one.
 * onCreate reads the stop, trip and day from the intent, then sets up the views, the recorder and
 * the POI, suggestion and geocode searches. The search callbacks and the map and marker handlers
 * write the chosen place into lat, lng, poiTitle and hasLocation, and submitWay refuses to send
 * until these are set. Recording and playback share one file at voicePath and one Handler, which
 * runs the recordTicker and playbackTicker timers. onDestroy stops those timers, stops the
 * recorder, deletes the file and releases the map and search objects.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Provider.LineList;
import com.dorridex.mytour.Bean.Provider.Way;
import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.FileUtils;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

//添加或编辑路标
public class WayAddPack extends BaseActivity implements OnGetPoiSearchResultListener,
        OnGetSuggestionResultListener {
    //是否编辑已有路标
    private boolean isLinePack = false;
    //路线信息封装
    private LineList.LineListImp lineItem;
    //录音时长文本
    TextView durationText;
    //是否已经有录音
    private boolean recorded = false;
    //地图
    private MapView mapView = null;
    //搜索相关
    PoiSearch poiSearch = null;
    /**
     * Its results arrive in onGetSuggestionResult, which rebuilds the dropdown for searchInput.
     */
    SuggestionSearch suggestionSearch = null;
    /**
     * Set and shown by onGetPoiDetailResult to label the picked place on the map.
     */
    InfoWindow infoWindow = null;
    //地理编码
    GeoCoder geoCoder;
    //录音文件存储路径
    String voicePath = "";
    //录音时长
    private String voiceLength = "";
    //景点经纬度信息
    String lat = "";
    /**
     * Kept as decimal strings. submitWay only sends when both are non-empty, poiTitle is non-empty
     * and hasLocation is true.
     */
    String lng = "";
    boolean hasLocation = false;
    //小标题
    EditText titleInput;
    //录音控制面板
    RelativeLayout controlPanel;
    //录音开始停止按钮
    CheckedTextView recordToggle;
    //录音提示文本
    TextView recordHintView;
    //范围搜索相关
    private AutoCompleteTextView searchInput = null;
    /**
     * A new adapter replaces this one on every suggestion result, so it holds only the latest
     * list.
     */
    private ArrayAdapter<String> suggestAdapter = null;
    private List<String> suggestions;
    /**
     * Only read in the code shown, so searchPoi always asks for the page with this index.
     */
    private int pageNum = 0;
    //当前所在是第几天
    private String lineDay;
    /**
     * Queried once in initViews, with the trip's destination city as both city and district name.
     */
    private DistrictSearch districtSearch;
    //日志内容
    private EditText contentInput;
    //景点名称
    String poiTitle = "";
    //录音工具
    private com.czt.mp3recorder.MP3Recorder recorder;
    //播放录音工具
    private MediaPlayer audioPlayer;
    //录音操作按钮
    private TextView actionText;
    /**
     * Comes from the "WaListimp" extra and supplies the destination city and tripid. initViews and
     * searchPoi dereference it, so it must be present.
     */
    Way.WayListimp tripWay;
    //计时器[录音时长/播放时长]
    Handler handler = new Handler();
    //录音完毕后播放录音
    MediaPlayer voicePlayer;
    /**
     * Reset to zero each time a recording starts.
     */
    int recordSeconds = 0;
    BaiduMap baiduMap;
    /**
     * Also reset when a recording starts, so playback timing starts fresh for each new recording.
     */
    int playbackSeconds = 0;
    //定位标识
    BitmapDescriptor markerIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置窗口无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_add_way_pack);
        //标识
        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.point);

        // A "pack" extra means an existing stop is being edited. Without it a new stop is added
        // for the day given in "days".
        Intent intent = getIntent();
        lineItem = (LineList.LineListImp) intent.getSerializableExtra("pack");
        tripWay = (Way.WayListimp) intent.getSerializableExtra("WaListimp");
        lineDay = intent.getStringExtra("days");
        // initViews reads lineItem and tripWay, so both extras must be read before this call.
        initViews();
        initRecorder();
        // When editing, the stored place counts as already chosen, so the user can save without
        // searching again.
        if (lineItem != null) {
            poiTitle = lineItem.getTitle();
            lat = lineItem.getLat();
            lng = lineItem.getLng();
            hasLocation = true;
        }
        // 初始化搜索模块，注册事件监听
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        // 初始化建议搜索模块，注册建议搜索事件监听
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);
        //搜索
        searchInput = (AutoCompleteTextView) findViewById(R.id.way_add_name);
        suggestAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line);
        searchInput.setAdapter(suggestAdapter);
        // The dropdown can open after a single typed character.
        searchInput.setThreshold(1);
        /** 对地图的搜索模块注册事件监听 */
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new GeoCodeResultHandler(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    //初始化界面内的视图控件
    public void initViews() {
        //页面顶部标题栏
        LinearLayout way_add_titlebar = (LinearLayout) findViewById(R.id.way_add_titlebar);
        //设置标题栏
        TitleBarHelper.setup(this, way_add_titlebar);
        //关闭
        LinearLayout close_button = (LinearLayout) findViewById(R.id.tv_nvaigate_close);
        // Closing is handled by CloseClickListener, which is given this activity.
        close_button.setOnClickListener(new CloseClickListener(this));
        //路标标题输入框
        titleInput = (AutoCompleteTextView) findViewById(R.id.way_add_name);
        // When editing, the item's own day replaces the "days" extra, and isLinePack makes
        // submitWay use the edit endpoint.
        if (lineItem != null) {
            titleInput.setText(lineItem.getTitle());
            lineDay = lineItem.getLineday();
            poiTitle = lineItem.getTitle();
            isLinePack = true;
        }
        //搜索
        TextView search_button = (TextView) findViewById(R.id.add_way_search);
        search_button.setOnClickListener(new SearchClickListener(this));
        //　百度地图
        mapView = (MapView) findViewById(R.id.add_way_bmapview);
        //路驿录音相关操作面板
        WayAddToolbarListener touchListener = new WayAddToolbarListener(this);
        controlPanel = (RelativeLayout) findViewById(R.id.navigate_record_tools);
        controlPanel.setOnClickListener(touchListener);
        //录音提示文本
        recordHintView = (TextView) findViewById(R.id.navigate_record_tool_tip);
        recordHintView.setOnClickListener(touchListener);
        //快退
        TextView backward = (TextView) findViewById(R.id.navigate_record_tool_back);
        backward.setOnClickListener(touchListener);
        //快进
        TextView forward = (TextView) findViewById(R.id.navigate_record_tool_forward);
        forward.setOnClickListener(touchListener);
        //录音时长
        durationText = (TextView) findViewById(R.id.navigate_record_duration);
        durationText.setOnClickListener(touchListener);
        //录音开始操作
        actionText = (TextView) findViewById(R.id.navigate_record_action);
        actionText.setOnClickListener(touchListener);
        //录音重置
        TextView reset = (TextView) findViewById(R.id.navigate_record_tool_delete);
        reset.setOnClickListener(touchListener);
        //录音开关按钮
        recordToggle = (CheckedTextView) findViewById(R.id.navigate_record_tool_pause);
        recordToggle.setOnClickListener(touchListener);
        //日志内容输入
        contentInput = (EditText) findViewById(R.id.add_way_content);
        //初始化百度地图
        baiduMap = mapView.getMap();
        // A tap on the map goes to MapClickListener, which works on this activity's location
        // fields.
        baiduMap.setOnMapClickListener(new MapClickListener(this));
        districtSearch = DistrictSearch.newInstance();
        districtSearch.setOnDistrictSearchListener(new DistrictResultListener(this));
        // Asks for the outline of the destination city. The answer goes to DistrictResultListener.
        districtSearch.searchDistrict(new DistrictSearchOption().cityName(tripWay.getTocity()).districtName(tripWay.getTocity()));
    }
    //根据关键字搜索坐标信息
    public void searchPoi(String key) {
        // Searches the trip's destination city for the keyword. The answer arrives in
        // onGetPoiResult.
        poiSearch.searchInCity(new PoiCitySearchOption().city(tripWay.getTocity()).keyword(key).pageNum(pageNum));
    }
    /**
     * POI检索结果回调
     */
    @Override
    public void onGetPoiResult(PoiResult result) {
        //获取POI检索结果
        //地点不对或搜索不到
        if (result == null
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            // Covers a missing result and the "not found" code. The previously chosen location is
            // left unchanged.
            Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Clears old markers and info windows before the new overlay is drawn.
            baiduMap.clear();
            PoiSearchOverlay poiSearchOverlay = new PoiSearchOverlay(this, baiduMap);
            baiduMap.setOnMarkerClickListener(poiSearchOverlay);
            // The first POI becomes the default location, so a search alone is enough to save. A
            // marker tap can then change the choice through PoiSearchOverlay.
            lat = result.getAllPoi().get(0).location.latitude + "";
            lng = result.getAllPoi().get(0).location.longitude + "";
            hasLocation = true;
            poiSearchOverlay.setPoiResult(result);
            poiSearchOverlay.addOverlays();
            poiSearchOverlay.zoomToFit();
        } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
            String strInfo = "在";
            // Builds a message such as "在A,B,找到结果", with a comma after each suggested city.
            for (CityInfo cityInfo : result.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            // Here the first POI is also taken as the location, but no markers are drawn.
            if (result != null
                    && result.getAllPoi() != null
                    && result.getAllPoi().get(0) != null) {
                lat = result.getAllPoi().get(0).location.latitude + "";
                lng = result.getAllPoi().get(0).location.longitude + "";
                hasLocation = true;
            }
            strInfo += "找到结果";
            Toast.makeText(this, strInfo, Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        // Any error code clears hasLocation, so a later submit is blocked until a new place is
        // chosen.
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            hasLocation = false;
        } else {
            TextView locationInfo = new TextView(getApplicationContext());
            locationInfo.setTextColor(0xFF000000);
            locationInfo.setBackgroundResource(R.drawable.nav_searchroute);
            locationInfo.setPadding(30, 20, 30, 50);
            locationInfo.setText(result.getName() + ":" + result.getAddress());
            LatLng pt = result.getLocation();
            // The point goes to screen coordinates and back again. The coordinates stored are
            // those from the round trip, not the raw detail location.
            Point screenPoint = baiduMap.getProjection().toScreenLocation(
                    pt);
            LatLng upt = baiduMap.getProjection().fromScreenLocation(
                    screenPoint);
            this.lat = upt.latitude + "";
            this.lng = upt.longitude + "";
            hasLocation = true;
            // The detail name replaces any earlier title and becomes the title that gets
            // submitted.
            poiTitle = result.getName();
            Toast.makeText(this, "您已选择：" + result.getName(),
                    Toast.LENGTH_SHORT).show();
            // 创建InfoWindow
            infoWindow = new InfoWindow(locationInfo, upt,
                    -147);
            baiduMap.showInfoWindow(infoWindow);
        }
    }
    /***
     * 建议搜索结果回调
     *
     * @param res 建议搜索结果
     */
    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        // With no result or no suggestions, the current dropdown stays as it is.
        if (res == null || res.getAllSuggestions() == null) {
            return;
        }
        suggestions = new ArrayList<String>();
        for (SuggestionResult.SuggestionInfo info : res
                .getAllSuggestions()) {
            // Suggestions with a null key are dropped.
            if (info.key != null) {
                suggestions.add(info.key);
            }
        }
        suggestAdapter = new ArrayAdapter<String>(WayAddPack.this,
                android.R.layout.simple_dropdown_item_1line, suggestions);
        searchInput.setAdapter(suggestAdapter);
        suggestAdapter.notifyDataSetChanged();
        // The click handler is set again on each result. What a chosen item does is up to
        // SuggestionItemClickListener.
        searchInput.setOnItemClickListener(new SuggestionItemClickListener(this));
    }
    //已有录音时询问是否重新录制
    public void showRerecordDialog() {
        // initRecorder creates this file at startup, so the dialog appears whenever that creation
        // succeeded, even before anything was recorded.
        if (FileUtils.exists(voicePath)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(WayAddPack.this);
            builder.setMessage("提示\n\n\t\t是否要重新录制？");
            builder.setPositiveButton("确认", new ConfirmClearListener(this));
            builder.setNegativeButton("取消", new DismissDialogListener(this));
            builder.create().show();
        }
    }
    //提交数据到服务器-发起请求
    public void submitWay() {
        // All four checks must pass. A title typed without searching or picking a place is not
        // enough.
        if ("".equals(lat) || "".equals(lng) || "".equals(poiTitle) || !hasLocation) {
            Toast.makeText(OkHttpUtils.getContext(), "没有找到景点信息,请搜索景点信息", Toast.LENGTH_SHORT).show();
            return;
        }
        PostRequest request;
        // isLinePack is set only when a "pack" extra was given. An edit sends lineid, while an add
        // sends the trip's tripid.
        if (isLinePack) {
            request = OkHttpUtils.post(ApiUrls.tripEditLineUrl)
                    .params("lineid", lineItem.getLineid());
        } else {
            request = OkHttpUtils.post(ApiUrls.tripAddLineUrl)
                    .params("tripid", tripWay.getTripid());
        }
        request.params("title", poiTitle)
                .params("lineday", lineDay)
                .params("lng", lat)
                .params("lat", lng);
        // Empty text is left out of the request, not sent as an empty parameter.
        String articleContent = contentInput.getText().toString();
        //有日志内容
        if (!articleContent.equals("")) {
            request.params("content", articleContent);
        }
        //有语言文件
        if (FileUtils.exists(voicePath) && recorded) {
            //上传前先停止录音[释放资源]
            if (recorder.isRecording()) {
                stopRecording();
            }
            // The upload name is freshly generated with an .mp3 suffix, whatever the local file is
            // called.
            request.params("voice", new File(voicePath), FileUtils.newFileName() + ".mp3");
            // This is the duration text that stopRecording copied from the screen.
            request.params("voice_length", voiceLength);
        }
        request.tag(getApplicationContext());
        // The server answer is handled by SaveRouteCallback, with ResponseBean as the target type.
        request.execute(new SaveRouteCallback(this, ResponseBean.class));
    }

    //初始化录音工具
    public void initRecorder() {
        // One fixed path in the app's private files directory. Every stop reuses it, and onDestroy
        // deletes it.
        voicePath = getFilesDir() + "/nav_record.mp3";
        prepareFile(voicePath);
        recorder = new com.czt.mp3recorder.MP3Recorder(new File(voicePath));
        voicePlayer = new MediaPlayer();
    }

    /**
     * 开始录音
     */
    final void startRecording() {
        try {
            // createNewFile leaves an existing file alone, so this only matters if the file was
            // removed.
            prepareFile(voicePath);
            // A second start while recording does nothing except show the prompt again.
            if (!recorder.isRecording()) {
                recorded = true;
                recordToggle.toggle();
                recordSeconds = 0;
                playbackSeconds = 0;
                recordHintView.setText("点击播放");
                // The first timer tick is posted one second after recording starts.
                handler.postDelayed(recordTicker, 1000);
                recorder.start();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The prompt is shown even when recording was already running or the start failed.
        Toast.makeText(this, "请说话", Toast.LENGTH_LONG).show();
    }

    /**
     * 停止录音
     */
    final void stopRecording() {
        try {
            if (recorder.isRecording()) {
                recordToggle.toggle();
                // Copies the timer's text at the moment of stopping. This text is what gets
                // uploaded as voice_length.
                voiceLength = durationText.getText().toString();
                // Removing the timer callback stops the duration display from advancing.
                handler.removeCallbacks(recordTicker);
                recorder.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //开始播放语音
    final void startPlayback() {
        if (FileUtils.exists(voicePath)) {
            try {
                if (!voicePlayer.isPlaying()) {
                    // Stopping first ends any recording still writing to the file before playback
                    // reads it.
                    stopRecording();
                    handler.postDelayed(playbackTicker, 1000);
                    // The same player is reused, so it must be reset before a new data source is
                    // set.
                    voicePlayer.reset();
                    voicePlayer.setDataSource(voicePath);
                    voicePlayer.prepare();
                    voicePlayer.start();
                    // When playback finishes, PlaybackCompletionListener is told.
                    voicePlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止播放
     */
    final void stopPlayback() {
        if (FileUtils.exists(voicePath) && voicePlayer.isPlaying()) {
            // The timer is removed before stopping, so the progress display stops advancing.
            handler.removeCallbacks(playbackTicker);
            voicePlayer.stop();
        }
    }

    public boolean prepareFile(String filePath) {
        // Takes everything before the last slash. For example, ".../files/nav_record.mp3" gives
        // ".../files". The callers shown ignore the boolean.
        String folderPath = filePath.substring(0, filePath.lastIndexOf("/"));
        return makeDirectory(folderPath) != null && createFile(filePath) != null;
    }

    /**
     * 创建一个目录
     *
     * @param dirPath 路径
     */
    public File makeDirectory(String dirPath) {
        File file = null;
        try {
            file = new File(dirPath);
            // mkdirs runs only when nothing exists at the path. A failure is printed, and the File
            // is still returned.
            if (!file.exists() && !file.isDirectory()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 将毫秒格式化为 分:秒
     *
     * @param mills 毫秒数
     */
    public String formatDuration(int mills) {
        String mintues = "";
        // Worked example: 65000 ms gives 65 s, 1 minute and 5 seconds, which becomes "01:05". 5000
        // ms gives 0 minutes, which takes the else branch and becomes "0:05".
        int sec = mills / 1000;
        int minInt = sec / 60;
        int secInt = sec % 60;
        StringBuilder sb = new StringBuilder();
        // Minutes from 1 to 9 get a leading zero. Zero and 10 or more are written as they are.
        if (minInt < 10 && minInt != 0) {
            mintues = "0" + minInt + ":";
            sb.append(mintues);
        } else {
            mintues = minInt + ":";
            sb.append(mintues);
        }
        if (secInt < 10) {
            mintues = "0" + secInt;
            sb.append(mintues);
        } else {
            sb.append(secInt);
        }
        return sb.toString();
    }

    /**
     * 创建一个新文件
     *
     * @param filePath 将被创建的文件路径
     */
    public File createFile(String filePath) {
        File file = new File(filePath);
        try {
            // An existing file is kept with its contents. An IOException is printed and the File
            // is still returned.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * These field initialisers run when the activity is constructed, so both timers exist before
     * onCreate and before any start or stop call.
     */
    Runnable recordTicker = new RecordTimer(this);
    Runnable playbackTicker = new PlaybackProgressUpdater(this);

    @Override
    protected void onResume() {
        super.onResume();
        // The map view has to follow the activity's resume and pause so it can manage its own
        // rendering.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        //在activity执行onPause时执行mapView. onPause (), 实现地图生命周期管理
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        // Cleared after onDestroy, so the map view must not be used after this point.
        mapView = null;
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        // Stops the recorder unconditionally before dropping it.
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
        // Deletes the shared recording, so an unsaved voice note is lost when the page closes.
        if (voicePath != null && !"".equals(voicePath)) {
            FileUtils.delete(voicePath);
        }
        if (markerIcon != null) {
            markerIcon.recycle();
            markerIcon = null;
        }
        // The search objects are released and both timer callbacks are removed, so no tick runs
        // after the activity is gone.
        poiSearch.destroy();
        suggestionSearch.destroy();
        handler.removeCallbacks(playbackTicker);
        handler.removeCallbacks(recordTicker);
        super.onDestroy();
    }
}

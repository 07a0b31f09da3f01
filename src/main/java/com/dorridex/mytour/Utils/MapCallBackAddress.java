/*
 * Map screen for choosing a place and handing it back to the caller through setResult. If the
 * launching intent carries a latitude of 0, it locates the device with a LocationClient whose
 * fixes CurrentLocationListener draws. Otherwise it centers on the passed coordinates. Map and
 * point-of-interest taps go to MapClickHandler, which records the chosen point here and starts a
 * reverse geocode whose listener fills address and addressComponent. These helper classes read and
 * write this activity's fields directly, and sendLocation returns either the tapped point or the
 * last device fix, depending on poiSelected.
 */
package com.dorridex.mytour.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;
import com.dorridex.mytour.AppManager;
import com.dorridex.mytour.R;

public class MapCallBackAddress extends Activity {
	private MyLocationConfiguration.LocationMode locationMode;

	/**
	 * Static; the lifecycle methods forward pause, resume and destroy to it.
	 */
	static MapView mapView = null;
	FrameLayout mapContainer = null;
	private ImageButton zoomButton;
	BaiduMap baiduMap;
	BitmapDescriptor markerIcon;
	BitmapDescriptor secondaryIcon;
	/**
	 * Point the zoom-out button recenters on; set by the first location, by showLocation and by
	 * every tap.
	 */
	LatLng lastTapLatLng;
	/**
	 * Stays null when a starting place was passed, which is why each lifecycle method checks it.
	 */
	LocationClient locationClient;
	private MapCallBackAddress.BaiduSDKReceiver sdkReceiver;
	public CurrentLocationListener locationListener = new CurrentLocationListener(
			this);
	public LocationNotifyListener notifyListener = null;
	private Toast toast;

	Button confirmButton = null;
	EditText addressEdit = null;
	ProgressDialog progressDialog;
	/**
	 * True until the first location is shown; that location then becomes firstLatLng.
	 */
	boolean firstLocate = true;
	/**
	 * Read from the "NOB" extra; in this mode taps redraw only the firstLatLng marker.
	 */
	boolean noBaiduMode;
	LatLng firstLatLng;
	int counter = 0;
	/**
	 * 0 means no starting place was passed, which selects device location in onCreate and the
	 * one-marker layout in MapClickHandler.
	 */
	double initialLatitude;
	/**
	 * Static and shared with CurrentLocationListener. onPause sets it to null, so after a pause an
	 * untapped confirm shows the failure toast until a new fix arrives.
	 */
	static BDLocation lastLocation = new BDLocation();
	/**
	 * Lets BaiduSDKReceiver show toasts; assigned at the start of onCreate.
	 */
	public static MapCallBackAddress instance = null;
	/**
	 * Set by any map or point tap; decides which source sendLocation returns.
	 */
	boolean poiSelected = false;
	/**
	 * -1 marks that nothing was tapped, as sendLocation checks.
	 */
	double selectedLatitude = -1;
	double selectedLongitude = -1;
	/**
	 * Filled asynchronously by the reverse-geocode listeners, so it can still be null right after
	 * a tap.
	 */
	String address;
	ReverseGeoCodeResult.AddressComponent addressComponent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppManager.getInstance().addActivity(this);
		// 从Intent读取是否为“无百度模式”
		noBaiduMode = this.getIntent().getBooleanExtra("NOB", false);
		// The map SDK has to be initialized before setContentView inflates the MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_map);
		RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.title_bar);
		TitleBarHelper.init(this, titleBar);
		mapView = (MapView) findViewById(R.id.bmapView);
		confirmButton = (Button) findViewById(R.id.setLocationBtn);
		confirmButton.setText("确认");

		Intent intent = this.getIntent();
		initialLatitude = intent.getDoubleExtra("latitude", 0);
		locationMode = MyLocationConfiguration.LocationMode.NORMAL;// 地图支持三种模式：普通、跟随、罗盘。此处设置普通模式。

		baiduMap = mapView.getMap();
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(12.0f);
		baiduMap.setMapStatus(msu);// 设置级别

		toast = Toast.makeText(MapCallBackAddress.this, "定位失败···",
				Toast.LENGTH_SHORT);

		markerIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.position_marker);
		// 按钮（放大镜）
		initButtons();

		// The location client is only created here; onResume, which runs after onCreate, starts
		// it.
		if (initialLatitude == 0) {// 没传入某一地方的地址，使用当前位置定位

			baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
					locationMode, true, null));
			startLocating();
		} else {// 传入了某一地方的地址：以该地址为中心。
			// The second icon is needed only in this mode, where taps draw the passed place and
			// the tapped place together.
			secondaryIcon = BitmapDescriptorFactory
					.fromResource(R.drawable.icon_st);

			double longitude = intent.getDoubleExtra("longitude", 0);
			String address = intent.getStringExtra("address");
			// firstLatLng為第一個地址
			firstLatLng = new LatLng(initialLatitude, longitude);

			MapStatus mapstatus = new MapStatus.Builder().target(firstLatLng)
					.build();
			baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapstatus));
			// firstLocate is still true here, so showLocation replaces firstLatLng with the
			// converted coordinates.
			showLocation(initialLatitude, longitude, address);
		}
		baiduMap.setOnMapClickListener(new MapClickHandler(this));

		// 注册 SDK 广播监听者
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction(SDKInitializer.SDK_BROADCAST_ACTION_STRING_PERMISSION_CHECK_ERROR);
		iFilter.addAction(SDKInitializer.SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR);
		sdkReceiver = new MapCallBackAddress.BaiduSDKReceiver(this);
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(sdkReceiver, iFilter);
	}

	final void showLocation(final double latitude, final double longitude,
			String address) {
		// Draws one draggable marker at the converted point and animates there at zoom 12; the
		// address argument is not used.
		baiduMap.clear();
		confirmButton.setEnabled(true);
		LatLng lastLatLng = new LatLng(latitude, longitude);
		CoordinateConverter converter = new CoordinateConverter();
		converter.coord(lastLatLng);
		converter.from(CoordType.COMMON);
		lastLatLng = converter.convert();
		lastTapLatLng = lastLatLng;
		if (firstLocate) {
			firstLocate = false;
			firstLatLng = lastLatLng;
		}

		MarkerOptions option = new MarkerOptions().position(lastLatLng)
				.icon(this.markerIcon).zIndex(4).draggable(true);
		baiduMap.addOverlay(option);
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(lastLatLng,
				12.0f);
		baiduMap.animateMapStatus(msu);
	}

	private void startLocating() {
		String message = this.getResources().getString(R.string.loc_message);
		this.progressDialog = new ProgressDialog(this);
		// Touching outside cannot cancel, but the back key can, and ProgressCancelListener then
		// finishes the activity; CurrentLocationListener dismisses the dialog on a fix.
		this.progressDialog.setCanceledOnTouchOutside(false);
		this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.progressDialog.setMessage(message);
		this.progressDialog
				.setOnCancelListener(new ProgressCancelListener(this));
		this.progressDialog.show();

		this.locationClient = new LocationClient(this);
		this.locationClient.registerLocationListener(this.locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // open gps
		option.setCoorType("gcj02"); // 设置坐标类型
		// While started, the client requests a fix every 30000 ms, i.e. every 30 s.
		option.setScanSpan(30000);
		// "all" requests address details, which CurrentLocationListener shows in its toast.
		option.setAddrType("all");

		this.locationClient.setLocOption(option);
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		if (locationClient != null)
			locationClient.stop();
		super.onPause();
		// Clearing it makes the next fix redraw, because CurrentLocationListener compares against
		// it.
		lastLocation = null;
	}

	@Override
	protected void onResume() {

		mapView.onResume();
		if (locationClient != null)
			locationClient.start();
		super.onResume();
	}

	@Override
	protected void onDestroy() {

		if (this.locationClient != null)
			this.locationClient.stop();
		mapView.onDestroy(); // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		if (markerIcon != null)
			markerIcon.recycle();
		unregisterReceiver(sdkReceiver);
		super.onDestroy();
	}

	private void initButtons() {
		mapView.setLongClickable(true);
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.floatPanel);
		linearLayout.setVisibility(View.VISIBLE);
		zoomButton = (ImageButton) findViewById(R.id.restore);
		ImageButton markerButton = (ImageButton) findViewById(R.id.marker);

		zoomButton.setOnClickListener(new RefocusClickListener(this));
		markerButton.setOnClickListener(new MarkerClickListener(this));
	}

	public void back(View view) {
		finish();
	}

	public void sendLocation(View view) {
		Intent intent = this.getIntent();
		// Once any tap happened, the tapped point is returned instead of the device fix. E.g. a
		// tap followed by confirm before the geocode reply leaves address null and shows the
		// failure toast.
		if (poiSelected) {
			if (selectedLatitude == -1 || selectedLongitude == -1) {
				toast.show();
				return;
			}
			if (address == null) {
				toast.show();
				return;
			}

			// The result is written into the launching intent itself and returned with RESULT_OK;
			// addressComponent is only sent in this branch.
			intent.putExtra("latitude", selectedLatitude);
			intent.putExtra("longitude", selectedLongitude);
			intent.putExtra("address", address);
			intent.putExtra("addressComponent", addressComponent);
		} else {
			// lastLocation ：定位类
			if (lastLocation == null) {
				toast.show();
				return;
			}
			intent.putExtra("latitude", lastLocation.getLatitude());
			intent.putExtra("longitude", lastLocation.getLongitude());
			intent.putExtra("address", lastLocation.getAddrStr());
		}
		if (toast != null) {
			toast.cancel();
		}
		this.setResult(RESULT_OK, intent);
		this.finish();
		// Called after finish to replace the closing animation.
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}

	// 构造广播监听类，监听 SDK key 验证以及网络异常广播
	public class BaiduSDKReceiver extends BroadcastReceiver {
		final MapCallBackAddress activity;

		public BaiduSDKReceiver(MapCallBackAddress activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String s = intent.getAction();
			String st1 = this.activity.getResources().getString(
					R.string.error_network);
			// Only the two actions registered in onCreate arrive here, each mapped to its own
			// error-string toast.
			if (s.equals(SDKInitializer.SDK_BROADCAST_ACTION_STRING_PERMISSION_CHECK_ERROR)) {
				String st2 = this.activity.getResources().getString(
						R.string.error_key_check);
				Toast.makeText(MapCallBackAddress.instance, st2,
						Toast.LENGTH_SHORT).show();
			} else if (s
					.equals(SDKInitializer.SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR)) {
				Toast.makeText(MapCallBackAddress.instance, st1,
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}

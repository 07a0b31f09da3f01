/*
 * Map home screen: a Baidu MapView with the user's avatar, name and level, two tab radios, a
 * locate button and markers for other users. onCreateView builds the views, hides the map controls
 * and starts a LocationClient whose HomeLocationListener receives the location fixes. moveMapTo
 * and showUsers are package-visible and are not called in this class. The lifecycle methods
 * forward resume, pause and destroy to the MapView, start or stop the location client, and
 * onResume requests the avatar again. latitude, longitude, users and locationData are
 * package-visible state that this class never assigns.
 */
package com.dorridex.mytour.Fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.Bean.UsersBean.UserBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.view.CircleImageView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {
	private View rootView;
	private MapView mapView = null;
	private Marker marker;
	public BDLocationListener locationListener = null;
	LocationClient locationClient = null;
	BitmapDescriptor hostIcon;
	BitmapDescriptor guideIcon;
	BaiduMap baiduMap;
	List<UserBean> users=new ArrayList<>();
	MyLocationData locationData;
	private CircleImageView avatarView;
	Double latitude;
	Double longitude;
    TextView nameView;
    TextView levelView;

	public DisplayImageOptions imageOptions;
	/**
	 * Builds the Universal Image Loader options. ic_avatar is shown while loading, for an empty
	 * URI and on failure. Images are cached in memory and on disk, scaled exactly to the view and
	 * decoded as RGB_565, which uses two bytes per pixel instead of four.
	 */
	public void initImageOptions(){
		imageOptions= new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_avatar)
				.showImageForEmptyUri(R.drawable.ic_avatar)
				.showImageOnFail(R.drawable.ic_avatar)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(true)
				.build();

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化地图SDK
		SDKInitializer.initialize(getActivity().getApplication());
        initImageOptions();



	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 初始化地图SDK
		SDKInitializer.initialize(getActivity().getApplication());
		rootView = View.inflate(getActivity(), R.layout.home_layout, null);
		mapView = (MapView) rootView.findViewById(R.id.bmapView);//获取地图
        nameView=(TextView)rootView.findViewById(R.id.home_user_name);
        levelView=(TextView)rootView.findViewById(R.id.home_level);
        avatarView=(CircleImageView)rootView.findViewById(R.id.home_user_avater);
        avatarView.setOnClickListener(new HomeLoginClickListener(this));
		// baiduMap must be set here, before startLocation, which configures the map's my-location
		// layer.
		baiduMap = mapView.getMap();

		LinearLayout titleBarLayout = (LinearLayout)rootView.findViewById(R.id.homefragment_title);
		TitleBarHelper.applyTo(this.getActivity(), titleBarLayout);

		//以下控制tab
		RadioButton firstRadio=(RadioButton)rootView.findViewById(R.id.first_radio);//找到主页第一个radio
		firstRadio.setChecked(true);
		RadioButton secondRadio=(RadioButton)rootView.findViewById(R.id.second_radio);
		firstRadio.setOnClickListener(new HomeTripHelpClickListener(this));

		secondRadio.setOnClickListener(new HomeLifeHelpClickListener(this));

		ImageView img = (ImageView)rootView.findViewById(R.id.home_location);//获取定位按钮
		img.setOnClickListener(new HomeLocateClickListener(this));



		// This runs only after mapView is found, since it inspects the map's child views.
		hideMapControls();//隐藏控件

		startLocation();

		return rootView;
	}
	
	/**
	 * Creates a LocationClient on the application context and registers HomeLocationListener. It
	 * asks for high-accuracy bd09ll coordinates with address, description and nearby points of
	 * interest. setScanSpan(180000) requests a fix every 180000 ms, which is every three minutes.
	 */
	private void startLocation(){
		locationClient = new LocationClient(getActivity().getApplicationContext());
		// 设置定位条件
		locationListener = new HomeLocationListener(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();

		option.setLocationMode(LocationMode.Hight_Accuracy);// 高精度模式
		option.setCoorType("bd09ll");// 百度经纬度坐标
		option.setScanSpan(180000);
		option.setIsNeedAddress(true);// 获取地址信息
		option.setOpenGps(true);// 允许使用GPS定位
		option.setLocationNotify(true);
		option.setIsNeedLocationDescribe(true);// 获取位置描述信息
		option.setIsNeedLocationPoiList(true);// 获取附近的兴趣点
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false);// 是否屏蔽mock数据
		locationClient.setLocOption(option);
		locationClient.start();

		// NORMAL mode with direction enabled and a null custom marker makes the map draw the
		// user's position with the SDK's default icon.
		MyLocationConfiguration config
				= new MyLocationConfiguration(
				MyLocationConfiguration.LocationMode.NORMAL,
				true,
				null);
		baiduMap.setMyLocationConfigeration(config);

	}

	/**
	 * locationClient is created in onCreateView, which runs before onStart, so it exists here.
	 * This is where updates resume after an earlier stop.
	 */
	@Override
	public void onStart() {
		// 开启定位
		locationClient.start();
		super.onStart();
	}

	//移动地图到指定位置
	final void moveMapTo(Double latitude,Double longitude){
        LatLng point=new LatLng(latitude,longitude);
        MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(14.0f).build());
        baiduMap.animateMapStatus(status);
    }
	
	/**
	 * Each call rebuilds both icons from their layouts and replaces the previous descriptors.
	 * Every user's lat and lng strings are parsed as doubles. Type "1" gets a host marker and type
	 * "2" a guide marker, both at zIndex 9, and each marker's title stores the user id.
	 */
	void showUsers(List<UserBean> userList) {
		hostIcon = BitmapDescriptorFactory.fromView(View.inflate(getContext(), R.layout.map_host_pic, null));
		guideIcon = BitmapDescriptorFactory.fromView(View.inflate(getContext(), R.layout.map_guide_pic, null));
		for(int i=0;i<userList.size();i++){//遍历结果集
			LatLng ll = new LatLng(Double.parseDouble(userList.get(i).getLat()), Double.parseDouble(userList.get(i).getLng()));//创建位置
			if(userList.get(i).getUser_type().equals("1")){//主人
				MarkerOptions hostOptions = new MarkerOptions()//创建marker选项
	                .position(ll)//指定位置
	                .icon(hostIcon)//指定marker图标
	                .zIndex(9);
				marker = (Marker)baiduMap.addOverlay(hostOptions);//创建marker
			}else if(userList.get(i).getUser_type().equals("2")){//帮客
				MarkerOptions guideOptions = new MarkerOptions()
	                .position(ll)
	                .icon(guideIcon)
	                .zIndex(9);
				marker = (Marker)baiduMap.addOverlay(guideOptions);
			}
			// Type "0" users still have their coordinates parsed but get no marker and no title.
			if(!userList.get(i).getUser_type().equals("0"))marker.setTitle(userList.get(i).getUser_id());//标题存放userId
		}
	}
	
	/**
	 * Posts to the user-info URL with the request tagged by the activity. AvatarLoadCallback gets
	 * this fragment, ResponseBean as its parse type and the image view to fill.
	 */
	private void loadAvatar(ImageView img) {
		String url = ApiUrls.userInfoUrl;//获取用户信息
		PostRequest postRequest = (PostRequest) OkHttpUtils.post(url).tag(this.getActivity());
		postRequest.execute(new AvatarLoadCallback(this, ResponseBean.class,
				img));
	}
	
	/**
	 * Child 1 of the MapView is hidden only when it is an ImageView or ZoomControls. The scale and
	 * zoom controls are then turned off through the MapView API.
	 */
	private void hideMapControls(){
        //隐藏百度的LOGO
        View child = mapView.getChildAt(1);  
        if(child != null && (child instanceof ImageView || child instanceof ZoomControls)){  
            child.setVisibility(View.INVISIBLE);  
        }
        
        mapView.showScaleControl(false);  
        mapView.showZoomControls(false);  
        
	}

	@Override
	public void onResume() {
		// 此处为mapview的onResume()方法
		mapView.setVisibility(View.VISIBLE);
		mapView.onResume();
		// The avatar request is sent on every resume, not only when the view is first created.
		loadAvatar(avatarView);
		super.onResume();
		
	}
	
	@Override
	public void onPause() {
		// 此处为mapview的onPause()方法
		mapView.setVisibility(View.INVISIBLE);
		mapView.onPause();
		// Location updates stop while the fragment is paused.
		locationClient.stop();
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Turns off the my-location layer once the fragment is no longer visible.
		baiduMap.setMyLocationEnabled(false);
		locationClient.stop();
	}

	@Override
	public void onDestroy() {
		// 此处为mapview的onDestroy()方法
		mapView.onDestroy();
		// mapView is cleared after its onDestroy. The two marker icon descriptors, which exist
		// only if showUsers ran, are recycled to release their bitmaps.
		mapView = null;
		if (hostIcon != null) hostIcon.recycle();
		if (guideIcon != null) guideIcon.recycle();
		super.onDestroy();
	}


}

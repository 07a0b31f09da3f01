/*
 * City chooser with a search box, an A–Z side bar and a hot-city grid shown as the list header. On
 * creation it shows a non-cancellable loading dialog, queues a district request on mQueue, then
 * builds the views. allCities is sorted with CityComparator before CityAdapter wraps it, and
 * CityLoadTask is started asynchronously with this activity. parseCity, assignSortLetters and
 * filterCities are package-visible helpers working on the shared city lists.
 */
package com.dorridex.mytour.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.dorridex.mytour.Bean.City;
import com.dorridex.mytour.Citys.CharacterParser;
import com.dorridex.mytour.Citys.CityAdapter;
import com.dorridex.mytour.Citys.CityComparator;
import com.dorridex.mytour.Citys.ClearEditText;
import com.dorridex.mytour.Citys.SideBar;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.view.LoadingDialog;
import com.dorridex.mytour.view.NoScrollGridView;
import com.dorridex.mytour.widget.MyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ListCity extends BaseActivity implements View.OnClickListener{

	private ClearEditText searchEdit;

	private LinearLayout backButton;

	ListView cityList;
	HotCityGridAdapter hotCityAdapter;
	CityAdapter cityAdapter;

	@SuppressLint("DefaultLocale")
	private SideBar sideBar;
	private TextView letterHint;

	private CharacterParser characterParser;
	CityComparator pinyinComparator;

	List<City> parsedCities = new ArrayList<City>();

	/**
	 * Read from the "in" extra, defaulting to 0.
	 */
	int entryType;

	SharedPreferences preferences;

	City currentCity;

	List<City> allCities = new ArrayList<City>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.city_list);

		preferences = MyApplication.getConfigPrefs();
        Intent intent = getIntent();
		entryType = intent.getIntExtra("in", 0);

		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.tlTopTitleBar);
		TitleBarHelper.initTitleBar(this, titleLayout);
		backButton= (LinearLayout) findViewById(R.id.llBackButton);
		backButton.setOnClickListener(this);
		LoadingDialog.show(this, "Loading...", false, null);

		// The request is queued before initViews, so its listeners may run against views built
		// just after.
		loadCities();
		initViews();
	}

	private void loadCities(){
		CityRequest request = new CityRequest(this, Request.Method.POST,
				ApiUrls.districtListsUrl, new CityResponseListener(ListCity.this),
				new CityErrorListener(ListCity.this));
		mQueue.add(request);
	}

	/**
	 * This copies districtid and name into currentCity and appends it to parsedCities. If either
	 * key is missing, the JSONException is printed and nothing is added.
	 */
	void parseCity(JSONObject jsonObject) {
		try {
			currentCity.setDistrictid(jsonObject.getString("districtid"));
			currentCity.setName(jsonObject.getString("name"));
			parsedCities.add(currentCity);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v){
		switch (v.getId()) {
			case R.id.llBackButton:
				finish();
				break;
			default:
				break;

		}
	}

	private void initViews(){
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new CityComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		letterHint = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(letterHint);
		sideBar.setOnTouchingLetterChangedListener(new CityLetterListener(this));
		View headerView = View.inflate(this, R.layout.activity_header_view, null);
		NoScrollGridView gridView = (NoScrollGridView) headerView.findViewById(R.id.nsgvHotCities);
		hotCityAdapter = new HotCityGridAdapter(ListCity.this);
		gridView.setAdapter(hotCityAdapter);
		cityList = (ListView) findViewById(R.id.country_lvcountry);
		// With isSelectable false the header cannot be picked as an item, but it still takes
		// position 0 in item-click positions.
		cityList.addHeaderView(headerView, null, false);
		// Sorting happens before the adapter is created, so the first draw is already in
		// comparator order.
		Collections.sort(allCities, pinyinComparator);
		cityAdapter = new CityAdapter(this, allCities);
		cityList.setAdapter(cityAdapter);
		cityList.setOnItemClickListener(new CityItemClickListener(this));
		CityLoadTask loadTask = new CityLoadTask(ListCity.this);
		loadTask.execute();
		searchEdit = (ClearEditText) findViewById(R.id.filter_edit);
		searchEdit.addTextChangedListener(new CitySearchWatcher(this));
	}

	@SuppressLint("DefaultLocale")
	void assignSortLetters(List<City> cities) {
		for (int i = 0; i < cities.size(); i++) {
			String str = characterParser.getSpelling(cities.get(i).getName()).substring(0, 1).toUpperCase();
			if (str.matches("[A-Z]")) {
				cities.get(i).setSortLetters(str.toUpperCase());
			}else{
				cities.get(i).setSortLetters("#");
			}
		}
	}

	/**
	 * Empty text restores the full list. Otherwise a city is kept if its name contains the text or
	 * its spelling starts with it; both tests are case-sensitive.
	 */
	void filterCities(String paramString){
		List<City> filterList = new ArrayList<City>();
		if(TextUtils.isEmpty(paramString)){
			filterList = allCities;
		}else{
			filterList.clear();
			for(City city : allCities){
				String name = city.getName();
				if(name.indexOf(paramString.toString()) != -1
						|| characterParser.getSpelling(name).startsWith(paramString.toString())){
					filterList.add(city);
				}
			}
		}
		// Results are re-sorted before they reach the adapter, so the side-bar order holds after
		// filtering.
		Collections.sort(filterList, pinyinComparator);
		cityAdapter.setCities(filterList);
	}

}

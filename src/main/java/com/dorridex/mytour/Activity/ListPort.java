/*
 * Airport chooser built like the city list: a search box, an A–Z side bar and a sorted list keyed
 * by each airport's city name. The ports list starts empty; it is sorted and handed to
 * AirPortAdapter, and then AirPortLoadTask is started with this activity. assignSortLetters and
 * filterPorts are package-visible helpers that work on ports.
 */
package com.dorridex.mytour.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorridex.mytour.Bean.AirPort;
import com.dorridex.mytour.Citys.CharacterParser;
import com.dorridex.mytour.Citys.ClearEditText;
import com.dorridex.mytour.Citys.SideBar;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListPort extends BaseActivity {

	private ClearEditText searchEdit;
	
	private LinearLayout backButton;
	
	ListView portList;
	AirPortAdapter portAdapter;

	@SuppressLint("DefaultLocale")
	private SideBar sideBar;
	private TextView letterHint;
	
	private CharacterParser characterParser;
	AirPortComparator pinyinComparator;
	
	List<AirPort> ports = new ArrayList<AirPort>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.city_list);
		
		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.tlTopTitleBar);
		TitleBarHelper.initTitleBar(this, titleLayout);
		backButton= (LinearLayout) findViewById(R.id.llBackButton);
		backButton.setOnClickListener(this);
		// false makes the loading dialog non-cancellable.
		LoadingDialog.show(this, "Loading...", false, null);

		initViews();
	}
	
	/**
	 * This handler does not call super.onClick.
	 */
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
		// Unlike the city comparator, this one is constructed with the activity.
		pinyinComparator = new AirPortComparator(this);
		
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		letterHint = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(letterHint);
		sideBar.setOnTouchingLetterChangedListener(new AirPortLetterListener(this));

		View.inflate(this, R.layout.activity_header_view, null);

		portList = (ListView) findViewById(R.id.country_lvcountry);

		Collections.sort(ports, pinyinComparator);
		portAdapter = new AirPortAdapter(this, this, ports);
		portList.setAdapter(portAdapter);

		portList.setOnItemClickListener(new PortItemClickListener(this));
		AirPortLoadTask loadTask = new AirPortLoadTask(ListPort.this);
		loadTask.execute();
		searchEdit = (ClearEditText) findViewById(R.id.filter_edit);
		searchEdit.addTextChangedListener(new AirPortSearchWatcher(this));
	}
	
	@SuppressLint("DefaultLocale")
	void assignSortLetters(List<AirPort> ports) {
		if(null != ports){
			for (int i = 0; i < ports.size(); i++) {
				String str = characterParser.getSpelling(ports.get(i).getCityName()).substring(0, 1).toUpperCase();
				if (str.matches("[A-Z]")) {
					ports.get(i).setSortLetters(str.toUpperCase());
				}else{
					ports.get(i).setSortLetters("#");
				}
			}
		}
	}
	
	/**
	 * Empty text shows all ports. Otherwise a port matches by a case-sensitive substring of its
	 * city name or a prefix of that name's spelling, and the result is re-sorted before
	 * updateData.
	 */
	void filterPorts(String paramString){
		List<AirPort> filterList = new ArrayList<AirPort>();
		if(TextUtils.isEmpty(paramString)){
			filterList = ports;
		}else{
			filterList.clear();
			for(AirPort port : ports){
				String name = port.getCityName();
				if(name.indexOf(paramString.toString()) != -1
						|| characterParser.getSpelling(name).startsWith(paramString.toString())){
					filterList.add(port);
				}
			}
		}
		Collections.sort(filterList, pinyinComparator);
		portAdapter.updateData(filterList);
	}

}

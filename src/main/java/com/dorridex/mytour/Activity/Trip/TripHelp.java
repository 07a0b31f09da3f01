/*
 * Shows a pageable list of trips, sortable by four tabs, fetched from travelHelpListsUrl. onCreate
 * wires the tabs, the pull-to-refresh list and its listeners. onResume, selectSort and pull-down
 * call loadFirstPage, and pull-up calls loadMoreTrips with the next page. The two callbacks turn
 * each JSON entry into a TripBean through parseTrip, add it to trips and notify adapter. The
 * package-visible fields page, order, trips, currentTrip and selectedIndex are read and written
 * directly by those listener and callback classes, so a change to their meaning must be carried
 * into those classes too.
 */
package com.dorridex.mytour.Activity.Trip;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.ReleaseActivity;
import com.dorridex.mytour.Bean.Trip.TripBean;
import com.dorridex.mytour.MainActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateUtils;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.widget.MyApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TripHelp extends BaseActivity{
    private int userId;
    /**
     * selectedIndex stays 0 until a row is tapped and then holds that row's trips index; onResume
     * reloads only while it is 0. page is the last page requested, and loadFirstPage resets it to
     * 1.
     */
    int userType, selectedIndex = 0,page = 1;
    SharedPreferences preferences;
    PullToRefreshListView listView;
    /**
     * The callbacks fill trips in server order. currentTrip is the scratch bean that parseTrip
     * fills and appends, so each caller sets a fresh TripBean before each call.
     */
    ArrayList<TripBean> trips;
    TripBean currentTrip;
    TripAdapter adapter;
    /**
     * Sort code sent as the order parameter. "a2" agrees with the first tab being checked and with
     * selectedType 1 at start.
     */
    String order = "a2";
    int itemCount;

    private RadioButton radioFirst, radioSecond, radioThird, radioFourth;
    private Map<String, String> params = new HashMap<>();
    /**
     * Tab number (1 to 4) picked last. selectSort compares it with the tapped tab to choose
     * between toggling the order and switching tabs.
     */
    private int selectedType = 1;
    private boolean initialized = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_trip);

        // The thread policy only logs disk or network use on the main thread. The VM policy logs
        // a leaked SQLite or Closeable object.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .penaltyLog()
                .build());

        // trips must exist before onResume triggers the first load, because the callbacks clear
        // and fill it.
        trips = new ArrayList<>();
        preferences = MyApplication.getConfigPrefs();
        userId = preferences.getInt("userid", 0);
        userType = preferences.getInt("USERTYPE", 0);


        setOption();
        LinearLayout headerLayout = (LinearLayout)findViewById(R.id.aipai_two);
        TitleBarHelper.init(this, headerLayout);

        radioFirst = (RadioButton)findViewById(R.id.first);
        radioFirst.setChecked(true);
        radioFirst.setOnClickListener(this);
        radioSecond = (RadioButton)findViewById(R.id.second);
        radioSecond.setOnClickListener(this);
        radioThird = (RadioButton)findViewById(R.id.third);
        radioThird.setOnClickListener(this);
        radioFourth = (RadioButton)findViewById(R.id.fourth);
        radioFourth.setOnClickListener(this);
        listView = (PullToRefreshListView)findViewById(R.id.aipai_lv);
        // Mode BOTH enables both pull directions, which reach TripHelpRefreshListener's pull-down
        // and pull-up methods.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setEmptyView(View.inflate(TripHelp.this, R.layout.empty, null));
        adapter = new TripAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new TripHelpRefreshListener(this));

        LinearLayout backLayout = (LinearLayout)findViewById(R.id.aipai_back);
        backLayout.setOnClickListener(this);
        LinearLayout releaseLayout = (LinearLayout)findViewById(R.id.iv_aipai_top);
        releaseLayout.setOnClickListener(this);
        listView.setOnItemClickListener(new TripHelpItemClickListener(this));
    }
    /**
     * Requests page pageNumber with the given order, and TripHelpMoreCallback appends the results.
     * The caller picks the page, as onPullUpToRefresh does after incrementing page. A copy cached
     * under TRIPHELPMORE is skipped by the callback, which handles only network replies.
     */
    final void loadMoreTrips(int pageNumber, String order) {
        OkHttpUtils.post(ApiUrls.travelHelpListsUrl)
                .tag(this)
                .cacheKey("TRIPHELPMORE")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("page", pageNumber + "")
                .params("order", order)
                .execute(new TripHelpMoreCallback(this,this, TripBean.class));
    }
    /**
     * Resets page to 1 and requests it. TripHelpFirstCallback clears trips before refilling, so
     * the list starts over. Sort changes, pull-down, and onResume while selectedIndex is 0 all
     * come through here.
     */
    void loadFirstPage(String order) {
        final Type type = TripBean.class;
        page = 1;
        OkHttpUtils.post(ApiUrls.travelHelpListsUrl)
                .tag(this)
                .cacheKey("TRIPHELPFIRST")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("page", page + "")
                .params("order", order)
                .execute(new TripHelpFirstCallback(this,this, type));
    }
    /**
     * Copies one list entry into currentTrip and appends it. Every key must be present with a
     * usable type. A missing or mistyped key throws at that setter and the exception is only
     * printed. Because add comes last, that entry is left out of trips, although the earlier
     * setters have already changed currentTrip.
     */
    void parseTrip(JSONObject jsonObject){
        try {
            currentTrip.setAvatar(jsonObject.getString("avatar"));
            currentTrip.setNickname(jsonObject.getString("nickname"));
            currentTrip.setUserlevel(jsonObject.getString("userlevel"));
            currentTrip.setMoeny(jsonObject.getString("money"));
            currentTrip.setDistance(jsonObject.getString("distance"));
            currentTrip.setTitle(jsonObject.getString("title"));
            currentTrip.setDesc(jsonObject.getString("desc"));
            currentTrip.setCreatetime(DateUtils.formatShortDateTime(jsonObject.getString("createtime")));
            currentTrip.setGrab(jsonObject.getInt("grab"));
            currentTrip.setHid(jsonObject.getInt("hid"));
            currentTrip.setUserid(jsonObject.getInt("userid"));
            currentTrip.setPlan_total(jsonObject.getString("plan_total"));
            currentTrip.setPlanId(jsonObject.getInt("planid"));
            trips.add(currentTrip);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.aipai_back: //返回
                finish();
                break;
            case R.id.first: //筛选方式
                selectSort(1,"a1","a2",radioFirst);
                break;
            case R.id.second: //筛选方式
                selectSort(2,"b1","b2",radioSecond);
                break;
            case R.id.third: //筛选方式
                selectSort(3,"c1","c2",radioThird);
                break;
            case R.id.fourth: //筛选方式
                selectSort(4,"d1","d2",radioFourth);
                break;
            case R.id.iv_aipai_top: //发布
                // Publishing needs isLogin non-zero in the config preferences. Otherwise the user
                // is sent to MainActivity, this screen closes and a toast asks them to log in.
                if(MyApplication.getConfigPrefs().getInt("isLogin",0)!=0) {
                    startActivity(new Intent(this, ReleaseActivity.class));
                }else{
                    startActivity(new Intent(this, MainActivity.class));
                    this.finish();
                    Toast.makeText(this,"请登录后再发布",Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // super.onClick runs after every branch, including after finish.
        super.onClick(v);
    }

    @Override
    protected void onResume() {
        // Example: tapping the row at position 1 sets selectedIndex to 0, so coming back reloads
        // page 1. Tapping position 3 sets it to 2, and the list is kept as it was.
        if (selectedIndex == 0) {
            loadFirstPage(order);
        }
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Handles a tab tap, given the tab's number and its two order codes. Tapping the current tab
     * again toggles: "a2" becomes "a1", and "a1" or any other code becomes "a2" with the selected
     * arrow. Tapping another tab sets its code ending in 2, marks that tab selected, resets the
     * old tab's arrow and records the new selectedType. Every path reloads page 1.
     */
    private void selectSort(int type, String ascOrder, String descOrder, RadioButton view){
        Drawable select = getResources().getDrawable(R.drawable.filter_selected);
        Drawable unselect = getResources().getDrawable(R.drawable.filter_arrow_down);
        if(selectedType == type) {
            if (order.equals(descOrder)) {
                order = ascOrder;
                loadFirstPage(order);
            } else {
                order = descOrder;
                loadFirstPage(descOrder);
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, select, null);
            }
        } else {
            order = descOrder;
            loadFirstPage(descOrder);
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, select, null);
            // Resets the previous tab's arrow. This needs selectedType to still name the old tab,
            // so the assignment below must stay after this switch.
            switch (selectedType) {
                case 1:
                    radioFirst.setCompoundDrawablesWithIntrinsicBounds(null, null, unselect, null);
                    break;
                case 2:
                    radioSecond.setCompoundDrawablesWithIntrinsicBounds(null, null, unselect, null);
                    break;
                case 3:
                    radioThird.setCompoundDrawablesWithIntrinsicBounds(null, null, unselect, null);
                    break;
                case 4:
                    radioFourth.setCompoundDrawablesWithIntrinsicBounds(null, null, unselect, null);
                    break;
            }
            selectedType = type;
        }
        // Scrolls to the top so the reloaded first page is shown from its start.
        listView.getRefreshableView().setSelection(0);
    }
}

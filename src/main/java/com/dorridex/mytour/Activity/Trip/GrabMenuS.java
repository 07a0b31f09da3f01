/*
 * Shows one travel-help request on a standalone screen and lets the viewer go on to the grab form.
 * onCreate copies userid, token and hid from the launching intent's extras into params, binds the
 * views, shows a loading dialog and queues the detail request. fillDetail renders the detail and
 * stores the cost and the three service flags in fields. The grab button's click forwards those
 * fields to TripPro together with the original extras bundle.
 */
package com.dorridex.mytour.Activity.Trip;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.view.LoadingDialog;
import com.dorridex.mytour.widget.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GrabMenuS extends BaseActivity {
    private ImageView avatar;
    private TextView nicknameView;
    private ImageView levelIcon;
    private TextView titleView;
    private TextView createTimeView;
    private TextView departureDateView;
    private TextView departureCityView;
    private TextView destinationView;
    private TextView daysView;
    private TextView peopleView;
    private TextView costView;
    private TextView serviceView;
    private TextView descView;
    private Button grabButton;
    /**
     * Carries userid, token and hid from the launch extras, set in onCreate before loadDetail
     * queues the request.
     */
    Map<String,String> params = new HashMap<String, String>();
    private String money;
    /**
     * 0/1 service flags saved by fillDetail. Until a detail has been rendered they stay 0 and
     * money stays null, and that is what TripPro receives if the button is tapped earlier.
     */
    private int air,tickets,hotel;
    /**
     * The launch extras are kept whole so onClick can pass them on unchanged.
     */
    private Bundle bundle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_grab_menu);
        setOption();
        MyApplication.getConfigPrefs();
        Intent intent = getIntent();

          // The launching intent must carry extras, because getExtras returns null otherwise and
          // the next line would throw. Missing int keys read as 0, and a missing token reads as
          // null.
          bundle = intent.getExtras();
        params.put("userid",bundle.getInt("userid")+"");
        params.put("token",bundle.getString("token"));
        params.put("hid",bundle.getInt("hid")+"");
       Log.i("dev_b1",bundle.getInt("userid")+"  "+bundle.getInt("hid"));

        initViews();
        // The loading dialog is shown before the request is queued, so it covers the wait for the
        // detail.
        LoadingDialog.show(this, "Loading...", true, null);
        loadDetail();
    }

    private void loadDetail() {
        // Queues the detail request on the shared queue; success and failure go to two listener
        // objects built around this activity.
        GrabMenuSStringRequest request = new GrabMenuSStringRequest(this, 1, ApiUrls.travelHelpDetailUrl,
                new GrabMenuSResponseListener(this), new GrabMenuSErrorListener(this));

        // Add the request to the RequestQueue.
        mQueue.add(request);
    }

    final void fillDetail(JSONObject detail) {
        try {
            String avatarStr = detail.getString("avatar");
            // Loads the avatar through the shared image loader using the inherited options field,
            // with the site host prefixed to the relative path.
            ImageLoader.getInstance().displayImage(ApiUrls.siteHost + avatarStr, avatar, options);
            nicknameView.setText(detail.getString("nickname"));
            // Levels 0 and 1 share the zero icon, and values outside 0 to 6 leave the icon
            // unchanged.
            switch (Integer.parseInt(detail.getString("userlevel"))) {
                case 0:
                    levelIcon.setImageResource(R.drawable.userlevel_zero);
                    break;
                case 1:
                    levelIcon.setImageResource(R.drawable.userlevel_zero);
                    break;
                case 2:
                    levelIcon.setImageResource(R.drawable.userlevel_silver);
                    break;
                case 3:
                    levelIcon.setImageResource(R.drawable.userlevel_copper);
                    break;
                case 4:
                    levelIcon.setImageResource(R.drawable.userlevel_gold);
                    break;
                case 5:
                    levelIcon.setImageResource(R.drawable.userlevel_diamond);
                    break;
                case 6:
                    levelIcon.setImageResource(R.drawable.userlevel_star);
                    break;
            }
            titleView.setText(detail.getString("title"));
            // createtime and gotime are read as ints and then turned back into strings for
            // formatting. A non-numeric value throws JSONException and skips the rest of the
            // method. createtime is shown as a date, and gotime as a short date-time.
            String createtime = String.valueOf(detail.getInt("createtime"));
            String createTime = DateRangeDialog.formatDate(createtime);
            createTimeView.setText(createTime);
            String departureDateStr = String.valueOf(detail.getInt("gotime"));
            departureDateView.setText("出发日期：" + DateRangeDialog.formatShortDateTime(departureDateStr));
            departureCityView.setText("出发地：" + detail.getString("fromcityname"));
            destinationView.setText("目的地：" + detail.getString("tocityname"));
            daysView.setText("逗留天数：" + detail.getInt("days") + "天");
            peopleView.setText("出行人数：" + detail.getString("man") + "人");
            // The cost is kept as the raw string, so onClick passes TripPro exactly what the
            // server sent.
            money = detail.getString("money");
            costView.setText("费用支出：" + detail.getString("money") + "元");

            descView.setText(detail.getString("desc"));

            // The flags are parsed once into fields and reused by the label logic below and by
            // onClick. A non-numeric flag throws NumberFormatException, which escapes the
            // JSONException handler.
            air=Integer.parseInt(detail.getString("air_ticket"));
            tickets=Integer.parseInt(detail.getString("tickets"));
            hotel=Integer.parseInt(detail.getString("hotel"));
            // Example: hotel 1, air 0, tickets 1 enters the hotel branch, fails the first test and
            // matches air 0 with tickets 1, giving the hotel-plus-entrance label. Flags other than
            // 0 or 1 can match no branch and leave the text unchanged.
            if (hotel == 0
                    && air == 0
                    && tickets == 0) {
                serviceView.setText("帮客提供：暂无");
            } else {//首先提供酒店的情况
                if (hotel == 1) {
                    if ( air == 1 &&  tickets == 0) {//提供酒店
                        //和机票
                        serviceView.setText("帮客提供：酒店,机票");
                    } else if ( air == 0 &&  tickets == 1) {//提供酒店
                        //和门票
                        serviceView.setText("帮客提供：酒店,门票");
                    } else if ( air == 1 &&  tickets == 1) {//都提供
                        serviceView.setText("帮客提供：酒店,机票,门票");
                    } else {//只提供酒店
                        serviceView.setText("帮客提供：酒店");
                    }
                } else if ( air == 1) {//首先提供机票的情况
                    //只能是提供机票和门票
                    if ( hotel == 1 &&  tickets == 0) {//提供
                        //机票和酒店
                        serviceView.setText("帮客提供：酒店,机票");
                    } else if ( hotel == 0 &&  tickets == 1) {//提供
                        //机票和门票
                        serviceView.setText("帮客提供：机票,门票");
                    } else if ( hotel == 1 &&  tickets == 1) {//都提供
                        serviceView.setText("帮客提供：酒店,机票,门票");
                    } else {//只提供机票
                        serviceView.setText("帮客提供：机票");
                    }
                } else if ( tickets == 1) {
                    if ( hotel == 1 &&  air == 0) {//提供
                        //门票和酒店
                        serviceView.setText("帮客提供：酒店,门票");
                    } else if ( hotel == 0 &&  air == 1) {//提
                        //供机票和门票
                        serviceView.setText("帮客提供：机票,门票");
                    } else if ( hotel == 1 &&  air == 1) {//都提供
                        serviceView.setText("帮客提供：酒店,机票,门票");
                    } else {//只提供门票
                        serviceView.setText("帮客提供：门票");
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds the title bar, back button and detail views. The grab button always gets this activity
     * as its listener, whatever the detail says.
     */
    private void initViews() {
        LinearLayout titleBar = (LinearLayout) findViewById(R.id.grabMenuTitleBar);
        TitleBarHelper.setup(this, titleBar);

        LinearLayout leftButton = (LinearLayout) findViewById(R.id.info_leftButton);
        leftButton.setOnClickListener(this);

        avatar = (ImageView) findViewById(R.id.grabMenuAvatar);
        levelIcon = (ImageView) findViewById(R.id.grabMenuLevelIcon);
        nicknameView = (TextView) findViewById(R.id.grabMenuNickname);
        titleView = (TextView) findViewById(R.id.grabMenuTitle);
        createTimeView = (TextView) findViewById(R.id.grabMenuCreateTime);
        departureDateView = (TextView) findViewById(R.id.grabMenuDepartureDate);
        departureCityView = (TextView) findViewById(R.id.grabMenuDepartureCity);
        destinationView = (TextView) findViewById(R.id.grabMenuDestination);
        daysView = (TextView) findViewById(R.id.grabMenuDays);
        peopleView = (TextView) findViewById(R.id.grabMenuPeople);
        costView = (TextView) findViewById(R.id.grabMenuMoney);
        serviceView = (TextView) findViewById(R.id.grabMenuService);
        descView = (TextView) findViewById(R.id.grabMenuDesc);

        grabButton = (Button) findViewById(R.id.grabMenuButton);
        grabButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.info_leftButton:
                finish();
                break;
            case R.id.grabMenuButton:
               // Nothing about login, ownership or isgrab is checked before TripPro opens.
               // putExtras adds the launch extras (hid, userid, token and any others) after the
               // four values, so a same-named key in them would replace those values.
               intent = new Intent(this,TripPro.class);
                intent.putExtra("money",money);
                intent.putExtra("air",air);
                intent.putExtra("ticket",tickets);
                intent.putExtra("hotel",hotel);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
        super.onClick(v);
    }

}

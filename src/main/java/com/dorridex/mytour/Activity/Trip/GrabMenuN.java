/*
 * Shows one travel-help request as a header above a pull-up list of plans, and lets the viewer
 * share it, report it or grab it. onCreate builds the request parameters from the launching
 * intent's hid extra and the stored user id and token, inflates the header and queues the detail
 * request. fillDetail renders a detail object into that header and decides whether and how the
 * grab button appears. The plan list is requested again on every onResume, and a pull from the
 * bottom of the list goes to a separate refresh listener. onClick routes the back, grab and report
 * buttons, choosing the grab outcome from the stored user type and the detail's isgrab value.
 */
package com.dorridex.mytour.Activity.Trip;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.RegSupply;
import com.dorridex.mytour.Bean.Trip.ProList;
import com.dorridex.mytour.Forum.Report;
import com.dorridex.mytour.MainActivity;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.DateRangeDialog;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.view.CircleImageView;
import com.dorridex.mytour.widget.MyApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GrabMenuN extends BaseActivity {
    private CircleImageView avatar;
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
    private ImageView reportButton;
    private Button grabButton;

    /**
     * Set to pull-from-end in initLayout, so only dragging past the last row triggers its refresh
     * listener; its first row is the detail header, which cannot be selected.
     */
    PullToRefreshListView listView;

    /**
     * Holds hid, userid and token, filled in onCreate before loadDetail runs and before the first
     * onResume queues loadList.
     */
    Map<String, String> params = new HashMap<String, String>();

    /**
     * JSON detail of the request, read by share and by the grab branch of onClick.
     */
    JSONObject detail;
    ProList selectedTrip;
    ArrayList<ProList> tripList = null;
    PlanListAdapter adapter;

    SharedPreferences prefs;
    int userId;
    int tripId;

    ArrayList<String> imageUrls = new ArrayList<String>();

    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grab_menu_n);

        prefs = MyApplication.getConfigPrefs();
        tripList = new ArrayList<ProList>();

        setOption();

        Intent intent = getIntent();
        // A missing hid extra gives 0, which is then sent as the hid parameter and used in the
        // share and report links.
        tripId = intent.getIntExtra("hid", 0);
        params.put("hid", tripId + "");
        // A user who is not logged in yields userid 0 and an empty token here.
        params.put("userid", prefs.getInt("userid", 0) + "");
        params.put("token", prefs.getString("token", ""));

        initLayout();

        /* header view */
        View header = View.inflate(getApplicationContext(), R.layout.common_header_view, null);
        listView.getRefreshableView().addHeaderView(header, null, false);

        // The header views must be bound before the detail request is queued, because fillDetail
        // writes into them when the detail arrives.
        findHeaderViews(header);
        loadDetail();

        adapter = new PlanListAdapter(this);
        listView.setAdapter(adapter);

        // 上拉刷新
        listView.setOnRefreshListener(new GrabMenuNRefreshListener(this));
        // 列表项监听（item click）
        listView.setOnItemClickListener(new PlanItemClickListener(this));
    }

    /* 加载详情 */
    final void loadDetail() {
        // Queues the detail request on the shared queue; success and failure are handed to two
        // listener objects built around this activity.
        PlanDetailRequest request = new PlanDetailRequest(this, 1, ApiUrls.travelHelpDetailUrl,
                new PlanDetailResponseListener(this), new PlanDetailErrorListener(this));

        // Add the request to the RequestQueue.
        mQueue.add(request);
    }

    /* 加载列表 */
    final void loadList() {
        // Same pattern as loadDetail, but for the plan list URL with the list listeners.
        PlanListRequest request = new PlanListRequest(this, 1, ApiUrls.travelHelpPlanListUrl,
                new PlanListResponseListener(this), new PlanListErrorListener(this));

        // Add the request to the RequestQueue.
        mQueue.add(request);
    }

    @Override
    protected void onResume() {
        // Reloads the plan list on every return to the screen, including the first time right
        // after onCreate.
        loadList();
        super.onResume();
    }

    void fillDetail(JSONObject detail) {
        try {
            String avatarStr = detail.getString("avatar");
            // The avatar path is relative and is prefixed with the site host; the default avatar
            // shows until the image loads.
            Glide.with(this).load(ApiUrls.siteHost + avatarStr).placeholder(R.drawable.default_avatar).into(avatar);
            nicknameView.setText(detail.getString("nickname"));
            // Levels 0 and 1 share the zero icon, and any value outside 0 to 6 leaves the icon as
            // it was. A non-numeric level throws NumberFormatException, which the JSONException
            // handler below does not catch.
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
            // createtime is shown as a short date-time, and gotime as a plain date.
            String createTime = DateRangeDialog.formatShortDateTime(detail.getString("createtime"));
            createTimeView.setText(createTime);
            String departureDateStr = detail.getString("gotime");
            departureDateView.setText("出发日期：" + DateRangeDialog.formatDate(departureDateStr));
            departureCityView.setText("出发地：" + detail.getString("fromcityname"));
            destinationView.setText("目的地：" + detail.getString("tocityname"));
            daysView.setText("逗留天数：" + detail.getString("days") + "天");
            peopleView.setText("出行人数：" + detail.getString("man") + "人");
            costView.setText("费用支出：" + detail.getString("money") + "元");

            // hotel, air_ticket and tickets are 0/1 flags, and the label lists the ones set to 1
            // in the order hotel, air ticket, entrance ticket. Example: hotel 0, air_ticket 1,
            // tickets 1 passes the all-zero test and fails the hotel test. It then enters the
            // air_ticket branch and matches hotel 0 with tickets 1, giving the air-plus-entrance
            // label. A flag other than 0 or 1, such as hotel 2 with the other two 0, matches no
            // branch and leaves the earlier text.
            if (Integer.parseInt(detail.getString("hotel")) == 0
                    && Integer.parseInt(detail.getString("air_ticket")) == 0
                    && Integer.parseInt(detail.getString("tickets")) == 0) {
                serviceView.setText("帮客提供：暂无");
            } else {//首先提供酒店的情况
                if (Integer.parseInt(detail.getString("hotel")) == 1) {
                    if (Integer.parseInt(detail.getString("air_ticket")) == 1 && Integer.parseInt(detail.getString("tickets")) == 0) {//提供酒店
                        //和机票
                        serviceView.setText("帮客提供：酒店,机票");
                    } else if (Integer.parseInt(detail.getString("air_ticket")) == 0 && Integer.parseInt(detail.getString("tickets")) == 1) {//提供酒店
                        //和门票
                        serviceView.setText("帮客提供：酒店,门票");
                    } else if (Integer.parseInt(detail.getString("air_ticket")) == 1 && Integer.parseInt(detail.getString("tickets")) == 1) {//都提供
                        serviceView.setText("帮客提供：酒店,机票,门票");
                    } else {//只提供酒店
                        serviceView.setText("帮客提供：酒店");
                    }
                } else if (Integer.parseInt(detail.getString("air_ticket")) == 1) {//首先提供机票的情况
                    //只能是提供机票和门票
                    if (Integer.parseInt(detail.getString("hotel")) == 1 && Integer.parseInt(detail.getString("tickets")) == 0) {//提供
                        //机票和酒店
                        serviceView.setText("帮客提供：酒店,机票");
                    } else if (Integer.parseInt(detail.getString("hotel")) == 0 && Integer.parseInt(detail.getString("tickets")) == 1) {//提供
                        //机票和门票
                        serviceView.setText("帮客提供：机票,门票");
                    } else if (Integer.parseInt(detail.getString("hotel")) == 1 && Integer.parseInt(detail.getString("tickets")) == 1) {//都提供
                        serviceView.setText("帮客提供：酒店,机票,门票");
                    } else {//只提供机票
                        serviceView.setText("帮客提供：机票");
                    }
                } else if (Integer.parseInt(detail.getString("tickets")) == 1) {
                    if (Integer.parseInt(detail.getString("hotel")) == 1 && Integer.parseInt(detail.getString("air_ticket")) == 0) {//提供
                        //门票和酒店
                        serviceView.setText("帮客提供：酒店,门票");
                    } else if (Integer.parseInt(detail.getString("hotel")) == 0 && Integer.parseInt(detail.getString("air_ticket")) == 1) {//提
                        //供机票和门票
                        serviceView.setText("帮客提供：机票,门票");
                    } else if (Integer.parseInt(detail.getString("hotel")) == 1 && Integer.parseInt(detail.getString("air_ticket")) == 1) {//都提供
                        serviceView.setText("帮客提供：酒店,机票,门票");
                    } else {//只提供门票
                        serviceView.setText("帮客提供：门票");
                    }
                }
            }
            descView.setText(detail.getString("desc"));

            // Owner check: the user who posted the request, identified by the detail's userid,
            // never sees the grab button.
            userId = detail.getInt("userid");
            int currentUserId = prefs.getInt("userid", 0);
            if (currentUserId == userId) {
                grabButton.setVisibility(View.GONE);
            } else {
                // Callers can pass isHide true to hide the button for other users too.
                boolean isHide = getIntent().getBooleanExtra("isHide", false);
                if (isHide) {
                    grabButton.setVisibility(View.GONE);
                } else {
                    grabButton.setVisibility(View.VISIBLE);
                    try {
                        // A non-zero planid means a plan has already been chosen, and the button
                        // shows as disabled. With planid 0, isgrab 3 shows a disabled
                        // already-grabbed button, and any other value enables it. The click
                        // listener is attached only in that enabled case.
                        if (Integer.parseInt(detail.getString("planid")) == 0) {
                            if (detail.getInt("isgrab") == 3) {
                                grabButton.setBackgroundResource(R.drawable.disabled_button);
                                grabButton.setText("已抢单");
                            } else {
                                grabButton.setBackgroundResource(R.drawable.confirm_button);
                                grabButton.setText("马上抢单");
                                grabButton.setOnClickListener(this);
                            }
                        } else {
                            grabButton.setBackgroundResource(R.drawable.disabled_button);
                            grabButton.setText("已选用");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Wires the title bar, the back and share buttons and the list. The grab button is only looked
     * up here; fillDetail decides its visibility and listener.
     */
    private void initLayout() {
        LinearLayout titleBar = (LinearLayout) findViewById(R.id.titleBar);
        TitleBarHelper.setup(this, titleBar);

        LinearLayout leftButton = (LinearLayout) findViewById(R.id.leftButton);
        leftButton.setOnClickListener(this);

        listView = (PullToRefreshListView) findViewById(R.id.planListView);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        LinearLayout shareButton = (LinearLayout) findViewById(R.id.shareButton);
        shareButton.setOnClickListener(new SharePlanClickListener(this));

        grabButton = (Button) findViewById(R.id.grabOrderButton);
    }

    /**
     * Builds a one-key share sheet whose title, text (description plus cost) and links come from
     * detail and tripId. The same /share/travel/<tripId> path serves as the title link, share link
     * and site link. Both detail and selectedTrip must be set, since the share comment is taken
     * from selectedTrip. A missing JSON key abandons the share and only prints a stack trace.
     */
    final void share() {
        try {
            ShareSDK.initSDK(this);
            OnekeyShare oks = new OnekeyShare();
            // 禁用SSO
            oks.disableSSOWhenAuthorize();
            // title标题
            oks.setTitle(detail.getString("title"));
            // titleUrl是标题的网络链接
            oks.setTitleUrl(ApiUrls.siteHost + "/share/travel/" + tripId);
            // text是分享文本
            oks.setText(detail.getString("desc") + "\n费用支出：" + detail.getString("money") + "元");
            // imageUrl是图片的网络路径
            if (!imageUrls.isEmpty() && !TextUtils.isEmpty(imageUrls.get(0))) {
                // No first image, or a blank one, falls back to the app logo.
                oks.setImageUrl(imageUrls.get(0));
            } else {
                oks.setImageUrl(ApiUrls.logoUrl);
            }
            // url是分享的链接
            oks.setUrl(ApiUrls.siteHost + "/share/travel/" + tripId);
            // comment是我对这条分享的评论
            oks.setComment(selectedTrip.getContent());
            // site是分享此内容的网站名称
            oks.setSite(getString(R.string.app_name));
            // siteUrl是分享此内容的网站地址
            oks.setSiteUrl(ApiUrls.siteHost + "/share/travel/" + tripId);

            // 启动分享GUI
            oks.show(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the header's views; the report icon sits in the header and routes its clicks through
     * this activity's onClick.
     */
    private void findHeaderViews(View headerView) {
        avatar = (CircleImageView) headerView.findViewById(R.id.avatar);
        levelIcon = (ImageView) headerView.findViewById(R.id.levelIcon);
        nicknameView = (TextView) headerView.findViewById(R.id.nickname);
        titleView = (TextView) headerView.findViewById(R.id.title);
        createTimeView = (TextView) headerView.findViewById(R.id.createTime);
        departureDateView = (TextView) headerView.findViewById(R.id.departureDate);
        departureCityView = (TextView) headerView.findViewById(R.id.departureCity);
        destinationView = (TextView) headerView.findViewById(R.id.destination);
        daysView = (TextView) headerView.findViewById(R.id.days);
        peopleView = (TextView) headerView.findViewById(R.id.people);
        costView = (TextView) headerView.findViewById(R.id.money);
        serviceView = (TextView) headerView.findViewById(R.id.service);
        descView = (TextView) headerView.findViewById(R.id.desc);
        reportButton = (ImageView) headerView.findViewById(R.id.reportButton);
        reportButton.setOnClickListener(this);
    }

    /**
     * Each case, and any unhandled id, goes on to BaseActivity's onClick afterwards. The one
     * exception is the report button when not logged in, which returns early.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.leftButton:
                finish();
                break;
            case R.id.grabOrderButton:
                // USERTYPE 1 goes to the RegSupply screen and 2 may grab. Any other value,
                // including the default 0 when nothing is stored, gets a login toast and is sent
                // to MainActivity.
                switch (prefs.getInt("USERTYPE", 0)) {
                    case 1:
                        startActivity(new Intent(this, RegSupply.class));
                        overridePendingTransition(R.anim.slide_up_in, 0);
                        break;
                    case 2:
                        try {
                            if (detail.getInt("userid") == prefs.getInt("userid", 0)) {
                                Toast.makeText(this, "您不能抢自已单，请抢其他单...", Toast.LENGTH_SHORT).show();
                            }else{
                                // isgrab 1 opens TripPro with hid, the cost and the three service
                                // flags parsed to ints; for example, hotel "1" becomes the int
                                // extra hotel 1. isgrab 0 shows an already-grabbed toast, and any
                                // other value does nothing.
                                switch (detail.getInt("isgrab")){
                                    case 1://可以抢
                                        intent = new Intent(this, TripPro.class);
                                        Bundle bundleIn = new Bundle();
                                        bundleIn.putInt("hid", tripId);
                                        intent.putExtras(bundleIn);
                                        try {
                                            intent.putExtra("money", detail.getString("money"));
                                            intent.putExtra("air", Integer.parseInt(detail.getString("air_ticket")));
                                            intent.putExtra("ticket", Integer.parseInt(detail.getString("tickets")));
                                            intent.putExtra("hotel", Integer.parseInt(detail.getString("hotel")));
                                        } catch (JSONException je) {
                                            je.printStackTrace();
                                        }
                                        startActivity(intent);
                                        break;
                                    case 0://已经抢
                                        Toast.makeText(this, "您已抢过此单，不能再抢", Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        Toast.makeText(this, "请登录后，再抢单", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(this, MainActivity.class));
                        break;
                }
                break;
            case R.id.reportButton:
                // Login is judged by the isLogin flag, not by the stored user id.
                if (MyApplication.getConfigPrefs().getInt("isLogin", 0) == 0) {
                    Toast.makeText(this, "请您登录后再操作!", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, MainActivity.class));
                    return;
                }else{
                    Intent intentReport = new Intent(this, Report.class);
                    intentReport.putExtra("contentid", tripId+"");
                    intentReport.putExtra("type","travel");
                    startActivity(intentReport);
                }
                break;
        }
        super.onClick(v);
    }

    /**
     * Opens MainActivity with the extra flag set to true. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity Context start it, which Android otherwise rejects.
     */
    public static void start2(Context ctx) {
        Intent intent = new Intent(ctx,MainActivity.class);
        intent.putExtra("flag", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);

    }
}

/*
 * Detail page for one order in the grab hall. It reads a serialized ProList from the plan_info
 * extra, fills the avatar, level badge, nickname, money, distance, title, image grid, time and
 * content, and then decides which screen-related views are visible. The grab button queues a
 * GrabMenuRequest on mQueue, with response and error listeners that each receive this activity.
 * The top bar and the cancel button close the page. planId and hostId are read in onCreate and
 * kept in package-visible fields.
 */
package com.dorridex.mytour.Activity.Trip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.Life.image.NoScrollGridView1;
import com.dorridex.mytour.Bean.Trip.ProList;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.LogUtil;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.dorridex.mytour.view.CircleImageView;

import java.util.ArrayList;

/**
 * 出行助手-抢单大厅 --子项详情页
 */
public class GrabMenu extends BaseActivity {

    private CircleImageView avatarImage;
    private ImageView levelImage;
    private ImageView screenImage;
    private TextView nicknameText;
    private TextView distanceText;
    private TextView titleText;
    private TextView timeText;
    private TextView costText;
    private TextView commissionText;
    private NoScrollGridView1 imageGrid;
    private TextView contentText;
    private LinearLayout screenLayout;
    private ArrayList<String> images;
    ProList plan;

    int planId;

    int hostId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_grab_menu);
        setOption();
        Intent intent = getIntent();
        // plan_info must be present, because a null plan throws on the next line.
        plan = (ProList) intent.getSerializableExtra("plan_info");
        planId = plan.getPlanid();
        // A missing hid extra yields 0; the value is only logged here.
        hostId = intent.getIntExtra("hid",0);
        LogUtil.info(hostId +"");
        initViews();
        // bindPlan must run before the branch below, since it is where screenLayout and
        // screenImage get assigned.
        bindPlan(plan);
        // Compares the stored user id, with 0 as the default, to the plan's owner; the owner sees
        // neither screen view.
        if(sp.getInt("userid",0) == plan.getUserid()){
            screenLayout.setVisibility(View.GONE);
            screenImage.setVisibility(View.GONE);
        }else if(plan.getIsscreen() ==0){
            screenLayout.setVisibility(View.VISIBLE);
            screenImage.setVisibility(View.GONE);
        }else if(plan.getIsscreen()==1){
            screenLayout.setVisibility(View.GONE);
            screenImage.setVisibility(View.VISIBLE);
        }
    }

    private void bindPlan(ProList plan){
        Glide.with(this)
                .load(plan.getAvatar())
                .placeholder(R.drawable.default_avator)
                .into(avatarImage);
        // A non-numeric level string throws NumberFormatException here, and values outside 0 to 6
        // leave the layout's default image.
        switch (Integer.parseInt(plan.getBangkelevel())){
            case 0:
                levelImage.setImageResource(R.mipmap.new_vip0);
                break;
            case 1:
                levelImage.setImageResource(R.mipmap.new_vip0);
                break;
            case 2:
                levelImage.setImageResource(R.mipmap.new_vip3);
                break;
            case 3:
                levelImage.setImageResource(R.mipmap.new_vip2);
                break;
            case 4:
                levelImage.setImageResource(R.mipmap.new_vip4);
                break;
            case 5:
                levelImage.setImageResource(R.mipmap.new_vip5);
                break;
            case 6:
                levelImage.setImageResource(R.drawable.helper_level_6);
                break;
        }
        nicknameText.setText(plan.getNickname());
        // Commission and cost are shown with the 元 suffix, for example 20 becomes "20元".
        commissionText.setText(plan.getCommission() + "元");
        costText.setText(plan.getCost()+"元");
        distanceText.setText(plan.getDistance()+"km");
        titleText.setText(plan.getTitle());
        // The image list is kept in the images field and passed, together with the grid, to
        // loadImage.
        images = plan.getImage();
        loadImage(images, this, imageGrid);

        timeText.setText(plan.getCreatetime());
        contentText.setText(plan.getContent());
        // These two views are looked up here rather than in initViews, so onCreate's visibility
        // branch depends on this method having run.
        screenLayout = (LinearLayout)findViewById(R.id.screen_layout);
        screenImage = (ImageView) findViewById(R.id.img_screen);

    }
    private void initViews() {
        // The title bar is styled first, before any of the content views are looked up.
        TitleBarHelper.setupTitleBar(this, (LinearLayout)findViewById(R.id.title_bar));
        //返回上一界面
        LinearLayout topLayout = (LinearLayout)findViewById(R.id.top_layout);
        topLayout.setOnClickListener(this);
        avatarImage = (CircleImageView)findViewById(R.id.img_avator);
        levelImage = (ImageView)findViewById(R.id.img_level);
        nicknameText = (TextView)findViewById(R.id.tv_nickname);
        commissionText = (TextView)findViewById(R.id.tv_commission);
        costText = (TextView)findViewById(R.id.tv_cost);
        distanceText = (TextView)findViewById(R.id.tv_distance);
        titleText = (TextView)findViewById(R.id.tv_plan_title);
        timeText = (TextView)findViewById(R.id.tv_create_time);
        imageGrid = (NoScrollGridView1)findViewById(R.id.iv_img_grid);
        contentText = (TextView)findViewById(R.id.tv_plan_content);
        Button grabBtn = (Button)findViewById(R.id.btn_grab);
        grabBtn.setOnClickListener(this);
        Button cancelBtn = (Button)findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_layout:
                finish();
                break;
            case R.id.btn_grab:
                // The request is given this activity as well as the screen-confirm URL, and its
                // listeners also hold the activity for handling the reply.
                GrabMenuRequest request = new GrabMenuRequest(this, Request.Method.POST, ApiUrls.travelHelpScreenOkUrl,new GrabMenuResponseListener(this), new GrabMenuErrorListener(this));
                mQueue.add(request);
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
        // The base handler runs after every case, including the ones that call finish().
        super.onClick(v);
    }
}

/*
 * Shows a trip's days as radio tabs in a horizontally scrolling group, with toolbar buttons that
 * lead to the next design steps. onCreate builds the views first, then reads the trip from the
 * intent, adds one tab per day from its day count and checks the first tab. Tab changes go to
 * DayCheckChangeListener, and the toolbar and "more" buttons share one DesignStepClickListener.
 * When a day screen returns a result, onActivityResult checks that day's tab and scrolls it into
 * view.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Provider.Way;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;

import java.util.ArrayList;

//行程设计页
public class WayDesignIng extends BaseActivity implements View.OnClickListener {
    /**
     * Comes from the "WaListimp" extra. Its getDays text gives the number of tabs.
     */
    Way.WayListimp tripWay;
    //tab-current day
    private RadioButton dayButton;
    RadioGroup dayRadioGroup;
    private Button moreButton;
    private String days;
    /**
     * One instance is shared by the three toolbar buttons and the "more" button.
     */
    private DesignStepClickListener clickListener;
    //滚动的tabs容器
    HorizontalScrollView dayScroller;
    //分页宽度
    int dayWidth;
    //分页列表
    ArrayList<CompoundButton> dayButtons = new ArrayList<CompoundButton>();

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_way_designing);
        // Views are set up before the intent is read, so the group and buttons exist before any
        // tabs are added.
        initViews();

        Intent intent = getIntent();
        tripWay = (Way.WayListimp) intent.getSerializableExtra("WaListimp");
        if (tripWay != null) {
            days = tripWay.getDays();
        }
        // With no trip or no day count, no tabs are created and the "more" button stays as the
        // layout defines it.
        if ("".equals(days) || days == null) {
            return;
        }
        // Must be a plain integer string. Tabs are labelled from 1, as in "第1天" to "第N天".
        int dayCount = Integer.parseInt(days);
        for (int i = 1; i <= dayCount; i++) {
            dayButton = new RadioButton(this);
            dayButton.setText("第" + i + "天");
            dayButton.setButtonDrawable(R.drawable.nav_day_tab_btn);
            dayButton.setBackgroundResource(R.drawable.nav_day_btn_bg);
            dayButton.setGravity(Gravity.CENTER);
            dayRadioGroup.addView(dayButton);
            dayButtons.add(dayButton);
        }
        // Checking the first tab fires the group's change listener for day 1.
        dayButtons.get(0).setChecked(true);
        // Up to three days fit without scrolling, so the "more" button is hidden and the
        // scroller's padding is removed. Longer trips keep it and wire it to the shared listener.
        if (dayCount <= 3) {
            moreButton.setVisibility(View.GONE);
            dayScroller.setPadding(0, 0, 0, 0);
        } else {
            moreButton.setOnClickListener(clickListener);
        }
    }

    //初始化页面控件
    public void initViews() {
        //顶部标题
        LinearLayout designTitle = (LinearLayout) findViewById(R.id.navigate_design_titlebar);
        TitleBarHelper.setup(this, designTitle);
        //返回首页按钮
        LinearLayout designReturn = (LinearLayout) findViewById(R.id.navigate_design_return);
        designReturn.setOnClickListener(new CloseDesignClickListener(this));
        //标题文本
        TextView title = (TextView) findViewById(R.id.navigate_design_title);
        title.setText("行程设计");
        clickListener = new DesignStepClickListener(WayDesignIng.this);
        Button toolbarRight = (Button) findViewById(R.id.btn_toolbar_right);
        toolbarRight.setOnClickListener(clickListener);
        Button toolbarMiddle = (Button) findViewById(R.id.btn_toolbar_middle);
        toolbarMiddle.setOnClickListener(clickListener);
        Button btn_toolbar_second = (Button) findViewById(R.id.btn_toolbar_second);
        btn_toolbar_second.setOnClickListener(clickListener);
        //日期tab组
        dayRadioGroup = (RadioGroup) findViewById(R.id.rg_navigate_days);
        // The listener also gets the second toolbar button, so it can update that button when the
        // day changes.
        dayRadioGroup.setOnCheckedChangeListener(new DayCheckChangeListener(this, btn_toolbar_second));
        //日期栏多于三天
        moreButton = (Button) findViewById(R.id.navigate_days_more);
        //日期栏容器
        dayScroller = (HorizontalScrollView) findViewById(R.id.hs_navigate_days);
    }

    //返回时选中对应的天并滚动到该位置
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result with request code 10, result code 100 and data is handled.
        if (requestCode == 10 && resultCode == 100 && data != null) {
            // Tabs are assumed to be of equal width, so the first tab's width is used to place any
            // of them.
            dayWidth = dayButtons.get(0).getWidth();
            // The "day" extra counts from 1 and is turned into a list index. For example, 3 gives
            // index 2 and a scroll to twice the tab width. A missing extra gives 0, which stays
            // index 0.
            int currentDay = data.getIntExtra("day", 0);
            if (currentDay != 0) {
                currentDay -= 1;
            }
            dayButtons.get(currentDay).setChecked(true);
            dayScroller.smoothScrollTo(currentDay * dayWidth, 0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

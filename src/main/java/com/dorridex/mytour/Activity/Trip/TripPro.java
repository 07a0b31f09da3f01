/*
 * Lets a user write a plan for a request identified by hid, with a title, content, commission,
 * expense and images. onCreate reads hid, money and the air, ticket and hotel flags from the
 * intent and sets the expense label. The publish button checks every field and that commission
 * plus expense stays within money, then submitPlan runs PublishTripTask on a new thread. ExistPlan
 * can be opened to pick a saved plan, whose fields and hid come back through onActivityResult.
 */
package com.dorridex.mytour.Activity.Trip;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Trip.MyPlan;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.widget.MyApplication;

import java.io.FileOutputStream;

/**方案指定
 *
 */
public class TripPro extends BaseActivity{
    EditText commissionEdit, titleEdit, contentEdit, expenseEdit;
    Bundle extras;
    private SharedPreferences preferences;
    private TextView reservationText;
    private GridView imageGrid;
    private MyPlan plan;
    String tempText;
    FileOutputStream outputStream;
    /**
     * The publisher's budget, received as a string from the intent. It is parsed only when
     * publishing, as the upper limit for commission plus expense.
     */
    private String money;
    /**
     * Starts from the intent and is replaced by the hid that ExistPlan returns with a chosen plan.
     */
    private int hid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_trip_pro);
        preferences = MyApplication.getConfigPrefs();
        Intent intent = getIntent();
        extras = intent.getExtras();
        hid = extras.getInt("hid");
        money = intent.getStringExtra("money");
        // Views must be bound before the flag checks below use expenseEdit and reservationText.
        initViews();

        int air = intent.getIntExtra("air", 0);
        int ticket = intent.getIntExtra("ticket", 0);
        int hotel = intent.getIntExtra("hotel", 0);
        // With no reservation flags the expense is fixed at 0 and locked, so only the commission
        // counts against money.
        if (air == 0 && ticket == 0 && hotel == 0) {//若未选
            expenseEdit.setText("0");
            expenseEdit.setEnabled(false);
            reservationText.setText("用户无需预定服务");
        } else if (hotel == 1) { //选有酒店的所有状态
            if (air == 1 && ticket == 0) {
                reservationText.setText("预定酒店，机票的费用");
            } else if (air == 0 && ticket == 1) {
                reservationText.setText("预定酒店，门票的费用");
            } else if (air == 1 && ticket == 1) {
                reservationText.setText("预定酒店，机票，门票的费用");
            } else {
                reservationText.setText("预定酒店的费用");
            }
        } else if (air == 1) {//选有机票的所有状态
            if (ticket == 1 && hotel == 0) {
                reservationText.setText("预定机票，门票的费用");
            } else if (ticket == 0 && hotel == 1) {
                reservationText.setText("预定机票，酒店的费用");
            } else if (ticket == 1 && hotel == 1) {
                reservationText.setText("预定酒店，机票，门票的费用");
            } else {
                reservationText.setText("预定机票的费用");
            }
        } else if (ticket == 1) {//有门票的所有状态
            if (air == 1 && hotel == 0) {
                reservationText.setText("预定机票，门票的费用");
            } else if (air == 0 && hotel == 1) {
                reservationText.setText("预定酒店，门票的费用");
            } else if (air == 1 && hotel == 1) {
                reservationText.setText("预定酒店，机票，门票的费用");
            } else {
                reservationText.setText("预定门票的费用");
            }
        }
    }

    private void initViews() {
        LinearLayout headerLayout = (LinearLayout)findViewById(R.id.ll_publish_trip);
        TitleBarHelper.init(this, headerLayout);

        LinearLayout backLayout = (LinearLayout)findViewById(R.id.publish_trip_back);
        backLayout.setOnClickListener(this);
        Button cancelButton = (Button)findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        Button existPlanButton = (Button)findViewById(R.id.btn_exist_plan);
        existPlanButton.setOnClickListener(this);
        imageGrid = (GridView)findViewById(R.id.iv_choose_photo);
        // A transparent selector removes the pressed highlight on grid cells.
        imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        titleEdit = (EditText)findViewById(R.id.et_trip_input_title);
        contentEdit = (EditText)findViewById(R.id.et_trip_desc);
        commissionEdit = (EditText)findViewById(R.id.et_trip_jiangjin);
        expenseEdit = (EditText)findViewById(R.id.et_trip_fee);
        reservationText = (TextView)findViewById(R.id.tv_fee_detail);
        addImageInitData();
        addImageInitView(imageGrid, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.publish_trip_back: //返回
                finish();
                break;
            // This button publishes the plan. Fields are checked in the order title, content,
            // commission, expense, and the toast names the first empty one.
            case R.id.btn_cancel: //发布
                if (!TextUtils.isEmpty(titleEdit.getText().toString())) {
                    if (!TextUtils.isEmpty(contentEdit.getText().toString())) {
                        if (!TextUtils.isEmpty(commissionEdit.getText().toString())) {
                            if (!TextUtils.isEmpty(expenseEdit.getText().toString())) {
                                try {
                                    double commission = Double.parseDouble(commissionEdit.getText().toString());
                                    double expense = Double.parseDouble(expenseEdit.getText().toString());
                                    // Example: commission 30 and expense 50 against money "100"
                                    // submits. Commission 30 and expense 80 exceed it and show the
                                    // over-budget toast.
                                    if (commission + expense <=  Double.parseDouble(money)) {
                                        submitPlan();
                                    } else {
                                        Toast.makeText(this, "佣金和费用不能超出发布者的费用支出", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (NumberFormatException | NullPointerException e) {
                                    Toast.makeText(this, "请填写有效的金额", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(this, "请填写费用",Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "请填写佣金",Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "请填写方案内容",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请填写方案标题",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_exist_plan: //已存方案
                Intent intent = new Intent(this, ExistPlan.class);
                intent.putExtra("hid",hid);
                // Uses request code 5; onActivityResult checks the result code for 5.
                startActivityForResult(intent, 5);
                break;
        }
        super.onClick(v);
    }

    /**
     * Shows the inherited progress dialog, then runs PublishTripTask on a new Thread rather than
     * the UI thread.
     */
    private void submitPlan() {
        dialog.setMessage("方案提交中,请稍等......");
        dialog.show();
        new Thread(new PublishTripTask(this)).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        addImageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        addImageList.clear();
        removeTempFromPref();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 5 with a non-null plan fills the form. The expense is not taken from
        // the plan, and hid switches to the returned one, or to 0 if absent.
        if(resultCode == 5) {
            plan = (MyPlan)data.getSerializableExtra("plan");
            if(plan != null) {
                hid = data.getIntExtra("hid",0);
                titleEdit.setText(plan.getTitle());
                contentEdit.setText(plan.getContent());
                commissionEdit.setText(plan.getCommission());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

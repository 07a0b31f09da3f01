/*
 * Shows one admission-ticket order, fetched by the "orderid" intent extra, and offers the actions
 * its state allows. onCreate binds the views and then calls load. load posts the order id and
 * keeps the refund rules from a Gson bean, then hands the raw JSON to setView, which fills the
 * screen and labels the buttons. onClick routes the SMS, cancel and second buttons; the second one
 * deletes the order, opens payment, or opens the refund popup. The popup and setView depend on
 * isRefund, isUnexpired and calculate, which read the rule list and JSON sections stored by a
 * successful load, so any call to them must come after one.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission.AdmBean.AdmOrderDetailBean;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission.AdmBean.TravelerBean;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels.HotelPayAcitivity;
import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.Bean.Trip.OrderCreate;
import com.dorridex.mytour.Utils.SendCodeTimer;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.net.SessionCallback;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.dorridex.mytour.view.MyListView;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdmOrderDeatilActivity extends BaseActivity {

    private TextView status;// 状态
    private TextView ticketName;//门票名字
    private TextView price;// 支付金额
    private TextView gotime;//日期
    private TextView inway;//入园方式
    private TextView orderid;//订单号
    private TextView spots;//旅游景点
    private TextView spotsAddress;//景点地址
    private TextView instruction;//政策说明
    private MyListView listview; // 游玩人信息
    private PedestrianAdapter mAdapter;// 适配器
    /**
     * Scratch reference used by setView's traveler loop; each pass assigns it a new TravelerBean
     * before adding it to travelers.
     */
    private TravelerBean mTravelerBean;
    /**
     * Cancel button; setView hides it on every load and shows it again only for the unpaid state
     * "N".
     */
    private Button btn1;
    /**
     * Action button whose label, and what onClick does with it, follow OrderState and PayState.
     */
    private Button btn2;
    Button msgSend;

    /**
     * Number of tickets chosen in the refund popup. Each time the popup opens it is reset to the
     * purchased count, and the minus and plus buttons keep it between 1 and that count.
     */
    int ticketSum = 1;
    /**
     * Backing list for PedestrianAdapter; setView clears it and refills it from the traveler
     * arrays on every successful load.
     */
    List<TravelerBean> travelers = new ArrayList<>();

    /**
     * Set from detail by setView; until then it is null, and onClick's literal-first equals checks
     * then match no branch.
     */
    private String OrderState;
    private String PayState;
    private String ordersn;
    /**
     * Posted by the SMS button; it holds "0" until a load replaces it with the order's serialId.
     */
    private String serialId = "0";

    /**
     * JSON sections cached by setView so that the refund popup, isUnexpired and calculate can read
     * them later without a new request.
     */
    JSONObject detail;
    private JSONObject productDetail;
    private JSONArray ticketsNum;
    private JSONObject SceneryDetail;
    private JSONObject UserNotes;
    private JSONObject RefundRule;
    private JSONArray travelerName;
    private JSONArray travelerIdCardNoList;
    private JSONArray travelerMobile;

    /**
     * Replaced on each successful load and sorted in place by isUnexpired; code that indexes it
     * assumes a load has already filled it.
     */
    List<AdmOrderDetailBean.DetailBean.ProductDetailBean.RefundRuleBean.RefundRuleListBean> mRefundRuleList = new ArrayList<>();

    /**
     * Formats refund amounts with exactly two decimals and at least one integer digit, e.g. 206
     * becomes "206.00" and 0.5 becomes "0.50".
     */
    DecimalFormat df = new DecimalFormat("######0.00");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tools_admission_order_detail);
        // init must run before load, because load's callback writes into the views that init
        // binds.
        init();
        load();
    }

    /**
     * Binds every view, wires the back button and the three action buttons, and attaches the
     * traveler adapter. Passing this to setOnClickListener means the clicks all land in this
     * class's onClick.
     */
    private void init() {

        LinearLayout linearlayout_title = (LinearLayout) findViewById(R.id.layout_title);
        TitleBarHelper.initTitleBar(this, linearlayout_title);

        LinearLayout layout_back = (LinearLayout) findViewById(R.id.layout_back);
        layout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


       TextView txt_title = (TextView) findViewById(R.id.txt_title);
        txt_title.setText("订单详情");

        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        status = (TextView) findViewById(R.id.tv_orderdetail_status);
        ticketName = (TextView) findViewById(R.id.tv_orderdetail_ticketName);
        price = (TextView) findViewById(R.id.tv_orderdetail_price);
        gotime = (TextView) findViewById(R.id.tv_orderdetail_gotime);
        inway = (TextView) findViewById(R.id.tv_orderdetail_inway);
        orderid = (TextView) findViewById(R.id.tv_orderdetail_orderid);
        spots = (TextView) findViewById(R.id.tv_orderdetail_spots);
        spotsAddress = (TextView) findViewById(R.id.tv_orderdetail_spotsAddress);
        instruction = (TextView) findViewById(R.id.tv_orderdetail_policy);
        listview = (MyListView) findViewById(R.id.lv_orderdetail_pedestrian);
        msgSend =  (Button) findViewById(R.id.btn_send_msg);
        btn1 = (Button) findViewById(R.id.btn_orderdetail_cancel);
        btn2 = (Button) findViewById(R.id.btn_orderdetail_pay);

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        msgSend.setOnClickListener(this);

        mAdapter = new PedestrianAdapter();
        listview.setAdapter(mAdapter);
        // Scrolls the page slightly and keeps the nested list from taking focus, so the scroll
        // view is not moved to the list on its own.
        scrollView.smoothScrollTo(0, 20);
        listview.setFocusable(false);
    }

    /**
     * Dispatches the three action buttons. Every server call here reads the body itself and
     * branches on codes inside the JSON rather than on the parsed result object.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_msg:
//                发送短信
                OkHttpUtils.post(AdmissonPath.ADM_SMS)
                        .tag(this)
                        .params("serialId[]",serialId)
                .execute(new SessionCallback<Object>(OrderCreate.class) {
                    @Override
                    public void onResponse(boolean isFromCache, Object result, Request request, Response response) {
                        try {
                            String json = response.body().string();
                            JSONObject jsonObject = new JSONObject(json);
                            // A missing respCode defaults to 0 and so counts as a failure.
                            int respCode = jsonObject.optInt("respCode", 0); // 1 成功

                            String respMsg = jsonObject.optString("respMsg", ""); //返回的信息

                            int error_code = jsonObject.optInt("error_code", 0); //错误码
                            if (respCode == 1) {
                                // 开始计时
                                new SendCodeTimer(AdmOrderDeatilActivity.this, 60000, 1000,msgSend).start();
                                Toast.makeText(OkHttpUtils.getContext(),"发送成功",Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(OkHttpUtils.getContext(),respMsg,Toast.LENGTH_SHORT).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                break;
            case R.id.btn_orderdetail_cancel:// 取消订单
                // Cancellation needs an explicit confirmation; the request is only sent from the
                // positive button.
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage("是否要取消订单？");
                dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Cancels using the id from the launching intent, not the one in the
                        // loaded detail.
                        OkHttpUtils.post(AdmissonPath.ADM_CANCEL_ORDER)
                                .tag(this)
                                .params("orderid", getIntent().getStringExtra("orderid"))
                        .execute(new SessionDialogCallback<Object>(AdmOrderDeatilActivity.this, ResponseBean.class) {
                            @Override
                            public void onResponse(boolean isFromCache, Object result, Request request, Response response) {
                                try {
                                    String json = response.body().string();
                                    JSONObject jsonObject = new JSONObject(json);
                                    int BackCode = jsonObject.optInt("back_code", 0); //10004 有错误  10000 成功
                                    String rason = jsonObject.optString("reason", ""); //错误的信息
                                    int errorCode = jsonObject.optInt("error_code", 0); //错误码

                                    // Result ladder shared by the cancel, delete and refund
                                    // callbacks. back_code 10004 with error 411 sends the user to
                                    // DropDown. Any other back_code that is not 0 or 10000 counts
                                    // as a failure. 10000 counts as a success. Only a missing
                                    // back_code (0) falls through to respCode.
                                    if (BackCode == 10004 && errorCode == 411) {
                                        //411==token 有误,需要重新登陆
                                        DropDown(AdmOrderDeatilActivity.this);
                                    } else if (BackCode != 10000 && BackCode != 0) {
                                        //提交失败
                                        Toast.makeText(OkHttpUtils.getContext(), "订单取消失败!" + rason, Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (BackCode == 10000) {
                                            //提交成功
                                            Toast.makeText(OkHttpUtils.getContext(), "订单取消成功!", Toast.LENGTH_SHORT).show();
                                            load();
                                            return;
                                        }
                                        // Reached only when back_code is absent. respCode defaults
                                        // to 999, so a body with neither code shows the failure
                                        // toast.
                                        int respCode = jsonObject.optInt("respCode", 999); //1 成功
                                        String respMsg = jsonObject.optString("respMsg", ""); //返回信息
                                        if (respCode == 1) {
                                            Toast.makeText(OkHttpUtils.getContext(), "订单取消成功!", Toast.LENGTH_SHORT).show();
                                            // Reloads so that the status and buttons reflect the
                                            // cancelled order.
                                            load();
                                        } else {
                                            Toast.makeText(OkHttpUtils.getContext(), "订单取消失败!" + respMsg, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                dialog.create().show();
                break;
            case R.id.btn_orderdetail_pay:// 支付OR申请退款

                // A cancelled order or a refunded payment turns this button into delete; this
                // matches the "删除订单" label setView gives those states.
                if ("C".equals(OrderState) || "R".equals(PayState)) {
                    AlertDialog.Builder dialogg = new AlertDialog.Builder(this);
                    dialogg.setMessage("确认删除订单？删除之后将无法恢复");
                    dialogg.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            OkHttpUtils.post(AdmissonPath.ADM_DEL)
                                    .tag(this)
                                    .params("orderid", getIntent().getStringExtra("orderid"))
                            .execute(new SessionDialogCallback<Object>(AdmOrderDeatilActivity.this, ResponseBean.class) {
                                @Override
                                public void onResponse(boolean isFromCache, Object result, Request request, Response response) {
                                    try {
                                        String json = response.body().string();
                                        JSONObject jsonObject = new JSONObject(json);
                                        int BackCode = jsonObject.optInt("back_code", 0); //10004 有错误  10000 成功
                                        String rason = jsonObject.optString("reason", ""); //错误的信息
                                        int errorCode = jsonObject.optInt("error_code", 0); //错误码

                                        if (BackCode == 10004 && errorCode == 411) {
                                            //411==token 有误,需要重新登陆
                                            DropDown(AdmOrderDeatilActivity.this);
                                        } else if (BackCode != 10000 && BackCode != 0) {
                                            Toast.makeText(OkHttpUtils.getContext(), "订单删除失败!" + rason, Toast.LENGTH_SHORT).show();
                                            // Unlike cancel, a failed delete also reloads the
                                            // order.
                                            load();
                                        } else {
                                            if (BackCode == 10000) {
                                                Toast.makeText(OkHttpUtils.getContext(), "订单删除成功!", Toast.LENGTH_SHORT).show();
                                                // Static flag, so it outlives this activity after
                                                // finish; onResume here reloads and clears it
                                                // whenever it is set.
                                                ConfirmRelease.isReleasing = true;
                                                AdmOrderDeatilActivity.this.finish();
                                            } else {

                                                int respCode = jsonObject.optInt("respCode", 999); //1 成功
                                                String respMsg = jsonObject.optString("respMsg", ""); //返回信息
                                                if (respCode == 1) {
                                                    Toast.makeText(OkHttpUtils.getContext(), "订单删除成功!", Toast.LENGTH_SHORT).show();
                                                    ConfirmRelease.isReleasing = true;
                                                    AdmOrderDeatilActivity.this.finish();
                                                } else {
                                                    Toast.makeText(OkHttpUtils.getContext(), "订单删除失败!" + respMsg, Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });
                    dialogg.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    dialogg.create().show();

                } else if ("N".equals(PayState)) {
                    // Unpaid orders go to the shared payment screen, which gets ordersn, the
                    // amount from pay_money, order type "9" and a title.
                    Intent intent = new Intent(this, HotelPayAcitivity.class);
                    intent.putExtra("ordersn", ordersn);
                    intent.putExtra("paymoney", detail.optString("pay_money"));
                    intent.putExtra("orderType", "9");
                    intent.putExtra("payTitle", "门票订单支付");
                    startActivity(intent);
                } else if ("P".equals(PayState) || "P1".equals(PayState)) {

                    // Same test setView uses for the "不可退" label. A non-refundable rule or an
                    // expired refund window leaves the switch without opening the popup. Because
                    // of this guard, calculate is only ever given an index other than -1 here.
                    if (isRefund() == 0 || isUnexpired() == -1) {
                        break;
                    }
                    showPopupWindow(view);
                }
                break;

            default:
                break;

        }
    }

    /**
     * Fetches the order detail for the intent's orderid and, on back_code 10000, refreshes the
     * rules and the whole screen. It is called from onCreate, from onResume when the release flag
     * is set, and after a successful cancel, a failed delete or a submitted refund.
     */
    public void load() {
        OkHttpUtils.post(AdmissonPath.ADM_ORDER_DETAIL)
                .tag(this)
                .params("orderid", getIntent().getStringExtra("orderid"))
        .execute(new SessionDialogCallback<Object>(this, LifeDetailBean.class) {
            @Override
            public void onResponse(boolean isFromCache, Object result, Request request, Response response) {
                try {
                    // Cached responses are ignored, so the screen only updates from a live
                    // response.
                    if (!isFromCache) {
                        String json = response.body().string();
                        JSONObject jsonObject = new JSONObject(json);
                        int respCode = jsonObject.optInt("respCode", 0);

                        int backCode = jsonObject.optInt("back_code", 0); //10000 查询成功
                        String reason = jsonObject.optString("reason", ""); //返回的信息

                        int errorCode = jsonObject.optInt("error_code", 0); //错误码
                        if (backCode == 10004 && errorCode == 411) {
                            //411==token 有误,需要重新登陆
                            DropDown(AdmOrderDeatilActivity.this);
                        } else if (backCode != 10000 && backCode != 0) {
                            //提交失败
                            Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                        } else {
                            // A missing back_code passes the failure check but updates nothing;
                            // only 10000 refreshes the screen.
                            if (backCode == 10000) {
                                AdmOrderDetailBean bean = new Gson().fromJson(json, AdmOrderDetailBean.class);//string转bean类
                                // The getter chain needs detail, productDetail and RefundRule all
                                // present in the body; the list it yields becomes the source for
                                // isRefund, isUnexpired and calculate.
                                mRefundRuleList = bean.getDetail().getProductDetail().getRefundRule().getRefundRuleList();
                                setView(jsonObject);// 与界面控件id对应
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Caches the JSON sections and fills the screen from them. The response must contain detail,
     * productDetail, SceneryDetail, UserNotes, RefundRule and the three traveler arrays, because
     * every one of them is dereferenced without a null check.
     */
    final void setView(JSONObject jsonObject) {
        detail = jsonObject.optJSONObject("detail");
        productDetail = detail.optJSONObject("productDetail");//产品详细
        ticketsNum = detail.optJSONArray("ticketsNum");
        SceneryDetail = productDetail.optJSONObject("SceneryDetail");//景点详细
        RefundRule = productDetail.optJSONObject("RefundRule");//退款规则
        UserNotes = SceneryDetail.optJSONObject("UserNotes");//用户须知
        travelerName = detail.optJSONArray("travelerName");
        travelerIdCardNoList = detail.optJSONArray("travelerIdCardNoList");
        travelerMobile = detail.optJSONArray("travelerMobile");

        // optString yields an empty string for a missing key, so PayState is never null for the
        // switch below; an empty value hits default and keeps btn2's previous label.
        PayState = detail.optString("payState");
        OrderState = detail.optString("orderState");
        ordersn = detail.optString("ordersn");
        serialId = detail.optString("serialId");


        // btn1 is hidden first so that only the "N" case makes it visible again after a reload.
        btn1.setVisibility(View.GONE);
        // The cancelled order state is checked before the payment state, so a cancelled order is
        // offered delete whatever its PayState is.
        if ("C".equals(OrderState)) {
            status.setText("已取消");
            btn2.setText("删除订单");
            btn2.setTextColor(getResources().getColor(R.color.color_95bbeb));
            btn2.setBackgroundResource(R.drawable.shape_blue_ring);

        } else {
            switch (PayState) {
                case "N":
                    status.setText("待付款");
                    btn1.setVisibility(View.VISIBLE);
                    btn1.setText("取消订单");
                    btn2.setText("立即支付");
                    break;
                case "P":
                    status.setText("已付款");
                    // isRefund is evaluated first, so before the first isUnexpired call it reads
                    // the rule list in server order.
                    if (isRefund() == 0 || isUnexpired() == -1) {
                        btn2.setText("不可退");
                        break;
                    }
                    btn2.setText("退款");
                    break;
                case "P1":
                    status.setText("部分付款");
                    if (isRefund() == 0 || isUnexpired() == -1) {
                        btn2.setText("不可退");
                        break;
                    }
                    btn2.setText("退款");
                    break;
                case "R":
                    status.setText("已退款");
                    btn2.setText("删除订单");
                    btn2.setTextColor(getResources().getColor(R.color.color_95bbeb));
                    btn2.setBackgroundResource(R.drawable.shape_blue_ring);
                    break;
                case "R1":
                    status.setText("退款中");
                    btn2.setVisibility(View.GONE);
                    break;
                case "R2":
                    status.setText("退款中");
                    btn2.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
        ticketName.setText(productDetail.optString("ticketName"));
        gotime.setText(detail.optString("travelDate"));
        inway.setText(UserNotes.optString("RuYuanVoucher"));
        orderid.setText(detail.optString("ordersn"));
        spots.setText(SceneryDetail.optString("SceneryName"));
        spotsAddress.setText(SceneryDetail.optString("SceneryAddress"));
        instruction.setText(RefundRule.optString("backRule"));
        price.setText("¥" + detail.optString("pay_money"));
        travelers.clear();
        // The loop length comes from travelerName, and the same index is used on the mobile and ID
        // arrays. opt returns null past an array's end; for example, with two names and one
        // mobile, the second traveler's mobile is null and the adapter shows "未登记".
        for (int i = 0; i < travelerName.length(); i++) {//循环添加出行人
            mTravelerBean = new TravelerBean();
            mTravelerBean.setName((String) travelerName.opt(i));
            mTravelerBean.setMobile((String) travelerMobile.opt(i));
            mTravelerBean.setIdCard((String) travelerIdCardNoList.opt(i));
            travelers.add(mTravelerBean);
        }
        // Tells the list to redraw from the refilled travelers list.
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onResume() {
        // Checked before super.onResume; the flag is cleared right after the reload so that one
        // release causes only one refresh.
        if (ConfirmRelease.isReleasing) {
            load();
            ConfirmRelease.isReleasing = false;
        }
        super.onResume();
    }


    /**
     * Builds the refund dialog as a popup window that takes focus and can be dismissed by tapping
     * outside it. It sets the ticket count to the full purchase and shows the refund amount for
     * the current rule window; the minus, plus and confirm buttons all share ticketSum.
     */
    public void showPopupWindow(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.window_admission_refund, null);
        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //获取屏幕的高宽
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        int height = wm.getDefaultDisplay().getHeight();
        int width = wm.getDefaultDisplay().getWidth();

// 设置弹出窗体的View
        window.setContentView(contentView);
// 设置弹出窗体的宽
        window.setWidth(width - 100);
// 设置弹出窗体的高
        window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
// 在屏幕中央显示弹出窗体
        window.showAtLocation(view, Gravity.CENTER, 0, 0);// 自定义窗口位置
        window.setFocusable(true);
        window.setOutsideTouchable(true);
// 刷新状态
        window.update();
// 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0000000000);
// 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener
        window.setBackgroundDrawable(dw);
        TextView ticketNameT = (TextView) contentView.findViewById(R.id.tv_refund_name);
        TextView refundMoneyT = (TextView) contentView.findViewById(R.id.tv_refund_money);
        TextView instructionT = (TextView) contentView.findViewById(R.id.tv_refund_instruction);
        TextView ticketSumT = (TextView) contentView.findViewById(R.id.tv_refund_sum);

        ticketNameT.setText(SceneryDetail.optString("SceneryName"));
        instructionT.setText(RefundRule.optString("backRule"));
        // The purchased count is the first element of ticketsNum, parsed from a string; it must be
        // numeric, or parseInt throws. With "3", the popup starts at 3 tickets.
        final int sum = Integer.parseInt((String) ticketsNum.opt(0));
        ticketSumT.setText(sum + "");
        ticketSum = sum;

        // Uses the rule window that is current now; onClick only opens the popup when isUnexpired
        // is not -1.
        refundMoneyT.setText("¥" + calculate(ticketSum, isUnexpired()));

        window.showAsDropDown(view);

        // Final copies so the anonymous listeners below can update the count and amount labels.
        final TextView finalTicketSumT = ticketSumT;
        final TextView finalRefundMoneyT = refundMoneyT;

//        取消
        contentView.findViewById(R.id.tv_refund_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
//        确认
        contentView.findViewById(R.id.tv_refund_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refund uses the same endpoint as cancel but adds refundTicketsNum. The orderid
                // here comes from the loaded detail JSON rather than from the intent.
                OkHttpUtils.post(AdmissonPath.ADM_CANCEL_ORDER)
                        .tag(this)
                        .params("refundTicketsNum", ticketSum + "")
                        .params("orderid", detail.optString("orderid"))

                .execute(new SessionDialogCallback<Object>(AdmOrderDeatilActivity.this, ResponseBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, Object result, Request request, Response response) {
                        try {
                            String json = response.body().string();
                            JSONObject jsonObject = new JSONObject(json);
                            int BackCode = jsonObject.optInt("back_code", 0); //10004 有错误  10000 成功
                            String rason = jsonObject.optString("reason", ""); //错误的信息
                            int errorCode = jsonObject.optInt("error_code", 0); //错误码
                            int respCode = jsonObject.optInt("respCode", 999); //1 成功
                            String respMsg = jsonObject.optString("respMsg", ""); //返回信息

                            if (BackCode == 10004 && errorCode == 411) {
                                //411==token 有误,需要重新登陆
                                DropDown(AdmOrderDeatilActivity.this);
                            } else if (BackCode != 10000 && BackCode != 0) {
                                //提交失败
                                Toast.makeText(OkHttpUtils.getContext(), "退款申请失败!" + rason, Toast.LENGTH_SHORT).show();
                            } else {
                                // The window is dismissed only on success, so after a failure the
                                // user can retry with the same count.
                                if (BackCode == 10000) {
                                    //申请成功
                                    window.dismiss();
                                    Toast.makeText(OkHttpUtils.getContext(), "退款申请已提交!", Toast.LENGTH_SHORT).show();
                                    load();
                                } else if (respCode == 1) {
                                    window.dismiss();
                                    Toast.makeText(OkHttpUtils.getContext(), "退款申请已提交!", Toast.LENGTH_SHORT).show();
                                    load();
                                } else {
                                    Toast.makeText(OkHttpUtils.getContext(), "退款申请失败!" + respMsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        });
//        门票减
        contentView.findViewById(R.id.tv_refund_ticket_min).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rule type 1 means full refund only, so the count cannot go below the purchase.
                if (isRefund() == 1) {
                    Toast.makeText(AdmOrderDeatilActivity.this, "此订单不支持部分退款!", Toast.LENGTH_SHORT).show();
                } else {
                    ticketSum--;
                    // Lower bound is 1: for example, count 1 drops to 0 and is reset to 1. The
                    // amount is still recomputed.
                    if (ticketSum <= 0) {
                        finalTicketSumT.setText("1");
                        ticketSum = 1;
                        finalRefundMoneyT.setText("¥" + calculate(ticketSum, isUnexpired()));
                    } else {
                        finalTicketSumT.setText(ticketSum + "");
                        finalRefundMoneyT.setText("¥" + calculate(ticketSum, isUnexpired()));
                    }
                }
            }

        });
//        门票加
        contentView.findViewById(R.id.tv_refund_ticket_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Upper bound is the purchased count: with sum 3, count 3 goes to 4 and is reset
                // to 3. Each press recomputes the amount with a fresh isUnexpired, so the current
                // time is read again.
                ticketSum++;
                if (ticketSum > sum) {
                    finalTicketSumT.setText(sum + "");
                    ticketSum = sum;
                    finalRefundMoneyT.setText("¥" + calculate(ticketSum, isUnexpired()));
                } else {
                    finalTicketSumT.setText(ticketSum + "");
                    finalRefundMoneyT.setText("¥" + calculate(ticketSum, isUnexpired()));
                }
            }
        });
    }

    //    判断是否可以退款
    public int isRefund() {
        int refundIndex = 0;
        if (mRefundRuleList.get(0).getIsRefund() == 0 && mRefundRuleList.get(0).getIsPartialRefund() == 0) {
//            不可退
            refundIndex = 0;
        } else if (mRefundRuleList.get(0).getIsRefund() == 1 && mRefundRuleList.get(0).getIsPartialRefund() == 0) {
//            不支持部分退款
            refundIndex = 1;
        } else {
//            可退
            refundIndex = 2;
        }
        return refundIndex;
    }

    //判断是否过期
    public int isUnexpired() {
        // The travel date is parsed as local midnight; it must match yyyy-MM-dd, or ti stays null
        // and getTime throws.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式

        Date ti = null;
        try {
            ti = sdf.parse(detail.optString("travelDate"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long t = ti.getTime();

        Date now = new Date();
        long n = now.getTime();

        int unexpired = -1;

        // Sorts the shared rule list in place, ascending by day and then by hour; minutes are not
        // compared. Calls to isRefund and calculate that come afterwards therefore see this order.
        Collections.sort(mRefundRuleList, new Comparator<AdmOrderDetailBean.DetailBean.ProductDetailBean.RefundRuleBean.RefundRuleListBean>() {
            @Override
            public int compare(AdmOrderDetailBean.DetailBean.ProductDetailBean.RefundRuleBean.RefundRuleListBean o1, AdmOrderDetailBean.DetailBean.ProductDetailBean.RefundRuleBean.RefundRuleListBean o2) {
                if (o1.getDay() > o2.getDay()) {
                    return 1;
                } else if (o1.getDay() == o2.getDay()) {
                    return Integer.compare(o1.getHour(), o2.getHour());
                }
                return -1;
            }
        });

        for (int i = 0; i < mRefundRuleList.size(); i++) {
            int day = mRefundRuleList.get(i).getDay();
            int hour = mRefundRuleList.get(i).getHour();
            int minute = mRefundRuleList.get(i).getMinute();
            // Each rule's deadline is the travel date's midnight plus its day, hour and minute
            // offset. The seconds are summed in int and then widened by the 1000L multiply, which
            // holds for day values up to about 24,855. Example: rules at day 0 and at day 1;
            // checked at 10:00 on the travel date, the first deadline has passed and the second
            // has not, so the method returns 1.
            if (n < t + (day * 24 * 60 * 60 + hour * 3600 + minute * 60) * 1000L) {
//                不过期
                return i;
            }
        }
        // When every deadline has passed, a last rule with day 100 still counts as current, so its
        // index is returned; otherwise the result is -1.
        if (mRefundRuleList.get(mRefundRuleList.size() - 1).getDay() == 100) {
            unexpired = mRefundRuleList.size() - 1;
        }
        return unexpired;
    }

    /**
     * Computes the refund as pay_money minus fees minus tcAmountPrice for each ticket that is
     * kept. For both fees, 22301 is charged per refunded ticket, 22302 is charged once, 22303 is a
     * percentage of the whole pay_money, and 0 is no fee. unexpired must be a valid index into the
     * rule list.
     */
    public String calculate(int ticketSum, int unexpired) {
        double tcAmountPrice = productDetail.optDouble("tcAmountPrice"); //成本底价
        double ticketsNumSum = Double.parseDouble((String) ticketsNum.opt(0));//门票总数
        double refundTickenSum = Double.valueOf(ticketSum);//退票数
        double charge = mRefundRuleList.get(unexpired).getCharge();//规则手续费
        int chargeType = mRefundRuleList.get(unexpired).getChargeType();//规则收费类型
        double TCCharge = mRefundRuleList.get(unexpired).getTCCharge();//成本手续费
        int TCChargeType = mRefundRuleList.get(unexpired).getTCChargeType();//成本收费类型
        double payMoneyA = Double.valueOf(detail.optString("pay_money"));

        //用户为元 商家为元
        if (chargeType == 22301 && TCChargeType == 22301) {
            return df.format(payMoneyA - (charge + TCCharge) * refundTickenSum - tcAmountPrice * (ticketsNumSum - refundTickenSum));
        }
        //用户为元 商家为定值
        if (chargeType == 22301 && TCChargeType == 22302) {
            return df.format(payMoneyA - charge * refundTickenSum - TCCharge - tcAmountPrice * (ticketsNumSum - refundTickenSum));
        }
        //用户为定值 商家为元
        if (chargeType == 22302 && TCChargeType == 22301) {
            return df.format(payMoneyA - TCCharge * refundTickenSum - charge - tcAmountPrice * (ticketsNumSum - refundTickenSum));
        }
        //用户为定值 商家为定值
        if (chargeType == 22302 && TCChargeType == 22302) {
            return df.format(payMoneyA - TCCharge - charge - tcAmountPrice * (ticketsNumSum - refundTickenSum));
        }
        //用户为百分比 商家为元
        if (chargeType == 22303 && TCChargeType == 22301) {
            // Percentages always apply to the full pay_money, whatever the refund count: for
            // example, 10 percent of 300 deducts 30 even when only one ticket is refunded.
            return df.format(payMoneyA - TCCharge * refundTickenSum - charge * payMoneyA / 100 - tcAmountPrice * (ticketsNumSum - refundTickenSum));
        }
        //用户为百分比 商家为定值
        if (chargeType == 22303 && TCChargeType == 22302) {
            return df.format(payMoneyA - TCCharge - charge * payMoneyA / 100 - tcAmountPrice * (ticketsNumSum - refundTickenSum));
        }
        //用户为百分比 商家为百分比
        if (chargeType == 22303 && TCChargeType == 22303) {
            return df.format(payMoneyA - TCCharge * payMoneyA / 100 - charge * payMoneyA / 100 - tcAmountPrice * (ticketsNumSum - refundTickenSum));
        }
        //用户为定值 商家为百分比
        if (chargeType == 22302 && TCChargeType == 22303) {
            return df.format(payMoneyA - TCCharge * payMoneyA / 100 - charge - tcAmountPrice * (ticketsNumSum - refundTickenSum));
        }
        //用户为元 商家为百分比
        if (chargeType == 22301 && TCChargeType == 22303) {
            return df.format(payMoneyA - TCCharge * payMoneyA / 100 - charge * refundTickenSum - tcAmountPrice * (ticketsNumSum - refundTickenSum));
        }
        //用户为元 商家为0
        if (chargeType == 22301 && TCChargeType == 0) {
            return df.format(payMoneyA - charge * refundTickenSum - tcAmountPrice * (ticketsNumSum - refundTickenSum));
        }
        //用户为定值 商家为0
        if (chargeType == 22302 && TCChargeType == 0) {
            return df.format(payMoneyA - charge - tcAmountPrice * (ticketsNumSum - refundTickenSum));
        }
        //用户为百分比 商家为0
        if (chargeType == 22303 && TCChargeType == 0) {
            return df.format(payMoneyA - charge * payMoneyA / 100 - tcAmountPrice * (ticketsNumSum - refundTickenSum));
        }
        //商家为元 用户为0
        if (TCChargeType == 22301 && chargeType == 0) {
            return df.format(payMoneyA - refundTickenSum * TCCharge - tcAmountPrice * (ticketsNumSum - refundTickenSum));
        }
        //商家为定值 用户为0
        if (TCChargeType == 22302 && chargeType == 0) {
            return df.format(payMoneyA - TCCharge - tcAmountPrice * (ticketsNumSum - refundTickenSum));
        }
        //商家为百分比 用户为0
        if (TCChargeType == 22303 && chargeType == 0) {
            return df.format(payMoneyA - TCCharge * payMoneyA / 100 - tcAmountPrice * (ticketsNumSum - refundTickenSum));
        }
        // Any type pair not listed, such as both 0, yields a single space, so the popup shows "¥
        // ".
        return " ";
    }

    /**
     * Renders travelers in the order setView built them; only getCount and getView carry data.
     */
    class PedestrianAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return travelers.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflates a row and caches its text views in a ViewHolder only when there is no
            // recycled row; a recycled row reuses the holder stored in its tag.
            if (view == null) {
                view = View.inflate(AdmOrderDeatilActivity.this, R.layout.listitem_pedestrian_info, null);
                holder = new ViewHolder();
                holder.name = (TextView) view.findViewById(R.id.tv_pedestrian_name);
                holder.id = (TextView) view.findViewById(R.id.tv_pedestrian_idCard);
                holder.phone = (TextView) view.findViewById(R.id.tv_pedestrian_Mobile);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            if (!TextUtils.isEmpty(travelers.get(i).getName())) {
                holder.name.setText(travelers.get(i).getName());
            } else {
                // A missing name shows the traveler's 1-based position, e.g. "3" for the third
                // row.
                holder.name.setText(i + 1 + "");
            }
            if (!TextUtils.isEmpty(travelers.get(i).getIdCard())) {
                holder.id.setText(travelers.get(i).getIdCard());
            } else {
                holder.id.setText("未登记");
            }
            if (!TextUtils.isEmpty(travelers.get(i).getMobile())) {
                holder.phone.setText(travelers.get(i).getMobile());
            } else {
                holder.phone.setText("未登记");
            }
            return view;
        }

        /**
         * Holds a row's three text views so recycled rows skip the findViewById calls.
         */
        class ViewHolder {
            TextView name;
            TextView phone;
            TextView id;
        }
    }
}

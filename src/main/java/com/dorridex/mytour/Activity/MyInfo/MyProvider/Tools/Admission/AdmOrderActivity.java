/*
 * Shows a paged, pull-to-refresh list of admission-ticket orders and lets the user cancel, pay
 * for, delete or ask a refund on each one. loadFirst and loadMore post to the order-list endpoint,
 * check status codes in the raw JSON, then let Gson fill the static list that OrderTripCAdapter
 * renders. FinishRefresh closes the refresh spinner on its own one-second timer. Each row's
 * buttons are chosen from the order's orderState and payState, and their actions post to cancel or
 * delete endpoints, then patch the list entry in place instead of reloading. The refund popup
 * combines isRefund, isUnexpired and calculate to decide whether a refund is offered, which rule
 * applies and what amount to show, with ticketSum holding the count being refunded.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.R;
import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission.AdmBean.AdmOrderBean;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission.AdmBean.AdmOrderBean.ListBean;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission.AdmBean.AdmOrderBean.ListBean.ProductDetailBean.RefundRuleBean.RefundRuleListBean;
import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels.HotelPayAcitivity;
import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
import com.dorridex.mytour.Bean.Life.LifeBean;
import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.Utils.LogUtil;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.request.PostRequest;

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

import org.json.JSONException;
import org.json.JSONObject;

public class AdmOrderActivity extends BaseActivity {
    /**
     * Held statically, like the adapter and the list, so FinishRefresh and the adapter reach them
     * directly and they outlive a single activity instance.
     */
    static PullToRefreshListView lvOrderTrip;
    static OrderTripCAdapter orderTripCAdapter;
    private static boolean isFirst = true;
    /**
     * Orders in display order. loadFirst replaces its contents, loadMore appends, and row actions
     * edit or remove entries by adapter position, so a position captured by a listener is only
     * valid until the list changes.
     */
    static ArrayList<ListBean> list = new ArrayList<ListBean>();

    /**
     * Refund rules of the order most recently checked by isUnexpired, which sorts them in place.
     */
    private List<RefundRuleListBean> mRuleList;
    /**
     * Ticket count chosen in the refund popup. showPopupWindow resets it to the order's full
     * count, the cut and plus buttons clamp it to 1..ticketNum, and the sure button sends it.
     */
    int ticketSum = 1;

    /**
     * Last page merged into the list; loadFirst resets it to 1 and loadMore advances it only after
     * its page has been appended.
     */
    int page = 1;
    /**
     * Cleared when a response body fails JSON parsing, and the merge in both loaders runs only
     * while it is true. loadFirst sets it back to true before parsing, but loadMore does not, so
     * after one failed load-more, later pages are dropped until a pull-down reload.
     */
    boolean isnotempty = true;

    /**
     * Formats refund amounts with exactly two decimals and at least one integer digit, e.g. 85
     * becomes "85.00".
     */
    DecimalFormat df   = new DecimalFormat("######0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_trip);
        init();
    }

    private void init() {

        LinearLayout layoutInclude = (LinearLayout) findViewById(R.id.layout_include);
        TitleBarHelper.setup(this, (LinearLayout) layoutInclude.findViewById(R.id.layout_title));

        LinearLayout layoutGoBack=(LinearLayout) layoutInclude.findViewById(R.id.layout_goback);
        layoutGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView txtTitle=(TextView) findViewById(R.id.layout_include).findViewById(R.id.txt_goback_title);
        // The title bar and back button live in an included layout, so each view is looked up
        // inside layout_include.
        txtTitle.setText("全部订单");

        //初始化
        lvOrderTrip = (PullToRefreshListView) findViewById(R.id.lv_order_trip);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which asks for the next page.
        lvOrderTrip.setMode(Mode.BOTH);
        View view = View.inflate(AdmOrderActivity.this, R.layout.layout_empty,
                null);
        //设置加载空界面
        lvOrderTrip.setEmptyView(view);
        // A single adapter instance reads the static list, so every later notifyDataSetChanged
        // redraws from that list.
        orderTripCAdapter = new OrderTripCAdapter();
        lvOrderTrip.setAdapter(orderTripCAdapter);

        //下拉刷新监听
        lvOrderTrip.setOnRefreshListener(new OnRefreshListener2<ListView>() {
            //下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //重新加载列表数据
                loadFirst();
                // The spinner is closed by this timer rather than by the network callback, so it
                // may close before or after the data arrives.
                new FinishRefresh().execute();
            }

            //上拉刷新
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next page is requested; page advances only when it arrives.
                loadMore(page + 1);
                new FinishRefresh().execute();
            }

        });

        lvOrderTrip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AdmOrderActivity.this, AdmOrderDeatilActivity.class);
                // The refreshable list view counts its header as position 0, so one is subtracted
                // to index list; the detail screen receives only the order id.
                intent.putExtra("orderid", list.get(position - 1).getOrderid());
                startActivity(intent);
            }
        });

        // Runs once the adapter is attached, so the response's notifyDataSetChanged has a view to
        // redraw.
        loadFirst();
    }

    //首次加载
    final void loadFirst() {
        // Restarts paging at 1; a good response replaces the whole list rather than appending to
        // it.
        page = 1;
        //请求门票列表
        PostRequest request = OkHttpUtils.post(AdmissonPath.ADM_ORDER_LIST)
                .tag(this)
                .cacheKey("admorder")
                //先取缓存（如果存在），再去请求服务器
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("page", "" + page);
        // With FIRST_CACHE_THEN_REQUEST a cached copy may arrive first, but the isFromCache check
        // ignores it, so only a fresh server response changes the list.
        request.execute(new SessionDialogCallback<Object>(AdmOrderActivity.this, LifeBean.class) {
            @Override
            public void onResponse(boolean isFromCache, Object t, Request request, Response response) {
                if (!isFromCache) {
                    // Reset first so that a failed parse from an earlier load cannot block this
                    // reload.
                    isnotempty = true;
                    int back_code = 0;
                    String json = null;
                    try {
                        json = response.body().string();
                        JSONObject object = new JSONObject(json);

                        back_code = object.optInt("back_code", 0);
                        String reason = object.optString("reason", "");
                        int error_code = object.optInt("error_code", 0);
                        // Three outcomes: the 10004/411 pair goes to DropDown, any other non-zero
                        // code except 10000 shows the server's reason, and 10000 or a missing
                        // back_code (default 0) falls through to the list check.
                        if (back_code == 10004 && error_code == 411) {
                            DropDown(AdmOrderActivity.this);
                        } else if (back_code != 10000 && back_code != 0) {
                            Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                        } else {
                            // The returned array is discarded; the call only serves to throw
                            // JSONException when "list" is absent or not an array, which clears
                            // isnotempty and so skips the merge below.
                            object.getJSONArray("list");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        isnotempty = false;
                    } finally {
                        // Placed in finally so it runs after whichever branch above was taken, but
                        // it merges only for back_code 10000 with a parsable body; a back_code of
                        // 0 passes the checks yet merges nothing.
                        if (isnotempty && back_code == 10000) {
                            list.clear();
                            // Gson parses the same body a second time, now into typed beans.
                            AdmOrderBean responseBean = new Gson().fromJson(json, AdmOrderBean.class);
                            list.addAll(responseBean.getList());
                            orderTripCAdapter.notifyDataSetChanged();
                            isnotempty = true;
                        }

                    }
                }
            }
        });
    }

    //加载更多
    final void loadMore(int page) {
        //请求门票列表
        PostRequest request = OkHttpUtils.post(AdmissonPath.ADM_ORDER_LIST)
                .tag(this)
                .cacheKey("admorder1")
                //先取缓存（如果存在），再去请求服务器
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("page", "" + page);
        // Handles status codes exactly like loadFirst, under a separate cache key, but appends to
        // the list and never resets isnotempty beforehand.
        request.execute(new SessionDialogCallback<Object>(AdmOrderActivity.this, LifeBean.class) {
            @Override
            public void onResponse(boolean isFromCache, Object t, Request request, Response response) {
                if (!isFromCache) {
                    int back_code = 0;
                    String json = null;
                    try {
                        json = response.body().string();
                        JSONObject object = new JSONObject(json);

                        back_code = object.optInt("back_code", 0);
                        String reason = object.optString("reason", "");
                        int error_code = object.optInt("error_code", 0);
                        if (back_code == 10004 && error_code == 411) {
                            DropDown(AdmOrderActivity.this);
                        } else if (back_code != 10000 && back_code != 0) {
                            Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                        } else {
                            object.getJSONArray("list");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        isnotempty = false;
                        // A body that is not the expected JSON is treated as there being no more
                        // pages to load.
                        Toast.makeText(AdmOrderActivity.this, "没有数据可加载", Toast.LENGTH_SHORT).show();
                    } finally {
                        if (isnotempty && back_code == 10000) {
                            AdmOrderBean responseBean = new Gson().fromJson(json, AdmOrderBean.class);
                            list.addAll(responseBean.getList());
                            // The page parameter shadows the field, so the field is written
                            // through the outer instance; this is what makes the next pull-up ask
                            // for page + 1.
                            AdmOrderActivity.this.page = page;
                            orderTripCAdapter.notifyDataSetChanged();
                            isnotempty = true;
                        }

                    }
                }
            }
        });
    }

    /**
     * Waits one second off the main thread, then, back on the main thread, ends the refresh
     * animation and redraws the rows.
     */
    class FinishRefresh extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // An interruption is ignored and only shortens the wait.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // 刷新完毕
            lvOrderTrip.onRefreshComplete();
            orderTripCAdapter.notifyDataSetChanged();
            ListView listView = lvOrderTrip.getRefreshableView();
            int firstVisiblePos = listView.getFirstVisiblePosition();
            // Selecting the row that is already first keeps the scroll position steady after the
            // refresh header collapses.
            listView.setSelection(firstVisiblePos);


        }

    }

    /**
     * Renders one row per list entry and attaches that order's cancel, pay, delete and refund
     * actions to its two buttons.
     */
    class OrderTripCAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled; the ViewHolder kept in the tag saves repeated findViewById calls
            // on reuse.
            if (convertView == null) {
                convertView = View.inflate(AdmOrderActivity.this, R.layout.item_loancar_order, null);
                convertView.setBackgroundResource(R.drawable.list_item_selector);
                holder = new ViewHolder();
                holder.status = (TextView) convertView.findViewById(R.id.orderStatus);
                holder.price = (TextView) convertView.findViewById(R.id.price);
                holder.position = (TextView) convertView.findViewById(R.id.path);
                holder.count = (TextView) convertView.findViewById(R.id.count);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.btnLeft = (Button) convertView.findViewById(R.id.btn_left);
                holder.btnRight = (Button) convertView.findViewById(R.id.btn_right);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final ListBean bean = list.get(position);
            holder.price.setText("￥" + bean.getPay_money());
            holder.position.setText(bean.getProductDetail().getSceneryDetail().getSceneryName());
            // Only the first ticketsNum entry is shown, and it is used elsewhere as the order's
            // ticket total.
            holder.count.setText("门票数量: " + bean.getTicketsNum().get(0) + "张");
            holder.time.setText("出行日期: " + bean.getTravelDate());

            final String payState = bean.getPayState();
            final String orderState = bean.getOrderState();

            // Both buttons and the right button's colours are reset on every bind, because a
            // recycled view still carries the settings of the row it showed before.
            holder.btnLeft.setVisibility(View.GONE);
            holder.btnRight.setVisibility(View.GONE);
            holder.btnRight.setTextColor(getResources().getColor(R.color.red));
            holder.btnRight.setBackgroundResource(R.drawable.shape_btn_red2);

            // A cancelled order ("C") takes precedence over its pay state and only offers
            // deletion.
            if ("C".equals(orderState)) {
                holder.status.setText("已取消");
                holder.btnRight.setVisibility(View.VISIBLE);
                holder.btnRight.setText("删除订单");
                holder.btnRight.setTextColor(getResources().getColor(R.color.color_base_red));
                holder.btnRight.setBackgroundResource(R.drawable.shape_btn_red);
            } else {
                // A switch on a String throws NullPointerException when payState is null, so
                // orders that are not cancelled need a pay state; a value not listed here leaves
                // the status text as the recycled view had it.
                switch (payState) {
                    case "N":
                        holder.status.setText("待付款");
                        // Only unpaid orders show the left button, which cancels the order.
                        holder.btnLeft.setVisibility(View.VISIBLE);
                        holder.btnRight.setVisibility(View.VISIBLE);
                        holder.btnRight.setText("立即支付");
                        break;
                    case "P":
                        holder.status.setText("已付款");
                        holder.btnRight.setVisibility(View.VISIBLE);
                        // Labelled non-refundable when the first rule allows no refund at all
                        // (isRefund 0) or no rule's deadline is still open (isUnexpired -1); the
                        // click handler applies the same test, so this label triggers no action.
                        if(isRefund(position)==0||isUnexpired(position)==-1){
                            LogUtil.error(position+"----"+bean.getProductDetail()
                                    .getSceneryDetail()
                                    .getSceneryName()+"---"+isRefund(position)+"--日期-"+isUnexpired(position));
                            holder.btnRight.setText("不可退");
                        }else {
                            holder.btnRight.setText("退款");
                        }

                        break;
                    case "P1":
                        holder.status.setText("部分付款");
                        holder.btnRight.setVisibility(View.VISIBLE);
                        // Partly paid orders use the same refundability test as fully paid ones.
                        if (isRefund(position)==0||isUnexpired(position)==-1){
                            LogUtil.info(isRefund(position)+"---"+isUnexpired(position));
                            holder.btnRight.setText("不可退");
                        }else {
                            holder.btnRight.setText("退款");
                        }
                        break;
                    case "R":
                        holder.status.setText("已退款");
                        holder.btnRight.setVisibility(View.VISIBLE);
                        holder.btnRight.setText("删除订单");
                        holder.btnRight.setTextColor(getResources().getColor(R.color.color_base_red));
                        holder.btnRight.setBackgroundResource(R.drawable.shape_btn_red);
                        break;
                    // R1 and R2 keep both buttons hidden, so an order with a refund in progress
                    // offers no action.
                    case "R1":
                        holder.status.setText("部分退款中");
                        break;
                    case "R2":
                        holder.status.setText("退款中");
                        break;
                }
            }

            // Listeners are set again on every bind, replacing the old ones, so the captured
            // position and states always belong to the row now shown.
            holder.btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AdmOrderActivity.this);
                    builder.setMessage("是否要取消订单？");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Cancels the whole order; the refund popup posts to the same endpoint
                            // but adds refundTicketsNum.
                            PostRequest regRequest = OkHttpUtils.post(AdmissonPath.ADM_CANCEL_ORDER)
                                    .tag(this)
                                    .params("orderid", list.get(position).getOrderid());
                            regRequest.execute(new SessionDialogCallback<Object>(AdmOrderActivity.this, ResponseBean.class) {
                                @Override
                                public void onResponse(boolean isFromCache, Object t, Request request, Response response) {

                                    try {
                                        String json = response.body().string();
                                        JSONObject object = new JSONObject(json);
                                        int back_code = object.optInt("back_code", 0);
                                        //如果返回有错误
                                        String reason = object.optString("reason", "");
                                        int error_code = object.optInt("error_code", 0);
                                        int respCode = object.optInt("respCode", 999);
                                        String respMsg = object.optString("respMsg", "");
                                        //需要重新登录
                                        if (back_code == 10004 && error_code == 411) {
                                            DropDown(AdmOrderActivity.this);
                                        } else if (back_code != 10000 && back_code != 0) {
                                            Toast.makeText(OkHttpUtils.getContext(), "订单取消失败!" + reason, Toast.LENGTH_SHORT).show();
                                        } else if (back_code == 10000) {
                                            Toast.makeText(OkHttpUtils.getContext(), "订单取消成功!", Toast.LENGTH_SHORT).show();
                                            // Marks the entry cancelled locally, so the row
                                            // redraws with the delete button, without a reload
                                            // from the server.
                                            list.get(position).setOrderState("C");
                                            OrderTripCAdapter.this.notifyDataSetChanged();
                                        } else {
                                            if (respCode == 1) {
                                                Toast.makeText(OkHttpUtils.getContext(), "订单取消成功!", Toast.LENGTH_SHORT).show();
                                                list.get(position).setOrderState("C");
                                                OrderTripCAdapter.this.notifyDataSetChanged();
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
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            });

            holder.btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the states captured at bind time, so the action always matches the
                    // label the row shows.
                    if ("C".equals(orderState) || "R".equals(payState)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(AdmOrderActivity.this);
                        builder.setMessage("确认删除订单？删除之后将无法恢复");
                        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Deletion is confirmed first, since the message says it cannot be
                                // undone; only the order id is sent.
                                PostRequest regRequest = OkHttpUtils.post(AdmissonPath.ADM_DEL)
                                        .tag(this)
                                        .params("orderid", list.get(position).getOrderid());

                                regRequest.execute(new SessionDialogCallback<Object>(AdmOrderActivity.this, ResponseBean.class) {
                                    @Override
                                    public void onResponse(boolean isFromCache, Object t, Request request, Response response) {

                                        try {
                                            String json = response.body().string();
                                            JSONObject object = new JSONObject(json);
                                            int back_code = object.optInt("back_code", 0);
                                            //如果返回有错误
                                            String reason = object.optString("reason", "");
                                            int error_code = object.optInt("error_code", 0);
                                            int respCode = object.optInt("respCode", 999);
                                            String respMsg = object.optString("respMsg", "");
                                            //需要重新登录
                                            if (back_code == 10004 && error_code == 411) {
                                                DropDown(AdmOrderActivity.this);
                                            } else if (back_code != 10000 && back_code != 0) {
                                                Toast.makeText(OkHttpUtils.getContext(), "订单删除失败!" + reason, Toast.LENGTH_SHORT).show();
                                            } else if (back_code == 10000) {
                                                Toast.makeText(OkHttpUtils.getContext(), "订单删除成功!", Toast.LENGTH_SHORT).show();
                                                // Removes by the position captured at bind time;
                                                // later entries shift down one, and the redraw
                                                // rebinds their listeners with the new positions.
                                                list.remove(position);
                                                OrderTripCAdapter.this.notifyDataSetChanged();
                                            } else {
                                                if (respCode == 1) {
                                                    Toast.makeText(OkHttpUtils.getContext(), "订单删除成功!", Toast.LENGTH_SHORT).show();
                                                    list.remove(position);
                                                    OrderTripCAdapter.this.notifyDataSetChanged();
                                                } else {
                                                    Toast.makeText(OkHttpUtils.getContext(), "订单删除失败!" + respMsg, Toast.LENGTH_SHORT).show();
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
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    } else if ("N".equals(payState)) {
                        // Unpaid orders open the pay screen with the order number, the amount, a
                        // fixed orderType of "9" and a title.
                        Intent intent = new Intent(AdmOrderActivity.this, HotelPayAcitivity.class);
                        intent.putExtra("ordersn", list.get(position).getOrdersn());
                        intent.putExtra("paymoney", list.get(position).getPay_money());
                        intent.putExtra("orderType", "9");
                        intent.putExtra("payTitle", "门票订单支付");
                        startActivity(intent);
                    } else {
                        if ("P".equals(payState) || "P1".equals(payState)) {
                            // Same test as the label, so the popup opens only when isUnexpired is
                            // a valid rule index, as calculate requires.
                            if (isRefund(position)!=0 && isUnexpired(position)!=-1){
                                showPopupWindow(v,position);
                            }
                        }
                    }

                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView status;
            TextView price;
            TextView position;
            TextView count;
            TextView time;
            Button btnLeft, btnRight;
        }
    }

    @Override
    public void onResume() {
        // ConfirmRelease.isReleasing is a static flag set elsewhere; when it is set, page 1 is
        // reloaded and the flag cleared so the reload happens once.
        if (ConfirmRelease.isReleasing) {

            loadFirst();
            ConfirmRelease.isReleasing = false;
        }

        super.onResume();

    }

    /**
     * Opens the refund dialog for one order, filled in with all its tickets and the refund for
     * that count. Plus and cut change ticketSum and recompute the amount, while sure posts the
     * refund request with the current count.
     */
    public void showPopupWindow(View view, final int position) {

        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(AdmOrderActivity.this).inflate(
                R.layout.layout_pop_refund_d, null);
        //设置PopupWindow弹出窗体的宽高,即宽和高
        final PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                true);

        WindowManager m = (WindowManager) getSystemService(WINDOW_SERVICE);
        int height = m.getDefaultDisplay().getHeight();
        int width = m.getDefaultDisplay().getWidth();
        popupWindow.setContentView(contentView);
        // Popup width is the screen width minus 100 pixels, and its height follows its content.
        popupWindow.setWidth(width - 100);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        //设置PopupWindow是否可获得焦点
        popupWindow.setFocusable(true);
        //设置PopupWindow是否能响应外部点击事件
        popupWindow.setOutsideTouchable(true);
        //设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        final TextView sceneryName = (TextView) contentView.findViewById(R.id.sceneryName);
        final TextView totalRefund = (TextView) contentView.findViewById(R.id.total_refund);
        final TextView refundRule = (TextView) contentView.findViewById(R.id.txt_refund_rule);
        final TextView ticketCount = (TextView) contentView.findViewById(R.id.txt_ticket_count);

        sceneryName.setText(list.get(position).getProductDetail()
                .getSceneryDetail()
                .getSceneryName());
        refundRule.setText(list.get(position)
                .getProductDetail()
                .getRefundRule()
                .getBackRule());
        // The ticket total comes from the first ticketsNum entry and must be a decimal integer
        // string, or parseInt throws NumberFormatException.
        final int ticketNum = Integer.parseInt(list.get(position).getTicketsNum().get(0));
        ticketCount.setText(""+ticketNum);
        // Every ticket starts selected, so a plain confirm refunds the whole order.
        ticketSum = ticketNum;
        // The amount uses whichever rule isUnexpired picks at this moment, so opening the popup
        // later can select a different rule and amount.
        totalRefund.setText("¥"+calculate(position,ticketSum,isUnexpired(position)));
        popupWindow.showAsDropDown(view);

        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the count selected when sure is tapped, not the count shown when the popup
                // opened.
                PostRequest regRequest = OkHttpUtils.post(AdmissonPath.ADM_CANCEL_ORDER)
                        .tag(this)
                        .params("refundTicketsNum", ""+ticketSum)
                        .params("orderid", list.get(position).getOrderid());

                regRequest.execute(new SessionDialogCallback<Object>(AdmOrderActivity.this, ResponseBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, Object t, Request request, Response response) {

                        try {
                            String json = response.body().string();
                            JSONObject object = new JSONObject(json);
                            int back_code = object.optInt("back_code", 0);
                            //如果返回有错误
                            String reason = object.optString("reason", "");
                            int error_code = object.optInt("error_code", 0);
                            int respCode = object.optInt("respCode", 999);
                            String respMsg = object.optString("respMsg", "");
                            //需要重新登录
                            if (back_code == 10004 && error_code == 411) {
                                DropDown(AdmOrderActivity.this);
                            } else if (back_code != 10000 && back_code != 0) {
                                Toast.makeText(OkHttpUtils.getContext(), "退款申请失败!" + reason, Toast.LENGTH_SHORT).show();
                            } else if (back_code == 10000) {
                                popupWindow.dismiss();
                                Toast.makeText(OkHttpUtils.getContext(), "退款申请已提交!", Toast.LENGTH_SHORT).show();
                                // Refunding every ticket marks the row R2, otherwise R1; both
                                // states hide the row's buttons after the redraw.
                                if (ticketSum == ticketNum){
                                    list.get(position).setPayState("R2");
                                }else {
                                    list.get(position).setPayState("R1");
                                }

                                orderTripCAdapter.notifyDataSetChanged();
                            } else {
                                if (respCode == 1) {
                                    popupWindow.dismiss();
                                    Toast.makeText(OkHttpUtils.getContext(), "退款申请已提交!", Toast.LENGTH_SHORT).show();
                                    if (ticketSum == ticketNum){
                                        list.get(position).setPayState("R2");
                                    }else {
                                        list.get(position).setPayState("R1");
                                    }
                                    orderTripCAdapter.notifyDataSetChanged();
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

        contentView.findViewById(R.id.cut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isRefund 1 means the first rule allows refunds but not partial ones. Because
                // ticketSum starts at the full count and plus clamps to it, the count then cannot
                // leave the total.
                if (isRefund(position) == 1){
                    Toast.makeText(AdmOrderActivity.this,"此订单不支持部分退款!",Toast.LENGTH_SHORT).show();
                }else {
                    ticketSum--;
                    // Clamped at 1: from 1 a tap gives 0, which is put back to 1 and the amount
                    // recomputed.
                    if (ticketSum<=0){
                        ticketCount.setText("1");
                        ticketSum = 1;
                        totalRefund.setText("¥"+calculate(position,ticketSum,isUnexpired(position)));
                    }else {
                        ticketCount.setText(""+ticketSum);
                        totalRefund.setText("¥"+calculate(position,ticketSum,isUnexpired(position)));
                    }
                }

            }
        });

        contentView.findViewById(R.id.plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ticketSum++;
                // Clamped at the order's total: with ticketNum 3 and ticketSum 3, a tap gives 4,
                // which is put back to 3.
                if (ticketSum>ticketNum){
                    ticketCount.setText(""+ticketNum);
                    ticketSum = ticketNum;
                    totalRefund.setText("¥"+calculate(position,ticketSum,isUnexpired(position)));
                }else {
                    ticketCount.setText(""+ticketSum);
                    totalRefund.setText("¥"+calculate(position,ticketSum,isUnexpired(position)));
                }

            }
        });
    }

    //判断是否支持退款
    public int isRefund(int position){
        // Reads only the first refund rule, so the rule list must be non-empty. Returns 0 when
        // isRefund and isPartialRefund are both 0, 1 when isRefund is 1 and isPartialRefund is 0,
        // and 2 for anything else; e.g. isRefund 0 with isPartialRefund 1 gives 2.
        int isRefund = 1; //是否支持退款
        if (list.get(position)
                .getProductDetail()
                .getRefundRule()
                .getRefundRuleList().get(0)
                .getIsRefund()==0 && list.get(position)
                .getProductDetail()
                .getRefundRule()
                .getRefundRuleList().get(0)
                .getIsPartialRefund()==0){
            isRefund = 0;
        }else if (list.get(position)
                .getProductDetail()
                .getRefundRule()
                .getRefundRuleList().get(0)
                .getIsRefund()==1 && list.get(position)
                .getProductDetail()
                .getRefundRule()
                .getRefundRuleList().get(0)
                .getIsPartialRefund()==0){
            isRefund = 1;
        }else {
            isRefund = 2;
        }
        return isRefund;
    }

    //判断是否在可退款日期内 -1都不可退， day时间排序最大的值都可退-->最晚有效退款时间，起始日期,包含0-当天退款
    public int isUnexpired(int position){
        // The travel date is parsed as midnight in the device's default time zone; an unparsable
        // date leaves startTime null, and the next getTime call then throws NullPointerException.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date startTime = null;
        //项目开始时间
        try {
            startTime = format.parse(list.get(position).getTravelDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long startTimeN = startTime.getTime();
        // Compared against the device clock, so the result changes with the current time.
        long now = new Date().getTime();
        mRuleList = list.get(position)
                .getProductDetail()
                .getRefundRule()
                .getRefundRuleList();
        Collections.sort(mRuleList, new Comparator<RefundRuleListBean>() {
            @Override
            public int compare(RefundRuleListBean o1, RefundRuleListBean o2) {
                // Orders by day, then by hour when the days are equal, returning -1 or 1 for
                // unequal days; minutes are not compared.
                return o1.getDay()<=o2.getDay()?(o1.getDay() == o2.getDay()?Integer.compare(o1.getHour(), o2.getHour()):-1):1;
            }


        });
        // Returns the index of the first rule whose deadline is still ahead. A deadline is the
        // travel date's midnight plus day days, hour hours and minute minutes. For day 1, hour 2
        // and minute 30: time = 86400 + 7200 = 93600 s, plus 1800 = 95400 s, so the rule applies
        // until 95,400,000 ms after that midnight.
        for (int i = 0; i < mRuleList.size(); i++) {
            int day = list.get(position)
                    .getProductDetail()
                    .getRefundRule()
                    .getRefundRuleList().get(i)
                    .getDay();
            int hour = list.get(position)
                    .getProductDetail()
                    .getRefundRule()
                    .getRefundRuleList().get(i)
                    .getHour();
            int minute = list.get(position)
                    .getProductDetail()
                    .getRefundRule()
                    .getRefundRuleList().get(i)
                    .getMinute();
            int time = day * 86400 + hour * 3600;
            // The seconds are summed as int, then multiplying by 1000L turns them into long
            // milliseconds before they are added.
            if (now < startTimeN + (time + minute * 60) * 1000L) {
                return i;
            }
        }
        // When every deadline has passed, a last rule whose day is 100 still counts as open and
        // its index is returned; otherwise -1 means no refund window.
        if (list.get(position)
                .getProductDetail()
                .getRefundRule()
                .getRefundRuleList().get(mRuleList.size()-1)
                .getDay()==100){
            return mRuleList.size()-1;
        }else {
            return -1;
        }
    }


    /**
     * Returns the refund for ticketNum of the order's tickets under the rule at index isUnexpired,
     * which must be 0 or more. It starts from payMoney, keeps tcAmountPrice for each ticket not
     * refunded, and subtracts charge and tcCharge by type: 22301 is multiplied by the refunded
     * count, 22302 is subtracted once, 22303 is taken as that percentage of payMoney, and 0 adds
     * nothing.
     */
    public String calculate(int position, int ticketNum, int isUnexpired) {

        //成人价
        double tcAmountPrice = list.get(position).getProductDetail().getTcAmountPrice();
        //总票数
        double ticketCount = Double.valueOf(list.get(position).getTicketsNum().get(0));
        //退票张
        double refundTicketsNum = Double.valueOf(ticketNum);
        double charge = list.get(position)
                .getProductDetail()
                .getRefundRule()
                .getRefundRuleList().get(isUnexpired)
                .getCharge();
        int chargeType = list.get(position)
                .getProductDetail()
                .getRefundRule()
                .getRefundRuleList().get(isUnexpired)
                .getChargeType();
        double tcCharge = list.get(position)
                .getProductDetail()
                .getRefundRule()
                .getRefundRuleList().get(isUnexpired)
                .getTCCharge();
        int tcChargeType = list.get(position)
                .getProductDetail()
                .getRefundRule()
                .getRefundRuleList().get(isUnexpired)
                .getTCChargeType();
        double payMoney = Double.valueOf(list.get(position).getPay_money()) ;
        String refundMoney = "";

        // Example: payMoney 200, 2 tickets, 1 refunded, tcAmountPrice 100, and charge 10 with
        // tcCharge 5, both of type 22301: 200 − 1×(10+5) − 100×(2−1) = 85, returned as "85.00".
        if (chargeType==22301 && tcChargeType==22301){
            refundMoney = df.format((payMoney-refundTicketsNum*(charge+tcCharge)-tcAmountPrice*(ticketCount-refundTicketsNum)));
        }else if (chargeType==22301 && tcChargeType==22302){
            refundMoney = df.format((payMoney-refundTicketsNum*charge-tcCharge-tcAmountPrice*(ticketCount-refundTicketsNum)));
        }else if (chargeType==22302 && tcChargeType==22301){
            refundMoney = df.format((payMoney-refundTicketsNum*tcCharge-charge-tcAmountPrice*(ticketCount-refundTicketsNum)));
        }else if (chargeType==22302 && tcChargeType==22302){
            refundMoney = df.format((payMoney-tcCharge-charge-tcAmountPrice*(ticketCount-refundTicketsNum)));
        }else if (chargeType==22303 && tcChargeType==22301){
            // For type 22303 the percentage is of the whole payment: charge 10 on payMoney 200
            // deducts 20, whatever count is refunded.
            refundMoney = df.format((payMoney-refundTicketsNum*tcCharge-charge*payMoney/100-tcAmountPrice*(ticketCount-refundTicketsNum)));
        }else if (chargeType==22303 && tcChargeType==22302){
            refundMoney = df.format((payMoney-tcCharge-charge*payMoney/100-tcAmountPrice*(ticketCount-refundTicketsNum)));
        }else if (chargeType==22303 && tcChargeType==22303){
            refundMoney = df.format((payMoney-tcCharge*payMoney/100-charge*payMoney/100-tcAmountPrice*(ticketCount-refundTicketsNum)));
        }else if (chargeType==22302 && tcChargeType==22303){
            refundMoney = df.format((payMoney-tcCharge*payMoney/100-charge-tcAmountPrice*(ticketCount-refundTicketsNum)));
        }else if (chargeType==22301 && tcChargeType==22303){
            refundMoney = df.format((payMoney-tcCharge*payMoney/100-charge*refundTicketsNum-tcAmountPrice*(ticketCount-refundTicketsNum)));
        }else if (chargeType==22301 && tcChargeType==0){
            refundMoney = df.format((payMoney-charge*refundTicketsNum-tcAmountPrice*(ticketCount-refundTicketsNum)));
        }else if (chargeType==22302 && tcChargeType==0){
            refundMoney = df.format((payMoney-charge-tcAmountPrice*(ticketCount-refundTicketsNum)));
        }else if (chargeType==22303 && tcChargeType==0){
            refundMoney = df.format((payMoney-charge*payMoney/100-tcAmountPrice*(ticketCount-refundTicketsNum)));
        }else if (tcChargeType==22301 && chargeType==0){
            refundMoney = df.format((payMoney-refundTicketsNum*tcCharge-tcAmountPrice*(ticketCount-refundTicketsNum)));
        }else if (tcChargeType==22302 && chargeType==0){
            refundMoney = df.format((payMoney-tcCharge-tcAmountPrice*(ticketCount-refundTicketsNum)));
        }else if (tcChargeType==22303 && chargeType==0){
            refundMoney = df.format((payMoney-tcCharge*payMoney/100-tcAmountPrice*(ticketCount-refundTicketsNum)));
        }else {
            refundMoney = " ";
        }
        return refundMoney;
    }

}

/*
 * Lists the user's hotel orders in a pull-to-refresh list loaded page by page from the server.
 * loadFirst posts page and size, parses the JSON reply with Gson, and either replaces or appends
 * to hotelDetail, which HotelOrderAdapter reads directly. Pulling down resets page and isMore and
 * reloads page one; pulling up requests the next page. Each pull also starts FinishRefresh to end
 * the refresh animation after one second, while the first successful load ends it itself.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Hotel.HotelOrderBean;
import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.LogUtil;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelOrderActivity extends BaseActivity {
    PullToRefreshListView lvOrderTrip;
    HotelOrderAdapter orderTripCAdapter;
    /**
     * Cleared once a page returns fewer than 10 orders; while false, loadFirst only shows a toast,
     * until a pull-down sets it back.
     */
    boolean isMore = true;
    ArrayList<HotelOrderBean.ListBean> hotelDetail = new ArrayList<>();
    /**
     * Last page merged into hotelDetail; starts at 1 and advances only after a successful append.
     */
    int page = 1;
    private int size = 10;
    /**
     * Only the first successful load ends the refresh itself. Later loads rely on FinishRefresh
     * to end it.
     */
    boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window features requested once content
        // is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_order_hotel);
        init();
        lvOrderTrip = (PullToRefreshListView) findViewById(R.id.lv_order_trip);
        orderTripCAdapter = new HotelOrderAdapter(HotelOrderActivity.this);
        lvOrderTrip.setEmptyView(View.inflate(HotelOrderActivity.this, R.layout.bus_emptyview, null));
        lvOrderTrip.setAdapter(orderTripCAdapter);
        // BOTH enables pulling from the top for a reload and from the bottom for the next page.
        lvOrderTrip.setMode(PullToRefreshBase.Mode.BOTH);
        lvOrderTrip.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset before the call so a list that ran out of pages can be reloaded from page
                // one.
                page = 1;
                isMore = true;
                loadFirst(1);
                // Ends the refresh after one second whether or not the response has arrived, so
                // the spinner does not wait on the network.
                new FinishRefresh(HotelOrderActivity.this).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // loadFirst requests the next page and advances page only after a successful response.
                loadFirst(0);
                new FinishRefresh(HotelOrderActivity.this).execute();

            }
        });
        lvOrderTrip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is shifted by one for the pull-to-refresh header row
                Intent info = new Intent(HotelOrderActivity.this, HotelOrderDetailActivity.class);
                info.putExtra("affiliateConfirmationId", hotelDetail.get(position - 1).getAffiliateConfirmationId());
                info.putExtra("ListBean", (Serializable) hotelDetail.get(position - 1));
                HotelOrderActivity.this.startActivity(info);

            }
        });
        // Initial load of page one; isFirst makes its success end the refresh state itself.
        loadFirst(1);
    }

    private void init() {
        LinearLayout back = (LinearLayout) findViewById(R.id.ivBack);
        TitleBarHelper.bindTitleBar(this, (LinearLayout) findViewById(R.id.applyingfrg_head));
        LinearLayout showHotel = (LinearLayout) findViewById(R.id.ll_title);
        showHotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("酒店订单列表");
    }

    // mode 1 replaces the current list, any other value appends the next page
    final void loadFirst(final int mode) {
        if (!isMore) {
            Toast.makeText(HotelOrderActivity.this, "没有更多数据", Toast.LENGTH_LONG).show();
            return;
        }
        // Replace mode sends page and append mode sends page + 1; e.g. after the first load page
        // is 1, a pull-up asks for 2 and, on success, page becomes 2.
        PostRequest post = OkHttpUtils.post(Hotel.localHotelOrderList).tag(this).params("page", (mode == 1 ? page : page + 1) + "").params("size", size + "");
        post.execute(new SessionDialogCallback<Object>(this, LifeDetailBean.class) {
            @Override
            public void onResponse(boolean isFromCache, Object o, Request request, Response response) {
                // Cached replies are ignored; only a network response updates the list.
                if (!isFromCache) {
                    try {
                        String ss = response.body().string();
                        LogUtil.error(ss);
                        JSONObject object = new JSONObject(ss);
                        // A missing back_code reads as 0; 10000 means success, 0 neither toasts
                        // nor changes the list, and any other code toasts with the reason.
                        int back_code = object.optInt("back_code", 0);
                        String msg = object.optString("reason", "");
                        if (back_code != 10000 && back_code != 0) {
                            Toast.makeText(OkHttpUtils.getContext(), "加载失败," + "错误码:" + back_code + "--" + msg, Toast.LENGTH_SHORT).show();
                        }
                        if (back_code == 10000) {
                            // Clearing only after a successful reply keeps the old orders on
                            // screen when a reload fails.
                            if (mode == 1) { hotelDetail.clear(); }
                            Gson gson = new Gson();
                            HotelOrderBean hotelListBean = gson.fromJson(ss, HotelOrderBean.class);
                            if (mode != 1) { page++; }
                            // a full page of 10 means more pages may follow
                            if (hotelListBean.getList().size() > 0 && hotelListBean.getList().size() == 10) {
                                hotelDetail.addAll(hotelListBean.getList());
                            } else if (hotelListBean.getList().size() > 0) {
                                hotelDetail.addAll(hotelListBean.getList());
                                isMore = false;
                            } else {
                                // An empty page adds nothing and leaves isMore true; in replace
                                // mode the list is left empty after the clear.
                                Toast.makeText(HotelOrderActivity.this, "没有更多数据", Toast.LENGTH_LONG).show();
                            }
                            if (isFirst) {
                                isFirst = false;
                                lvOrderTrip.onRefreshComplete();
                            }
                            orderTripCAdapter.notifyDataSetChanged();
                        }
                    } catch (IOException e) {
                        // Body read and JSON parse failures happen before any change, so the list
                        // and page stay as they were; the error is only printed.
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}

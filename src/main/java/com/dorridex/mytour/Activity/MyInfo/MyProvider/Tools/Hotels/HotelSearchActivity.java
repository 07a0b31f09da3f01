/*
 * Shows a paged hotel list for the search criteria in the SearchBean the activity is started with,
 * fetched from Hotel.localHotelList and drawn by an inner BaseAdapter. onCreate sets up a
 * pull-to-refresh list: pulling down reloads page 1, and pulling up asks loadFirst for the next
 * page. loadFirst posts the request, parses the JSON reply, and replaces or appends to
 * hotelDetail, which both the adapter and the item-click handler read. The fields page, isMore and
 * isFirst carry the paging state from one call to the next. FinishRefresh ends each pull gesture
 * after a fixed one-second delay, and tapping a row opens HotelDetailsActivity with that hotel and
 * the original SearchBean.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Bean.Hotel.HotelList.Hotelids;
import com.dorridex.mytour.Bean.Hotel.HotelListBean;
import com.dorridex.mytour.Bean.Hotel.HotelListBean.ListBean;
import com.dorridex.mytour.Bean.Hotel.SearchBean;
import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.Citys.CharacterParser;
import com.dorridex.mytour.Utils.LogUtil;
import com.dorridex.mytour.Utils.StringUtils;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelSearchActivity extends HotelBaseActivity {
    private ArrayList<Hotelids> hotelList;
    private String hotels;
    PullToRefreshListView lvOrderTrip;
    OrderTripCAdapter orderTripCAdapter;
    /**
     * Set to false by a short non-empty page and reset to true by pull-down; while it is false,
     * loadFirst only shows a toast and sends no request.
     */
    boolean isMore = true;
    /**
     * Number of the last page loaded into hotelDetail; it starts at 1 and loadFirst advances it
     * only after a successful next-page reply.
     */
    int page = 1;
    private int size = 10;
    /**
     * True until the first reply with a non-null list arrives; that reply also calls
     * onRefreshComplete from inside loadFirst.
     */
    boolean isFirst = true;
    /**
     * Rows shown by the adapter, in server order; they are cleared only when a page-1 reply
     * succeeds, so a failed refresh keeps the old rows on screen.
     */
    ArrayList<ListBean> hotelDetail = new ArrayList<>();
    /**
     * Read from the intent in init; loadFirst reads its fields without a null check, so the
     * activity needs this extra before the first load.
     */
    SearchBean searchBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_hotel_search);
        // init must run before the load at the end of onCreate because it sets searchBean, which
        // that load reads.
        init();
        lvOrderTrip = (PullToRefreshListView) findViewById(R.id.lv_orderlist);
        orderTripCAdapter = new OrderTripCAdapter();
        lvOrderTrip.setAdapter(orderTripCAdapter);
        // BOTH turns on the pull-down gesture, which reloads, and the pull-up gesture, which loads
        // the next page.
        lvOrderTrip.setMode(PullToRefreshBase.Mode.BOTH);
        lvOrderTrip.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting page and isMore lets a refresh load again even after the end of the
                // list was reached.
                page = 1;
                isMore = true;
                loadFirst(1);
                // FinishRefresh closes the gesture after one second, whether or not the reply has
                // arrived by then.
                new FinishRefresh().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // loadFirst requests the next page and advances page only after a successful response.
                loadFirst(0);
                new FinishRefresh().execute();
            }
        });
        lvOrderTrip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is offset by one because of the pull-to-refresh header
                startActivity(new Intent(HotelSearchActivity.this, HotelDetailsActivity.class).putExtra("HotelDetatilInfo", (Serializable) hotelDetail.get(position - 1)).putExtra("SearchBean",searchBean));
            }
        });
        loadFirst(1);


    }

    private void init() {
        LinearLayout ll_root = (LinearLayout) findViewById(R.id.ll_root);
        TitleBarHelper.setup(this, (LinearLayout) findViewById(R.id.llTitleBar));
        LinearLayout backBtn = (LinearLayout) findViewById(R.id.llLeftBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleTv = (TextView) findViewById(R.id.tvTitle);
        titleTv.setText("酒店列表");
        searchBean = (SearchBean) getIntent().getSerializableExtra("SearchBean");



    }

    /**
     * Posts one page request: index 1 asks for page (a reload), and any other index asks for page
     * + 1. For example, with page 2 loaded, a pull-up sends page 3, and page becomes 3 only if the
     * reply has back_code 10000; a failed reply leaves page at 2, so the next pull asks for 3
     * again.
     */
    final void loadFirst(final int index) {
        // Once the last page has been seen, no request is sent and the user only gets a "no more
        // data" toast.
        if (!isMore) {
            Toast.makeText(HotelSearchActivity.this, "没有更多数据", Toast.LENGTH_LONG).show();
            return;
        }
        CharacterParser aa = CharacterParser.getInstance();
        OkHttpUtils
                .post(Hotel.localHotelList)
                .tag(getApplicationContext())
                .params("city",aa.convert(searchBean.city))
                .params("arrivalDate",searchBean.arrivalDate)
                .params("departureDate",searchBean.departureDate)
                .params("starRate",searchBean.starRate)
                .params("salePriceMin","")
                .params("salePriceMax","")
                .params("lng","")
                .params("searchkey","")
                .params("businessZone",searchBean.address)
                .params("page",""+(index == 1 ? page : page + 1))
                .params("size",""+size)
                .execute(new SessionDialogCallback<Object>(HotelSearchActivity.this, LifeDetailBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, Object aa, Request request, Response response) {


                        try {
                            // Cached replies are skipped; the live body can be read only once, so
                            // it is kept in responsess for both logging and Gson.
                            if (!isFromCache) {
                                String responsess = response.body().string();
                                LogUtil.error(responsess);
                                JSONObject postMessage;
                                postMessage = new JSONObject(responsess);

                                int code = postMessage.optInt("back_code", 0);
                                String reason = postMessage.optString("reason", "");

                                // back_code 10000 means success; any other nonzero code is shown
                                // with the server's reason, while a missing code (default 0) is
                                // dropped with no message.
                                if (code != 0 && code != 10000) {
                                    Toast.makeText(OkHttpUtils.getContext(), "加载失败,错误码:" + code + "--" + reason, Toast.LENGTH_SHORT).show();
                                }
                                if (code == 10000) {
                                    // Clearing only on a successful page-1 reply makes a refresh
                                    // replace the rows instead of adding to them.
                                    if (index == 1) {
                                        hotelDetail.clear();
                                    }


                                    HotelListBean topListBean = new Gson().fromJson(responsess, HotelListBean.class);
                                    // page advances for any successful next-page reply, even one
                                    // with a null or empty list.
                                    if (index != 1) { page++; }
                                    // A null list shows the empty view and leaves hotelDetail as
                                    // it is; after a refresh it has already been cleared.
                                    if (topListBean.getList() == null) {
                                        lvOrderTrip.setEmptyView(View.inflate(HotelSearchActivity.this, R.layout.emptyview_text_new, null));
                                        orderTripCAdapter.notifyDataSetChanged();
                                    } else {
                                        // a full page means more data may follow
                                        if (topListBean.getList().size() > 0 && topListBean.getList().size() == 10) {
                                            hotelDetail.addAll(topListBean.getList());
                                        }else if(topListBean.getList().size() > 0){
                                            hotelDetail.addAll(topListBean.getList());
                                            isMore = false;
                                        }
                                        else {
                                            Toast.makeText(HotelSearchActivity.this, "没有更多数据", Toast.LENGTH_LONG).show();
                                        }
                                        // Only the first non-null reply ends the refresh indicator
                                        // here; later replies rely on FinishRefresh for that.
                                        if (isFirst) {
                                            isFirst = false;
                                            lvOrderTrip.onRefreshComplete();
                                            orderTripCAdapter.notifyDataSetChanged();
                                        } else {
                                            orderTripCAdapter.notifyDataSetChanged();
                                        }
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

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Binds hotelDetail to rows; getItem and getItemId return fixed values, so row data is always
     * read from hotelDetail by position, as the click handler does too.
     */
    class OrderTripCAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return hotelDetail.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A newly inflated row stores its child views in a ViewHolder tag, so a recycled row
            // can skip findViewById.
            if (convertView == null) {
                convertView = View.inflate(HotelSearchActivity.this, R.layout.hotel_item_detail, null);
                viewHolder = new ViewHolder();
                viewHolder.title = (TextView) convertView.findViewById(R.id.id_title);
                viewHolder.star = (TextView) convertView.findViewById(R.id.id_star);
                viewHolder.sq = (TextView) convertView.findViewById(R.id.id_area);
                viewHolder.pingfen = (TextView) convertView.findViewById(R.id.id_pingfen);
                viewHolder.price = (TextView) convertView.findViewById(R.id.id_price);
                viewHolder.img1 = (ImageView) convertView.findViewById(R.id.id_hotel_img);
                viewHolder.img2 = (ImageView) convertView.findViewById(R.id.id_main_img);
                viewHolder.img3 = (ImageView) convertView.findViewById(R.id.id_sub_img);
                viewHolder.img4 = (ImageView) convertView.findViewById(R.id.id_sub_img2);
                viewHolder.imgs = (LinearLayout) convertView.findViewById(R.id.id_imgs);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // A null entry is shown with the empty-view layout instead of the recycled row.
            if (hotelDetail.get(position) == null) {
                convertView = View.inflate(HotelSearchActivity.this, R.layout.emptyview_text_new, null);
            } else {
                ListBean item = hotelDetail.get(position);
                viewHolder.title.setText(item.getName());

                // A star rate of 0 is shown as "无星级" (no star rating) rather than "0星级".
                viewHolder.star.setText(item.getStarRate() == 0 ? "无星级" : item.getStarRate() + "星级");
                viewHolder.price.setText("￥" + item.getSalePriceMin() + "元");
                viewHolder.sq.setText(item.getAddress());
                viewHolder.pingfen.setText("评分:" + item.getDetail().getCommentScore());

                // A thumbnail takes priority over the images list. Every branch sets all the
                // visibilities it relies on, because a recycled row keeps the state of the hotel
                // it showed last.
                if(!StringUtils.isEmpty(item.getDetail().getThumbnailId())){
                    viewHolder.imgs.setVisibility(View.GONE);
                    viewHolder.img1.setVisibility(View.VISIBLE);
                    Glide.with(HotelSearchActivity.this)
                            .load(item.getDetail().getThumbnailId())
                            .into(viewHolder.img1);
                }else if(item.getDetail().getImages() == null){
                    viewHolder.img1.setVisibility(View.GONE);
                    viewHolder.imgs.setVisibility(View.GONE);
                }else {
                    // The image count picks the layout: one image goes in img1, two or more go in
                    // the imgs row, which shows the first three. Each image uses the value of its
                    // first location.
                    switch (item.getDetail().getImages().size()){
                        case 0:
                            viewHolder.img1.setVisibility(View.GONE);
                            viewHolder.imgs.setVisibility(View.GONE);
                            break;
                        case 1:
                            viewHolder.imgs.setVisibility(View.GONE);
                            viewHolder.img1.setVisibility(View.VISIBLE);
                            Glide.with(HotelSearchActivity.this)
                                    .load(item.getDetail().getImages().get(0).getLocations().get(0).getValue())
                                    .into(viewHolder.img1);
                            break;
                        // With two images, only img2 and img3 are filled and img4 is hidden.
                        case 2:
                            viewHolder.img1.setVisibility(View.GONE);
                            viewHolder.imgs.setVisibility(View.VISIBLE);
                            viewHolder.img4.setVisibility(View.GONE);
                            viewHolder.img2.setVisibility(View.VISIBLE);
                            viewHolder.img3.setVisibility(View.VISIBLE);
                            Glide.with(HotelSearchActivity.this)
                                    .load(item.getDetail().getImages().get(0).getLocations().get(0).getValue())
                                    .into(viewHolder.img2);
                            Glide.with(HotelSearchActivity.this)
                                    .load(item.getDetail().getImages().get(1).getLocations().get(0).getValue())
                                    .into(viewHolder.img3);
                            break;
                        case 3:
                        default:
                            viewHolder.img1.setVisibility(View.GONE);
                            viewHolder.imgs.setVisibility(View.VISIBLE);
                            viewHolder.img2.setVisibility(View.VISIBLE);
                            viewHolder.img3.setVisibility(View.VISIBLE);
                            viewHolder.img4.setVisibility(View.VISIBLE);
                            Glide.with(HotelSearchActivity.this)
                                    .load(item.getDetail().getImages().get(0).getLocations().get(0).getValue())
                                    .into(viewHolder.img2);
                            Glide.with(HotelSearchActivity.this)
                                    .load(item.getDetail().getImages().get(1).getLocations().get(0).getValue())
                                    .into(viewHolder.img3);
                            Glide.with(HotelSearchActivity.this)
                                    .load(item.getDetail().getImages().get(2).getLocations().get(0).getValue())
                                    .into(viewHolder.img4);
                            break;

                    }

                }

            }

            return convertView;
        }

        /**
         * Child views of one hotel_item_detail row, kept as that row's tag.
         */
        class ViewHolder {
            TextView title;
            TextView star;
            TextView sq;
            TextView pingfen;

            TextView price;
            ImageView img1;
            ImageView img2;
            ImageView img3;
            ImageView img4;
            LinearLayout imgs;
        }
    }




    /**
     * Waits one second on a background thread, then on the UI thread ends the pull gesture,
     * refreshes the list and reselects the first visible row so the scroll position stays where it
     * was.
     */
    class FinishRefresh extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // An interrupt only ends the wait early; onPostExecute still runs afterwards.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            lvOrderTrip.onRefreshComplete();
            orderTripCAdapter.notifyDataSetChanged();
            ListView lv = lvOrderTrip.getRefreshableView();
            lv.setSelection(lv.getFirstVisiblePosition());
        }

    }
}

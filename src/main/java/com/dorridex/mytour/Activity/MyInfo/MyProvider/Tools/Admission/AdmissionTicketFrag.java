/*
 * Lists admission tickets in a pull-to-refresh list, loaded page by page from
 * AdmissonPath.ADM_LIST and optionally filtered by scenery name. The first lazy load, pull-down
 * and the search button replace the list, and pull-up appends the next page. All of them go
 * through loadFirst, which shares page, isMore, isFirst and serchKey with the listeners.
 * OrderTripCAdapter and FinishRefresh read list, listView and orderTripCAdapter directly. Tapping
 * a row opens AdmDetailActivity with that row's bean.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission.AdmBean.AdmListBean;
import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.Fragment.LazyFragment;
import com.dorridex.mytour.R;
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

public class AdmissionTicketFrag extends LazyFragment {
    PullToRefreshListView listView;
    OrderTripCAdapter orderTripCAdapter;
    boolean isFJ = true;
    /**
     * Next pageIndex to request. It starts at 1, is advanced after each non-empty response and is
     * reset to 1 by pull-down and by search.
     */
    int page = 1;
    private int size = 10;
    /**
     * True until a response ends the refresh itself. A new search sets it back to true.
     */
    boolean isFirst = true;
    boolean isMore = true;
    ArrayList<AdmListBean.TicketPriceListBean> list=new ArrayList<>();
    /**
     * Current search term, reused by pull-up so later pages keep the same filter. Pull-down clears
     * it.
     */
    String serchKey="";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.travel_insurance, null);
        init(v);
        return v;
    }

    private void init(View v) {

        listView = (PullToRefreshListView) v.findViewById(R.id.morecity);
        listView.setEmptyView(View.inflate(getActivity(), R.layout.default_null, null));
        orderTripCAdapter = new OrderTripCAdapter(this);
        listView.setAdapter(orderTripCAdapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down drops any search and starts again from page 1 in replace mode (1).
                page = 1;
                isMore = true;
                serchKey = "";
                loadFirst(1,"");
                // Closes the refresh header after about a second, whether or not the request has
                // finished by then.
                new FinishRefresh(AdmissionTicketFrag.this).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Mode 0 appends the next page and keeps the current search term.
                loadFirst(0,serchKey);
                new FinishRefresh(AdmissionTicketFrag.this).execute();
            }
        });
        Button seachBtn=(Button) v.findViewById(R.id.seachbutton);
       final EditText mEditTextSeach=(EditText) v.findViewById(R.id.seachedittext);
        seachBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key=mEditTextSeach.getText().toString();
                // An empty field only shows a prompt, and the current list and search stay as they
                // are.
                if (key.equals("")){
                    Toast.makeText(getActivity(),"输入搜索内容",Toast.LENGTH_SHORT).show();
                }else {
                    serchKey=key;
                    // isFirst=true lets the response end any refresh animation. page=1 with mode 1
                    // makes the results replace the list.
                    isFirst=true;
                    isMore=true;
                    page=1;
                    loadFirst(1,key);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(),AdmDetailActivity.class);
                // The clicked position is one higher than the list index, so subtracting one picks
                // the matching bean, which is passed as Serializable.
                intent.putExtra("TicketPriceListBean",(Serializable)list.get(position-1));
                startActivity(intent);
            }
        });
        RelativeLayout myzol=(RelativeLayout) v.findViewById(R.id.myzol);
        myzol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), AdmOrderActivity.class));
            }
        });
    }

    /**
     * i selects the mode: 1 clears list before the response's rows are added, and any other value
     * appends. When isMore is false, no request is sent and only a toast is shown.
     */
    final void loadFirst(final int i,String sceneryName) {
        if(!isMore){
            Toast.makeText(getActivity(),"没有更多数据",Toast.LENGTH_LONG).show();
        }else {
            OkHttpUtils.post(AdmissonPath.ADM_LIST).tag(this).params("pageIndex","" + page).params("pageSize", ""+size)
                    .params("sceneryName",sceneryName)
                    .execute(new SessionDialogCallback<Object>(getActivity(), LifeDetailBean.class) {

                        @Override
                        public void onResponse(boolean isFromCache, Object o, Request request, @Nullable Response response) {
                            // Cached responses are ignored, so only network responses change the
                            // list.
                            if (!isFromCache) {
                                try {
                                    String bodyContent = response.body().string();
                                    JSONObject jsonObject = new JSONObject(bodyContent);
                                    // A missing respCode reads as 0 and counts as success. Any
                                    // non-zero code shows respMsg, or a default text when it is
                                    // absent, and leaves the list untouched.
                                    int code = jsonObject.optInt("respCode", 0);

                                    if (code != 0) {
                                        String msg = jsonObject.optString("respMsg", "未知异常");
                                        Toast.makeText(OkHttpUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
                                    } else {
                                      // The list is cleared only after a successful response, so a
                                      // failed refresh keeps the old rows.
                                      if (i==1)  list.clear();
                                        Gson gson=new Gson();
                                        AdmListBean admListBean=gson.fromJson(bodyContent,AdmListBean.class);
                                        // With a full page of 10 or a shorter page, rows flagged
                                        // isIsScreening or isIsPost are skipped and page still
                                        // advances. For example, 10 rows with 2 flagged add 8 rows
                                        // and move page from 1 to 2.
                                        if (admListBean.getTicketPriceList().size()>0&&admListBean.getTicketPriceList().size()==10){
                                            for (AdmListBean.TicketPriceListBean priceListBean : admListBean.getTicketPriceList()) {
                                                if (!priceListBean.isIsScreening()&&!priceListBean.isIsPost()){
                                                    list.add(priceListBean);
                                                }

                                            }
                                            page+=1;
                                        }else if (admListBean.getTicketPriceList().size()>0){
                                            for (AdmListBean.TicketPriceListBean priceListBean : admListBean.getTicketPriceList()) {
                                                if (!priceListBean.isIsScreening()&&!priceListBean.isIsPost()){
                                                    list.add(priceListBean);
                                                }

                                            }
                                            page+=1;
                                        }else {
                                            // An empty page leaves page unchanged, so the next
                                            // pull-up asks for the same page again.
                                            Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_LONG).show();
                                       }
                                        // Only the first load, or the first load after a search,
                                        // ends the refresh here. Pull gestures leave that to
                                        // FinishRefresh.
                                        if (isFirst) {
                                            isFirst = false;
                                            listView.onRefreshComplete();
                                            orderTripCAdapter.notifyDataSetChanged();
                                        }else {
                                            orderTripCAdapter.notifyDataSetChanged();
                                        }


                                    }
                                } catch (JSONException e) {
                                    // Read or parse failures are only logged, and list and page
                                    // stay unchanged.
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Makes lazyLoad fetch only once. Later reloads come from pull-to-refresh or search.
     */
    private boolean needsLoad = true;

    @Override
    protected void lazyLoad() {
        // isVisible comes from LazyFragment. The first time both conditions hold, page 1 is loaded
        // in replace mode with no search term.
        if (isVisible&&needsLoad){
            needsLoad=false;
            loadFirst(1,"");
        }
    }
}

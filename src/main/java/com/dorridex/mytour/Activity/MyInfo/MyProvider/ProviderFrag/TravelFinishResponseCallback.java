/*
 * Handles each page reply for PLOrderFinishT, which shares its orders list, hasMore and
 * canLoadMore flags, listView and adapter with this callback. The body is read once, checked for
 * error codes, then parsed into a TripOrder, and refreshMode decides whether the new rows replace
 * or follow the old ones. Page size sets hasMore, the first successful reply ends the
 * pull-to-refresh, and the adapter is told to redraw.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.app.Activity;
import android.widget.Toast;

import com.dorridex.mytour.Bean.Provider.TripOrder;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to a page request for the fragment's order list.
 */
class TravelFinishResponseCallback extends SessionDialogCallback<Object> {
    final PLOrderFinishT fragment;
    final int refreshMode;
    /**
     * owner is handed to the base class; fragment is the screen whose state is updated.
     */
    TravelFinishResponseCallback(PLOrderFinishT fragment, Activity owner, Type type, int refreshMode){
        super(owner,type);
        this.fragment=fragment;
        this.refreshMode=refreshMode;
    }
    @Override
    public void onResponse(boolean isFromCache, Object t, Request request, Response response) {
        // Cached replies are ignored; only a fresh network body is parsed.
        if (!isFromCache) {
            try {
                // The body is consumed as one string, which feeds both the JSON check and Gson.
                String responseData = response.body().string();
                JSONObject object = new JSONObject(responseData);
                int BACK_CODE = object.optInt("back_code", 0);
                String reason = object.optString("reason", "");
                int errorCode = object.optInt("error_code", 0);
                // Only error_code 411 with back_code 10004 goes to a base class handler. Any other
                // code except 10000 and 0 shows the server reason, and 0 does nothing.
                if (BACK_CODE == 10004 && errorCode == 411) {
                    DropDown(fragment.getActivity());
                } else if(BACK_CODE!=10000&&BACK_CODE!=0){
                    Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                }else if (BACK_CODE == 10000) {
                    // refreshMode 1 replaces the list; any other mode appends.
                    if(refreshMode==1){
                        // Because the list is cleared before parsing, a refresh empties it even
                        // when the new page turns out empty.
                        fragment.orders.clear();
                    }
                    Gson gson = new Gson();
                    TripOrder order = gson.fromJson(responseData, TripOrder.class);
                    // A null list skips the update; the list is redrawn either way.
                    if (order.list!=null) {
                        // A full page of 10 leaves hasMore unchanged. A shorter non-empty page,
                        // for example 3 rows, sets it false. An empty page only shows a toast.
                        if(order.list.size()>0&&order.list.size()==10){
                            fragment.orders.addAll(order.list);
                        }else if(order.list.size()>0){
                            fragment.orders.addAll(order.list);
                            // Fewer than 10 rows, such as 3, marks the last page.
                            fragment.hasMore=false;
                        }else{
                            Toast.makeText(fragment.getActivity(), "没有更多数据", Toast.LENGTH_LONG).show();
                        }
                        // Only the first reply ends the refresh; every reply redraws the list.
                        if(fragment.canLoadMore){
                            // canLoadMore is reset here, so the fragment must set it true again
                            // for a later reply to end a refresh.
                            fragment.canLoadMore = false;
                            fragment.listView.onRefreshComplete();
                        }
                    }
                    fragment.adapter.notifyDataSetChanged();
                }
            } catch (IOException e) {
                // Read or parse failures are only logged, and the refresh indicator is not
                // completed on this path.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}

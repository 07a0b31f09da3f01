/*
 * Appends the next page of replies to a TieDetail reply list and keeps the user's scroll position.
 * The response is routed by back_code and error_code like the other forum callbacks. When the code
 * is 10000, the reply array under list is first checked with org.json. The whole body is then
 * parsed again with Gson into TieDetailBean, and its replies are added to detail.replies, which
 * the adapter on refreshListView displays.
 */
package com.dorridex.mytour.Forum;

import android.app.Activity;
import android.widget.ListView;
import android.widget.Toast;

import com.dorridex.mytour.Bean.TieDetailBean;
import com.dorridex.mytour.net.SessionDialogCallback;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//刷新列表内容回调
class ReplyPageCallback extends SessionDialogCallback<Object> {
    final TieDetail detail;

    ReplyPageCallback(TieDetail detail, Activity activity, Type type) {
        super(activity, type);
        this.detail=detail;
    }

    @Override
    public void onResponse(boolean isFromCache, Object o, Request request,
                           Response response) {

        // Only network responses are handled; a cached one returns at once.
        if (isFromCache) return;

        try {
            String backString=response.body().string();
            JSONObject jobj=new JSONObject(backString);
            int backCode=jobj.optInt("back_code", 0);
            String reason=jobj.optString("reason", "");
            JSONObject data=jobj.optJSONObject("list");
            // If list is missing or is not an object, jarray becomes null, which leads to the
            // no-data toast instead of an exception.
            JSONArray jarray=data!=null?data.optJSONArray("reply"):null;
            int errorCode=jobj.optInt("error_code",0);
            if(backCode==10004&&errorCode==411) {
                DropDown(detail);
            } else if(backCode==10000||backCode==0){
                if(backCode==10000){
                    if(jarray!=null&&jarray.length()>0) {

                        //记录当前第一个可见位置，以便返回此位置
                        ListView lv=detail.refreshListView.getRefreshableView();
                        // Setting the adapter again sends the list back to the top, so the first
                        // visible index is saved here and restored with setSelection afterwards.
                        int index=lv.getFirstVisiblePosition();
                        Gson gson = new Gson();
                        TieDetailBean result=gson.fromJson(backString, TieDetailBean.class);
                        // Replies are appended rather than replaced, so earlier pages stay in the
                        // list. The Gson bean reads the same list.reply path that was checked
                        // above.
                        detail.replies.addAll(result.getList().getReply());
                        detail.refreshListView.setAdapter(detail.replyAdapter);
                        lv.setSelection(index);//跳回原来的位置
                    } else {
                        Toast.makeText(detail, "没有数据可加载", Toast.LENGTH_SHORT).show();
                    }
                }
            } else{
                Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

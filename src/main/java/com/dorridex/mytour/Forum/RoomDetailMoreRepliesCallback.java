/*
 * Appends the next page of replies to a room's reply list while keeping the user's scroll place.
 * Only network responses are processed. On success with a non-empty reply array, the replies
 * parsed from the body are added after those already in detail.replies and the list is rebound. An
 * empty array shows a no-more-data toast instead.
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

class RoomDetailMoreRepliesCallback extends SessionDialogCallback<Object> {
    final RoomDetail detail;

    RoomDetailMoreRepliesCallback(RoomDetail detail,Activity activity,
                               Type type) {
        super(activity,type);
        this.detail = detail;
    }

    @Override
    public void onResponse(boolean isFromCache, Object data, Request request, Response response) {
        if(!isFromCache){
            try {
                String body=response.body().string();
                JSONObject jo=new JSONObject(body);
                int status=jo.optInt("back_code",0);
                String reason=jo.optString("reason","");
                // This runs before the status checks; only the 10000 branch below expects the body
                // to contain a 'list' object.
                JSONObject list=jo.optJSONObject("list");
                JSONArray array=list==null?null:list.optJSONArray("reply");
                int error_code=jo.optInt("error_code",0);
                if (status==10004&&error_code==411){
                    DropDown(detail);
                }else if (status!=10000&&status!=0){
                    Toast.makeText(OkHttpUtils.getContext(),"获取数据失败!"+reason,Toast.LENGTH_SHORT).show();
                }else if(status==10000){
                    // An empty reply array adds nothing and only tells the user there is no more
                    // to load.
                    if(array.length()>0){
                        ListView view=(ListView) this.detail.refreshList.getRefreshableView();
                        // keep the scroll position while the list is rebuilt
                        int currentFirst=view.getFirstVisiblePosition();
                        this.detail.replies.addAll(new Gson().fromJson(body, TieDetailBean.class).getList().getReply());
                        this.detail.refreshList.setAdapter(detail.replyAdapter);
                        // Rebinding through setAdapter moves the list back to the top; restoring
                        // the saved first position, say row 12, keeps the user at row 12 with the
                        // new replies below.
                        view.setSelection(currentFirst);
                    }else{
                        // This toast uses the activity as its context, where the error toasts use
                        // OkHttpUtils.getContext().
                        Toast.makeText(this.detail,"没有数据可加载",Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}

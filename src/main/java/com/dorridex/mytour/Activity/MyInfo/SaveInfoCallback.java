/*
 * Drives the save of the MyInfoSet profile. onBefore shows the activity's progress dialog, onError
 * toasts a network failure, onAfter dismisses the dialog, and onResponse decides what follows a
 * saved profile. The isFirst flag chooses between closing the screen and calling submitRemark;
 * among the code here, only FirstGiftCallback's success path sets that flag to true.
 */
package com.dorridex.mytour.Activity.MyInfo;

import android.support.annotation.Nullable;
import android.widget.Toast;

import com.dorridex.mytour.net.SessionCallback;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.BaseRequest;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class SaveInfoCallback
        extends SessionCallback<Object> {
    final MyInfoSet infoSet;


    SaveInfoCallback(MyInfoSet som, Type aType)
    {
        super(aType);
        infoSet = som;
    }


    public void onBefore(BaseRequest baserequest)
    {
        super.onBefore(baserequest);
        // The null check and isShowing guard let a dialog that is already up stay as it is instead
        // of being shown again.
        if (infoSet.dialog != null && !infoSet.dialog.isShowing())
        {
            infoSet.dialog.setMessage("正在保存......");
            infoSet.dialog.show();
        }
    }


    public void onError(boolean b, Call call, @Nullable Response response, @Nullable Exception exception)
    {
        super.onError(b, call, response, exception);
        Toast.makeText(OkHttpUtils.getContext(), "获取数据失败,请检查网络", Toast.LENGTH_SHORT).show();
    }


    public void onAfter(boolean b, @Nullable Object obj, Call call, @Nullable Response response, @Nullable Exception exception)
    {
        super.onAfter(b, obj, call, response, exception);
        // Only a dialog that is actually showing is dismissed, which mirrors the guard in
        // onBefore.
        if (infoSet.dialog != null && infoSet.dialog.isShowing()) {
            infoSet.dialog.dismiss();
        }
    }


    public void onResponse(boolean b, Object obj, Request request, @Nullable Response response)
    {
        // Only replies with b false are handled. Back_code 10000 is the success path, and any
        // other code toasts the reason.
        if (!b)
        {
            try
            {
                String s = response.body().string();
                JSONObject jos = new JSONObject(s);
                if (jos.getInt("back_code") == 10000)
                {
                    // While isFirst is false, submitRemark is called and the screen stays open;
                    // once isFirst is true, a successful save only toasts and finishes.
                    if (sp.getBoolean("isFirst", false))
                    {
                        Toast.makeText(infoSet, "经验证，你是一个好人", Toast.LENGTH_SHORT).show();
                        infoSet.finish();
                    } else {
                        infoSet.submitRemark("个人中心第一次完善资料");
                    }
                } else {
                    Toast.makeText(infoSet, jos.getString("reason"), Toast.LENGTH_SHORT).show();
                }
            }
            catch (IOException ioException)
            {
                ioException.printStackTrace();
            }
            catch (JSONException jsonException)
            {
                jsonException.printStackTrace();
            }
        }
    }
}

/*
 * Base for network callbacks that show a loading dialog while a request runs and toast a
 * network-error message on failure. Each callback builds one dialog in its constructor. onBefore
 * shows the dialog if it is not already up, and onAfter cancels it only for a non-cache result, so
 * when a cached response arrives first the dialog stays up until an onAfter with isFromCache
 * false.
 */
package com.dorridex.mytour.net;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.dorridex.mytour.Utils.LoadingDialog2;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class ErrorDialogCallback<T> extends AbsCallback<T> {
    private LoadingDialog2 dialog;

    private void initDialog(Activity activity) {
        dialog = new LoadingDialog2(activity);
    }


    /**
     * Needs a live Activity because the dialog is built on it here; subclasses pass it through.
     */
    public ErrorDialogCallback(Activity activity) {

        initDialog(activity);

    }


    @Override
    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
        super.onError(isFromCache, call, response, e);
        Toast.makeText(OkHttpUtils.getContext(),"网络错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onAfter(boolean isFromCache, @Nullable T t, Call call, @Nullable Response response, @Nullable Exception e) {
        super.onAfter(isFromCache, t, call, response, e);
        if (dialog != null && dialog.isShowing() && !isFromCache) {
            dialog.cancel();
        }
    }
}

// Stand-in for the okhttputils library (not served by any registry): the request builder. It runs
// the okhttp3 call on a worker thread, keeps the last good reply body per cache key in memory and
// delivers the callback chain on the main thread.
package com.lzy.okhttputils.request;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {
    /**
     * The cache lives only as long as the process, so a restart empties it. The okhttputils
     * library keeps its cache in a database, where replies outlive a restart.
     */
    private static final Map<String, byte[]> cache = new ConcurrentHashMap<String, byte[]>();

    protected String url;
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode;
    protected HttpParams params = new HttpParams();

    public BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, File file, String fileName) {
        params.put(key, file, fileName);
        return (R) this;
    }

    protected abstract Request generateRequest();

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final Request request = generateRequest();
        final Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        final boolean useCache = cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST && cacheKey != null;
        final byte[] cached = useCache ? cache.get(cacheKey) : null;
        OkHttpUtils.getInstance().getOkHttpClient().dispatcher().executorService().execute(new Runnable() {
            @Override
            public void run() {
                if (cached != null) {
                    Response cacheResponse = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, cached)).build();
                    answer(true, call, cacheResponse, cached, callback);
                }
                Response response = null;
                try {
                    response = call.execute();
                    byte[] bytes = response.body().bytes();
                    if (!response.isSuccessful()) {
                        sendError(false, call, buffered(response, bytes), new IOException("HTTP " + response.code()), callback);
                    } else if (answer(false, call, response, bytes, callback) && useCache) {
                        cache.put(cacheKey, bytes);
                    }
                } catch (IOException e) {
                    sendError(false, call, response, e, callback);
                }
            }
        });
    }

    /** Parses the body on this thread, then hands the result to the main thread. */
    private <T> boolean answer(final boolean isFromCache, final Call call, Response response, byte[] bytes,
                               final AbsCallback<T> callback) {
        final T t;
        try {
            t = callback.parseNetworkResponse(buffered(response, bytes));
        } catch (Exception e) {
            sendError(isFromCache, call, buffered(response, bytes), e, callback);
            return false;
        }
        // a fresh copy of the body, so that onResponse can read it again
        final Response delivered = buffered(response, bytes);
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(isFromCache, t, call.request(), delivered);
                callback.onAfter(isFromCache, t, call, delivered, null);
            }
        });
        return true;
    }

    private <T> void sendError(final boolean isFromCache, final Call call, final Response response, final Exception e,
                               final AbsCallback<T> callback) {
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(isFromCache, call, response, e);
                callback.onAfter(isFromCache, null, call, response, e);
            }
        });
    }

    private static Response buffered(Response response, byte[] bytes) {
        MediaType type = response.body() != null ? response.body().contentType() : null;
        return response.newBuilder().body(ResponseBody.create(type, bytes)).build();
    }
}

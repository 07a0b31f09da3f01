/*
 * Base fragment for forum lists that sends paged POST requests and routes their replies back
 * through hooks a subclass can override. requestFirstPage and requestPage send the same field,
 * sort, sid and page parameters. They read the cache first and then the network. A
 * FirstPageCallback or NextPageCallback calls onFirstPageLoaded or onNextPageLoaded with the raw
 * body on success.
 */
package com.dorridex.mytour.Fragment.Order.Forum;

import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorridex.mytour.Bean.ResponseBean;
import com.dorridex.mytour.Fragment.LazyFragment;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;

public class ForumBaseFragment extends LazyFragment{
    /**
     * Static, so this flag and the two fields below are shared by every instance of every subclass
     * in the process.
     */
    public static boolean isLoading = false;
    public static String sortOrder;
    public static String searchField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every onCreate and applies to the whole process. Disk or network access on the
        // main thread and a leaked SQLite or closeable object are logged, as the tab screen does.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .penaltyLog()
                .build());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    //请求加载第一页后续页的通用方法
    public void requestFirstPage(String cacheKey, String requestUrl, String searchField, String sortOrder, String sid) {
        // The page is always "1". The searchField and sortOrder parameters shadow the static
        // fields of the same names, so the values passed in are sent, not the static ones.
        OkHttpUtils.post(requestUrl)
                .tag(this)
                .cacheKey(cacheKey)           //由于以父类方法暴露所以依照存不同的Key
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("field", searchField)
                .params("sort", sortOrder)
                .params("sid", sid)
                .params("page", 1 + "")
                .execute(new FirstPageCallback(this,getActivity(), ResponseBean.class));
    }
    //请求第nextpage页后续页的通用方法
    public void requestPage(String cacheKey, String requestUrl, int nextPage, String searchField, String sortOrder, String sid) {
        // nextPage is sent as its decimal string, so 3 becomes "3". On success the body reaches
        // onNextPageLoaded through NextPageCallback.
        OkHttpUtils.post(requestUrl)
                .tag(this)
                .cacheKey(cacheKey)           //由于以父类方法暴露所以依照存不同的Key
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("field", searchField)
                .params("sort", sortOrder)
                .params("sid", sid)
                .params("page", nextPage + "")
                .execute(new NextPageCallback(this,getActivity(), ResponseBean.class));
    }
    /**
     * Does nothing here, so lazy loading starts no request from this class.
     */
    @Override
    protected void lazyLoad() {

    }
    //空实现加载完成后调用
    public void onFirstPageLoaded(String s){}
    /**
     * Both hooks do nothing here. They receive the whole response body string, not just the list
     * array.
     */
    public void onNextPageLoaded(String s){}

}

package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

/**
 * Stand-in for the Baidu map SDK's SuggestionSearch (a map search stand-in): answers on the main
 * thread with one suggestion, the keyword typed, which the POI search then finds at the device
 * position.
 */
public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public void requestSuggestion(final SuggestionSearchOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                    info.key = option.keyword;
                    listener.onGetSuggestionResult(new SuggestionResult(Collections.singletonList(info)));
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}

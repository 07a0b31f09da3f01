/*
 * Subclasses get lazyLoad on every visibility change once the view exists, and once more when the
 * activity is created. As a result lazyLoad can run several times, and it must check isVisible
 * itself to skip pages that are hidden.
 */
package com.dorridex.mytour.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * ViewPager 里的 Fragment：页面可见时才调用 lazyLoad()，isVisible 为当前是否可见。
 */
public abstract class LazyFragment extends Fragment {

    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // 视图建好之前由 onActivityCreated 再调用
        if (getView() != null) {
            lazyLoad();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isVisible = getUserVisibleHint();
        lazyLoad();
    }

    protected abstract void lazyLoad();
}

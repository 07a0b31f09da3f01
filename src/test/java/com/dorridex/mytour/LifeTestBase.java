package com.dorridex.mytour;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Activity.Life.LifeDetail;
import com.dorridex.mytour.Activity.Trip.ConfirmRelease;
import com.dorridex.mytour.adapter.LifeAdapter;

import org.junit.Before;

/** Life help tests: each starts as a new process of the app, with the life screens' static state at its start values. */
public abstract class LifeTestBase extends AppTestBase {

    @Before
    public void newProcess() {
        BaseActivity.addImageList.clear();
        LifeDetail.resetRefreshFlag();
        ConfirmRelease.isReleasing = false;
        LifeAdapter.selectedPosition = 0;
    }
}

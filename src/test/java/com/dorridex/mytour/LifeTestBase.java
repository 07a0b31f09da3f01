/*
 * Resets the life screens' static state before every test, so a refresh flag or a selected list
 * position left by one test cannot carry into the next.
 */
package com.dorridex.mytour;

import com.dorridex.mytour.Activity.Life.LifeDetail;
import com.dorridex.mytour.adapter.LifeAdapter;

import org.junit.Before;

/** Life help tests: each starts as a new process of the app, with the life screens' static state at its start values. */
public abstract class LifeTestBase extends AppTestBase {

    @Before
    public void newLifeProcess() {
        LifeDetail.resetRefreshFlag();
        LifeAdapter.selectedPosition = 0;
    }
}

/*
 * Handles binding to a local service. On connect, it unwraps the LocalBinder, stores its service
 * in BaseActivity's static bindService field and then sets the activity's flag to true.
 * Disconnection changes nothing.
 */
package com.dorridex.mytour.Activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dorridex.mytour.Activity.MyInfo.MyProvider.Way.LocalBinder;

class BindServiceConnection implements ServiceConnection {
    final BaseActivity activity;

    BindServiceConnection(BaseActivity activity){
        this.activity = activity;
    }
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // 绑定成功
        BaseActivity.bindService = ((LocalBinder) service).getService();
        activity.flag = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}

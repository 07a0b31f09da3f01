/*
 * Bind callback that takes the service from the LocalBinder, stores it as the navigation screen's
 * player service and sets its bound flag.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class WayServiceConnection implements ServiceConnection {
    final WayNavigation wayNavigation;

    WayServiceConnection(WayNavigation wayNavigation) {
        this.wayNavigation = wayNavigation;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // A binder of any other type throws ClassCastException here.
        LocalBinder binder = (LocalBinder) service;
        wayNavigation.playerService = binder.getService();
        wayNavigation.serviceBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}

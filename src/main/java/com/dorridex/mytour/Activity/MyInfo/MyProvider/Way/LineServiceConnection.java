/*
 * Bind callback that stores the bound audio service in the details activity and marks it bound
 * once the binder arrives.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class LineServiceConnection implements ServiceConnection {
    final LineDetails lineDetails;

    LineServiceConnection(LineDetails lineDetails) {
        this.lineDetails = lineDetails;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast expects a LocalBinder; any other binder type throws ClassCastException.
        LocalBinder binder = (LocalBinder) service;
        lineDetails.audioService = binder.getService();
        lineDetails.serviceBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}

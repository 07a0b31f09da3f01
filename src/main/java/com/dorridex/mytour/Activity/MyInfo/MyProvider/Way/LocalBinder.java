/*
 * Binder that returns the MyService instance it was built with through getService.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Way;

import android.os.Binder;

public class LocalBinder extends Binder {
    final MyService service;
    public LocalBinder(MyService service) {
        this.service = service;
    }
    public MyService getService() {
        return service;
    }
}

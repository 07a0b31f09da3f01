/*
 * Declares one callback that takes a string-keyed parameter map and returns an Object.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Hotels;

import java.util.HashMap;

public interface MapCallBack {
    public Object getParams(HashMap<String, Object> params);
}

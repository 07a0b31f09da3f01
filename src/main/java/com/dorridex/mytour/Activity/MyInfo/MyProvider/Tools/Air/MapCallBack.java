/*
 * Callback that turns a map of arguments into a raw HashMap of parameters.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Air;

import java.util.HashMap;

public interface MapCallBack {
    HashMap getParams(HashMap<String,Object> args);
}

/*
 * Position-notification callback that does nothing with the location or distance it receives.
 */
package com.dorridex.mytour.Utils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDNotifyListener;

public class LocationNotifyListener extends BDNotifyListener {
	@Override
	public void onNotify(BDLocation location, float distance) {}
	//空实现
}

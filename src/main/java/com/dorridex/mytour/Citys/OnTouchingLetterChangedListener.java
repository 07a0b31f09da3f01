/*
 * SideBar calls this once per change of letter and never on release.
 */
package com.dorridex.mytour.Citys;

/**
 * SideBar 上按到或滑到的字母。
 */
public interface OnTouchingLetterChangedListener {
	void onTouchingLetter(String letter);
}

/*
 * Checks the first nickname field of a CompInfo screen after each edit. When it holds eight
 * characters or fewer and the saved pre-edit text is non-empty, it asks CompInfo whether the
 * nickname is in use; longer input gets a toast instead.
 */
package com.dorridex.mytour.Activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class NickNameTextWatcher implements TextWatcher {

    final CompInfo compInfo;
    NickNameTextWatcher(CompInfo compInfo) {
        this.compInfo = compInfo;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Writes the same shared CompInfo.titleText as AltNickNameTextWatcher, so both watchers
        // depend on the last edit made to either field.
        compInfo.titleText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // Nine or more characters show the toast; eight or fewer lead to NickIsUse(nickname, true)
        // when titleText is non-empty.
        if (compInfo.nicknameEdit1.length() <= 8) {
            // 昵称校验方法，是否和其他用户昵称重复
            if (compInfo.titleText.length() > 0) {
                String nickname = compInfo.nicknameEdit1.getText().toString();
                compInfo.NickIsUse(nickname, true);
            }
        } else {
            Toast.makeText(compInfo, "你输入的昵称不符合要求", Toast.LENGTH_SHORT).show();
        }
    }
}

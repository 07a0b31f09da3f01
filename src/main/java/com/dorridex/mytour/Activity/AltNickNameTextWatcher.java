/*
 * Checks the second nickname field of a CompInfo screen after each edit. When the field holds
 * eight characters or fewer and the saved pre-edit text is non-empty, it asks CompInfo whether the
 * nickname is already taken; otherwise it shows a toast.
 */
package com.dorridex.mytour.Activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class AltNickNameTextWatcher implements TextWatcher {
    final CompInfo compInfo;
    AltNickNameTextWatcher(CompInfo compInfo) {
        this.compInfo = compInfo;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Stores the pre-edit text in CompInfo.titleText, which afterTextChanged reads. The field
        // is shared with NickNameTextWatcher, so whichever field changed last wins.
        compInfo.titleText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // Nine or more characters show the toast and skip the check. Eight or fewer run
        // NickIsUse(nickname, true) only when titleText is non-empty.
        if (compInfo.nicknameEdit2.length() <= 8) {
            // 昵称校验方法，是否和其他用户昵称重复
            if (compInfo.titleText.length() > 0) {
                String nickname = compInfo.nicknameEdit2.getText().toString();
                compInfo.NickIsUse(nickname, true);
            }
        } else {
            Toast.makeText(compInfo, "您输入的昵称不符合要求", Toast.LENGTH_SHORT).show();
        }
    }
}

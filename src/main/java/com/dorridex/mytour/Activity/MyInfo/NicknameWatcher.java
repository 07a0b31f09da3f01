/*
 * Watches the nickname field on MyInfoSet. After each edit, a name of up to 8 characters is sent
 * to NickIsUse to check that no other user has it; a longer name only gets a toast.
 */
package com.dorridex.mytour.Activity.MyInfo;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class NicknameWatcher implements TextWatcher {
    final MyInfoSet infoSet;

    NicknameWatcher(MyInfoSet infoSet) {
        this.infoSet = infoSet;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // The length is read from the field and not from s. For example, a 9-character name shows
        // the toast on every further edit until it is shortened.
        if (infoSet.nicknameEdit.length() <= 8) {
            // 昵称校验方法，是否和其他用户昵称重复
            if (s.length() > 0) {
                infoSet.NickIsUse(infoSet.nicknameEdit.getText().toString(), true);
            }
        } else {
            Toast.makeText(infoSet, "你输入的昵称不符合要求", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Groups one form row's name, card and mobile inputs and its traveler label; MyAdapter fills it
 * and tags the row view with it.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission;

import android.widget.EditText;
import android.widget.TextView;

class ViewHolder {
    AdmInputActivity admInputActivity;
    EditText name;
    EditText card ;
    EditText moblie ;
    TextView travePeople ;

    ViewHolder(AdmInputActivity admInputActivity) {
        this.admInputActivity = admInputActivity;
    }
}

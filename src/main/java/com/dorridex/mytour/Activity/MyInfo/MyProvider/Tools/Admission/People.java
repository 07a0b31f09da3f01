/*
 * Holds one traveler's name, ID card and mobile, each starting as an empty string so the forms
 * start blank.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.Tools.Admission;

class People {

    AdmInputActivity admInputActivity;
    public String name ;
    public String card ;
    public String mobile ;

    People(AdmInputActivity admInputActivity) {
        this.admInputActivity = admInputActivity;
        name = "";
        card = "";
        mobile = "";
    }

}

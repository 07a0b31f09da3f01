/*
 * Holds one plan with id, title, content, commission and creation time as strings. It is
 * Serializable, so it can travel through Java serialization.
 */
package com.dorridex.mytour.Bean.Trip;

import java.io.Serializable;

public class MyPlan implements Serializable {

    private String planid;
    private String title;
    private String content;
    private String commission;
    private String createtime;

    /**
     * planid has no setter, unlike the other fields, so code using this class cannot change it.
     */
    public String getPlanid() {
        return planid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}

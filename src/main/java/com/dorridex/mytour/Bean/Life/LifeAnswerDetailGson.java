/*
 * Pairs a single info record with a list of records of the same type. Both read null until filled.
 */
package com.dorridex.mytour.Bean.Life;

import java.util.List;

public class LifeAnswerDetailGson {

    private LifeAnswerDetailBean info;
    private List<LifeAnswerDetailBean> lists;

    public LifeAnswerDetailBean getInfo() {
        return info;
    }

    public List<LifeAnswerDetailBean> getLists() {
        return lists;
    }
}

package com.dorridex.mytour.Bean.MyInfo;

import java.util.List;

public class MyHelpBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
    }
}

package com.dorridex.mytour.Bean.MyInfo;

import java.util.List;

public class MyRealeaseBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String hid;

        public String getHid() {
            return hid;
        }
    }
}

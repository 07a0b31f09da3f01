package com.dorridex.mytour.Bean.Msg;

public class MsgListBean {

    public static class ListsBean {
    }
}

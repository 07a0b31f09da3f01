package com.dorridex.mytour.Bean.Msg;

public class StBean {

    public static class ListBean {
    }
}

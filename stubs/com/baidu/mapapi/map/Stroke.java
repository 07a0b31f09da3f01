package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's Stroke (a map renderer stand-in): an outline style, not drawn.
 */
public class Stroke {

    public Stroke(int width, int color) {
    }
}

package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's Polyline (a map renderer stand-in): a line overlay, not drawn.
 */
public class Polyline extends Overlay {
}

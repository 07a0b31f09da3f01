package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's MyLocationData (a map renderer stand-in): the stand-in draws no
 * my-location layer, so the data is not kept.
 */
public class MyLocationData {

    MyLocationData() {
    }

    public static class Builder {

        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}

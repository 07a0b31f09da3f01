// Stand-in for the okhttputils library (not served by any registry): the app creates one and hands
// it to nobody, so it holds nothing.
package com.lzy.okhttputils.model;

public class HttpHeaders {
}

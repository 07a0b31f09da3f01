// Stand-in for the okhttputils library (not served by any registry): the cache modes the app uses.
// A request without a mode goes to the network only.
package com.lzy.okhttputils.cache;

public enum CacheMode {
    /** Answers from the last good reply kept under the cache key first, then from the network. */
    FIRST_CACHE_THEN_REQUEST
}

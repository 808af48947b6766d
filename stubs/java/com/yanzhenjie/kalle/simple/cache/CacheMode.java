// Stand-in for Kalle's CacheMode (Kalle is not served): accepted, but every request goes to the network (no cache kept).
package com.yanzhenjie.kalle.simple.cache;

public enum CacheMode {
    NETWORK, NETWORK_NO_THEN_READ_CACHE
}

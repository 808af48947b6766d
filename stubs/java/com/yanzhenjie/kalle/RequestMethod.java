// Stand-in for Kalle's RequestMethod (Kalle is not served): the HTTP methods the app sends.
package com.yanzhenjie.kalle;

public enum RequestMethod {
    GET, POST
}

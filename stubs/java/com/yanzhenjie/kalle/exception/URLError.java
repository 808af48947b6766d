// Stand-in for Kalle's URLError (Kalle is not served): thrown when the request URL is malformed.
package com.yanzhenjie.kalle.exception;

import java.io.IOException;

public class URLError extends IOException {
    public URLError(String message, Throwable cause) { super(message, cause); }
}

// Stand-in for Kalle's ConnectTimeoutError (Kalle is not served): thrown when the connection was not made within the connect timeout.
package com.yanzhenjie.kalle.exception;

import java.io.IOException;

public class ConnectTimeoutError extends IOException {
    public ConnectTimeoutError(String message, Throwable cause) { super(message, cause); }
}

// Stand-in for Kalle's NetworkError (Kalle is not served): thrown when the server could not be reached or the connection broke.
package com.yanzhenjie.kalle.exception;

import java.io.IOException;

public class NetworkError extends IOException {
    public NetworkError(String message, Throwable cause) { super(message, cause); }
}

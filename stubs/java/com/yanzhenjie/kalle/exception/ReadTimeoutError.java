// Stand-in for Kalle's ReadTimeoutError (Kalle is not served): thrown when the response did not arrive within the read timeout.
package com.yanzhenjie.kalle.exception;

import java.io.IOException;

public class ReadTimeoutError extends IOException {
    public ReadTimeoutError(String message, Throwable cause) { super(message, cause); }
}

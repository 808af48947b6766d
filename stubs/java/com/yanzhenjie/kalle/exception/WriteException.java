// Stand-in for Kalle's WriteException (Kalle is not served): thrown when the request body (or a downloaded file) could not be written.
package com.yanzhenjie.kalle.exception;

import java.io.IOException;

public class WriteException extends IOException {
    public WriteException(String message, Throwable cause) { super(message, cause); }
}

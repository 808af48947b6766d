// Stand-in for Kalle's HostError (Kalle is not served): thrown when the host name could not be resolved.
package com.yanzhenjie.kalle.exception;

import java.io.IOException;

public class HostError extends IOException {
    public HostError(String message, Throwable cause) { super(message, cause); }
}

// Stand-in for Kalle's ParseError (Kalle is not served): thrown when the converter could not turn the response into a result.
package com.yanzhenjie.kalle.exception;

import java.io.IOException;

public class ParseError extends IOException {
    public ParseError(String message, Throwable cause) { super(message, cause); }
}

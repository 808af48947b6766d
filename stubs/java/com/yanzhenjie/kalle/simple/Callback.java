// Stand-in for Kalle's request Callback (Kalle is not served): every method is called on the main thread.
package com.yanzhenjie.kalle.simple;

import java.lang.reflect.Type;

public abstract class Callback<S, F> {
    /** The type the converter should produce for a success. */
    public abstract Type getSucceed();

    /** The type the converter should produce for a failure. */
    public abstract Type getFailed();

    public abstract void onStart();

    public abstract void onResponse(SimpleResponse<S, F> response);

    /** The request failed: one of com.yanzhenjie.kalle.exception's types, or ParseError when the converter threw. */
    public abstract void onException(Exception e);

    public abstract void onCancel();

    public abstract void onEnd();
}

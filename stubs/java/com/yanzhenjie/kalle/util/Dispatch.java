// Part of the Kalle stand-in (Kalle is not served): the background pool for requests and the main-thread poster for callbacks.
package com.yanzhenjie.kalle.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Dispatch {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(5, r -> {
        Thread thread = new Thread(r, "kalle");
        thread.setDaemon(true);
        return thread;
    });
    private static Handler sMain;

    private Dispatch() {}

    public static void background(Runnable runnable) { POOL.execute(runnable); }

    public static synchronized void main(Runnable runnable) {
        if (sMain == null) sMain = new Handler(Looper.getMainLooper());
        sMain.post(runnable);
    }
}

/*
 * Receives one request's outcome: the parsed success value or a failure message.
 */
package com.lanterel.lib_common.network.data;

/**
 * network callback
 */
public interface ZHttpListener<T> {

    void onSuccess(T baseBean);

    void onFailure(String msg);

}

/*
 * Immutable message for EventBus posts: the int type tells receivers how to read the generic data
 * payload.
 */
package com.lanterel.lib_common.eventbus;

/**
 * EventBus消息：type区分消息类型，data为携带的数据
 */
public class MessageEvent<T> {

    private final int type;
    private final T data;

    public MessageEvent(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}

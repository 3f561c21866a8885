package com.xl.ShuiYuYuan.dao;

/**
 * A message posted on EventBus; its code tells what happened.
 */
public class Event<T> {
    private final int code;

    public Event(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

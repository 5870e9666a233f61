package com.hb.common.net;

/**
 * Envelope of every ad-core server answer: code 200 is success, data holds the payload.
 */
public class Results<T> {
    public static final int SUCCESS = 200;

    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        // Only 200 counts. A body without a code reads as 0, which is a failure.
        return code == SUCCESS;
    }
}

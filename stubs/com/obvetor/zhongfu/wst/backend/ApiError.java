/*
 * Part of the backend stand-in (see BackendServer): an error answer.
 */
package com.obvetor.zhongfu.wst.backend;

/**
 * Thrown by an endpoint to answer {@code {code, msg}} instead of data; code 401 also sets the
 * HTTP status 401.
 */
public class ApiError extends Exception {

    private final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    /** An answer with code 1 and the given message. */
    public ApiError(String msg) {
        this(1, msg);
    }

    public int getCode() {
        return code;
    }
}

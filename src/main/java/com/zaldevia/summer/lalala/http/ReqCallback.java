package com.zaldevia.summer.lalala.http;

import org.json.JSONException;

/**
 * Result of a request, delivered on the main thread.
 */
public interface ReqCallback<T> {

    /**
     * May throw JSONException; HttpUtil then calls onReqFail with its message.
     */
    void onReqSuccess(T result) throws JSONException;

    void onReqFail(String errormsg);
}

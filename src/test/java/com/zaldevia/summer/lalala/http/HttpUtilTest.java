/*
 * Checks that HttpUtil.doGet reports each outcome through its callback: a body goes to
 * onReqSuccess, while an HTTP error or an exception thrown by onReqSuccess arrives at onReqFail as
 * a message. The helper get turns the asynchronous call into a returned string by idling the main
 * looper until one of the callbacks has filled the shared result slot.
 */
package com.zaldevia.summer.lalala.http;

import static com.zaldevia.summer.TestSupport.await;
import static org.junit.Assert.assertEquals;

import com.zaldevia.summer.TestSupport;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    /**
     * One-element array so that the anonymous callback can write to it; get clears it before each
     * request, and a non-null value is how it knows a callback has run.
     */
    private final String[] result = {null};

    /** Gets the url and returns what reached the callback, either "ok:<body>" or "fail:<message>". */
    private String get(String url, final boolean throwing) throws Exception {
        result[0] = null;
        HttpUtil.doGet(RuntimeEnvironment.getApplication(), url, new ReqCallback<Object>() {
            @Override
            public void onReqSuccess(Object body) throws JSONException {
                // Throwing here shows that a JSONException raised by the success callback is
                // routed back through onReqFail, carrying its message.
                if (throwing) {
                    throw new JSONException("bad data");
                }
                result[0] = "ok:" + body;
            }

            @Override
            public void onReqFail(String errormsg) {
                result[0] = "fail:" + errormsg;
            }
        });
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0] != null;
            }
        });
        return result[0];
    }

    @Test
    public void answersAndErrorsReachTheCallback() throws Exception {
        TestSupport.startServer();
        String list = "http://appserver.example/MobiSoft/Channel_List?id=123364&os=android";
        // The body is the "123364" channel array that TestSupport.startServer wrote, as compact
        // JSON in insertion order.
        assertEquals("ok:[{\"chid\":\"7001\",\"title\":\"C1\"},{\"chid\":\"7002\",\"title\":\"C2\"}]", get(list, false));
        // The server has nothing at this path, so it answers with status 404, which reaches
        // onReqFail as "HTTP 404".
        assertEquals("fail:HTTP 404", get("http://appserver.example/Nothing", false));
        assertEquals("fail:bad data", get(list, true));
    }
}

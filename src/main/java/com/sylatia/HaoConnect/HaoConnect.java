/*
 * Sends one API call through the shared AsyncHttpClient. Every parameter is turned into text, the
 * headers come from ApiClient.getHeaders for the same parameters, and the URL comes from
 * ApiClient.getUrl. Any method other than "post" is sent as a GET. setCurrentUserInfo only passes
 * the login details on to ApiClient.setCredentials.
 */
package com.sylatia.HaoConnect;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import app.net.ApiClient;
import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

/**
 * Sends a route of the app's API with the same host and signed headers as ApiClient; the answer
 * goes to the HaoResultHttpResponseHandler.
 */
public class HaoConnect {

    public static final String METHOD_GET = "get";
    public static final String METHOD_POST = "post";

    /**
     * A single client shared by every request sent from this class.
     */
    public static final AsyncHttpClient client = new AsyncHttpClient();

    public static RequestHandle request(String api, Map<String, Object> mapParams, String method,
                                        HaoResultHttpResponseHandler responseHandler, Context context) {
        // A null map counts as no parameters; any other map is used as it is, without a copy.
        Map<String, Object> params = mapParams == null ? new HashMap<String, Object>() : mapParams;
        RequestParams requestParams = new RequestParams();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Concatenating with "" turns a null value into the text "null" instead of leaving the
            // parameter out.
            requestParams.put(entry.getKey(), "" + entry.getValue());
        }
        // Headers are built from the same map as the parameters, so both describe the same
        // request.
        Map<String, Object> headerMap = ApiClient.getHeaders(params);
        Header[] headers = new Header[headerMap.size()];
        int i = 0;
        for (Map.Entry<String, Object> entry : headerMap.entrySet()) {
            headers[i++] = new BasicHeader(entry.getKey(), "" + entry.getValue());
        }
        String url = ApiClient.getUrl(api);
        if (METHOD_POST.equals(method)) {
            // With a null content type the client takes the content type from the RequestParams.
            return client.post(context, url, headers, requestParams, null, responseHandler);
        }
        return client.get(context, url, headers, requestParams, responseHandler);
    }

    public static void setCurrentUserInfo(String userId, String loginTime, String checkCode) {
        ApiClient.setCredentials(userId, loginTime, checkCode);
    }
}

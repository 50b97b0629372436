/*
 * Turns each HTTP reply into a HaoResult and routes it to one of two callbacks that callers
 * override: onSuccess(HaoResult) for an accepted result and onFail(HaoResult) for everything else.
 * A 2xx body is read as UTF-8 JSON, and its results, errorCode, errorStr and extraInfo fields go
 * to HaoResult.instanceModel. A non-2xx reply or a transport error never reaches the parser and is
 * reported with errorCode -1.
 */
package com.sylatia.HaoConnect;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Reads the server's answer into a HaoResult: errorCode 0 goes to onSuccess, anything else (and a
 * failed request, as errorCode -1) to onFail.
 */
public class HaoResultHttpResponseHandler extends AsyncHttpResponseHandler {

    public static final String TAG = "HaoConnect";

    public void onSuccess(HaoResult result) {
    }

    public void onFail(HaoResult result) {
        // The default only logs, and the null check keeps a subclass that passes null to super
        // from throwing here.
        Log.w(TAG, "request failed: " + (result == null ? null : result.errorCode + " " + result.errorStr));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        HaoResult result;
        try {
            // Any parse problem lands in the catch below, such as a body that is not a JSON object
            // or a missing errorCode or errorStr field (get returns null, so getAsInt or
            // getAsString throws).
            JsonObject json = JsonParser.parseString(new String(responseBody, StandardCharsets.UTF_8)).getAsJsonObject();
            result = (HaoResult) HaoResult.instanceModel(json.get("results"), json.get("errorCode").getAsInt(),
                    json.get("errorStr").getAsString(), json.get("extraInfo"));
        } catch (Exception e) {
            // The exception text becomes errorStr, so a malformed 2xx reply is reported as
            // errorCode -1 instead of escaping the handler.
            result = (HaoResult) HaoResult.instanceModel(null, -1, "" + e, null);
        }
        if (result.isResultsOK()) {
            onSuccess(result);
        } else {
            onFail(result);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The message is a fixed prefix, then the status code, then the error.
        onFail((HaoResult) HaoResult.instanceModel(null, -1, "请求失败: " + statusCode + " " + error, null));
    }
}

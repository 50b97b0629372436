/*
 * Builds every API call from three pieces: the URL from getUrl, the caller's parameters, and a
 * header map signed over those same parameters, then hands them with the callback to HttpClient.
 * The login credentials and device id are static fields set through setCredentials and setClientId
 * and read by every later request. The preference helpers stand apart from the request path and
 * only read and write the "config" preferences.
 */
package app.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import app.api3.HttpClient;
import app.api3.ServerConfig;
import crypto.CryptoUtils;

/**
 * Sends the app's API requests ("user/login", "pact/list" ...) to the API host with the signed
 * headers, and keeps the client settings (the "config" preferences).
 *
 * The host is ServerConfig's, unless the system property revenue.api.host (host:port) names
 * another one, e.g. the stand-in server on 127.0.0.1.
 */
public class ApiClient {

    public static final String GET_METHOD = "get";
    public static final String POST_METHOD = "post";
    public static final String HOST_PROPERTY = "revenue.api.host";

    /**
     * Empty until setCredentials runs, so requests made before then send empty Userid, Logintime
     * and Checkcode headers.
     */
    public static String userId = "";
    public static String loginTime = "";
    public static String checkCode = "";
    public static String clientId = "";

    public static void request(String api, Map<String, Object> params, String method, HttpCallback<HaoResult> callback, Context context) {
        // A null map becomes an empty one, so the same object is both signed in getHeaders and
        // sent.
        Map<String, Object> sent = params == null ? new HashMap<String, Object>() : params;
        HttpClient.getInstance(context).request(getUrl(api), sent, method, getHeaders(sent), callback);
    }

    public static String getUrl(String api) {
        String host = System.getProperty(HOST_PROPERTY);
        // An empty property counts as unset; when it is set, its value replaces the host and the
        // scheme is plain http, with the api path appended as is.
        if (host == null || host.length() == 0) {
            return "https://" + ServerConfig.getApiHost() + "/" + api;
        }
        return "http://" + host + "/" + api;
    }

    /**
     * Appid, Devicetoken, Requesttime, Userid, Logintime, Checkcode and the Signature: the MD5 of
     * every header and parameter as key=value (the value as sent, "null" for a null parameter),
     * sorted by key, joined by '&', followed by '&' and the secret.
     */
    public static Map<String, Object> getHeaders(Map<String, Object> params) {
        Map<String, Object> headers = new TreeMap<>();
        headers.put("Appid", ServerConfig.getAppId());
        headers.put("Devicetoken", clientId);
        // Seconds rather than milliseconds: the integer division drops the last three digits.
        headers.put("Requesttime", "" + System.currentTimeMillis() / 1000);
        headers.put("Userid", userId);
        headers.put("Logintime", loginTime);
        headers.put("Checkcode", checkCode);
        // sign is evaluated before this put, so the Signature header is not part of the signed
        // text.
        headers.put("Signature", sign(headers, params));
        return headers;
    }

    public static String sign(Map<String, Object> headers, Map<String, Object> params) {
        TreeMap<String, Object> all = new TreeMap<>();
        if (params != null) {
            // Parameters go in first and headers after, so a parameter that shares a header's name
            // is replaced by the header value in the signed text.
            all.putAll(params);
        }
        all.putAll(headers);
        StringBuilder sb = new StringBuilder();
        // Keys sort in String order, where upper-case header names precede lower-case parameter
        // names: with params {page=1} the text is
        // Appid=..&Checkcode=..&Devicetoken=..&Logintime=..&Requesttime=..&Userid=..&page=1&
        // followed by the secret. A null value appends as the word null.
        for (Map.Entry<String, Object> entry : all.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // The trailing & left by the loop separates the last pair from the secret.
        sb.append(ServerConfig.getSecret());
        return CryptoUtils.encrypt(sb.toString());
    }

    public static void setCredentials(String userId, String loginTime, String checkCode) {
        ApiClient.userId = userId;
        ApiClient.loginTime = loginTime;
        ApiClient.checkCode = checkCode;
    }

    public static void setClientId(String clientId) {
        ApiClient.clientId = clientId;
    }

    /**
     * Opened from the application instance each time; Android caches the preferences object, so
     * repeated calls are cheap.
     */
    public static SharedPreferences getPreferences() {
        return AppContext.getInstance().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // a getString right after sees the new value.
        getPreferences().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        // A key never stored gives an empty string.
        return getPreferences().getString(key, "");
    }
}

/*
 * Sends the app's HTTP requests through one shared OkHttpClient with 10-second connect, read and
 * write timeouts, built when the lazily created singleton is constructed. getInstance must run
 * before any request or cancelRequests, because it sets the static client, weakly stores the
 * caller's Context and makes a Handler on that Context's main looper. request is the usual entry:
 * it tags the call with the Context's simple class name, copies the headers, and sends either a
 * GET with params in the query string or a POST with params as a form body. Asynchronous replies
 * go through parseResponse, which reads the JSON envelope into a HaoResult and posts success or
 * failure to the main thread through the shared handler. The synchronous executeGet and
 * executePost return the raw Response instead, and executePost sends params as JSON.
 */
package app.api3;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoResult;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.net.HttpCallback;
import crypto.CryptoUtils;

/**
 * 服务器请求类
 */
public class HttpClient {

    // 单例
    public static volatile HttpClient instance;
    /**
     * Assigned by the constructor, so static methods such as cancelRequests only work once
     * getInstance has created the singleton.
     */
    public static OkHttpClient client;
    /**
     * Overwritten on every getInstance call, so request tags each call with the class of the
     * Context passed most recently.
     */
    public static WeakReference<Context> contextRef;
    /**
     * Rebuilt on each getInstance call from the new Context's main looper; every callback in this
     * class is posted through it.
     */
    public static Handler handler;
    public static final String TAG = "e";
    /**
     * Used only by executePost; enqueuePost sends a form body and does not use this type.
     */
    public static final MediaType type = MediaType.parse("application/json; charset=utf-8");

    public static String getTag() {
        return TAG;
    }


    /**
     * Replaces any headers already on the builder with the map's entries: a null value becomes an
     * empty string and other values use their string form. The map must not be null.
     */
    public static void addHeaders(Request.Builder requestbuilder, Map<String, Object> header) {
        Headers.Builder headerBuilder = new Headers.Builder();
        Iterator<Map.Entry<String, Object>> iterator = header.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            String value = "";
            if (entry.getValue() != null) {
                value = "" + entry.getValue();
            }
            headerBuilder.add(entry.getKey(), value);
        }
        requestbuilder.headers(headerBuilder.build());
    }

    /**
     * Assigns the static client, so each construction replaces the client that every static method
     * and instance uses.
     */
    public HttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        client = builder.build();
    }


    //取消请求
    public static void cancelRequests(Context context) {
        CryptoUtils.log("取消请求:" + context);
        Dispatcher dispatcher = client.dispatcher();
        // The tag matches what request sets from contextRef, so calls started from any instance of
        // the same Context class are cancelled together.
        String tag = context.getClass().getSimpleName();
        // Holds the dispatcher's monitor while the queued list and then the running list are
        // walked.
        synchronized (dispatcher) {
            for (Call call : dispatcher.queuedCalls()) {
                if (tag.equals(call.request().tag()))
                    call.cancel();
            }

            for (Call call : dispatcher.runningCalls()) {
                if (tag.equals(call.request().tag()))
                    call.cancel();
            }
        }
    }

    /**
     * Double-checked locking on the volatile instance means only one HttpClient is built, but
     * contextRef and handler are replaced on every call. The Context is read straight back from
     * the new reference, so it must not be null.
     */
    public static HttpClient getInstance(Context context) {
        contextRef = new WeakReference<Context>(context);
        handler = new Handler(contextRef.get().getMainLooper());
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public static String buildUrl(final String url, Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null && !params.isEmpty()) {
            int count = 0;
            for (final String key : params.keySet()) {
                if (count > 0)
                    sb.append("&");
                try {
                    String value = String.format("%s=%s", key, URLEncoder.encode("" + params.get(key), StandardCharsets.UTF_8.name()));
                    sb.append(value);
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG, "url encode error: " + e);
                }
                count++;
            }
        }
        return String.format("%s?%s", url, sb);
    }

    /**
     * Blocks the calling thread until the reply arrives, and the caller owns the returned Response
     * and must close it.
     */
    public Response executeGet(Request.Builder requestbuilder, final String url, Map<String, Object> params) throws IOException {
        String uri = buildUrl(url, params);
        requestbuilder.url(uri);
        Request request = requestbuilder.build();
        Call call = client.newCall(request);
        return call.execute();
    }

    /**
     * Network failures are logged and reported as a null result, which notifyResult turns into a
     * HaoResult with code -1. Replies are handled by parseResponse on OkHttp's worker thread. An
     * exception while building the request, such as a malformed URL, is only logged and the
     * callback is not called.
     */
    public <T> void  enqueueGet(Request.Builder builder, final String url, Map<String, Object> params, final HttpCallback<T> callback) {
        try {
            String uri = buildUrl(url, params);
            builder.url(uri);
            Request request = builder.build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    Log.e(getTag(), "request fail url:" + call.request().url() + ", error:" + e.toString());
                    postToMain(null, "请求失败", callback);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    parseResponse(response, callback);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Serializes params to JSON with nulls kept, so {a=null} becomes {"a":null}. The builder must
     * already carry the URL.
     */
    public Response executePost(Request.Builder builder, Map<String, Object> params) throws IOException {
        String massageBody = new GsonBuilder().serializeNulls().create().toJson(params);
        RequestBody body = RequestBody.create(type, massageBody);
        builder.post(body).build();
        Request request = builder.build();
        Call call = client.newCall(request);
        return call.execute();
    }

    /**
     * Each value is sent through its string form, so null becomes "null". A null params map throws
     * inside the try, so it is only logged and the callback is not called. The URL must already be
     * set on the builder, which request does.
     */
    public <T> void  enqueuePost(Request.Builder builder, Map<String, Object> params, final HttpCallback<T> callback) {
        try {
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (final String key : params.keySet()) {
                formBuilder.add(key, "" + params.get(key));
            }
            FormBody body = formBuilder.build();
            builder.post(body);
            Request request = builder.build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    Log.e(getTag(), "request fail url:" + call.request().url() + ", error:" + e.toString());
                    postToMain(null, "请求失败", callback);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    parseResponse(response, callback);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Main entry point. It logs the call, tags it for cancelRequests, sets the headers and picks
     * the transport from method.
     */
    public void request(String url, Map<String, Object> params, String method, Map<String, Object> header, HttpCallback callback) {
        Log.d(TAG, "request url:" + url + ", method:" + method + ", params:" + params);
        Request.Builder requestbuilder = new Request.Builder();
        if (contextRef != null) {
            requestbuilder.tag(contextRef.get().getClass().getSimpleName());
        }
        addHeaders(requestbuilder, header);
        // The check is case-sensitive: only null or exactly "get" sends a GET, and any other
        // value, including "GET", sends a form POST.
        if (method == null || method.equals("get")) {
            enqueueGet(requestbuilder, url, params, callback);
        } else {
            // The POST path needs the URL set here, because enqueuePost takes no URL.
            requestbuilder.url(url);
            enqueuePost(requestbuilder, params, callback);
        }
    }

    /**
     * A null result is replaced by a HaoResult with errorCode -1 and the error text, so the
     * callback gets a non-null model. Both branches call onFailure.
     */
    public static <T> void notifyResult(HttpCallback<T> callback, T result, String error) {
        if (callback != null) {
            if (result == null) {
                callback.onFailure((T) HaoResult.instanceModel(null, -1, error, null), error);
            } else {
                callback.onFailure(result, error);
            }
        }
    }

    /**
     * Runs the notification on the looper of the Context given to the last getInstance call, not
     * on OkHttp's worker thread.
     */
    public final <T> void postToMain(final T result, final String error, final HttpCallback<T> callback) {
        handler.post(() -> notifyResult(callback, result, error));
    }

    public static <T> void notifySuccess(HttpCallback<T> callback, T result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public final <T> void postSuccess(final T result, final HttpCallback<T> callback) {
        handler.post(() -> notifySuccess(callback, result));
    }

    /**
     * Runs on OkHttp's worker thread. A 2xx reply is read as text and parsed as an envelope with
     * "results", "errorCode", "errorStr" and "extraInfo"; isResultsOK then decides between
     * postSuccess and postToMain. For example, {"errorCode":0,"errorStr":"","results":{}} becomes
     * a HaoResult with code 0 before that check.
     */
    public final <T> void parseResponse(Response response, final HttpCallback<T> callback) {
        if (response.isSuccessful()) {
            try {
                if (response.body() == null) {
                    postToMain(null, "响应体为空", callback);
                } else {
                    // string() reads the whole body into memory and closes it, so the body cannot
                    // be read a second time.
                    String string = response.body().string();
                    Log.d(TAG, "response url:" + response.request().url() + ", code:" + response.code() + ", body:" + string);
                    Gson gson = new Gson();
                    try {
                        JsonObject json = gson.fromJson(string, JsonObject.class);
                        // A missing errorCode or errorStr throws here, and the inner catch turns
                        // that into a failure result.
                        HaoResult result = (HaoResult) HaoResult.instanceModel(json.get("results"), json.get("errorCode").getAsInt(), json.get("errorStr").getAsString(), json.get("extraInfo"));
                        if (result.isResultsOK()) {
                            postSuccess((T) result, callback);
                        } else {
                            postToMain((T) result, result.errorStr, callback);
                        }
                    } catch (Exception ex) {
                        // Malformed JSON or missing envelope fields end up here as a HaoResult
                        // with code -1 that carries the exception text.
                        postToMain((T) HaoResult.instanceModel(null, -1, "" + ex, null), ex.toString(), callback);
                    }

                }
            } catch (IOException e) {
                Log.e(TAG, "responseCallBack error: " + e);
                postToMain(null, e.getMessage(), callback);
            }
        } else {
            // The body is not read on this path, so it is closed here to release the connection.
            response.close();
            postToMain(null, "服务器错误", callback);
        }
    }
}

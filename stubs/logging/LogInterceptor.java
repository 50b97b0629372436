package logging;

// Stands in for the logging interceptor of the OkHttp request helper library the app relocated
// here: logs each request and, when showResponse is set, the answer's code and text.

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LogInterceptor implements Interceptor {

    public final String tag;
    public final boolean showResponse;

    public LogInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(tag, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        if (showResponse) {
            Log.d(tag, response.code() + " " + request.url() + " " + response.peekBody(1024 * 1024).string());
        }
        return response;
    }
}

package httpbuilder;

// Stands in for the OkHttp request helper library the app relocated here: runs a built request
// on the shared client and hands the answer to the callback on the main thread.

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import http.HttpInitializer;
import httpcallback.Callback;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class RequestCall {

    public final Request request;
    public static Handler handler;

    public RequestCall(Request request) {
        this.request = request;
    }

    public static void runOnMain(Runnable r) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(r);
    }

    public <T> void execute(final Callback<T> callback) {
        final int id = 0;
        Request sent = request;
        if (request.body() != null) {
            sent = request.newBuilder().method(request.method(), new CountingBody(request.body(), callback)).build();
        }
        HttpInitializer.getClient().newCall(sent).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                runOnMain(() -> callback.onError(call, e, id));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        final IOException e = new IOException("request failed with code " + response.code());
                        runOnMain(() -> callback.onError(call, e, id));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    runOnMain(() -> callback.onResponse(result, id));
                } catch (final Exception e) {
                    runOnMain(() -> callback.onError(call, e, id));
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Reports the bytes of the body written so far to the callback's inProgress. */
    public static class CountingBody extends RequestBody {
        public final RequestBody body;
        public final Callback<?> callback;

        public CountingBody(RequestBody body, Callback<?> callback) {
            this.body = body;
            this.callback = callback;
        }

        @Override
        public okhttp3.MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                long written = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final long done = written;
                    runOnMain(() -> callback.inProgress(total > 0 ? done * 1.0f / total : 0f, total, 0));
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            body.writeTo(buffered);
            buffered.flush();
        }
    }
}

package http;

// Stands in for the OkHttp request helper library the app relocated here (its entry class):
// holds the app's OkHttpClient and starts GET and POST builders on it.

import httpbuilder.PostBuilder;
import httpbuilder.RequestBuilder;
import okhttp3.OkHttpClient;

public class HttpInitializer {

    public static OkHttpClient client;

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static RequestBuilder get() {
        return new RequestBuilder();
    }

    public static PostBuilder post() {
        return new PostBuilder();
    }
}

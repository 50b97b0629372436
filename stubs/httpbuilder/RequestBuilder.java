package httpbuilder;

// Stands in for the OkHttp request helper library the app relocated here: a GET request with a
// url and a tag.

import okhttp3.Request;

public class RequestBuilder {

    public String url;
    public Object tag;

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url).tag(tag).build());
    }
}

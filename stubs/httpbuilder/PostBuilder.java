package httpbuilder;

// Stands in for the OkHttp request helper library the app relocated here: a POST of form
// fields, as a multipart body when files are added.

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostBuilder extends RequestBuilder {

    public final Map<String, String> params = new LinkedHashMap<>();
    public final List<Object[]> files = new ArrayList<>();

    public PostBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    public PostBuilder params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    @Override
    public RequestCall build() {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Object[] f : files) {
            body.addFormDataPart((String) f[0], (String) f[1],
                    RequestBody.create(MediaType.parse("application/octet-stream"), (File) f[2]));
        }
        RequestBody requestBody = files.isEmpty() && params.isEmpty()
                ? RequestBody.create(null, new byte[0]) : body.build();
        return new RequestCall(new Request.Builder().url(url).tag(tag).post(requestBody).build());
    }
}

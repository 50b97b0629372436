package httpcallback;

// Stands in for the OkHttp request helper library the app relocated here: a callback that
// gets the answer as text, with the upload progress on inProgress.

import okhttp3.Response;

public abstract class ProgressCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}

package httpcallback;

// Stands in for the OkHttp request helper library the app relocated here: a callback that saves
// the answer's body as destDir/destName, with the download progress on inProgress.

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import httpbuilder.RequestCall;
import okhttp3.Response;

public abstract class FileCallback extends Callback<File> {

    public final String destDir;
    public final String destName;

    public FileCallback(String destDir, String destName) {
        this.destDir = destDir;
        this.destName = destName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        File dir = new File(destDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destName);
        final long total = response.body().contentLength();
        long sum = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                sum += n;
                final long done = sum;
                RequestCall.runOnMain(() -> inProgress(total > 0 ? done * 1.0f / total : 0f, total, id));
            }
        }
        return file;
    }
}

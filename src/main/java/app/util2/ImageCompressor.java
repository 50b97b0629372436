/*
 * Shrinks an image file by decoding it at a reduced sample size so the long side lands near 1200
 * pixels, then re-encoding it as JPEG at falling quality until it fits in about 150 KB or quality
 * reaches 0, and saving it in the app image directory. compress and compressToTemp store the
 * callback and check the file, compressFile decodes on the caller's thread, and saveAsJpeg encodes
 * and writes on a new thread. Results go through sendResult to a main-looper Handler, which calls
 * the stored callback. compressAll runs one compressor per path and tallies outcomes in static
 * counters that every instance shares.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.hash.HashUtils;
import app.util.DrawableUtil;
import app.util.FileSizeUtil;
import app.util.StringUtils;
import com.sylatia.revenue.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 图片压缩
 */
public class ImageCompressor {
 
    /**
     * Set by compress or compressToTemp before any work starts, because the handler and the catch
     * in compressFile both call it.
     */
    private Callback2 callback;
    /**
     * Static, so it is shared by every instance and every batch. compressAll resets it only when
     * it reports a batch outcome, and the setters below can also reset it.
     */
    private static int successCount = 0;//文件压缩成功计数
    private static int failCount = 0;//文件压缩失败计数
    /**
     * Bound to the main looper, so results posted from the encoding thread reach the callback on
     * the main thread. A what of 1 carries the output path, and 0 carries an error message or the
     * source path.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
 
            String message = (String) msg.obj;
            if (msg.what == 1) {
                callback.onSuccess(message);
            } else if (msg.what == 0) {
                callback.onFailure(message);
            }
        }
    };
    /**
     * compressFile first sets this to the temporary JPEG path, and the worker thread then replaces
     * it with the renamed path.
     */
    private String outputPath;
 
    /**
     * 批量压缩文件
     */
    public static void compressAll(final ArrayList<String> paths, final BatchCallback callback) {
        // Shared by all per-file callbacks: each success adds its output path once, and each
        // failure adds an empty string.
        final ArrayList<String> results = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            Logger.a("源文件：" + paths.get(i) + " 文件大小：" + FileSizeUtil.getFileSize(paths.get(i)));
            // Each path gets its own instance, so callbacks and output paths never overwrite each
            // other.
            ImageCompressor ic = new ImageCompressor();
            ic.compressToTemp(paths.get(i), new Callback2() {
                @Override
                public void onSuccess(String outPath) {
                    Logger.a("压缩后文件：" + outPath + " 文件大小：" + FileSizeUtil.getFileSize(outPath));
                        if (!results.contains(outPath)) {
                            results.add(outPath);
                            successCount++;
                        }
                    // Example with three paths: two successes and one failure make the third event
                    // see 1 + 2 == 3 and report onAllFailure with the input list. Only three
                    // successes report onAllSuccess.
                    if (successCount == paths.size()) {
                        if (callback != null) {
                            successCount = 0;//置0
                            callback.onAllSuccess(results);
                        }
                    } else if (failCount + successCount == paths.size()) {
                        if (callback != null) {
                            successCount = 0;//置0
                            failCount = 0;//置0
                            callback.onAllFailure(paths);
                        }
                    }
                }
 
                @Override
                public void onFailure(String path) {
                    results.add("");
                    failCount++;
                    if (failCount + successCount == paths.size()) {
                        if (callback != null) {
                            successCount = 0;//置0
                            failCount = 0;//置0
                            callback.onAllFailure(paths);
                        }
                    }
                }
            });
        }

    }
 
    /**
     * 压缩图片，newName 不为空时压缩后的文件以其命名
     */
    public void compress(String path,String newName, Callback2 callback) {
        this.callback = callback;

        File file = new File(path);

        if (file.exists() && file.isFile()) {
            compressFile(path,newName);
        } else {
            sendResult(false, "要压缩的文件不存在");
        }
    }

    public void compressToTemp(String path, Callback2 callback) {
        this.callback = callback;

        File file = new File(path);

        if (file.exists() && file.isFile()) {
            // An empty new name makes the output take a hash-based name.
            compressFile(path,"");
        } else {
            sendResult(false, "要压缩的文件不存在");
        }
    }

    private void compressFile(String filePath,String newfilePath) {
        if (filePath == null) {
            sendResult(false, "要压缩的文件不存在");
            return;
        }
        try {
            //得到图片的宽，高
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // With this set, decodeFile only fills outWidth and outHeight and allocates no pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, opts);
            opts.inJustDecodeBounds = false;// 这里一定要将其设置回false，因为之前我们将其设置成了true
            int w = opts.outWidth;
            int h = opts.outHeight;
            opts.inSampleSize = 1;

            float ww = 1200f;//定义宽带
            float hh = 1200f;//定义高带

            if (w >= h && w > ww) {//如果宽带大于高带，则宽带按比例压缩，高带按完宽的比例做等比压缩
                // The sample size is 1 plus the ratio, truncated. For example, a width of 3000
                // gives 1 + 2.5 = 3.5, so the sample size is 3 and the decoded width is about
                // 1000. An image within 1200 on its long side keeps a sample size of 1.
                opts.inSampleSize = (int) (1 + (w / ww));
            } else if (w < h && h > hh) {//如果高带大于宽带，则高带按比例压缩，宽带按完长的比例做等比压缩
                // This is the portrait case of the same rule. For example, a height of 2500 gives
                // 1 + 2.08, which truncates to 3.
                opts.inSampleSize = (int) (1 + (h / hh));
            }

            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

            Bitmap bitmp = BitmapFactory.decodeFile(filePath, opts);

            // The name is a generated one plus the source extension taken from the last dot. A
            // path with no dot makes substring throw, and the catch below handles it.
            String path = AppContext.getInstance().getImageDir() + File.separator + DrawableUtil.generateFileName() + filePath.substring(filePath.lastIndexOf("."));
            outputPath = path;
            saveAsJpeg(bitmp, path, filePath, newfilePath);
        } catch (Exception e) {
            Logger.e(e.getMessage(), e);
            // This reports straight to the callback on the calling thread, bypassing the handler,
            // and passes the source path.
            callback.onFailure(filePath);
        }
    }

    private void saveAsJpeg(final Bitmap image, final String path, final String failPath, final String newfilePath) {
        // decodeFile returns null when the file cannot be decoded.
        if (image == null) {
            sendResult(false, "像素压缩失败");
            return;
        }

        // Encoding, writing and renaming run off the calling thread, and sendResult brings the
        // outcome back.
        new Thread(new Runnable() {
 
            @Override
            public void run() {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                image.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                int per = 100;
                // The size check uses integer kilobytes, so anything under 151 KB passes. Example:
                // 400 KB at quality 100 is retried at 90, then 80, and so on until it fits. After
                // a pass at quality 0 the loop stops, whatever the size.
                while (bos.toByteArray().length / 1024 > 150) {  //循环判断如果压缩后图片是否大于150kb,大于继续压缩
                    bos.reset();//重置bos即清空bos
                    per -=10;//每次都减少10
                    if(per < 0){
                        per = 0;
                    }
                    //这里压缩per%，把压缩后的数据存放到bos中
                    image.compress(Bitmap.CompressFormat.JPEG, per, bos);

                    if (per == 0) {
                        break;
                    }
                }
                try {
                    File file = new File(path);
                    FileOutputStream fos = new FileOutputStream(file);
                    fos.write(bos.toByteArray());
                    fos.flush();
                    fos.close();

                    String path1 = path;
                    String separator = File.separator;
                    // The default final name is the temp file's directory plus the hash of the
                    // temp path, with no extension.
                    outputPath = path1.substring(0, path1.lastIndexOf(separator) + 1) + new HashUtils().hash(path);

                    // A non-blank new name replaces the hash name and stays in the same directory.
                    if (StringUtils.notBlank(newfilePath)) {
                        path1 = path;
                        separator = File.separator;
                        outputPath = path1.substring(0, path1.lastIndexOf(separator) + 1) + newfilePath;
                    }

                    File newFile = new File(outputPath);

                    // The temp file is moved to its final name. If the rename fails, the source
                    // path is reported as the failure.
                    if (file.renameTo(newFile)) {
                        sendResult(true, outputPath);
                    } else {
                        sendResult(false,failPath);
                    }
                } catch (Exception e) {
                    sendResult(false, "质量压缩失败");
                    Logger.e(e.getMessage(), e);
                }

            }
        }).start();
    }
 
    /**
     * Every result except the catch in compressFile travels through here to the main-thread
     * handler.
     */
    private void sendResult(boolean success, String message) {
        Message msg = new Message();
        msg.obj = message;
        msg.what = success ? 1 : 0;
        handler.sendMessage(msg);
    }
 
    public interface Callback2 {
 
        void onSuccess(String outPath);
 
        void onFailure(String path);
    }
 
    public interface BatchCallback {
 
        void onAllSuccess(ArrayList<String> paths);
 
        void onAllFailure(ArrayList<String> paths);
    }


    /**
     * Returns the shared success tally that compressAll updates.
     */
    public static int getSuccessCount() {
        return successCount;
    }

    public static int getFailCount() {
        return failCount;
    }

    /**
     * Lets callers reset or adjust the shared tally outside a batch.
     */
    public static void setSuccessCount(int successCoun) {
        successCount = successCoun;
    }

    public static void setFailCount(int failCoun) {
        failCount = failCoun;
    }
}

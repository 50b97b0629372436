/*
 * Shows the company name and a QR code of the text passed in the DATA_TEXT extra. It also lets the
 * user save a picture of the code panel to the album or share it as an image. Save and share take
 * the same path. The progress dialog opens, and the ll_code panel is drawn into a bitmap on the
 * main thread. A worker thread then writes that bitmap as a JPEG under
 * AppConstants.getEditTempDir(), and the outcome returns to resultHandler as a Message. Codes are
 * 1 for saved, 2 for a file ready to share and -1 for an error whose text is in obj.
 */
package com.sylatia.revenue.ui.team;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.utils.ImageUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import app.util.DialogUtils;
import app.util.StringUtils;

import app.share.ShareListener;

import app.util2.DimenUtil;
import app.util2.Logger;
import app.util2.ToastUtils;

import app.event.AppConstants;

import crypto.CryptoUtils;

import app.qrcode.QrCodeEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * initViews sets the layout, binds the views and reads dataText; initData uses all three, so it
 * must run after initViews.
 */
public class InviteScanCodeActivity extends AppBaseActivity {

    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_code)
    LinearLayout ll_code;

    /**
     * Text encoded in the QR code and used to build the image file name; null when the intent has
     * no DATA_TEXT extra.
     */
    public String dataText;
    /**
     * Last code drawn by initData; stays null when dataText is blank or the encoder returns null.
     */
    public Bitmap qrBitmap;

    /**
     * Bound to the main looper, so results sent from the worker threads are handled on the UI
     * thread, where toasts and startActivity belong.
     */
    public Handler resultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs before the switch, so any message closes the dialog opened by doSaveImage or
            // doShareImage, even a code that matches no case.
            dismissProgressDialog();
            switch (msg.what) {
                case 1:
                    String filePath = msg.obj.toString();
                    ToastUtils.show("二维码已保存到相册，请查看");
                    break;
                case -1:
                    String message = msg.obj.toString();
                    ToastUtils.show(message);
                    break;
                case 2:
                    // Path of the JPEG that doShareImage has just written.
                    String msgObj = msg.obj.toString();

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    // Shared through the app's FileProvider: a file:// URI in an intent throws on
                    // Android 7 and later.
                    Uri uri = ImageUtil.getUriForFile(InviteScanCodeActivity.this, new File(msgObj));
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(Intent.createChooser(intent, "邀请员工加入"));
                    break;
            }
        }
    };

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        String companyname = AppContext.getInstance().getCurrentUser().getCompanyName();
        tv_company.setText(companyname);
        tv_name.setText("扫一扫上面的二维码加入\n【" + companyname + "】");

        // Width and height both come from DimenUtil.dpToPx(activity, 250f), so the code is square.
        if (StringUtils.notBlank(dataText)) {
            Bitmap qrBitmap = QrCodeEncoder.createQrCode(dataText, DimenUtil.dpToPx(activity, 250f), DimenUtil.dpToPx(activity, 250f), null);
            this.qrBitmap = qrBitmap;
            if (qrBitmap != null) {
                iv_code.setImageBitmap(qrBitmap);
            }
        }
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_invite_scan_code);
        ButterKnife.bind(this);
        // The header's right button opens TeamManageActivity.
        setHeader(R.string.title_invite_team, R.string.btn_apply_list, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.openActivity(getActivity(InviteScanCodeActivity.this), TeamManageActivity.class);
            }
        });
        // Read here so that initData, which runs later, can encode it.
        dataText = getIntent().getStringExtra("DATA_TEXT");

    }

    @OnClick(R.id.btn_save)
    public void doSaveImage(Button view) {
        // The dialog opens first. The capture is posted to the main looper and runs after this
        // click handler returns. It stays on the main thread, where views are drawn, and only the
        // file work moves to the worker thread.
        showProgressDialog();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = captureView(InviteScanCodeActivity.this, ll_code);
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        Message msg = new Message();
                        try {
                            // Path is the temp directory, then CryptoUtils.encrypt(dataText), then
                            // ".jpg"; doShareImage builds it the same way.
                            String imageFile = AppConstants.getEditTempDir() + CryptoUtils.encrypt(dataText) + ".jpg";
                            if (bitmap != null) {
                                saveBitmap(bitmap, imageFile);
                                // After the file is written it is passed to
                                // DialogUtils.insertImageToAlbum so it also reaches the album.
                                DialogUtils.insertImageToAlbum(getActivityForSave(InviteScanCodeActivity.this), new File(imageFile));
                                msg.what = 1;
                                msg.obj = imageFile;
                            } else {
                                msg.what = -1;
                                msg.obj = "保存失败，请重新尝试";
                            }
                        } catch (Exception e) {
                            // Any exception becomes a -1 message. Its own text is shown, or the
                            // generic retry text when getMessage() is null.
                            Logger.e(e.getMessage(), e);
                            msg.what = -1;
                            msg.obj = e.getMessage() != null ? e.getMessage() : "保存失败，请重新尝试";
                        } finally {
                            // The finally block sends exactly one message on every path. If an
                            // Error escapes, what stays 0, and the handler only dismisses the
                            // dialog.
                            resultHandler.sendMessage(msg);
                        }
                    }
                };
                thread.start();

            }
        });
    }

    @OnClick(R.id.btn_share)
    public void doShareImage() {
        showProgressDialog();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = captureView(InviteScanCodeActivity.this, ll_code);
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        Message msg = new Message();
                        try {
                            String imageFile = AppConstants.getEditTempDir() + CryptoUtils.encrypt(dataText) + ".jpg";
                            if (bitmap != null) {
                                saveBitmap(bitmap, imageFile);
                                // Same flow as doSaveImage, minus the album step. Code 2 makes the
                                // handler open the system share chooser on this file.
                                msg.what = 2;
                                msg.obj = imageFile;
                            } else {
                                msg.what = -1;
                                msg.obj = "保存失败，请重新尝试";
                            }
                        } catch (Exception e) {
                            Logger.e(e.getMessage(), e);
                            msg.what = -1;
                            msg.obj = e.getMessage() != null ? e.getMessage() : "保存失败，请重新尝试";
                        } finally {
                            resultHandler.sendMessage(msg);
                        }
                    }
                };
                thread.start();

            }
        });

    }

    /**
     * Returns the activity field inherited from AppBaseActivity; getActivity below returns the
     * same field.
     */
    public static AppCompatActivity getActivityForSave(InviteScanCodeActivity inviteScanCodeActivity) {
        return inviteScanCodeActivity.activity;
    }

    /**
     * Draws contentView through viewToBitmap on the given activity; callers must be on the main
     * thread.
     */
    public static Bitmap captureView(InviteScanCodeActivity view, View contentView) {
        return view.viewToBitmap(contentView);
    }

    public static AppCompatActivity getActivity(InviteScanCodeActivity inviteScanCodeActivity) {
        return inviteScanCodeActivity.activity;
    }

    public final UMShareListener shareListener = new ShareListener();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so the Umeng share SDK can finish share flows that
        // come back through activity results.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies bitmap into a new ARGB_8888 bitmap of the same size and writes str on it in the
     * header colour at text size 12; the input bitmap is left unchanged.
     */
    public final Bitmap drawTextOnBitmap(Bitmap bitmap, String str) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        //创建画布
        Bitmap bitmapRef = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapRef);
        Paint paint = new Paint();
        //绘制底图到画布
        paint.setColor(getColor(com.sylatia.haoxilib.R.color.header_color));
        paint.setTextSize(12);//字号
        paint.setAntiAlias(true);//抗锯齿
        canvas.drawBitmap(bitmap, 0, 0, paint);
        //绘制文字到画布
        canvas.drawText(str, w / 2, h / 2, paint);
        canvas.save();
        canvas.restore();
        return bitmapRef;
    }

    /**
     * The view's width and height must be above zero, so it must already be laid out. At 4 bytes a
     * pixel, a 750 by 1000 view takes 3,000,000 bytes.
     */
    public final Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * JPEG at quality 100. The stream closes even when compress or open fails, and an IOException
     * goes to the caller's catch, which reports it as a -1 message.
     */
    private static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

}

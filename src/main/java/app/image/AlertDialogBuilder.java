/*
 * Full-dialog picture in the app's dialog style; the caller picks the image with setType and shows
 * the dialog, and any tap on the image dismisses it.
 */
package app.image;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.sylatia.revenue.R;

/**
 * 保存后合同已收讫（type 1）或付款单已付清（type 0）时弹出的祝贺框，点一下关闭
 */
public class AlertDialogBuilder extends Dialog {

    public ImageView imageView;

    public AlertDialogBuilder(Context context) {
        super(context, R.style.dialog);
        imageView = new ImageView(context);
        imageView.setOnClickListener(v -> dismiss());
        setContentView(imageView);
    }

    public void setType(int type) {
        // Only 0 selects the pay picture; every other value, not just 1, shows the receive
        // picture.
        imageView.setImageResource(type == 0 ? R.drawable.congratulations_pay : R.mipmap.congratulation_receive);
    }
}

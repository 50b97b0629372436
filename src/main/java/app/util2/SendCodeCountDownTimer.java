/*
 * Countdown for a send-code button: while it runs, the bound view is disabled and shows whole
 * seconds left, and at the end it is re-enabled with the send-code text and header colour. Without
 * setCodeView the ticks change nothing.
 */
package app.util2;

import android.content.Context;
import android.widget.TextView;

import com.sylatia.revenue.R;

public class SendCodeCountDownTimer extends CountDownTimer {

    public TextView codeView;
    public Context context;

    public SendCodeCountDownTimer(Context context, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        Logger.log("初始化倒计时：时长 " + millisInFuture + " 间隔" + countDownInterval);
    }

    @Override
    public void onFinish() {
        if (codeView != null) {
            codeView.setEnabled(true);
            codeView.setText(context.getResources().getString(R.string.btn_send_code));
            codeView.setTextColor(context.getColor(com.sylatia.haoxilib.R.color.header_color));
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (codeView != null) {
            codeView.setEnabled(false);
            // Integer division drops the remainder, so 59,999 ms shows "59 S".
            codeView.setText(millisUntilFinished / 1000 + " S");
            codeView.setTextColor(context.getColor(com.sylatia.haoxilib.R.color.text_light1));
        }
    }

    public void setCodeView(TextView codeView) {
        this.codeView = codeView;
    }

}

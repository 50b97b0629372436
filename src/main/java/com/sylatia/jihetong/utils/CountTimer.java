/*
 * Drives a countdown on a send-code button: each tick disables the attached TextView and shows the
 * remaining seconds, and finishing re-enables it with the send-code label and header colour.
 */
package com.sylatia.jihetong.utils;

import android.content.Context;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;

public class CountTimer extends CountDownTimer {
    private TextView btn;
    private Context mContext;

    public void setBtn(TextView btn) {
        this.btn = btn;
    }

    /**
     * @param millisInFuture    总时长
     * @param countDownInterval 间隔时间
     */
    public CountTimer(Context context,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mContext=context;
        UIHelper.HxLog("初始化倒计时：时长 " + millisInFuture + " 间隔" + countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The button is optional; until setBtn supplies one, ticks and finish change nothing.
        if(btn!=null) {
            btn.setEnabled(false);
            // Integer division truncates, so 59,500 ms left is shown as "59 S".
            btn.setText(millisUntilFinished / 1000 + " S");
            btn.setTextColor(mContext.getResources().getColor(R.color.text_light1));
        }
    }

    @Override
    public void onFinish() {
        if(btn!=null){
            btn.setEnabled(true);
            btn.setText(mContext.getResources().getString(R.string.btn_send_code));
            btn.setTextColor(mContext.getResources().getColor(R.color.header_color));
        }
    }
}

/*
 * Base fragment that adds a shared title bar setup, an optional double click on the top bar, and
 * Umeng session tracking on resume and pause. initHeader wires the top bar first, then fills in
 * the title and the back button. The back button hides the keyboard and closes the current
 * activity through AppManager.
 */
package com.sylatia.jihetong.ui.base;

import android.view.View;
import android.widget.TextView;

import com.sylatia.haoxilib.activity.BaseFragment;
import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.revenue.R;
import com.umeng.analytics.MobclickAgent;

public abstract class AppBaseFragment extends BaseFragment {

    /**
     * The view must contain tv_title and ivbtn_left. visible only decides whether the back button
     * is shown; its click handler is attached either way.
     */
    protected void initHeader(View view, int resId, boolean visible, OnDoubleClickListener traceServerDetail) {

        setTopDoubleClick(view, traceServerDetail);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(resId);
        View ivbtn_left = view.findViewById(R.id.ivbtn_left);
        ivbtn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
                AppManager.getInstance().finishActivity();
            }
        });
        if (visible) {
            ivbtn_left.setVisibility(View.VISIBLE);
        } else {
            ivbtn_left.setVisibility(View.GONE);
        }
    }

    /**
     * top 双击监听
     */
    public long startTime = 0l;
    public long endTime = 0l;
    public boolean doubleFlag = true;//是否第一次点击
    /**
     * Two clicks on rl_top count as a double click when they come less than 10000 ms apart. Clicks
     * at 0 ms and 4000 ms fire the callback; clicks at 0 ms and 12000 ms do not. Either way the
     * pair resets, so the third click starts a new pair. With a null listener, rl_top gets no
     * handler.
     */
    protected void setTopDoubleClick(View view, final OnDoubleClickListener traceServerDetail) {
        if (traceServerDetail != null) {
            View rl_top = view.findViewById(R.id.rl_top);
            rl_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断第一次点击按钮时，开始计时
                    if (doubleFlag) {
                        startTime = System.currentTimeMillis();
                        doubleFlag = false;
                    } else if (!doubleFlag) {//第二次点击间隔小于10秒时，触发双击回调
                        endTime = System.currentTimeMillis();
                        if (endTime - startTime < 10000) {
                            traceServerDetail.onDoubleClick();
                        }
                        startTime = 0l;
                        endTime = 0l;
                        doubleFlag = true;
                    }
                }
            });
        }
    }

    public interface OnDoubleClickListener {
        void onDoubleClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getMyActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getMyActivity());
    }

}

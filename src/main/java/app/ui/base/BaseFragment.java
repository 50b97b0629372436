/*
 * Gives fragments a shared title bar, analytics page tracking and an access gate. onResume and
 * onPause bracket each visit with page start and end calls keyed by the concrete class name, and
 * onPause also dismisses open dialogs. onViewCreated calls the onPermitted hook only when
 * isRestricted returns false. The title bar setup methods route the back button through
 * beforeNavigateBack.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.User;
import com.umeng.analytics.MobclickAgent;

import com.sylatia.revenue.ui.base.ActionFragment;
import app.util2.Logger;
import app.util.DialogUtils;

/**
 * 基础fragment,主要用于init导航栏
 */
public abstract class BaseFragment extends ActionFragment {

    /**
     * Click state shared by every header listener that setupDoubleTap installs on this fragment;
     * tapIdle true means the next click starts a new pair.
     */
    public long firstTapTime = 0;
    public long secondTapTime = 0;
    public boolean tapIdle = true;
    public TextView titleView;

    /**
     * Ends the analytics page keyed by the concrete class name, so it must pair with the
     * onPageStart in onResume under the same key.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.info("结束友盟访问路径：" + getClass().getName());
        MobclickAgent.onPageEnd(getClass().getName());
        DialogUtils.dismissDialogs(AppContext.getInstance().getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info("注册友盟访问路径：" + getClass().getName());
        MobclickAgent.onPageStart(getClass().getName());

        // Flushing happens on every resume, before the connectivity check; syncData is started
        // only when isMobileConnected reports false.
        AppContext.flushMessages();

        if (!AppContext.getInstance().isMobileConnected())
            AppContext.getInstance().syncData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A restricted user leaves the view without onPermitted, so subclasses put permitted-only
        // setup there rather than here.
        if (isRestricted())
            return;
        onPermitted();
    }

    /**
     * Returns false only when getIsAuth is 1, the admin id differs from the user's own id and the
     * role is EMPLOYEE; e.g. auth 1, adminUserId 5, id 7 and EMPLOYEE gives false, while
     * adminUserId 7 or any other role gives true.
     */
    public boolean isRestricted() {
        User user = AppContext.getInstance().getCurrentUser();
        if (user.getIsAuth() != 1) {
            return true;
        } else if (user.getAdminUserId() == user.getId()) {
            return true;
        } else {
            switch (AppContext.getInstance().getUserRole()) {
                case EMPLOYEE:
                    return false;
                default:
                    return true;
            }
        }
    }

    public int getColor2(int id) {
        return getActivity().getColor(id);
    }

    /**
     * 导航栏初始化
     *
     * @param view       布局
     * @param resTitleId 标题id
     * @param easyUI     是否显示返回按钮
     * @param listener   返回按钮监听
     * @param dt         标题栏双击监听
     */
    public void setupTitleBarWithListener(View view, int resTitleId,
                                          boolean easyUI, View.OnClickListener listener, DoubleTapListener dt) {
        // Both tv_title and ivbtn_left are dereferenced without a null check, so the layout must
        // contain them; listener must be non-null because the click calls it unconditionally after
        // beforeNavigateBack.
        setupDoubleTap(view, dt);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(resTitleId);
        View iv_left = view.findViewById(R.id.ivbtn_left);

        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beforeNavigateBack();
                listener.onClick(v);
            }
        });

        if (easyUI) {
            iv_left.setVisibility(View.VISIBLE);
            return;
        }
        iv_left.setVisibility(View.GONE);
    }

    public void setupTitleBarRes(View view, int resTitleId, boolean easyUI, DoubleTapListener listener) {
        setupTitleBar(view, getString(resTitleId), easyUI, listener);
    }

    public void setupTitleBar(View view, String title, boolean easyUI, DoubleTapListener listener) {
        setupDoubleTap(view, listener);
        // The optional tv_title is kept in titleView for later updates; ivbtn_left is used without
        // a check, so the layout must contain it.
        titleView = (TextView) view.findViewById(R.id.tv_title);

        if (titleView != null)
            titleView.setText(title);
        View iv_left = view.findViewById(R.id.ivbtn_left);
        // Back always goes through onBackClicked, which finishes the activity hosting this
        // fragment.
        iv_left.setOnClickListener(v -> BaseFragment.this.onBackClicked(v));

        if (easyUI) {
            iv_left.setVisibility(View.VISIBLE);
        } else {
            iv_left.setVisibility(View.GONE);
        }
    }

    public void onPermitted() {
    }

    /**
     * Runs before the title bar's back button navigates away; subclasses override it to save or
     * close what is open.
     */
    public void beforeNavigateBack() {
    }

    /**
     * 返回按钮点击
     */
    public final void onBackClicked(View v) {
        beforeNavigateBack();
        getActivity().finish();
    }

    /**
     * With a null listener nothing changes; otherwise rl_top's click listener is replaced. The
     * first click stamps firstTapTime. The next click fires onDoubleTap if it comes under 10000 ms
     * later, and resets the fields either way; e.g. taps at 1000 and 4000 fire, while taps at 1000
     * and 12000 do not.
     */
    public void setupDoubleTap(View view, DoubleTapListener listener) {
        if (listener != null) {
            view.findViewById(R.id.rl_top).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tapIdle) {
                        firstTapTime = System.currentTimeMillis();
                        tapIdle = false;
                    } else if (!tapIdle) {
                        secondTapTime = System.currentTimeMillis();
                        if (secondTapTime - firstTapTime < 10000) {
                            listener.onDoubleTap();
                        }
                        firstTapTime = 0;
                        secondTapTime = 0;
                        tapIdle = true;
                    }
                }
            });
        }
    }

    public interface DoubleTapListener {
        public void onDoubleTap();
    }
}

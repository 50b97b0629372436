/*
 * Base fragment for screens that show a progress dialog and reload on each resume. loadingDialog
 * is created lazily by whichever of showLoading or showLoadingWithText runs first, then reused by
 * both; refreshView dismisses it. onCreate calls initData once, while onResume calls loadData
 * every time the fragment comes back to the foreground.
 */
package app.ui.base;

import android.os.Bundle;


import com.sylatia.revenue.AppContext;

import org.greenrobot.eventbus.EventBus;
import app.share.BaseView;
import app.share.ViewCallback;
import com.sylatia.haoxilib.ui.MyProgressDialog;

public abstract class MvpLoadingFragment<P extends ViewCallback> extends BaseFragment implements BaseView {

    public MyProgressDialog loadingDialog;

    public void showLoading() {
        // Built from the activity's support fragment manager on first use, so the fragment must be
        // attached to an activity when it is shown.
        if (loadingDialog == null) {
            loadingDialog = new MyProgressDialog(getActivity().getSupportFragmentManager());
        }
        loadingDialog.show();
    }

    public void showLoadingWithText(String text) {
        if (loadingDialog == null) {
            loadingDialog = new MyProgressDialog(getActivity().getSupportFragmentManager());
        }
        loadingDialog.showWithTitle(text);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void showToasts(String... texts) {

    }

    public P presenter;

    public AppContext appContext;

    public abstract void initData();

    @Override
    public void showToast(String text) {

    }

    public abstract void loadData();

    @Override
    public void onDataLoaded(Object data) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * Does nothing if neither showLoading nor showLoadingWithText has run yet, because loadingDialog is
     * still null.
     */
    @Override
    public void refreshView() {

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.dismissLoading();
    }

}

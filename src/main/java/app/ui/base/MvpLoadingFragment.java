package app.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sylatia.revenue.AppContext;

import dh.c_2;
import app.share.ActivityResolver;
import app.share.BaseView;
import app.share.ViewCallback;
import widget.LoadingDialog;

public abstract class MvpLoadingFragment<P extends ViewCallback> extends BaseFragment implements BaseView {

    public LoadingDialog loadingDialog;

    /**
     * The dialog is created lazily on first use and reused after that.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(f0().Z2());
        }
        loadingDialog.show();
    }

    public void showLoadingWithText(String text) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(f0().Z2());
        }
        loadingDialog.showWithText(text);
    }

    /**
     * Reloads every time M3 runs, after the base class has started the analytics page.
     */
    @Override
    public void M3() {
        super.M3();
        loadData();
    }

    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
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
    public void r3(Bundle savedInstanceState) {
        super.r3(savedInstanceState);
        initData();
    }

    /**
     * Throws if neither showLoading nor showLoadingWithText has run yet, because loadingDialog is
     * still null.
     */
    @Override
    public void refreshView() {

        loadingDialog.dismiss();
    }

    /**
     * presenter is never assigned in this class; it must be set before w3 runs or the dismiss call
     * throws.
     */
    @Override
    public void w3() {
        super.w3();
        c_2.f().y(this);
        presenter.dismissLoading();
    }

}

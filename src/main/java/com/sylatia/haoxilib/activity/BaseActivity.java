package com.sylatia.haoxilib.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.LoadingDialog;
import state.ActivityStateHelper;
import app.util.ActivityStack;

public abstract class BaseActivity extends AppCompatActivity {

    public AppCompatActivity activity;
    public LoadingDialog loadingDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is restored before the init hooks run. The hooks run in the order initData,
        // initViews, initListeners.
        ActivityStateHelper.restore(this, savedInstanceState);
        activity = this;
        loadingDialog = new LoadingDialog(getSupportFragmentManager());
        // Registered in ActivityStack here and removed in onDestroy. Subclasses overriding either
        // method must call super to keep the pair.
        ActivityStack.getInstance().addActivity(this);
        initData();
        initViews();
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        ActivityStack.getInstance().removeActivity(this);
    }

    public void dismissProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public abstract void initViews();

    public abstract void initExtras();

    public abstract void initListeners();

    public abstract void initData();

    /**
     * A null dialog is recreated here rather than causing a failure, matching the null check in
     * dismissProgressDialog.
     */
    public void showProgressDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getSupportFragmentManager());
        }
        loadingDialog.show();
    }

    public void showProgressDialogWithMessage(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getSupportFragmentManager());
        }
        loadingDialog.showWithMessage(message);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ActivityStateHelper.save(this, outState);
    }
}

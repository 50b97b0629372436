/*
 * Base activity whose onCreate restores Icepick state, records itself in ActivityStack and then
 * runs the subclass setup hooks; onDestroy reverses the registration and dismisses the loading
 * dialog. One MyProgressDialog built on the support fragment manager backs the show and dismiss
 * helpers.
 */
package com.sylatia.haoxilib.activity;

import app.util.ActivityStack;
import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sylatia.haoxilib.ui.MyProgressDialog;

import icepick.Icepick;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Self-reference assigned in onCreate, so getActivity() returns null before then.
     */
    public AppCompatActivity activity;
    public MyProgressDialog loadingDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is restored before the init hooks run. The hooks run in the order
        // initExtras, initViews, initData, initListeners.
        Icepick.restoreInstanceState(this, savedInstanceState);
        activity = this;
        // Created before the init hooks, so hooks may already call showProgressDialog.
        loadingDialog = new MyProgressDialog(getSupportFragmentManager());
        ActivityStack.getInstance().addActivity(this);
        initExtras();
        initViews();
        initData();
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        // Unregisters after the dialog is dismissed, pairing with addActivity in onCreate.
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

    /** Reads the intent's extras; runs first. */
    public void initExtras() {
    }

    public abstract void initListeners();

    public abstract void initData();

    /**
     * Recreates the dialog if it was cleared, so the helper can be called at any point after
     * onCreate.
     */
    public void showProgressDialog() {
        if (loadingDialog == null) {
            loadingDialog = new MyProgressDialog(getSupportFragmentManager());
        }
        loadingDialog.show();
    }

    public void showProgressDialogWithMessage(String message) {
        if (loadingDialog == null) {
            loadingDialog = new MyProgressDialog(getSupportFragmentManager());
        }
        loadingDialog.showWithTitle(message);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes Icepick fields after the framework state; onCreate restores them before any hook
        // runs.
        Icepick.saveInstanceState(this, outState);
    }
}

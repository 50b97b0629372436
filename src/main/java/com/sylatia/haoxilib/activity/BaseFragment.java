/*
 * Base for the app's fragments: a subclass names a layout, which onCreateView inflates into
 * rootView and passes straight to initView. Helpers then reach the host activity and hide the
 * keyboard.
 */
package com.sylatia.haoxilib.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base fragment: inflates getLayoutId() and hands the new view to initView at once, before
 * onViewCreated (getView() is still null inside initView: use the view given).
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set only when getLayoutId is nonzero, and stays null when the subclass builds its own view.
     */
    public View rootView;

    /** The layout to inflate; 0 leaves the view to the subclass. */
    protected int getLayoutId() {
        return 0;
    }

    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            // Defers to Fragment's own onCreateView, and initView is not called on this path.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(layoutId, container, false);
        initView(rootView, savedInstanceState);
        return rootView;
    }

    public FragmentActivity getMyActivity() {
        return getActivity();
    }

    /** The host activity, whose progress dialog the fragment shows. */
    public BaseFragmentActivity getBaseActivity() {
        // Throws ClassCastException if the host is not a BaseFragmentActivity, and returns null
        // once the fragment is detached.
        return (BaseFragmentActivity) getActivity();
    }

    /** Hides the soft keyboard if a view of this screen holds it. */
    public void hideSoftInput() {
        FragmentActivity activity = getActivity();
        // The focused view supplies the window token, so with nothing focused there is no token to
        // pass and the method returns.
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }
}

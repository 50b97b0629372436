package com.sylatia.haoxilib.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import agreement.AgreementDialog;
import app.ui.LoadingDialog;
import fragment.ActionFragment;
import state.ActivityStateHelper;
import app.util.ActivityStack;
import app.util.DialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseFragmentActivity extends AppCompatActivity{

    public static final String KEY_TAG = "key_tag";

    public String currentTag;
    /**
     * Keyed by the fragment's simple class name, so two instances of one class share an entry and
     * the later one wins. The map is not saved with instance state and starts empty after
     * recreation.
     */
    public HashMap<String, ActionFragment> fragmentCache = new HashMap<>();
    public LoadingDialog progressDialog;
    public Class[] fragmentClasses;

    /**
     * 替换容器中的Fragment并保存到缓存
     */
    public void addFragment(ActionFragment fragment) {
        if (fragment != null) {
            currentTag = fragment.getClass().getSimpleName();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.u();
            ft.D(getContainerId(), fragment, currentTag);
            fragmentCache.put(currentTag, fragment);
            ft.r();
        }
    }

    /**
     * 切换Fragment
     */
    public void switchFragment(ActionFragment fragment) {
        if (null == fragment)
            return;
        currentTag = fragment.getClass().getSimpleName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.u();
        //隐藏当前fragment
        for (Map.Entry<String, ActionFragment> item : fragmentCache.entrySet()) {
            String key = item.getKey().toString();
            ActionFragment mFragment = item.getValue();
            if (null != mFragment) {
                ft.y(mFragment);
            }
        }
        ft.g(getContainerId(), fragment, currentTag).T(fragment);
        fragmentCache.put(currentTag, fragment);
        ft.r();
    }

    public void showFragment(ActionFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.u();
        String TAG = fragment.getClass().getSimpleName();
        // Only the local cache is checked. After recreation it is empty, so this falls through to
        // switchFragment even if the manager still holds the fragment.
        if (containsFragment(TAG)) {
            List<Fragment> fragments = fragmentManager.I0();
            if (fragments != null && fragments.size() > 0) {
                int count = 0;
                for (int i = 0; i < fragments.size(); i++) {
                    if (fragments.get(i) != null) {
                        if (fragments.get(i).getClass().getSimpleName().equals(TAG)) {
                            count++;
                            ft.T(fragments.get(i));
                        } else {
                            ft.y(fragments.get(i));
                        }
                    }
                }

                // If no fragment in the manager matches by class name, the transaction built above
                // is never committed. switchFragment builds and commits its own.
                if (count == 0) {
                    switchFragment(fragment);
                } else {
                    ft.r();
                }
            } else {
                Fragment oldFragment = (Fragment) fragmentManager.s0(TAG);
                if (oldFragment != null) {
                    ft.T(oldFragment);
                    ft.r();
                }
            }
        } else {
            switchFragment(fragment);
        }
    }

    public void setFragments(Class[] classes) {
        this.fragmentClasses = classes;
        // Replacing the class list also drops every fragment from the manager and clears the
        // cache.
        removeAllFragments();
    }

    public ActionFragment createFragment(int position) {
        if (fragmentClasses == null) {
            DialogUtils.log("需调用setFragments方法");
            return null;
        }
        // position is not range-checked. An index outside fragmentClasses throws here, before the
        // try block, and is not caught.
        Class c = fragmentClasses[position];
        if (c == null) {
            return null;
        }
        try {
            // newInstance needs an accessible no-argument constructor. Any failure is logged, and
            // null is returned.
            ActionFragment newF = (ActionFragment) c.newInstance();
            showFragment(newF);
            return newF;
        } catch (java.lang.InstantiationException e) {
            Log.e("BaseFragmentActivity", e.getMessage(), e);
        } catch (IllegalAccessException e) {
            Log.e("BaseFragmentActivity", e.getMessage(), e);
        } catch (Exception e) {
            Log.e("BaseFragmentActivity", e.getMessage(), e);
        }
        return null;
    }

    public void removeAllFragments() {
        List<Fragment> fragmentList = getSupportFragmentManager().I0();
        if (null != fragmentList && fragmentList.size() > 0) {
            for (int i = 0; i < fragmentList.size(); i++) {
                if (null != fragmentList.get(i)) {
                    // Each fragment is removed in its own separately committed transaction.
                    getSupportFragmentManager().u().B(fragmentList.get(i)).r();
                }
            }
        }
        fragmentCache.clear();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getSupportFragmentManager());
        } else {
            // Unlike BaseActivity, an existing dialog is dismissed before it is shown again.
            progressDialog.dismiss();
        }
        progressDialog.show();
    }

    public void showProgressDialogWithMessage(String message) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getSupportFragmentManager());
        } else {
            progressDialog.dismiss();
        }
        progressDialog.showWithMessage(message);
    }

    public Fragment findFragmentByTag(String tag) {
        return getSupportFragmentManager().s0(tag);
    }

    public final boolean containsFragment(String tag) {
        return fragmentCache.containsKey(tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AgreementDialog.init();
        ActivityStateHelper.restore(this, savedInstanceState);
        setContentView(getLayoutId());
        ActivityStack.getInstance().addActivity(this);
        // 意外关闭后恢复显示之前的Fragment
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            if (fm.I0() != null) {
                List<Fragment> fragments = fm.I0();
                if (null != fragments && fragments.size() > 0) {
                    currentTag = savedInstanceState.getString(KEY_TAG);
                    FragmentTransaction ft = fm.u();
                    for (int i = 0; i < fragments.size(); i++) {
                        ft.y(fragments.get(i));
                    }
                    ft.T(findFragmentByTag(currentTag));
                    ft.r();
                }
            }
        }
        // Views are initialised before data here, whereas BaseActivity calls initData before
        // initViews.
        initViews();
        initData();
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity when B0() returns 1, and the key event is reported as not
        // handled.
        if (KeyEvent.KEYCODE_BACK == keyCode && getSupportFragmentManager().B0() == 1) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        DialogUtils.log("parent activity is on pause");
    }

    //异常销毁时保存当前显示的Fragment的TAG
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // currentTag is null until a fragment has been added or switched in, so a null tag may be
        // saved here.
        outState.putString(KEY_TAG, currentTag);
        ActivityStateHelper.save(this, outState);
    }


    public abstract void initListeners();

    public abstract void initData();

    public abstract void initViews();

    /**
     * 设置Fragment容器的id
     *
     * @return containerId
     */
    public abstract int getContainerId();

    public abstract int getLayoutId();


}

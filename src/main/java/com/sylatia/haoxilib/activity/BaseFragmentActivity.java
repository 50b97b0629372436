/*
 * Base activity hosting fragments in one container. fragmentCache maps class simple names to
 * instances, and currentTag records the last fragment passed to addFragment or switchFragment.
 * addFragment replaces the container content, switchFragment hides all cached fragments and adds a
 * new instance, and showFragment reuses instances already in the manager or falls back to
 * switchFragment. createFragment instantiates by index from the classes given to setFragments.
 * currentTag is saved in the bundle so that onCreate can re-show that fragment after recreation,
 * before the subclass hooks run.
 */
package com.sylatia.haoxilib.activity;

import app.util.ActivityStack;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sylatia.haoxilib.ui.MyProgressDialog;

import icepick.Icepick;
import app.util.DialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseFragmentActivity extends AppCompatActivity{

    /**
     * Bundle key for currentTag, written in onSaveInstanceState and read in onCreate.
     */
    public static final String KEY_TAG = "key_tag";

    /**
     * Class simple name of the last fragment added or switched to; showFragment updates it only
     * when it falls through to switchFragment.
     */
    public String currentTag;
    /**
     * Keyed by simple class name, so two fragments of the same class share one entry and the later
     * one replaces the earlier.
     */
    public HashMap<String, BaseFragment> fragmentCache = new HashMap<>();
    public MyProgressDialog progressDialog;
    /**
     * Read by createFragment by position; null until setFragments runs.
     */
    public Class[] fragmentClasses;

    /**
     * 替换容器中的Fragment并保存到缓存
     */
    public void addFragment(BaseFragment fragment) {
        if (fragment != null) {
            currentTag = fragment.getClass().getSimpleName();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // replace removes whatever the container held, so only this fragment stays attached
            // there; the cache is filled before commit, which only schedules the transaction.
            ft.replace(getContainerId(), fragment, currentTag);
            fragmentCache.put(currentTag, fragment);
            ft.commit();
        }
    }

    /**
     * 切换Fragment
     */
    public void switchFragment(BaseFragment fragment) {
        if (null == fragment)
            return;
        currentTag = fragment.getClass().getSimpleName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        //隐藏当前fragment
        for (Map.Entry<String, BaseFragment> item : fragmentCache.entrySet()) {
            String key = item.getKey().toString();
            BaseFragment mFragment = item.getValue();
            if (null != mFragment) {
                ft.hide(mFragment);
            }
        }
        // A new instance is always added; an earlier instance with the same tag stays in the
        // manager, hidden, while the cache entry now points at the new one.
        ft.add(getContainerId(), fragment, currentTag).show(fragment);
        fragmentCache.put(currentTag, fragment);
        ft.commit();
    }

    public void showFragment(BaseFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Matching goes by simple class name, so any instance of the same class counts, not only
        // the object passed in.
        String TAG = fragment.getClass().getSimpleName();
        if (containsFragment(TAG)) {
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null && fragments.size() > 0) {
                int count = 0;
                // Shows every managed fragment whose class name matches and hides all others;
                // count records how many matched.
                for (int i = 0; i < fragments.size(); i++) {
                    if (fragments.get(i) != null) {
                        if (fragments.get(i).getClass().getSimpleName().equals(TAG)) {
                            count++;
                            ft.show(fragments.get(i));
                        } else {
                            ft.hide(fragments.get(i));
                        }
                    }
                }

                // The cache named this class but the manager had no instance, so a fresh add is
                // done through switchFragment's own transaction.
                if (count == 0) {
                    switchFragment(fragment);
                } else {
                    ft.commit();
                }
            } else {
                // The manager reported no fragments, so the tag lookup is tried directly; if it
                // finds nothing, nothing is committed.
                Fragment oldFragment = (Fragment) fragmentManager.findFragmentByTag(TAG);
                if (oldFragment != null) {
                    ft.show(oldFragment);
                    ft.commit();
                }
            }
        } else {
            switchFragment(fragment);
        }
    }

    /**
     * Also removes every attached fragment and empties the cache, so call it before createFragment
     * and not while fragments should stay on screen.
     */
    public void setFragments(Class[] classes) {
        this.fragmentClasses = classes;
        removeAllFragments();
    }

    public BaseFragment createFragment(int position) {
        if (fragmentClasses == null) {
            DialogUtils.log("需调用setFragments方法");
            return null;
        }
        // position must lie within the array; an index outside it throws, since this line is
        // outside the try block.
        Class c = fragmentClasses[position];
        if (c == null) {
            return null;
        }
        try {
            // newInstance needs an accessible no-argument constructor; any failure is logged and
            // null returned.
            BaseFragment newF = (BaseFragment) c.newInstance();
            // On first use the class is not cached, so showFragment adds the new instance via
            // switchFragment.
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
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (null != fragmentList && fragmentList.size() > 0) {
            for (int i = 0; i < fragmentList.size(); i++) {
                if (null != fragmentList.get(i)) {
                    // Each fragment is removed in its own committed transaction.
                    getSupportFragmentManager().beginTransaction().remove(fragmentList.get(i)).commit();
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
            progressDialog = new MyProgressDialog(getSupportFragmentManager());
        } else {
            // An open dialog is dismissed before show, unlike BaseActivity's helper, which only
            // reuses the existing one.
            progressDialog.dismiss();
        }
        progressDialog.show();
    }

    public void showProgressDialogWithMessage(String message) {
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(getSupportFragmentManager());
        } else {
            progressDialog.dismiss();
        }
        progressDialog.showWithTitle(message);
    }

    public Fragment findFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Checks the cache only, not the fragment manager.
     */
    public final boolean containsFragment(String tag) {
        return fragmentCache.containsKey(tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
        // The layout is set before the fragments are restored, so the container from getLayoutId
        // exists for the manager.
        setContentView(getLayoutId());
        ActivityStack.getInstance().addActivity(this);
        // 意外关闭后恢复显示之前的Fragment
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            if (fm.getFragments() != null) {
                List<Fragment> fragments = fm.getFragments();
                if (null != fragments && fragments.size() > 0) {
                    currentTag = savedInstanceState.getString(KEY_TAG);
                    FragmentTransaction ft = fm.beginTransaction();
                    for (int i = 0; i < fragments.size(); i++) {
                        ft.hide(fragments.get(i));
                    }
                    Fragment current = currentTag != null ? findFragmentByTag(currentTag) : null;
                    if (current != null) {
                        ft.show(current);
                    }
                    ft.commit();
                }
            }
        }
        initViews();
        initData();
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with exactly one back-stack entry finishes the activity and reports the key as
        // unhandled; other cases go to the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode && getSupportFragmentManager().getBackStackEntryCount() == 1) {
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
        // currentTag is written before the Icepick fields so that onCreate can read it back under
        // KEY_TAG.
        outState.putString(KEY_TAG, currentTag);
        Icepick.saveInstanceState(this, outState);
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

    /**
     * Called in onCreate before any fragment restoration or hook.
     */
    public abstract int getLayoutId();


}

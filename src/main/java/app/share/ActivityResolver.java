/*
 * Returns the AppCompatActivity hosting a view that is a Fragment or an Activity, and null for any
 * other view.
 */
package app.share;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public final class ActivityResolver {

    /**
     * 将当前 View 宿主对象统一解析为 AppCompatActivity。
     */
    public static AppCompatActivity getAppCompatActivity(BaseView view) {
        if (view instanceof Fragment) {
            return (AppCompatActivity) ((Fragment) view).getActivity();
        }
        if (view instanceof Activity) {
            return (AppCompatActivity) view;
        }
        return null;
    }
}

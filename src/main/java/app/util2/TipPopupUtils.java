/*
 * Builds a padded text view on the spot and shows it below the anchor in a PopupWindow that wraps
 * its content and takes no focus.
 */
package app.util2;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.DensityUtils;

/**
 * A small tip bubble under a field, closed by a tap outside it.
 */
public class TipPopupUtils {

    public static void showTip(Activity activity, View anchor, String text) {
        TextView tipView = new TextView(activity);
        int padding = DensityUtils.dp2px(activity, 8);
        // Vertical padding is half the horizontal padding, both converted from 8 dp; on a
        // density-2 screen that gives 16 px at the sides and 8 px at top and bottom.
        tipView.setPadding(padding, padding / 2, padding, padding / 2);
        tipView.setTextColor(Color.WHITE);
        tipView.setBackgroundColor(Color.parseColor("#CC333333"));
        tipView.setText(text);
        PopupWindow popup = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // Setting a background drawable is what lets an outside tap dismiss the popup; without
        // one, setOutsideTouchable has no effect on older Android releases.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor);
    }
}

/*
 * Static helpers for the screens, grouped into message dialogs, window dimming, screen starts,
 * hand-offs to other apps, keyboard and input, grid sizing and view states. Nearly every public
 * method is an alias that forwards to a few workers: buildDialog and show for message dialogs,
 * setWindowAlpha for dimming, open for screen starts, setEnabled for view states. show records
 * each dialog in shownDialogs and its dismiss listener removes it again, which lets dismissDialogs
 * close every dialog of a screen at once.
 */
package app.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sylatia.revenue.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dialog.AgreementDialog;

/**
 * Dialogs, screen navigation and small view helpers shared by the screens.
 * Message dialogs are AgreementDialogs: a cancel button ("取消" unless given) that only closes,
 * and a confirm button that closes and then runs the ConfirmCallback.
 */
public class DialogUtils {

    public static final String TAG = "DialogUtils";
    public static final String TEXT_CANCEL = "取消";
    public static final String TEXT_OK = "确定";
    /** Window alpha while a popup or dialog dims its screen. */
    public static final float DIM_ALPHA = 0.5f;

    /** Dialogs shown here and not yet closed; dismissDialogs closes them. */
    public static final List<AgreementDialog> shownDialogs = new ArrayList<>();

    /**
     * Serves both confirm buttons and, in showProgressDialog, the cancel action; showLoginPrompt
     * adapts a Runnable to it.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    // ---- message dialogs ----

    /**
     * Builds a dialog with the message and buttons; a null cancelText leaves only the confirm
     * button. The confirm button closes the dialog, then runs the callback when there is one.
     */
    public static AgreementDialog buildDialog(Context context, String title, String msg, String cancelText,
                                              View.OnClickListener cancelListener, String confirmText,
                                              final ConfirmCallback callback) {
        // Title and message are set before the buttons; a null title or message is passed on to
        // AgreementDialog as is.
        final AgreementDialog dialog = new AgreementDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        if (cancelText != null) {
            // The cancel button closes the dialog before the caller's listener runs, and that
            // listener receives the button view.
            dialog.setNegativeButton(cancelText, v -> {
                dialog.dismiss();
                if (cancelListener != null) cancelListener.onClick(v);
            });
        }
        dialog.setPositiveButton(confirmText, v -> {
            dialog.dismiss();
            // The dialog closes whether or not a callback was given.
            if (callback != null) callback.onConfirm();
        });
        return dialog;
    }

    public static AgreementDialog show(AgreementDialog dialog) {
        // Recorded before showing so dismissDialogs can find it; the dismiss listener takes it out
        // again however it closes, by button, back key or dismissDialogs.
        shownDialogs.add(dialog);
        dialog.setOnDismissListener(d -> shownDialogs.remove(dialog));
        dialog.show();
        return dialog;
    }

    public static void showConfirmDialog(Context context, String msg, ConfirmCallback callback) {
        // No title; cancel only closes, OK closes and then runs the callback.
        show(buildDialog(context, null, msg, TEXT_CANCEL, null, TEXT_OK, callback));
    }

    public static void showConfirmDialog(Context context, String title, String msg, ConfirmCallback callback) {
        show(buildDialog(context, title, msg, TEXT_CANCEL, null, TEXT_OK, callback));
    }

    /**
     * These overloads differ only in which of title, button texts and cancel listener they pass;
     * what they omit becomes null or the default texts.
     */
    public static void showConfirmDialog(Context context, String msg, View.OnClickListener cancelListener, ConfirmCallback callback) {
        show(buildDialog(context, null, msg, TEXT_CANCEL, cancelListener, TEXT_OK, callback));
    }

    public static void showConfirmDialog(Context context, String title, String msg, String cancelText, String confirmText, ConfirmCallback callback) {
        show(buildDialog(context, title, msg, cancelText, null, confirmText, callback));
    }

    public static void showConfirmDialog(Context context, String title, String msg, String cancelText,
                                         View.OnClickListener cancelListener, String confirmText, ConfirmCallback callback) {
        show(buildDialog(context, title, msg, cancelText, cancelListener, confirmText, callback));
    }

    /**
     * showDialog, showChoice and showTwoButtonDialog are aliases of the seven-argument
     * showConfirmDialog.
     */
    public static void showDialog(Context context, String title, String msg, String cancelText,
                                  View.OnClickListener cancelListener, String confirmText, ConfirmCallback callback) {
        showConfirmDialog(context, title, msg, cancelText, cancelListener, confirmText, callback);
    }

    public static void showChoice(Context context, String title, String msg, String cancelText,
                                  View.OnClickListener cancelListener, String confirmText, ConfirmCallback callback) {
        showConfirmDialog(context, title, msg, cancelText, cancelListener, confirmText, callback);
    }

    public static void showTwoButtonDialog(Context context, String title, String msg, String cancelText,
                                           View.OnClickListener cancelListener, String confirmText, ConfirmCallback callback) {
        showConfirmDialog(context, title, msg, cancelText, cancelListener, confirmText, callback);
    }

    public static AgreementDialog showAgreementDialog(Context context, String title, String msg, String cancelText,
                                                      View.OnClickListener cancelListener, String confirmText, ConfirmCallback callback) {
        // Same as the full showConfirmDialog, but returns the shown dialog so the caller can
        // adjust or close it.
        return show(buildDialog(context, title, msg, cancelText, cancelListener, confirmText, callback));
    }

    public static void showConfirm(Context context, String msg, ConfirmCallback callback) {
        // The showConfirm, showConfirmMessage, showConfirmWithCancel and showDeleteConfirm names
        // below each forward to the showConfirmDialog with matching parameters.
        showConfirmDialog(context, msg, callback);
    }

    public static void showConfirm(Context context, String title, String msg, String cancelText, String confirmText, ConfirmCallback callback) {
        showConfirmDialog(context, title, msg, cancelText, confirmText, callback);
    }

    public static void showConfirmMessage(Context context, String msg, ConfirmCallback callback) {
        showConfirmDialog(context, msg, callback);
    }

    public static void showConfirmWithCancel(Context context, String msg, View.OnClickListener cancelListener, ConfirmCallback callback) {
        showConfirmDialog(context, msg, cancelListener, callback);
    }

    public static void showDeleteConfirm(Context context, String msg, View.OnClickListener cancelListener, ConfirmCallback callback) {
        // Uses the standard cancel and OK texts, like every other confirm here.
        showConfirmDialog(context, msg, cancelListener, callback);
    }

    /** One button with the given text. */
    public static void showAlert(Context context, String buttonText, String msg, ConfirmCallback callback) {
        // A null cancelText leaves one button; with a null callback that button only closes.
        show(buildDialog(context, null, msg, null, null, buttonText, callback));
    }

    public static void showAlert(Context context, String msg, ConfirmCallback callback) {
        // The remaining one-button names forward here or to the three-argument form; those without
        // buttonText use the OK text.
        showAlert(context, TEXT_OK, msg, callback);
    }

    public static void showAlertDialog(Context context, String buttonText, String msg, ConfirmCallback callback) {
        showAlert(context, buttonText, msg, callback);
    }

    public static void showNoticeDialog(Context context, String buttonText, String msg, ConfirmCallback callback) {
        showAlert(context, buttonText, msg, callback);
    }

    public static void showTipDialog(Context context, String buttonText, String msg, ConfirmCallback callback) {
        showAlert(context, buttonText, msg, callback);
    }

    public static void showTipDialog(Context context, String msg, ConfirmCallback callback) {
        showAlert(context, msg, callback);
    }

    public static void showWarning(Context context, String msg, ConfirmCallback callback) {
        showAlert(context, msg, callback);
    }

    /** The session has ended: one button, not cancelable, that runs action. */
    public static void showLoginPrompt(Context context, String title, String msg, Runnable action) {
        // action::run adapts the Runnable to ConfirmCallback; with setCancelable(false) the back
        // key and outside taps cannot close it, so only the button, which runs action, does.
        AgreementDialog dialog = buildDialog(context, title, msg, null, null, TEXT_OK, action::run);
        dialog.setCancelable(false);
        show(dialog);
    }

    /** Asks the user to contact the company administrator. */
    public static void showContactDialog(Activity activity) {
        // A null callback: the single OK button only closes.
        showAlert(activity, "请联系贵公司管理员审核", null);
    }

    public static ProgressDialog showProgressDialog(Context context, String msg, ConfirmCallback onCancel) {
        // Not added to shownDialogs, so dismissDialogs leaves it open; the caller keeps the
        // returned dialog to dismiss it.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        // Runs when the user cancels, by back key or outside tap, not on a plain dismiss; a null
        // onCancel just lets it close.
        dialog.setOnCancelListener(d -> {
            if (onCancel != null) onCancel.onConfirm();
        });
        dialog.show();
        return dialog;
    }

    // ---- dialogs the caller fills ----

    public static AgreementDialog createDialog(Context context, String title) {
        // The create methods only build; nothing is recorded or shown until the caller passes the
        // dialog to show or shows it itself.
        return new AgreementDialog(context).setTitle(title);
    }

    public static AgreementDialog createMessageDialog(Context context, String msg) {
        return new AgreementDialog(context).setMessage(msg);
    }

    public static AgreementDialog createTwoButtonDialog(Context context, String msg) {
        return createMessageDialog(context, msg);
    }

    public static AgreementDialog createConfirmDialog(Context context, String msg) {
        return createMessageDialog(context, msg);
    }

    /** Not shown yet. The caller sets the buttons it needs and shows it. */
    public static AgreementDialog showAgreementDialog(Context context, String msg) {
        return createMessageDialog(context, msg);
    }

    /** A titled dialog around content, with a cancel button that closes it. */
    public static AgreementDialog createViewDialog(Context context, String title, View content) {
        // The chain relies on each AgreementDialog setter returning the dialog.
        return new AgreementDialog(context).setTitle(title).setContentView(content).setNegativeButton(TEXT_CANCEL);
    }

    /** A titled dialog around content with cancel and confirm buttons, not shown yet. */
    public static AgreementDialog createCustomDialog(Context context, String title, View content) {
        return createViewDialog(context, title, content).setPositiveButton(TEXT_OK);
    }

    /** A titled dialog around content, shown; the caller sets the buttons. */
    public static AgreementDialog showCustomDialog(Context context, String title, View content) {
        // Recorded through show, so dismissDialogs closes it like the message dialogs.
        return show(new AgreementDialog(context).setTitle(title).setContentView(content));
    }

    /** A titled dialog around content with cancel and confirm buttons, shown. */
    public static AgreementDialog showDialog(Context context, String title, View content) {
        return show(createCustomDialog(context, title, content));
    }

    /** Closes the dialogs shown on this context that are still open. */
    public static void dismissDialogs(Context context) {
        // Loops over a copy, since the explicit remove below changes shownDialogs during the loop.
        for (AgreementDialog dialog : new ArrayList<>(shownDialogs)) {
            // Identity comparison: only dialogs created with exactly this context are closed.
            if (dialog.getContext() == context) {
                dialog.dismiss();
                // Removing an entry the dismiss listener has already removed changes nothing, as
                // List.remove of an absent element leaves the list as it is.
                shownDialogs.remove(dialog);
            }
        }
    }

    // ---- dimming the screen behind a popup ----

    public static void setWindowAlpha(Activity activity, float alpha) {
        // Changes the alpha of the whole activity window, so 0.5 makes the screen and everything
        // on it half transparent; writing the params back applies the change.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * The dim and undim names below all call setWindowAlpha, with DIM_ALPHA to dim and 1 to
     * restore.
     */
    public static void dimWindow(Activity activity) {
        setWindowAlpha(activity, DIM_ALPHA);
    }

    public static void onDialogShow(Activity activity) {
        setWindowAlpha(activity, DIM_ALPHA);
    }

    public static void restoreWindow(Activity activity) {
        setWindowAlpha(activity, 1f);
    }

    public static void resetWindowAlpha(Activity activity) {
        setWindowAlpha(activity, 1f);
    }

    public static void onDialogDismiss(Activity activity) {
        setWindowAlpha(activity, 1f);
    }

    /** A popup over the screen was closed: the screen is shown undimmed again. */
    public static void dismissDialog(Activity activity) {
        setWindowAlpha(activity, 1f);
    }

    public static void showTip(Activity activity) {
        // showTip sets full opacity, the same as dismissDialog.
        setWindowAlpha(activity, 1f);
    }

    // ---- starting screens ----

    /**
     * Starts the screen with an optional action and extras. A context that is not an activity
     * starts it in a new task.
     */
    public static void open(Context context, Class<?> target, String action, Bundle extras) {
        // Explicit intent to the target class; action and extras are added only when given.
        Intent intent = new Intent(context, target);
        if (action != null) intent.setAction(action);
        if (extras != null) intent.putExtras(extras);
        // Starting an activity from a context that is not an activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK; an activity starts it in its own task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> target) {
        // All startActivity, openActivity, openPage, goToActivity, launch, openActionActivity,
        // openWithAction, startActivityWith..., openContainer and ...WithBundle methods forward to
        // open, passing null for what they lack.
        open(context, target, null, null);
    }

    public static void startActivity(Context context, Class<?> target, String action) {
        open(context, target, action, null);
    }

    public static void startActivity(Context context, Class<?> target, Bundle extras) {
        open(context, target, null, extras);
    }

    public static void startActivity(Context context, Class<?> target, String action, Bundle extras) {
        open(context, target, action, extras);
    }

    public static void openActivity(Context context, Class<?> target) {
        open(context, target, null, null);
    }

    public static void openActivity(Context context, Class<?> target, String action) {
        open(context, target, action, null);
    }

    public static void openActivity(Context context, Class<?> target, Bundle extras) {
        open(context, target, null, extras);
    }

    public static void openActivity(Context context, Class<?> target, String action, Bundle extras) {
        open(context, target, action, extras);
    }

    public static void openPage(Context context, Class<?> target) {
        open(context, target, null, null);
    }

    public static void goToActivity(Context context, Class<?> target) {
        open(context, target, null, null);
    }

    public static void launch(Context context, Class<?> target, String action) {
        open(context, target, action, null);
    }

    public static void openActionActivity(Context context, Class<?> target, String action) {
        open(context, target, action, null);
    }

    public static void openWithAction(Context context, Class<?> target, String action) {
        open(context, target, action, null);
    }

    public static void startActivityWithAction(Context context, Class<?> target, String action) {
        open(context, target, action, null);
    }

    public static void startActivityWithAction(Context context, Class<?> target, String action, Bundle extras) {
        open(context, target, action, extras);
    }

    public static void startActivityWithActionAndBundle(Context context, Class<?> target, String action, Bundle extras) {
        open(context, target, action, extras);
    }

    public static void startActivityWithExtras(Context context, Class<?> target, String action, Bundle extras) {
        open(context, target, action, extras);
    }

    public static void openContainer(Context context, Class<?> target, String action, Bundle extras) {
        open(context, target, action, extras);
    }

    public static void startActivityWithBundle(Context context, Class<?> target, Bundle extras) {
        open(context, target, null, extras);
    }

    public static void openActivityWithBundle(Context context, Class<?> target, Bundle extras) {
        open(context, target, null, extras);
    }

    public static void openWithBundle(Context context, Class<?> target, Bundle extras) {
        open(context, target, null, extras);
    }

    // ---- other apps ----

    public static void openUrl(Context context, String url) {
        // ACTION_VIEW lets the system pick the app for the URL's scheme; the same new-task rule as
        // open applies.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openBrowser(Context context, String url) {
        openUrl(context, url);
    }

    public static void openUrlInBrowser(Context context, String url) {
        openUrl(context, url);
    }

    public static void dialPhone(Context context, String number) {
        // ACTION_DIAL opens the dialer with the number filled in and places no call, so callPhone
        // only dials too.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static void callPhone(Context context, String number) {
        dialPhone(context, number);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // No label; the text replaces whatever was on the clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void copyText(Context context, String text) {
        copyToClipboard(context, text);
    }

    public static void openWechat(Context context) {
        // The package's launch intent is null when it is not installed or has no launcher
        // activity, and then nothing happens.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent != null) context.startActivity(intent);
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            // Uses the application instance, so no caller context is needed; any installed package
            // counts, with or without a launcher.
            AppContext.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Shows the address in any map app, through a geo: link. */
    public static void navigateToAddress(Context context, String address, String fromLat, String fromLng, String toLat, String toLng) {
        // The geo: link takes toLat and toLng as the point and the URI-encoded address as its
        // query, so spaces and punctuation survive.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + toLat + "," + toLng + "?q=" + Uri.encode(address))));
    }

    public static void navigateWithBaiduMap(Context context, String address, String lat, String lng) {
        // Uses the given package's own link scheme with this app's package as source and the
        // encoded address; setPackage sends it to that app alone, so startActivity throws
        // ActivityNotFoundException when it is not installed.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("baidumap://map/geocoder?src=" + context.getPackageName() + "&address=" + Uri.encode(address)));
        intent.setPackage("com.baidu.BaiduMap");
        context.startActivity(intent);
    }

    public static void navigateWithAmap(Context context, String address, String poiName, String lat, String lng) {
        // Same pattern for the other map package: the keywords parameter carries the encoded
        // address.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("androidamap://poi?sourceApplication=" + context.getPackageName() + "&keywords=" + Uri.encode(address)));
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    /** Reads a meta-data value of the application from the manifest; "" when absent. */
    public static String getMetaValue(Context context, String key) {
        try {
            // GET_META_DATA is needed for metaData to be filled in; without it metaData is null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                // String.valueOf turns non-string values such as integers into text, e.g. an
                // integer 5 becomes 5.
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return "";
    }

    /** Adds the image file to the phone's gallery. */
    public static void insertImageToAlbum(Context context, File file) {
        try {
            // Copies the file into the media store; any failure is only logged.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        // The scan broadcast is sent even when the insert failed.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    // ---- keyboard and input ----

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view the decor view's window token is used, so the keyboard can still be
        // hidden.
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    /** Shows the password as text when visible is true, hidden otherwise; the cursor goes to the end. */
    public static void setPasswordVisible(boolean visible, EditText editText) {
        // HideReturnsTransformationMethod shows the characters; moving the selection afterwards
        // puts the cursor back at the end after the transformation change.
        editText.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.getText().length());
    }

    public static void togglePasswordVisible(boolean visible, EditText editText) {
        setPasswordVisible(visible, editText);
    }

    // ---- grids ----

    /**
     * Side of a square cell when columns cells share the screen width, with the spacing (dp)
     * between them and the padding (dp) on both sides.
     */
    public static int calculateImageSize(Context context, int columns, int horizontalSpacing, int verticalSpacing, int padding) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Padding is doubled before conversion. At density 2 with a 1080 px width, 3 columns, 10
        // dp spacing and 15 dp padding: 1080 - 60 - 20 * 2 = 980, so each cell is 980 / 3 = 326
        // px, truncated. columns must be positive.
        int free = metrics.widthPixels - DensityUtils.dp2px(context, padding * 2) - DensityUtils.dp2px(context, horizontalSpacing) * (columns - 1);
        return free / columns;
    }

    public static int calculateItemSize(Context context, int columns, int horizontalSpacing, int verticalSpacing, int padding) {
        return calculateImageSize(context, columns, horizontalSpacing, verticalSpacing, padding);
    }

    // ---- view states ----

    public static final int GREY = Color.parseColor("#c3c3c3");

    public static void setDrawableLeft(Context context, TextView view, int resId) {
        // The drawable comes from the context's theme; intrinsic bounds give the icon its own
        // size, and the nulls clear any top, right and bottom icons.
        Drawable drawable = context.getDrawable(resId);
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public static void setButtonIcon(Context context, TextView view, int resId) {
        setDrawableLeft(context, view, resId);
    }

    public static void setIndicatorIcon(Context context, TextView view, int resId) {
        Drawable drawable = context.getDrawable(resId);
        // Same on the right side; left, top and bottom icons are cleared.
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    public static void clearIcon(TextView view) {
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    public static void disableView(View view) {
        // These disable names only call setEnabled(false); colours change only where the view's
        // resources depend on the enabled state.
        view.setEnabled(false);
    }

    public static void markDisabled(View view) {
        view.setEnabled(false);
    }

    public static void disableButton(View view) {
        view.setEnabled(false);
    }

    public static void disableTextView(View view) {
        view.setEnabled(false);
    }

    public static void setDoneStyle(View view) {
        view.setEnabled(false);
    }

    public static void applyFinishedStyle(View view) {
        view.setEnabled(false);
    }

    public static void markEnabled(View view) {
        // The enable names below all call setEnabled(true) and nothing else.
        view.setEnabled(true);
    }

    public static void enableButton(View view) {
        view.setEnabled(true);
    }

    public static void enableTextView(View view) {
        view.setEnabled(true);
    }

    public static void applyEnabledStyle(View view) {
        view.setEnabled(true);
    }

    public static void restoreStyle(View view) {
        view.setEnabled(true);
    }

    public static void setActiveStyle(View view) {
        view.setEnabled(true);
    }

    public static void setDisabledStyle(Context context, TextView view) {
        // The grey text colour stays after a later setEnabled(true), since the enable methods do
        // not reset it.
        view.setTextColor(GREY);
        view.setEnabled(false);
    }

    public static void applyGreyText(TextView view) {
        view.setTextColor(GREY);
    }

    public static void applyGreyTint(View view) {
        // The tint keeps the background's shape but colours it GREY.
        view.setBackgroundTintList(android.content.res.ColorStateList.valueOf(GREY));
    }

    /** Greys the view's icons. */
    public static void applyGrayFilter(TextView view) {
        for (Drawable drawable : view.getCompoundDrawables()) {
            // SRC_IN paints each icon's opaque pixels GREY and keeps its shape; sides with no icon
            // are null and skipped.
            if (drawable != null) drawable.setColorFilter(GREY, PorterDuff.Mode.SRC_IN);
        }
    }

    public static void clearBackground(View view) {
        view.setBackground(null);
    }

    public static void clearForeground(View view) {
        // View.setForeground needs API level 23.
        view.setForeground(null);
    }
}

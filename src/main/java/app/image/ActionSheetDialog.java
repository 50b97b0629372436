/*
 * Builds bottom-anchored option sheets from one shared layout and wires each row to a static
 * handler that closes the sheet and then passes the click on. Each build method creates a Dialog
 * in the wrapped field, anchors it to the bottom at full width, and inflates layout_action_sheet.
 * It then shows, hides or relabels rows and attaches lambdas that forward to the on...Click
 * methods. The image sheets and the map sheet send every wired row to one caller listener, while
 * the two-option and single-option sheets take one listener per row. buildSheet,
 * buildSheetWithPreview and buildMapSheet return an unshown sheet, while createTwoOptionSheet and
 * createLibSheet call show() themselves.
 */
package app.image;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.utils.ImageUtil;

import app.util.StringUtils;

import app.util2.Logger;

/**
 * 底部弹出的选项框，含 '选择图片'、'拍照'、'pdf文件' 等选项
 */

public class ActionSheetDialog {
    /**
     * Created once in the constructor; the build methods set up its window and content, and
     * show(), dismiss() and setPdfText() all act on this same Dialog.
     */
    public final Dialog dialog;
    /**
     * style is a theme resource handed straight to the Dialog; every builder in this class passes
     * R.style.dialog.
     */
    public ActionSheetDialog(Context context, int style) {
        dialog = new Dialog(context, style);
    }

    /**
     * 构建带pdf选项的图片选项框（不自动显示）
     * @param context
     * @param imgPath
     * @param listener
     * @return
     */
    public static ActionSheetDialog showSheet(Context context,String imgPath, View.OnClickListener listener){
        // Delegates with isShowPdf fixed to true, so the pdf row is visible; the returned sheet is
        // not shown yet, so the caller has to call show().
        return buildSheet(context, imgPath, listener, true);
    }

    /**
     * 构建带预览和pdf选项的图片选项框（不自动显示）
     * @param context
     * @param imgPath
     * @param listener
     * @param previewListener
     * @return
     */
    public static ActionSheetDialog showSheetWithPreview(Context context,String imgPath, View.OnClickListener listener, View.OnClickListener previewListener){
        // Delegates with the pdf row forced visible; a null previewListener makes the preview row
        // open the image through ImageUtil instead of calling back.
        return buildSheetWithPreview(context, imgPath, listener, previewListener, true);
    }

    /**
     * 构建图片选项框，有图片路径时显示预览选项
     * @param context
     * @param imgPath
     * @param listener
     * @param previewListener
     * @return
     */
    @SuppressWarnings("deprecation")
    public static ActionSheetDialog buildSheetWithPreview(final Context context, final String imgPath, final View.OnClickListener listener, final View.OnClickListener previewListener, boolean isShowPdf) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ActionSheetDialog sheet = new ActionSheetDialog(context, R.style.dialog);
        // The window attributes are changed before the dialog is ever shown, so bottom gravity and
        // full width are already in place when the window first appears.
        sheet.dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        sheet.dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        sheet.dialog.getWindow().setWindowAnimations(R.style.introduction_pop);
        // Inflated without a parent, so the size comes from the params given to addContentView:
        // full width, with the height wrapped to the rows that stay visible.
        final View actionSheet = inflater.inflate(R.layout.layout_action_sheet, null);
        sheet.dialog.addContentView(actionSheet, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        RelativeLayout layout_camera = (RelativeLayout)actionSheet.findViewById(R.id.layout_preview);
        // The preview row appears only for a non-blank imgPath; for a null, empty or blank path it
        // is GONE and can never reach onPreviewClick.
        if(StringUtils.notBlank(imgPath)){
            layout_camera.setVisibility(View.VISIBLE);
            // Routes to onPreviewClick, which calls previewListener when it is non-null and
            // otherwise previews imgPath directly.
            layout_camera.setOnClickListener((View v) -> onPreviewClick(sheet, previewListener, context, imgPath, v));
        }else {
            layout_camera.setVisibility(View.GONE);
        }

        RelativeLayout layout_pdf = (RelativeLayout)actionSheet.findViewById(R.id.layout_pdf);
        // isShowPdf only toggles visibility; the pdf row's click handler further down is attached
        // either way, but a GONE row cannot be tapped.
        if(isShowPdf)
            layout_pdf.setVisibility(View.VISIBLE);
        else
            layout_pdf.setVisibility(View.GONE);

        // The camera, cancel, album and pdf rows all forward to the same listener with the tapped
        // row as v, so the only way the listener can tell the choices apart is v.getId()
        // (layout_camera, layout_cancel, layout_lib or layout_pdf).
        actionSheet.findViewById(R.id.layout_camera).setOnClickListener((View v) -> onCameraClickDismiss(sheet, listener, v));

        // Cancel is forwarded to the listener as well, after the sheet is dismissed, so a listener
        // that acts on every click without checking the id also acts on cancel.
        actionSheet.findViewById(R.id.layout_cancel).setOnClickListener((View v) -> onCancelClickDismiss(sheet, listener, v));

        actionSheet.findViewById(R.id.layout_lib).setOnClickListener((View v) -> onLibClickDismiss(sheet, listener, v));

        actionSheet.findViewById(R.id.layout_pdf).setOnClickListener((View v) -> onPdfClickDismiss(sheet, listener, v));
        // Returned without being shown; setPdfText can relabel the pdf row before or after show(),
        // because the content view is already attached to the dialog.
        return sheet;
    }

    @SuppressWarnings("deprecation")
    /**
     * 构建公共的图片点击显示框
     */
    public static ActionSheetDialog buildSheet(final Context context, final String imgPath, final View.OnClickListener listener, boolean isShowPdf) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ActionSheetDialog sheet = new ActionSheetDialog(context, R.style.dialog);
        sheet.dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        sheet.dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        sheet.dialog.getWindow().setWindowAnimations(R.style.introduction_pop);
        final View actionSheet = inflater.inflate(R.layout.layout_action_sheet, null);
        sheet.dialog.addContentView(actionSheet, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        // Here the preview row is shown for a non-blank path and opens the image itself.
        RelativeLayout layout_camera = (RelativeLayout)actionSheet.findViewById(R.id.layout_preview);
        if(StringUtils.notBlank(imgPath)){
            layout_camera.setVisibility(View.VISIBLE);
            // Passing null as the preview listener sends onPreviewClick down its ImageUtil.preview
            // branch.
            layout_camera.setOnClickListener((View v) -> onPreviewClick(sheet, null, context, imgPath, v));
        }else {
            layout_camera.setVisibility(View.GONE);
        }

        RelativeLayout layout_pdf = (RelativeLayout)actionSheet.findViewById(R.id.layout_pdf);
        if(isShowPdf)
            layout_pdf.setVisibility(View.VISIBLE);
        else
            layout_pdf.setVisibility(View.GONE);

        // The routing matches buildSheetWithPreview but goes through the ...Basic handlers and
        // onPdfClick, which act the same way: dismiss first, then call the listener if it is
        // non-null.
        actionSheet.findViewById(R.id.layout_camera).setOnClickListener((View v) -> onCameraClickBasic(sheet, listener, v));

        actionSheet.findViewById(R.id.layout_cancel).setOnClickListener((View v) -> onCancelClickBasic(sheet, listener, v));

        actionSheet.findViewById(R.id.layout_lib).setOnClickListener((View v) -> onLibClickBasic(sheet, listener, v));

        // Same shared-listener pattern as buildSheetWithPreview, without a preview listener.
        actionSheet.findViewById(R.id.layout_pdf).setOnClickListener((View v) -> onPdfClick(sheet, listener, v));
        return sheet;
    }

    /**
     * 地图选择弹出框
     * @param context
     * @param isShowPic
     * @param isShowCamera
     * @param listener
     * @return
     */
    @SuppressWarnings("deprecation")
    public static ActionSheetDialog buildMapSheet(final Context context, boolean isShowPic, boolean isShowCamera,final View.OnClickListener listener) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final ActionSheetDialog sheet = new ActionSheetDialog(context, R.style.dialog);

        sheet.dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;

        sheet.dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;

        sheet.dialog.getWindow().setWindowAnimations(R.style.introduction_pop);

        // The two labels are set on the inflated view before it is added; the order does not
        // matter, because the same view object is the one attached.
        final View actionSheet = inflater.inflate(R.layout.layout_action_sheet, null);

        TextView textView1 = (TextView) actionSheet.findViewById(R.id.tv_event1);
        TextView textView2 = (TextView) actionSheet.findViewById(R.id.tv_event2);

        textView1.setText("百度地图");
        textView2.setText("高德地图");

        sheet.dialog.addContentView(actionSheet, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        // The local layout_camera holds the layout_lib row, which isShowPic controls, and the
        // local layout_pdf holds the layout_camera row, which isShowCamera controls.
        RelativeLayout layout_camera = (RelativeLayout)actionSheet.findViewById(R.id.layout_lib);
        RelativeLayout layout_pdf = (RelativeLayout)actionSheet.findViewById(R.id.layout_camera);

        if(isShowPic){
            layout_camera.setVisibility(View.VISIBLE);
        }else {
            layout_camera.setVisibility(View.GONE);
        }

        if(isShowCamera)
            layout_pdf.setVisibility(View.VISIBLE);
        else
            layout_pdf.setVisibility(View.GONE);

        // Only three rows get handlers: the preview and pdf rows keep the visibility the layout
        // gives them and get no listener here. All three forward to the one listener, which tells
        // a map choice from cancel by v.getId().
        actionSheet.findViewById(R.id.layout_camera).setOnClickListener((View v) -> onCameraClickWithMap(sheet, listener, v));

        actionSheet.findViewById(R.id.layout_cancel).setOnClickListener((View v) -> onCancelClickWithMap(sheet, listener, v));

        actionSheet.findViewById(R.id.layout_lib).setOnClickListener((View v) -> onLibClickWithMap(sheet, listener, v));

        // Returned unshown, like the image sheets, so the caller decides when to call show().
        return sheet;
    }

    /**
     * 两个自定义选项的弹出框，创建后直接显示
     * @param context
     * @param text1
     * @param text2
     * @param libListener
     * @param cameraListener
     * @return
     */
    @SuppressWarnings("deprecation")
    public static ActionSheetDialog createTwoOptionSheet(Context context, String text1, String text2, View.OnClickListener libListener,
                                                         View.OnClickListener cameraListener) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ActionSheetDialog sheet = new ActionSheetDialog(context, R.style.dialog);
        sheet.dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        sheet.dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        sheet.dialog.getWindow().setWindowAnimations(R.style.introduction_pop);
        final View actionSheet = inflater.inflate(R.layout.layout_action_sheet, null);

        TextView textView1 = (TextView) actionSheet.findViewById(R.id.tv_event1);
        TextView textView2 = (TextView) actionSheet.findViewById(R.id.tv_event2);

        textView1.setText(text1);
        textView2.setText(text2);

        sheet.dialog.addContentView(actionSheet, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        // Only the preview row is hidden; the pdf row keeps the visibility the layout gives it and
        // gets no handler here.
        View layout_preview = actionSheet.findViewById(R.id.layout_preview);
        layout_preview.setVisibility(View.GONE);

        // Each option has its own listener, so unlike the image sheets the callback does not need
        // to inspect the view id.
        actionSheet.findViewById(R.id.layout_lib).setOnClickListener((View v) -> onLibClickFromTwo(sheet, libListener, v));

        actionSheet.findViewById(R.id.layout_camera).setOnClickListener((View v) -> onCameraClickFromTwo(sheet, cameraListener, v));

        // Cancel only dismisses the sheet; neither option listener is told about it.
        actionSheet.findViewById(R.id.layout_cancel).setOnClickListener((View v) -> onCancelOnly(sheet, v));

        // Shown here before returning; a further show() by the caller does nothing, because show()
        // skips a dialog that is already showing.
        sheet.show();
        return sheet;
    }

    /**
     * 只有一个自定义选项的弹出框，创建后直接显示
     * @param context
     * @param text
     * @param listener
     * @return
     */
    @SuppressWarnings("deprecation")
    public static ActionSheetDialog createLibSheet(Context context,String text, View.OnClickListener listener) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ActionSheetDialog sheet = new ActionSheetDialog(context, R.style.dialog);
        sheet.dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        sheet.dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        sheet.dialog.getWindow().setWindowAnimations(R.style.introduction_pop);
        final View actionSheet = inflater.inflate(R.layout.layout_action_sheet, null);

        //隐藏预览选项
        View layout_preview = actionSheet.findViewById(R.id.layout_preview);
        layout_preview.setVisibility(View.GONE);

        //隐藏拍照选项
        View layout_camera = actionSheet.findViewById(R.id.layout_camera);
        layout_camera.setVisibility(View.GONE);

        //隐藏PDF选项
        View layout_pdf = actionSheet.findViewById(R.id.layout_pdf);
        layout_pdf.setVisibility(View.GONE);

        // Only tv_event1 is relabelled; the one option left that has a handler is the layout_lib
        // row.
        TextView tv_text = (TextView)actionSheet.findViewById(R.id.tv_event1);
        tv_text.setText(text);

        sheet.dialog.addContentView(actionSheet, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        // The single option closes the sheet and then calls listener; the cancel row on the next
        // line closes it with no callback.
        actionSheet.findViewById(R.id.layout_lib).setOnClickListener((View v) -> onLibClickFromPreview(sheet, listener, v));

        actionSheet.findViewById(R.id.layout_cancel).setOnClickListener((View v) -> onCancelFromPreview(sheet, v));

        sheet.show();
        return sheet;
    }


    /**
     * Like every handler below, this dismisses first and only then calls back, so anything the
     * listener opens starts with this sheet already closed; a null listener just closes the sheet.
     */
    public static void onCancelClickDismiss(ActionSheetDialog sheet, View.OnClickListener listener, View v) {
        sheet.dismiss();
        if(listener != null){
            listener.onClick(v);
        }
    }

    /**
     * 双选项弹出框第一个选项的点击方法
     * @param sheet
     * @param libListener
     * @param v
     */
    public static void onLibClickFromTwo(ActionSheetDialog sheet, View.OnClickListener libListener, View v) {
        sheet.dismiss();
        if(libListener != null){
            libListener.onClick(v);
        }
    }

    /**
     * 单选项弹出框选项的点击方法
     * @param sheet
     * @param listener
     * @param v
     */
    public static void onLibClickFromPreview(ActionSheetDialog sheet, View.OnClickListener listener, View v) {
        sheet.dismiss();
        if(listener != null){
            listener.onClick(v);
        }
    }

    /**
     * 公共的图片点击选择选择图片的方法
     * @param sheet
     * @param listener
     * @param v
     */
    public static void onLibClickBasic(ActionSheetDialog sheet, View.OnClickListener listener, View v) {
        sheet.dismiss();
        if(listener != null){
            listener.onClick(v);
        }
    }

    /**
     * 单选项弹出框的取消方法
     * @param sheet
     * @param v
     */
    public static void onCancelFromPreview(ActionSheetDialog sheet, View v) {
        // This method takes no listener, so this cancel path never notifies the caller.
        sheet.dismiss();
    }

    /**
     * 双选项弹出框的取消方法
     * @param sheet
     * @param v
     */
    public static void onCancelOnly(ActionSheetDialog sheet, View v) {
        sheet.dismiss();
    }

    /**
     * 双选项弹出框第二个选项的点击方法
     * @param sheet
     * @param cameraListener
     * @param v
     */
    public static void onCameraClickFromTwo(ActionSheetDialog sheet, View.OnClickListener cameraListener, View v) {
        sheet.dismiss();
        if(cameraListener != null){
            cameraListener.onClick(v);
        }
    }

    /**
     * 公共的图片点击拍照方法
     * @param sheet
     * @param listener
     * @param v
     */
    public static void onCameraClickBasic(ActionSheetDialog sheet, View.OnClickListener listener, View v) {
        sheet.dismiss();
        if(listener != null){
            listener.onClick(v);
        }
    }

    /**
     * 公共的图片点击取消方法
     * @param sheet
     * @param listener
     * @param v
     */
    public static void onCancelClickBasic(ActionSheetDialog sheet, View.OnClickListener listener, View v) {
        sheet.dismiss();
        if(listener != null){
            listener.onClick(v);
        }
    }

    /**
     * 地图sheet第二个选项的点击方法
     * @param sheet
     * @param listener
     * @param v
     */
    public static void onCameraClickWithMap(ActionSheetDialog sheet, View.OnClickListener listener, View v) {
        sheet.dismiss();
        if(listener != null){
            listener.onClick(v);
        }
    }

    /**
     * 地图sheet取消方法
     * @param sheet
     * @param listener
     * @param v
     */
    public static void onCancelClickWithMap(ActionSheetDialog sheet, View.OnClickListener listener, View v) {
        sheet.dismiss();
        if(listener != null){
            listener.onClick(v);
        }
    }

    /**
     * 地图sheet第一个选项的点击方法
     * @param sheet
     * @param listener
     * @param v
     */
    public static void onLibClickWithMap(ActionSheetDialog sheet, View.OnClickListener listener, View v) {
        sheet.dismiss();
        if(listener != null){
            listener.onClick(v);
        }
    }

    /**
     * 点击预览：没有预览监听时直接查看图片
     * @param sheet
     * @param previewdListener
     * @param context
     * @param imgPath
     */
    public static void onPreviewClick(ActionSheetDialog sheet, View.OnClickListener previewdListener, Context context, String imgPath, View v) {
        // Dismissal happens before either branch, so both the image preview and the custom
        // callback run with the sheet closed.
        sheet.dismiss();
        // With a null listener, imgPath and the context go to ImageUtil.preview; otherwise the
        // callback receives the preview row view and imgPath is not used.
        if(previewdListener == null) {
            ImageUtil.preview(context, imgPath);
        }else{
            previewdListener.onClick(v);
        }
    }

    /**
     * 图片点击拍照时退出弹出框的方法
     * @param sheet
     * @param listener
     * @param v
     */
    public static void onCameraClickDismiss(ActionSheetDialog sheet, View.OnClickListener listener,  View v) {
        sheet.dismiss();
        if(listener != null){
            listener.onClick(v);
        }
    }

    /**
     * 点击选择图片的方法
     * @param sheet
     * @param listener
     * @param v
     */
    public static void onLibClickDismiss(ActionSheetDialog sheet, View.OnClickListener listener, View v) {
        sheet.dismiss();
        if(listener != null){
            listener.onClick(v);
        }
    }

    /**
     * 选择pdf格式的方法
     * @param sheet
     * @param listener
     * @param v
     */
    public static void onPdfClickDismiss(ActionSheetDialog sheet, View.OnClickListener listener,  View v) {
        sheet.dismiss();
        if(listener != null){
            listener.onClick(v);
        }
    }

    /**
     * 公共的图片点击选择pdf格式的方法
     * @param sheet
     * @param listener
     * @param v
     */
    public static void onPdfClick(ActionSheetDialog sheet, View.OnClickListener listener,  View v) {
        sheet.dismiss();
        if(listener != null){
            listener.onClick(v);
        }
    }

    /**
     * 设置pdf选项的文字
     * @param text
     */
    public void setPdfText(String text){
        // A null text leaves the label unchanged; the lookup goes through the dialog, so the row
        // is found only after a build method has added the action sheet layout.
        if(dialog != null && text != null){
            // Failures such as a cast error when tv_pdf is not a TextView are logged and
            // swallowed, not thrown to the caller.
            try {
                View pfdView = dialog.findViewById(R.id.layout_pdf);
                if (pfdView != null) {
                    TextView testView = (TextView) pfdView.findViewById(R.id.tv_pdf);
                    if(testView != null)
                        testView.setText(text);
                }
            } catch (Exception e){
                Logger.e(e.getMessage(), e);
            }
        }
    }

    /**
     * 显示方法
     */
    public  void show() {
        // Skips a dialog that is already visible, so repeated calls do no harm.
        if(dialog != null && dialog.isShowing() == false) {
            dialog.show();
        }
    }
    /**
     * 退出显示框
     */
    public void dismiss(){
        // Dismisses only when visible, which lets every click handler call dismiss() even if the
        // sheet has already closed.
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

/*
 * Shows payable categories as two stacks of editable rows and sends each row action (add, rename,
 * select, delete) to the injected presenter. The presenter's callbacks rebuild the rows.
 * onCategoriesLoaded fills ll_content, and showAllCategories fills ll_content_custom through
 * onCustomCategoriesLoaded. Every row comes from createCategoryRow, which reads action and
 * editMode when it builds the row. That is why toggling edit mode reloads both lists. The
 * editOkButton, editTitleInput, editCheckIcon and editAddText fields hold the row whose title is
 * being edited. The preferences HAS_SELECTED_PAY_TYPE and KEY_NEXT_TYPE decide whether the
 * first-use tip shows and whether a save closes the activity.
 */
package com.sylatia.revenue.ui.newpay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.PayableCategory;

import app.util.DialogUtils;
import app.util.StringUtils;

import app.util2.Logger;
import app.util2.PrefsUtils;
import app.util2.ToastUtils;

import app.ui.base.BaseFragment;
import app.ui.base.MvpAppBaseFragment;

import app.share.ActivityResolver;
import app.share.ViewCallback;

import app.contract.PayableCategoryContract;

import app.di.DaggerPayCategoryManageDaggerComponent;

import app.dagger.provider.FragmentModule;

import app.event.GlobalEventBus;
import app.event.MessageEvent;

import revenue.service.PayableCategoryManager;

import crypto.CryptoUtils;

import java.util.ArrayList;
import java.util.List;

public class PayCategoryManageFragment extends  MvpAppBaseFragment<PayableCategoryContract.PayableCategoryPresenter>
        implements PayableCategoryContract.PayableCategoryView {

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * Called by doSave on any screen other than the edit screen, with no null check, so
     * setCallback must run before the right button can be pressed there.
     */
    public OnCompleteCallback callback;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.tv_tip_head)
    TextView tv_tip_head;

    @BindView(R.id.ll_content_custom)
    LinearLayout ll_content_custom;

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;

    /**
     * Taken from the ACTION_DO argument in onCreate. The value ACTION_EDIT_PAY_TYPE selects the
     * edit screen; null or any other value selects the confirm screen.
     */
    public String action;

    /**
     * Set in onViewCreated and released in onDestroy. After release the bound view fields are
     * null, which the load callbacks test through ll_content.
     */
    public Unbinder unbinder;

    /**
     * Tracks the rows in ll_content_custom, including the blank add row that addEmptyCategoryRow
     * appends outside edit mode.
     */
    public List<PayableCategory> customCategories = new ArrayList<>();
    /**
     * Filled only from the PayableCategoryManager cache in onViewCreated. loadCachedCategories
     * appends to it and never clears it.
     */
    public List<PayableCategory> categoryList = new ArrayList<>();
    //编辑模式
    public boolean editMode = false;
    /**
     * These four fields point at the controls of the row whose title last gained focus. The next
     * row to gain focus uses them to put that row back to its idle look.
     */
    public TextView editOkButton;
    public EditText editTitleInput;
    public ImageView editCheckIcon;
    public TextView editAddText;

    /**
     * 设置回调
     * @param callback
     */
    public void setCallback(OnCompleteCallback callback){

        this.callback = callback;

    }

    /**
     * Lets the host react when the user confirms on the screen that is not the edit screen.
     */
    public interface OnCompleteCallback{
        /**
         * 当完成时
         */
        void onComplete();
    }

    @Override
    public void initData() {
        // Builds the component with this fragment as the module's view and injects mPresenter.
        // Every later mPresenter call depends on this injection.
        DaggerPayCategoryManageDaggerComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .build().inject(this);

    }


    /**
     * Puts the category name in the result intent under categoryName with RESULT_OK and does not
     * finish the activity. A null result leaves the activity result unchanged.
     */
    @Override
    public void returnCategoryResult(PayableCategory result) {
        Logger.d("返回类型名");
        if(result != null){
            Intent intent = new Intent();
            intent.putExtra("categoryName",result.getName());
            Logger.d(result.getName());
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
    }

    /**
     * 处理点击保存操作
     */
    @OnClick(R.id.btn_right)
    public void doSave() {

        // On the edit screen the right button only toggles editMode and swaps its label between 删除
        // and 完成. On any other screen it reports completion.
        if ("ACTION_EDIT_PAY_TYPE".equals(action)) {
            //编辑模式切换

            if (editMode) {
                //退出编辑模式
                editMode = false;
                btn_right.setText("删除");
                // Leaving edit mode counts as having set up categories, so refreshTipVisibility
                // hides the first-use tip from then on.
                PrefsUtils.putInt("HAS_SELECTED_PAY_TYPE",1);
            } else {
                //进入编辑模式
                editMode = true;
                btn_right.setText("完成");
            }
            //刷新
            mPresenter.loadAllCategories();
            mPresenter.loadEnabledCategories();


        } else {
            callback.onComplete();
        }


    }


    //加载本地缓存的支付类型
    public final void loadCachedCategories() {
        // Appends without clearing or deduplicating, so a second call adds the cached entries
        // again. onViewCreated calls it a second time only when the first call added nothing.
        List<PayableCategory> categories = PayableCategoryManager.getInstance(getActivity()).getCategoryList();
        if (categories != null && categories.size() > 0) {
            categoryList.addAll(categories);
        }

    }


    /**
     * Builds the trailing blank row used to add a new category. Its empty name and guid, together
     * with isEmpty true, give it the add text instead of the check icon and no focus listener in
     * createCategoryRow. The change-status call on tap is also skipped because the guid is blank.
     */
    public final void addEmptyCategoryRow() {
        final PayableCategory emptyCategory = new PayableCategory();
        emptyCategory.setEmpty(true);
        emptyCategory.setName("");
        emptyCategory.setIsSelected(0);
        emptyCategory.setIsLocked(0);
        emptyCategory.setGuid("");
        customCategories.add(emptyCategory);
        ll_content_custom.addView(createCategoryRow(emptyCategory));
    }


    //创建单一类型行
    public final View createCategoryRow(final PayableCategory category) {

        // One row serves both persisted categories and the blank add row. The listeners attached
        // below change the passed category object in place before it is sent to the presenter.
        final View row = getActivity().getLayoutInflater().inflate(R.layout.item_paytype, null);

        ImageView iv_delete = (ImageView) row.findViewById(R.id.iv_delete);
        ImageView iv_chk = (ImageView) row.findViewById(R.id.iv_chk);
        final TextView tv_add = (TextView) row.findViewById(R.id.tv_add);
        final EditText et_title = (EditText) row.findViewById(R.id.et_title);
        final TextView btn_ok = (TextView) row.findViewById(R.id.btn_ok);
        // The confirm button and the delete icon start hidden. Focus shows the confirm button, and
        // edit mode shows the delete icon.
        btn_ok.setVisibility(View.GONE);
        iv_delete.setVisibility(View.GONE);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A blank title is rejected with a toast. Otherwise the row is saved as unlocked,
                // selected, status 1 and sync status 1 through updateCategory, which keeps its
                // existing guid.
                if (StringUtils.isBlank(et_title.getText().toString())) {
                    ToastUtils.showShort("请填写类别名称");
                    return;
                }

                hideSoftInput();
                category.setName(et_title.getText().toString());
                category.setIsLocked(0);
                category.setIsSelected(1);
                category.setStatus(1);
                category.setSyncStatus(1);
                ((PayableCategoryContract.PayableCategoryPresenter) presenterForUpdate(PayCategoryManageFragment.this)).updateCategory(category);
                Logger.d("确定修改");
                //当点击确定后给予记录
                PrefsUtils.putInt("HAS_SELECTED_PAY_TYPE",1);


            }
        });

        et_title.setText(category.getName());

        // Locked categories cannot be renamed. Only unlocked rows that already exist (not empty,
        // non-blank guid) get the rename focus handling.
        if (category.getIsLocked() == 1) {
            et_title.setEnabled(false);
        } else {
            et_title.setEnabled(true);

            if (!category.isEmpty() && StringUtils.notBlank(category.getGuid())) {
                et_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // When focus moves from row A to row B, A's confirm button is hidden, A's
                        // check icon shown, A's add text hidden and A's title cleared of focus. B
                        // is then recorded and shows its confirm button in place of the check
                        // icon.
                        if (hasFocus) {
                            if (getEditOkButton(PayCategoryManageFragment.this) != null) {
                                getEditOkButton(PayCategoryManageFragment.this).setVisibility(View.GONE);
                            }
                            if (getEditCheckIcon(PayCategoryManageFragment.this) != null) {
                                getEditCheckIcon(PayCategoryManageFragment.this).setVisibility(View.VISIBLE);
                            }
                            if (getEditAddText(PayCategoryManageFragment.this) != null) {
                                getEditAddText(PayCategoryManageFragment.this).setVisibility(View.GONE);
                            }
                            if (getEditTitleInput(PayCategoryManageFragment.this) != null
                                    && getEditTitleInput(PayCategoryManageFragment.this) != et_title) {
                                getEditTitleInput(PayCategoryManageFragment.this).clearFocus();
                            }

                            setEditOkButton(PayCategoryManageFragment.this, btn_ok);
                            setEditCheckIcon(PayCategoryManageFragment.this, iv_chk);
                            setEditAddText(PayCategoryManageFragment.this, tv_add);
                            setEditTitleInput(PayCategoryManageFragment.this, et_title);


                            et_title.requestFocusFromTouch();
                            btn_ok.setVisibility(View.VISIBLE);
                            iv_chk.setVisibility(View.GONE);
                            tv_add.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }

        // The check icon starts enabled; edit mode disables it further down.
        iv_chk.setEnabled(true);

        // A blank row offers the add text, and a real category offers the selection check icon.
        if (category.isEmpty()) {
            tv_add.setVisibility(View.VISIBLE);
            iv_chk.setVisibility(View.GONE);

        } else {
            tv_add.setVisibility(View.GONE);
            iv_chk.setVisibility(View.VISIBLE);
        }

        // Selection is shown twice, by the title colour (text_color2 when selected, text_color3
        // when not) and by the icon's selected state.
        if (category.getIsSelected() == 1) {
            et_title.setTextColor(getColor2(com.sylatia.haoxilib.R.color.text_color2));
            iv_chk.setSelected(true);
        } else {
            et_title.setTextColor(getColor2(com.sylatia.haoxilib.R.color.text_color3));
            iv_chk.setSelected(false);
        }

        iv_chk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips isSelected between 1 and 0 in memory and on screen, for example from 1 to
                // 0 with the icon deselected and the title in text_color3.
                if (category.getIsSelected() == 1) {
                    category.setIsSelected(0);
                    iv_chk.setSelected(false);
                    et_title.setTextColor(getContext().getColor(com.sylatia.haoxilib.R.color.text_color3));
                } else {
                    category.setIsSelected(1);
                    iv_chk.setSelected(true);
                    et_title.setTextColor(getContext().getColor(com.sylatia.haoxilib.R.color.text_color2));
                }

                // Only persisted categories, those with a non-blank guid, send the new selection
                // state and reload the enabled list. The blank row just toggles locally.
                if (StringUtils.notBlank(category.getGuid())) {
                    //保存选中状态
                    ((PayableCategoryContract.PayableCategoryPresenter) presenterForSelection(PayCategoryManageFragment.this)).changeCategoryStatus(category.getGuid(), category.getIsSelected());
                    //刷新
                    ((PayableCategoryContract.PayableCategoryPresenter) presenterForRefresh(PayCategoryManageFragment.this)).loadEnabledCategories();
                }
            }
        });


        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Fills in the blank row's category as a new, selected, valid category owned by
                // the current auth code and passes it to addCategory.
                if (StringUtils.isBlank(et_title.getText().toString())) {
                    ToastUtils.showShort("请填写类别名称");
                    return;
                }

                hideSoftInput();
                category.setName(et_title.getText().toString());
                category.setIsLocked(0);
                category.setIsSelected(1);
                category.setIsValid(1L);
                category.setAuthCode(AppContext.getInstance().getAuthCode());
                category.setStatus(1);
                category.setSyncStatus(1);
                // The guid is the auth code followed by CryptoUtils.encrypt of the name. The name
                // must be assigned first, as it is on the lines above.
                category.setGuid(AppContext.getInstance().getAuthCode()+ CryptoUtils.encrypt(category.getName()));

                ((PayableCategoryContract.PayableCategoryPresenter) presenterForAdd(PayCategoryManageFragment.this)).addCategory(category);
                Logger.d("添加类型");


            }
        });


        // Edit mode overrides the settings above because it runs last. Rows become read-only, with
        // the delete icon shown only on unlocked categories. The add text is hidden even though
        // editMode suppresses the blank row.
        if ("ACTION_EDIT_PAY_TYPE".equals(action) && editMode) {
            if (category.getIsLocked() != 1) {
                iv_delete.setVisibility(View.VISIBLE);
            } else {
                iv_delete.setVisibility(View.GONE);
            }
            tv_add.setVisibility(View.GONE);
            iv_chk.setEnabled(false);
            et_title.setEnabled(false);

            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Deletion asks for confirmation first, then deletes by the category's guid.
                    DialogUtils.showConfirm(getActivity(), "是否确定删除？", new DialogUtils.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            ((PayableCategoryContract.PayableCategoryPresenter) presenterForDelete(PayCategoryManageFragment.this)).deleteCategory(category.getGuid());
                        }
                    });
                }
            });


        }

        return row;
    }

    /**
     * Rebuilds ll_content_custom from scratch. With no categories on the edit screen the right
     * button hides while it reads 删除 (not in edit mode) and stays visible while it reads 完成, so
     * edit mode can still be left. Outside edit mode a blank add row is appended last.
     */
    @Override
    public void onCustomCategoriesLoaded(List<PayableCategory> categories) {
        // Once showDataError starts finishing the activity, the method returns, so the views
        // below are not touched.
        if (ll_content == null) {
            showDataError();
            return;
        }
        ll_content_custom.removeAllViews();

        customCategories.clear();
        customCategories.addAll(categories);

        if (categories != null && categories.size() > 0) {
            btn_right.setVisibility(View.VISIBLE);
            for (final PayableCategory category : categories) {
                final View row = createCategoryRow(category);
                ll_content_custom.addView(row);
            }
        } else {
            if ("ACTION_EDIT_PAY_TYPE".equals(action)) {
                if (btn_right.getText().toString().equals("删除")) {
                    btn_right.setVisibility(View.GONE);
                } else {
                    btn_right.setVisibility(View.VISIBLE);
                }
            } else {
                btn_right.setVisibility(View.VISIBLE);
            }
        }

        if (!editMode) {
            addEmptyCategoryRow();
        }

    }

    /**
     * The full list is shown in the custom section through the same rebuild as
     * onCustomCategoriesLoaded.
     */
    @Override
    public void showAllCategories(List<PayableCategory> list) {
        onCustomCategoriesLoaded(list);
    }

    @Override
    public void showDefaultCategory(PayableCategory payableCategory) {
    }

    @Override
    public void onCategoryStatusChanged() {
    }

    /**
     * A null ll_content means the views were unbound, so the screen reports a data error and
     * closes. Otherwise ll_content is rebuilt and the tip is re-evaluated.
     */
    @Override
    public void onCategoriesLoaded(List<PayableCategory> categories) {
        if (ll_content == null) {
            showDataError();
            return;
        }
        ll_content.removeAllViews();

        if (categories != null && categories.size() > 0) {
            for (final PayableCategory category : categories) {
                final View row = createCategoryRow(category);
                ll_content.addView(row);
            }

        }
        //控制tv_tip_head
        refreshTipVisibility();
    }

    /**
     * Shows the data-exception toast and finishes the host activity.
     */
    public final void showDataError() {
        ToastUtils.showShortRes(R.string.data_exception);
        getActivity().finish();
    }

    /**
     * These static accessors let the row listeners read and replace the fields that track the row
     * being edited.
     */
    public static TextView getEditOkButton(PayCategoryManageFragment payCategoryManageFragment) {
        return payCategoryManageFragment.editOkButton;
    }

    public static EditText getEditTitleInput(PayCategoryManageFragment payCategoryManageFragment) {
        return payCategoryManageFragment.editTitleInput;
    }

    public static void setEditAddText(PayCategoryManageFragment payCategoryManageFragment, TextView tv_add) {
        payCategoryManageFragment.editAddText = tv_add;
    }

    public static void setEditCheckIcon(PayCategoryManageFragment payCategoryManageFragment, ImageView iv_chk) {
        payCategoryManageFragment.editCheckIcon = iv_chk;
    }

    public static void setEditTitleInput(PayCategoryManageFragment payCategoryManageFragment, EditText et_title) {
        payCategoryManageFragment.editTitleInput = et_title;
    }

    public static void setEditOkButton(PayCategoryManageFragment payCategoryManageFragment, TextView btn_ok) {
        payCategoryManageFragment.editOkButton = btn_ok;
    }

    public static ImageView getEditCheckIcon(PayCategoryManageFragment payCategoryManageFragment) {
        return payCategoryManageFragment.editCheckIcon;
    }

    public static TextView getEditAddText(PayCategoryManageFragment payCategoryManageFragment) {
        return payCategoryManageFragment.editAddText;
    }

    /**
     * Each presenterFor helper returns the same mPresenter typed as ViewCallback, and callers cast
     * it back to the presenter contract.
     */
    public static ViewCallback presenterForUpdate(PayCategoryManageFragment payCategoryManageFragment) {
        return payCategoryManageFragment.mPresenter;
    }

    public static ViewCallback presenterForSelection(PayCategoryManageFragment payCategoryManageFragment) {
        return payCategoryManageFragment.mPresenter;
    }

    public static ViewCallback presenterForRefresh(PayCategoryManageFragment payCategoryManageFragment) {
        return payCategoryManageFragment.mPresenter;
    }

    public static ViewCallback presenterForAdd(PayCategoryManageFragment payCategoryManageFragment) {
        return payCategoryManageFragment.mPresenter;
    }

    public static ViewCallback presenterForDelete(PayCategoryManageFragment payCategoryManageFragment) {
        return payCategoryManageFragment.mPresenter;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showToasts(String... msg) {
    }

    /**
     * After a save, cached state is refreshed, the enabled list is reloaded and the saved category
     * is broadcast as message 1 under MessageEvent's class name.
     */
    @Override
    public void onCategorySaved(PayableCategory category) {
        AppContext.getInstance().refreshOnForeground();
        mPresenter.loadEnabledCategories();

        Message msg = new Message();
        msg.what = 1;
        msg.obj = category;
        GlobalEventBus.dispatchEvent(msg, MessageEvent.class.getName());

        // A KEY_NEXT_TYPE of -1 keeps the screen open after a save. Any other value closes it. onDetach
        // resets the flag to 0.
        if(PrefsUtils.getInt("KEY_NEXT_TYPE")==-1){
            return;
        }
        getActivity().finish();
    }

    @Override
    public void onDeleteSuccess() {
        AppContext.getInstance().refreshOnForeground();
        ToastUtils.showShort("删除成功");
        mPresenter.loadEnabledCategories();
        PrefsUtils.putInt("HAS_SELECTED_PAY_TYPE",1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paytype_manage;
    }

    @Override
    public void onDataChanged() {

        // Refreshes the cached app state and reloads the enabled list, as the save and delete
        // callbacks do.
        AppContext.getInstance().refreshOnForeground();
        mPresenter.loadEnabledCategories();
    }

    @Override
    public void onDataLoaded(PayableCategoryContract.PayableCategoryPresenter presenter) {

    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {

        // Seeds categoryList from the cache. If the cache is still empty, default categories are
        // created and the cache is read again.
        if(categoryList==null || categoryList.size()==0){
            loadCachedCategories();
        }

        if(categoryList.size()==0){
            AppContext.getInstance().initDefaultCategories();
            loadCachedCategories();
        }

        // The binding must come before any use of btn_right, tv_tip_head or fake_status_bar below.
        unbinder = ButterKnife.bind(this, rootView);

        String title = "应付管理";
        boolean homeAsUp = false;
        // The edit screen gets the 支付分类 title, an up arrow, the 删除 label and no fake status bar.
        // Any other action keeps the 应付管理 title with a 确定 label.
        if ("ACTION_EDIT_PAY_TYPE".equals(action)) {
            title = "支付分类";
            homeAsUp = true;
            btn_right.setText("删除");
            fake_status_bar.setVisibility(View.GONE);

        } else {
            btn_right.setText("确定");
            title = "应付管理";
        }


        setupTitleBar(rootView, title, homeAsUp, new BaseFragment.DoubleTapListener() {
            @Override
            public void onDoubleTap() {

            }
        });

        // The first load of both lists. Their callbacks build the rows.
        mPresenter.loadAllCategories();
        mPresenter.loadEnabledCategories();

        refreshTipVisibility();
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, action stays null and the confirm screen is used.
        if (getArguments() != null) {
            action = getArguments().getString("ACTION_DO");
        }

    }

    @Override
    public void onDeleteFailed() {
        AppContext.getInstance().refreshOnForeground();
        // A failed delete still marks categories as set up, the same as a successful one.
        PrefsUtils.putInt("HAS_SELECTED_PAY_TYPE",1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound views, which is what the ll_content null checks in the load callbacks
        // detect.
        unbinder.unbind();
        mPresenter.dismissLoading();
    }

    @Override
    public void onDetach() {
        super.onDetach();
       // Resets KEY_NEXT_TYPE so that later saves close the activity unless something sets it to
       // -1 again.
       PrefsUtils.putInt("KEY_NEXT_TYPE",0);
    }

    //刷新 tv_tip_head 的可见性
    public final void refreshTipVisibility() {
        //控制tv_tip_head
        boolean hasSelectedPayType = PrefsUtils.getInt("HAS_SELECTED_PAY_TYPE") == 1 ? true : false;
        // The tip stays visible until HAS_SELECTED_PAY_TYPE is 1. That value is written when edit
        // mode is left, a rename is confirmed, or a delete succeeds or fails.
        if(hasSelectedPayType) {
            tv_tip_head.setVisibility(View.GONE);
        } else {
            tv_tip_head.setVisibility(View.VISIBLE);
        }
        // Only the span from index 0 to 1, the leading exclamation mark, gets the parsed colour.
        tv_tip_head.setText(StringUtils.colorSpanRange("！首次使用应付，需进行类别设置", Color.parseColor("#f22c51"), 0, 1));
    }
}

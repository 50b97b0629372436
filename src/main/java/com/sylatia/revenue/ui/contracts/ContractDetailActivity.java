/*
 * Shows the detail screen for one contract, whose uuid arrives as the DATA_ID intent extra. The
 * screen asks the presenter for the contract and fills itself in through the view callbacks, above
 * all onContractLoaded, which sets the figures, buttons and status stamp and then asks for plan
 * status. Plan lists come back through updateReceiverPlans and updateReceiverPlanCount, which draw
 * a pie of outstanding amounts and a count line. Two tabs switch between a payment fragment and a
 * tracking fragment. The tracking fragment calls back into submitTrack, loadTracks and
 * deleteTrack, and each of these turns the uuid into a numeric id first. Most handlers depend on
 * the contract field, which stays null until the first good load.
 */
package com.sylatia.revenue.ui.contracts;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.ui.mpchart.charts.PieChart;
import com.sylatia.haoxilib.ui.mpchart.data.PieEntry;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.ContractTrack;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.TeamMember;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.ui.fragment.PaymentProgressFragment;
import com.sylatia.revenue.ui.fragment.ContractTrackFragment;
import com.sylatia.revenue.ui.huikuan.EditHuikuanPlanActivity;

import app.api2.ApiCallback;
import app.api2.ApiResponse;

import app.util.DialogUtils;
import app.util.StringUtils;

import app.util2.ChartColors;
import app.util2.DimenUtil;
import app.util2.Logger;
import app.util2.MathUtil;
import app.util2.NavigationUtil;
import app.util2.ToastUtils;

import app.share.ActivityResolver;

import app.contract.ReceiverPlanContract;

import app.di.ContractDetailActivityDaggerComponent;

import app.dagger.provider.ContractsDetailModule;

import app.di2.AppComponent;

import revenue.service.ContractManager;

import app.api3.ServerConfig;

import base.BaseEntity;

import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import com.sylatia.haoxilib.ui.mpchart.data.PieData;
import com.sylatia.haoxilib.ui.mpchart.data.PieDataSet;

import com.sylatia.haoxilib.ui.mpchart.formatter.PercentFormatter;
import com.sylatia.haoxilib.ui.mpchart.components.Legend;

/**
 * Acts as the presenter's view. It keeps the last loaded contract and the totals drawn from it,
 * and reads them in later clicks and callbacks.
 */
public class ContractDetailActivity extends MvpAppBaseActivity<ReceiverPlanContract.ReceiverPlanPresenter> implements ReceiverPlanContract.ReceiverPlanView {

    @BindView(R.id.tv_modify_huikuan)
    TextView tv_modify_huikuan;
    @BindView(R.id.tl_contract_tabs)
    TabLayout tlContractTabs;


    @BindView(R.id.tv_invoice_fee)
    TextView tv_invoice_fee;
    @BindView(R.id.tv_fee)
    TextView tv_fee;
    @BindView(R.id.tv_toreceive)
    TextView tv_toreceive;
    @BindView(R.id.tv_has_received)
    TextView tv_has_received;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_expand)
    TextView tv_expand;

    @BindView(R.id.ll_pie)
    LinearLayout ll_pie;
    @BindView(R.id.pileChart)
    PieChart pieChart;
    @BindView(R.id.iv_over)
    ImageView iv_over;

    @BindView(R.id.btn_abort)
    Button btn_abort;
    @BindView(R.id.btn_modify)
    Button btn_modify;
    @BindView(R.id.btn_record)
    Button btn_record;

    @BindView(R.id.rl_add_huikuan)
    RelativeLayout rl_add_huikuan;
    @BindView(R.id.rl_add_invoice)
    RelativeLayout rl_add_invoice;
    @BindView(R.id.rl_add_toreceive)
    RelativeLayout rl_add_toreceive;
    @BindView(R.id.tv_add_to_receive)
    TextView tv_add_to_receive;
    @BindView(R.id.tv_count_str)
    TextView tv_count_str;
    @BindView(R.id.ll_charts)
    LinearLayout ll_charts;
    @BindView(R.id.ll_charts_detail)
    LinearLayout ll_charts_detail;
    @BindView(R.id.rl_record)
    RelativeLayout rl_record;
    @BindView(R.id.image_guide_6)
    ImageButton image_guide_6;
    @BindView(R.id.image_guide_6_1)
    ImageButton image_guide_6_1;
    @BindView(R.id.tv_test)
    TextView tv_test;
    @BindView(R.id.btn_add_invoice)
    Button btn_add_invoice;

    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.rl_modify)
    RelativeLayout rl_modify;

    @BindView(R.id.rl_container)
    RelativeLayout rl_container;




    /**
     * Stays null until onContractLoaded gets a contract with a non-blank guid. Click handlers and
     * view callbacks check it or rely on being reached only after a load.
     */
    public Contract contract;
    /**
     * Read once in initViews. refreshUi passes it through String.valueOf, so a missing extra is
     * sent to the presenter as the text "null" and not as a null reference.
     */
    public String contractUuid;
    public EasyPopup morePopup;

    /**
     * Set by the presenter through setNoticeType. The value 1 selects the payable notice and 2
     * selects the dunning notice, both for the popup rows and for the notice URL and title; 0
     * shows neither row.
     */
    public int noticeType = 0;
    /**
     * Counts consecutive loads that returned no usable contract. onContractLoaded resets it to
     * zero on success and closes the screen once it reaches 5.
     */
    public int loadRetryCount;

    public int detailLightColor;


    /**
     * Created together in setupTabs. currentFragment always points at whichever of the two is
     * shown, so that a tab switch can hide it.
     */
    public PaymentProgressFragment paymentFragment;

    public ContractTrackFragment trackFragment;

    public Fragment currentFragment;

    /**
     * Fallback header views for onContractLoaded, used when the payment fragment returns no view
     * of its own. If a fallback is also null, that view is skipped.
     */
    public TextView textTrackHeader;
    public TextView textTrackSubHeader;
    public TextView textTrackFooter;
    public RelativeLayout layoutPaymentHeader;


    /**
     * The order matters: the layout must be set before ButterKnife binds the fields, and the popup
     * and tabs are built last, once contractUuid is known.
     */
    @Override
    public void initViews() {

        setContentView(R.layout.activity_contract_detail);
        ButterKnife.bind(this);
        detailLightColor = getColor(R.color.detail_light_color);


        iv_over.setVisibility(View.GONE);

        setTitleAndLeftButton(R.string.title_contract_detail);
        rightButton.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("+");
        tv_right.setTextSize(32);
        tv_right.setOnClickListener(this::onMoreClick);

        // A blank uuid shows an alert whose button finishes the activity. The method does not
        // return at that point, so the popup and the tabs are still built with the blank uuid.
        if (getIntent() != null) {
            contractUuid = getIntent().getStringExtra("DATA_ID");
            if (StringUtils.isBlank(contractUuid)) {
                DialogUtils.showAlertDialog(activity, "确定", "合同id为空", () -> {
                    this.finish();
                });
            }
        }

        // The chart and add-plan sections stay hidden until loaded data shows that they apply.
        ll_charts.setVisibility(View.GONE);
        rl_add_huikuan.setVisibility(View.GONE);


        initMorePopup();

        setupTabs();
    }

    /**
     * Builds the overflow popup once for the life of the activity. The same window attributes
     * object is changed in both listeners, so the dim level set on show is reverted on dismiss.
     */
    private void initMorePopup(){
        morePopup = new EasyPopup(this)
                .setContentView(R.layout.popup_top_more_contract_detail)
                .setAnimationStyle(R.style.QQPopAnim)
                .setFocusAndOutsideEnable(true)
                .apply();

        // Dim the window while the popup is shown
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // Dims the window to alpha 0.6 once the popup has measured itself, and the dismiss
        // listener below restores it to 1.
        morePopup.setOnRealWHAlreadyListener((popup, width, height) -> {
            attributes.alpha=0.6f;
            activity.getWindow().setAttributes(attributes);
        });
        morePopup.setOnDismissListener(() -> {
            attributes.alpha=1f;
            activity.getWindow().setAttributes(attributes);
        });
        LinearLayout llAttachment = (LinearLayout) morePopup.findViewById(R.id.ll_attachment);
        LinearLayout llNoticeP = (LinearLayout) morePopup.findViewById(R.id.ll_notice_payable);
        LinearLayout llNoticeD = (LinearLayout) morePopup.findViewById(R.id.ll_notice_dunning);
        llAttachment.setOnClickListener(this::openAttachments);
        // Both notice rows share one listener because noticeType, and not the row tapped, decides
        // which notice opens.
        View.OnClickListener noticeClick = this::onNoticeClick;
        llNoticeP.setOnClickListener(noticeClick);
        llNoticeD.setOnClickListener(noticeClick);
    }

    /**
     * Only ever makes rows visible and never hides them. With noticeType 1 the divider and payable
     * row show, with 2 the divider and dunning row show, and any other value leaves the layout
     * defaults. The anchor offset of 28dp is converted to pixels first.
     */
    private void showMorePopup(View aty){
        switch (noticeType) {
            case 1:
                morePopup.findViewById(R.id.tv_divide).setVisibility(View.VISIBLE);
                morePopup.findViewById(R.id.ll_notice_payable).setVisibility(View.VISIBLE);
                break;
            case 2:
                morePopup.findViewById(R.id.tv_divide).setVisibility(View.VISIBLE);
                morePopup.findViewById(R.id.ll_notice_dunning).setVisibility(View.VISIBLE);
                break;
        }

        morePopup.showAtAnchorView(aty, 2, 1, DimenUtil.dp2px(AppContext.getInstance(), 28.0f), 0);

    }


    /**
     * Replaces the stored intent so that later calls to getIntent see the newest one.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }


    /**
     * Runs on every return to the screen. It resets the chart options, closes a popup left open,
     * whose dismiss listener also undims the window, and reloads the contract so that edits made
     * on other screens show up. It dereferences morePopup, which initViews creates.
     */
    @Override
    public void onResume() {
        super.onResume();
        configurePieChart();

        if (morePopup.getPopupWindow().isShowing()) {
            morePopup.dismiss();
        }

            refreshUi();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading indicator the presenter still shows when the screen goes away.
        presenter.dismissLoading();
    }


    /**
     * Hides every section whose visibility depends on the contract, then requests the detail. The
     * answer arrives later in onContractLoaded, which turns the right sections back on.
     */
    public void refreshUi() {
        rl_record.setVisibility(View.GONE);
        ll_pie.setVisibility(View.GONE);
        iv_over.setVisibility(View.GONE);
        rl_add_huikuan.setVisibility(View.GONE);
        rl_add_toreceive.setVisibility(View.GONE);
        tv_add_to_receive.setVisibility(View.GONE);
        if (presenter != null) {
            presenter.loadDetail(String.valueOf(contractUuid));
        }
    }



    /**
     * The popup needs the loaded contract, because the notice title and the attachments list both
     * read it.
     */
    public final void onMoreClick(View view) {
        if (contract != null) {
            showMorePopup(view);
        }
    }

    /**
     * The outstanding check reads the field contract, while the new screen receives the guid of
     * the contract passed in. For example, with fee 1000 and received 1000 the difference is 0, so
     * a toast is shown and nothing opens.
     */
    public final void onRecordClick(Contract contract,View view){
        if(MathUtil.subtract2(this.contract.getFee(),this.contract.getReceivedFee())>0) {
            Intent intent = new Intent(activity, ContainerViewActivity.class);

            intent.setAction("ACTION_IN_ACCOUNT");
            Bundle args = new Bundle();
            args.putString("KEY_CONTRACT_UUID", contract.getGuid());
            intent.putExtras(args);
            startActivity(intent);
        }else {
            ToastUtils.show("请先增加合同待收款");
        }
    }


    




    /**
     * Asks for confirmation first. The cancel button has no action, and the confirm button runs
     * markAsAborted.
     */
    @OnClick(R.id.btn_abort)
    public void clickMarkEnd() {
        DialogUtils.showTwoButtonDialog(this, "标为坏账", "合同标为坏账则未收回的款项将不再提醒，而是计入坏账，请确认是否标为坏账？", "点错了", null, "标为坏账", this::markAsAborted);
    }

    @OnClick(R.id.btn_add_invoice)
    public void addInvoiceClick() {
        // invoicedTotal is only meaningful after a load, so a click that comes before one is
        // ignored.
        if(contract==null){
            return;
        }
        // For example, with fee 500 and 500 already invoiced the check is true, so a toast is
        // shown instead of the invoice editor.
        if(invoicedTotal>=contract.getFee()){
            ToastUtils.show("发票金额已足，无需再开");
            return;
        }

        NavigationUtil.openEditInvoiceByType(activity, contractUuid, 1, "", "", "");

    }


    @OnClick({R.id.tv_add_to_receive, R.id.rl_add_toreceive})
    public void addToReceive() {
        NavigationUtil.openEditReceivedFee(activity, "", contractUuid);
    }

    /**
     * Dereferences contract for the deal date, so it must only run after a load. The action string
     * tells the plan editor whether it is adding or editing.
     */
    public final void openHuikuanPlan(String action) {
        Intent intent = new Intent(activity, EditHuikuanPlanActivity.class);
        intent.setAction(action);
        intent.putExtra("DATA_ID", contractUuid);
        intent.putExtra("DATE_DAY", contract.getDealTime());
        startActivity(intent);
    }



    /**
     * Toggles the detail block, and the label and arrow icon follow the new state.
     */
    public final void expandClick(View view){
        if (ll_charts_detail.getVisibility() == View.VISIBLE) {
            ll_charts_detail.setVisibility(View.GONE);
            tv_expand.setText("展开详情");
            DialogUtils.setIndicatorIcon(activity, tv_expand, R.mipmap.down_arrow);
        } else {
            ll_charts_detail.setVisibility(View.VISIBLE);
            tv_expand.setText("收起详情");
            DialogUtils.setIndicatorIcon(activity, tv_expand, R.mipmap.polygon);
        }
    }


    @Override
    public void initListeners() {
        // A double tap on the top bar scrolls the page back up. The two plan entry points differ
        // only in the action they pass.
        setTopDoubleTapListener(this::scrollToTop);
        rl_add_huikuan.setOnClickListener(view -> openHuikuanPlan("ACTION_ADD_FROMDETAIL"));
        tv_modify_huikuan.setOnClickListener(view -> openHuikuanPlan("ACTION_EDIT"));
        tv_expand.setOnClickListener(this::expandClick);
    }

    @Override
    public void initData() {
    }

    public final void scrollToTop() {
        mScrollView.scrollTo(0, 0);
    }






    /**
     * Needs a loaded contract. A finished contract asks for confirmation, as does a type 1
     * contract that already has entries in its list; every other case opens the editor at once.
     * Every path ends in the same editor call.
     */
    @OnClick(R.id.btn_modify)
    public void toEditContract() {

            if (contract.getStatus() == ContractStatus.HASFINISHED.getValue()) {
                DialogUtils.showConfirmDialog(activity, "该合同已于" + contract.getOverTime() + "完成收讫，\n请确认是否要进行修改？", () -> {
                    startEditContract();
                });
            }else {
                if (contract.getContractType() == 1) {
                    if (contract.getList() != null && !contract.getList().isEmpty()) {
                        DialogUtils.showConfirmDialog(getActivity(), "该合同已有到帐\n仅可作部分修改", () -> {
                            startPartialEditContract();
                        });
                    } else {
                        NavigationUtil.openEditContract(activity,contractUuid);
                    }
                } else {
                    NavigationUtil.openEditContract(activity,contractUuid);
                }
            }

    }

    public final void startEditContract() {
        NavigationUtil.openEditContract(activity,contractUuid);
    }

    public final void startPartialEditContract() {
        NavigationUtil.openEditContract(activity,contractUuid);
    }

    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }


    @Override
    public void showToast(String msg){
        ToastUtils.show(msg);
    }

    @Override
    public void showToasts(String... msgs){
        dismissProgressDialog();
    }


    // Resolves the numeric id of a contract from its uuid; 0 if none is known
    public final int getContractId(String uuid) {
        BaseEntity entity = ContractManager.getInstance().getContractOrPlaceholder(uuid);
        // A missing entity and a non-positive id both give 0. Every caller treats a value of 0 or
        // less as a contract that is not yet synced.
        int id = (entity != null && entity.getId() > 0) ? entity.getId() : 0;
        Logger.debug("合同UUID: " + uuid + " -> 数值ID: " + id);
        return id;
    }

    /**
     * Returns quietly if the view is not bound. Any colour filter is cleared first, so a grey
     * filter from an earlier disable does not stay on a re-enabled button.
     */
    public final void setRecordButtonEnabled(boolean enabled) {
        if (btn_record == null) return;
        if (btn_record.getBackground() != null)
            btn_record.getBackground().clearColorFilter();
        btn_record.setEnabled(enabled);
        if (enabled) {
            btn_record.setBackgroundResource(R.drawable.btn_yellow_stroke);
            btn_record.setTextColor(getColor(com.sylatia.haoxilib.R.color.get_bg));
            DialogUtils.clearIcon(btn_record);
            DialogUtils.setButtonIcon(getActivity(), btn_record, R.mipmap.btn_record_to);
        } else {
            DialogUtils.markDisabled(btn_record);
            btn_record.setTextColor(getColor(com.sylatia.revenue.R.color.app_grey));
            btn_record.setBackgroundResource(R.drawable.btn_grey_stroke);
            DialogUtils.clearIcon(btn_record);
            DialogUtils.setButtonIcon(getActivity(), btn_record, R.mipmap.jidao_grey);
            DialogUtils.applyGrayFilter(btn_record);
            DialogUtils.markDisabled(btn_record);
        }
    }

    /**
     * Unlike the record button, no colour filter is applied here; only the background, text colour
     * and icon change.
     */
    public final void setModifyButtonEnabled(boolean enabled) {
        if (btn_modify == null) return;
        btn_modify.setEnabled(enabled);
        if (enabled) {
            btn_modify.setBackgroundResource(R.drawable.btn_blue_stroke);
            btn_modify.setTextColor(getColor(com.sylatia.haoxilib.R.color.get_bg));
            DialogUtils.clearIcon(btn_modify);
            DialogUtils.setButtonIcon(getActivity(), btn_modify, R.mipmap.icon_edit_btn);
        } else {
            btn_modify.setBackgroundResource(R.drawable.btn_grey_stroke);
            btn_modify.setTextColor(getColor(R.color.text_gray));
            DialogUtils.clearIcon(btn_modify);
            DialogUtils.setButtonIcon(getActivity(), btn_modify, R.mipmap.icon_edit);
        }
    }

    /**
     * The ABORT case has no break, so after it greys out the edit-plan link it also disables the
     * abort button, as HASFINISHED and DELETED do. Other statuses disable the button once the fee
     * is fully received and otherwise show it enabled in red.
     */
    public void updateAbortButton(Contract _contract) {
        int disabledTextColor = getColor(R.color.grayColor);
        int disabledBgColor   = getColor(com.sylatia.haoxilib.R.color.btn_disable_bg);
        int disabledTxtColor  = getColor(com.sylatia.haoxilib.R.color.btn_disable_text);

        ContractStatus cs = ContractStatus.getContractStatus(_contract.getStatus());
        switch (cs) {
            case ABORT:
                tv_modify_huikuan.setEnabled(false);
                tv_modify_huikuan.setTextColor(disabledTextColor);
                DialogUtils.setButtonIcon(this, tv_modify_huikuan, R.mipmap.compile_grey);
            case HASFINISHED:
            case DELETED:
                btn_abort.setEnabled(false);
                btn_abort.setBackgroundColor(disabledBgColor);
                btn_abort.setTextColor(disabledTxtColor);
                break;
            default:
                if (_contract.feeHasFinished()) {
                    btn_abort.setEnabled(false);
                    btn_abort.setBackgroundColor(disabledBgColor);
                    btn_abort.setTextColor(disabledTxtColor);
                } else {
                    btn_abort.setBackgroundColor(Color.parseColor("#fc6d62"));
                    btn_abort.setTextColor(Color.WHITE);
                    btn_abort.setEnabled(true);
                }
                break;
        }
    }

    /**
     * Reads the field contract, so it must run after a load. ABORT falls through: it disables the
     * modify button and then, as HASFINISHED does, the record button and the add-to-receive link.
     */
    public final void updateAddToReceiveButton() {

        ContractStatus cs = ContractStatus.getContractStatus(contract.getStatus());
        switch (cs) {
            case ABORT:
                setModifyButtonEnabled(false);
            case HASFINISHED:
                setRecordButtonEnabled(false);
                tv_add_to_receive.setEnabled(false);
                tv_add_to_receive.setTextColor(Color.LTGRAY);
                break;
            default:
                break;
        }

    }

    /**
     * Shows the stamp image only for ABORT and HASFINISHED, each with its own image, and hides it
     * for every other status.
     */
    public final void updateOverStatusIcon(Contract _contract){
        iv_over.setVisibility(View.VISIBLE);
        ContractStatus cs = ContractStatus.getContractStatus(_contract.getStatus());



        switch (cs) {
            case ABORT:
                iv_over.setImageResource(R.mipmap.ys_hetongzhongzhi);
                break;
            case HASFINISHED:
                iv_over.setImageResource(R.mipmap.ys_hetongshouqi);
                break;
            default:
                iv_over.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Reloads the contract through the presenter. Whatever changes appear on screen arrive through
     * onContractLoaded.
     */
    public void markAsAborted() {
        presenter.loadContract(contractUuid);
    }


    /**
     * Percent mode together with the PercentFormatter used in setupPieChart makes each slice show
     * its share of the total and not its amount.
     */
    public final void configurePieChart() {
        pieChart.setExtraOffsets(25, 25, 25, 25);
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(true);
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleRadius(30f);
        pieChart.setHoleRadius(30f);
        Legend l = pieChart.getLegend();
        l.setDrawInside(false);
        l.setEnabled(false);
    }

    /**
     * Builds one slice for each plan that has money left to show, and an empty list gives an empty
     * chart that is still made visible. Types 9 and 10 each use a fixed colour and their full
     * amount. Every other type uses the unreceived amount, for example money 300 and received 120
     * give a slice of 180 labelled 180.00, and takes its colour from the plan's list index, so
     * plans that were skipped still use up a colour slot.
     */
    public final void setupPieChart(List<ReceiverPlanBean> plans) {
        int count = plans.size();



        ll_pie.setVisibility(View.VISIBLE);
        ll_charts.setVisibility(View.VISIBLE);

        ArrayList<PieEntry> yvalues = new ArrayList<PieEntry>();
        ArrayList<Integer> colorss = new ArrayList<>();


        for(int i=0;i<count;i++){
            ReceiverPlanBean plan = plans.get(i);
            String remark = StringUtils.toTrimmedString(plan.getRemark());
            // Drop the generated period prefix from the remark
            if(StringUtils.notBlank(remark)){
                // Each of these prefixes is five characters long, so substring(5) leaves only the
                // user's text.
                if (remark.startsWith("月度回款：")) {
                    remark = remark.substring(5);
                }else if (remark.startsWith("季度回款：")) {
                    remark = remark.substring(5);
                }else if (remark.startsWith("半年回款：")) {
                    remark = remark.substring(5);
                }else if (remark.startsWith("年度回款：")) {
                    remark = remark.substring(5);
                }
            }
            if(plan.getType()==9){
                // A plan of this type with money of zero or less gets no slice.
                if(plan.getMoney()>0){
                    colorss.add(Color.parseColor("#19baa9"));
                    PieEntry pieEntry18 = new PieEntry((float)plan.getMoney(), StringUtils.toTrimmedString(plan.getDate()),remark, StringUtils.formatTwoDecimals(plan.getMoney()),2);
                    yvalues.add(pieEntry18);
                }
            }else if(plan.getType()==10){
                if(plan.getMoney()>0){
                    // Uses the trimmed raw remark, not the stripped one, and a placeholder when it
                    // is blank.
                    String nameA = StringUtils.toTrimmedString(plan.getRemark());
                    if (StringUtils.isBlank(nameA)) {
                        nameA = "无";
                    }
                    colorss.add(Color.parseColor("#f89d44"));
                    PieEntry pieEntry18 = new PieEntry((float)plan.getMoney(), StringUtils.toTrimmedString(plan.getDate()),nameA,StringUtils.formatTwoDecimals(plan.getMoney()),1);
                    yvalues.add(pieEntry18);
                }
            }else{
                if(MathUtil.subtract2(plan.getMoney(),plan.getFeeReceived())>0) {
                    // Once the index passes the end of the palette, extra colours come from
                    // ChartColors.extraColor.
                    if (i >= ChartColors.COLORS.length) {
                        colorss.add(ChartColors.extraColor());
                    } else {
                        colorss.add(ChartColors.COLORS[i]);
                    }
                    // For type 2 contracts an unlabelled slice gets a default label.
                    if(contract!=null && contract.getContractType()==2 && StringUtils.isBlank(remark)){
                        remark = "待收款";
                    }
                    PieEntry pieEntry18 = new PieEntry((float) MathUtil.subtract2(plan.getMoney(), plan.getFeeReceived()), StringUtils.toTrimmedString(plan.getDate()), remark,StringUtils.formatTwoDecimals(MathUtil.subtract2(plan.getMoney(), plan.getFeeReceived())),3);
                    yvalues.add(pieEntry18);
                }
            }
        }



        PieDataSet dataSet = new PieDataSet(yvalues, "");

        dataSet.setSliceSpace(0);

        dataSet.setSelectionShift(7f);

        dataSet.setColors(colorss);

        // Together with the OUTSIDE_SLICE position below, these lengths decide where the value
        // labels sit outside the ring and how long their lines are.
        dataSet.setValueLinePart1OffsetPercentage(115f);
        dataSet.setValueLinePart1Length(0.2f);

        dataSet.setValueLinePart2Length(2f);


        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);



        dataSet.setDrawValues(false);



        // Drawing values is turned off before the data is attached and turned on again after setData, and the
        // order is kept as it stands.
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.parseColor("#444546"));
        pieChart.setData(data);
        // Clears any highlighted slice left over from the previous data.
        pieChart.highlightValues(null);
        dataSet.setDrawValues(true);

        pieChart.invalidate();


    }



    @Override
    public void onContractTypeLoaded(int type) {
        // Only type 2 contracts get the add-to-receive block here.
        if (2 == type) {
            rl_add_toreceive.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestFinished() {
    }

    /**
     * Hides the chart and add-plan sections, then shows the pie and add-plan entry only for a type
     * 0 contract that is not finished and whose userId string equals the current user's id as
     * text. In every other case they stay hidden.
     */
    @Override
    public void updateViewsForContractType() {
        User user = AppContext.getInstance().getCurrentUser();

        ll_charts.setVisibility(View.GONE);
        rl_add_huikuan.setVisibility(View.GONE);
        if (contract == null) {
            return;
        }

        if (contract.getStatus() == ContractStatus.HASFINISHED.getValue()) {
            rl_add_huikuan.setVisibility(View.GONE);
        }else if(contract.getContractType() == 0) {
            ll_charts.setVisibility(View.GONE);

            if(!contract.getUserId().equals(""+user.getId())) {
                rl_add_huikuan.setVisibility(View.GONE);
                ll_pie.setVisibility(View.GONE);
            }else{
                ll_pie.setVisibility(View.VISIBLE);
                rl_add_huikuan.setVisibility(View.VISIBLE);
            }
        }
        else{
            rl_add_huikuan.setVisibility(View.GONE);
        }

    }

    /**
     * Reset to 0 on each load and then set from the contract's invoice total. addInvoiceClick
     * compares it with the fee.
     */
    public double invoicedTotal = 0;


    @Override
    public void onDataLoaded(ReceiverPlanContract.ReceiverPlanPresenter presenter) {
    }

    @Override
    public void refreshView() {
        // The presenter calls this to show a progress dialog.
        showProgressDialog();
    }

    @Override
    public void updateReceiverPlans(List<ReceiverPlanBean> planList) {
        // The pie stays hidden when no contract is loaded or when the contract is finished;
        // otherwise setupPieChart makes it visible again.
        ll_pie.setVisibility(View.GONE);
        if(contract==null){
            return;
        }
        if(contract.getStatus() == ContractStatus.HASFINISHED.getValue()){
            ll_pie.setVisibility(View.GONE);
        }else{
            setupPieChart(planList);
        }

    }

    @Override
    public void updateReceiverPlanCount(List<ReceiverPlanBean> planList, int planCount) {
        if (contract == null) {
            return;
        }
        // Type 2 contracts show a fixed label. Other types pass planCount and the number of plans
        // with status 2 to the format string; for example, statuses 2, 1 and 2 with planCount 5
        // give the arguments 5 and 2.
        if(contract.getContractType() == 2){
            tv_count_str.setText("款项情况");
        } else {
            int count = 0;
            if (planList != null) {
                for (ReceiverPlanBean p : planList) {
                    if (p.getStatus() == 2) {
                        count++;
                    }
                }
            }
            tv_count_str.setText(getString(R.string.detail_huikuan_plan_count, planCount, count));
        }
        // The add-plan entry is hidden again after the count is set.
        rl_add_huikuan.setVisibility(View.GONE);
    }

    @Override
    public void showTracks(List<ContractTrack> tracks) {
        // A null list is logged as 0 and passed on unchanged to the fragment.
        Logger.debug("Activity收到跟踪数据: " + (tracks != null ? tracks.size() : 0) + " 条");

        if (trackFragment != null) {
            trackFragment.setTracks(tracks);
        } else {
            Logger.error("contractTrackFragment为null，无法显示数据");
        }
    }

    /**
     * Adds both fragments in one transaction and hides the tracking one, so later tab switches
     * only hide and show them without recreating them. The tabs are added before the listener is
     * registered, so the first tab being selected automatically does not run the switch code.
     */
    public final void setupTabs() {
        paymentFragment = PaymentProgressFragment.newInstance(contractUuid);
        trackFragment = ContractTrackFragment.newInstance(contractUuid);
        currentFragment = paymentFragment;

        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_tab_content, paymentFragment, "payment")
                .add(R.id.fl_tab_content, trackFragment, "track")
                .hide(trackFragment)
                .show(paymentFragment)
                .commit();

        this.tlContractTabs.addTab(this.tlContractTabs.newTab().setText("合同进度"));
        this.tlContractTabs.addTab(this.tlContractTabs.newTab().setText("合同跟踪"));
        this.tlContractTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                // The payment tab shows the abort button. The tracking tab hides it and reloads
                // tracks each time it is selected.
                if (index == 0) {
                    transaction.hide(currentFragment);
                    transaction.show(paymentFragment);
                    currentFragment = paymentFragment;
                    ContractDetailActivity.this.btn_abort.setVisibility(View.VISIBLE);
                } else {
                    transaction.hide(currentFragment);
                    transaction.show(trackFragment);
                    currentFragment = trackFragment;
                    ContractDetailActivity.this.btn_abort.setVisibility(View.GONE);
                    trackFragment.loadTracks();
                }

                transaction.commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });


    }




    /**
     * Drives most of the screen. It validates the result, updates the status widgets, fills the
     * figures and header, sets up the type- and status-specific sections, and ends with
     * onCreateHeader and the plan status request.
     */
    @Override
    public void onContractLoaded(Contract c) {
        // Contract not available yet: retry a few times, then close the screen
        if (c == null || StringUtils.isBlank(c.getGuid())) {
            // From 0 to 4 a retry is scheduled 1000 ms later through refreshUi, so there are five
            // retries, and the sixth failed result closes the screen.
            if (loadRetryCount < 5) {
                loadRetryCount ++;
                mScrollView.postDelayed(this::refreshUi, 1000);
            } else {
                finish();
            }
            return;
        }

        loadRetryCount = 0;

        // These two take the new contract as an argument, because the field is still the old value
        // until it is assigned below.
        updateAbortButton(c);
        updateOverStatusIcon(c);
        invoicedTotal = 0;

        contract = c;
        btn_record.setOnClickListener(v -> {
            onRecordClick(c, v);
        });
        View vhItem = null;
        if (paymentFragment != null) {
            vhItem = paymentFragment.getContractContentLayout();
        }
        TextView vtDate = null;
        if (paymentFragment != null) {
            vtDate = paymentFragment.getDateView();
        }
        TextView vtdateRange = null;
        if (paymentFragment != null) {
            vtdateRange = paymentFragment.getDescView();
        }
        TextView vtdealer = null;
        if (paymentFragment != null) {
            vtdealer = paymentFragment.getContentView();
        }
        // Each header view comes from the payment fragment when it has one and otherwise falls
        // back to the matching field.
        if (vhItem == null)
            vhItem =  layoutPaymentHeader;
        if (vtDate == null)
            vtDate =  textTrackHeader;
        if (vtdateRange == null)
            vtdateRange =textTrackSubHeader;
        if (vtdealer == null)
            vtdealer = textTrackFooter;

        if (vtDate != null){
            vtDate.setTextColor(detailLightColor);}
        if (vtdateRange != null) {
            vtdateRange.setTextColor(detailLightColor);
        }
        if (vtdealer != null) {
            vtdealer.setTextColor(detailLightColor);
        }

        // Long names are shortened in the middle to fit 13 characters in the title bar.
        titleView.setText(StringUtils.abbreviateMiddle(c.getName(), 13  ));

        tv_fee.setText(StringUtils.formatTwoDecimals(c.getFee()));

        tv_has_received.setText(StringUtils.formatTwoDecimals(c.getReceivedFee()));
        invoicedTotal = c.getInvoiceTotal(true);
        tv_invoice_fee.setText(getString(R.string.customer_invoice_fee_format, StringUtils.formatTwoDecimals(invoicedTotal)));

        // Overpayment is shown as zero. For example, fee 1000 and received 1200 give -200, which
        // is displayed as 0.00.
        double toReceiveFee = MathUtil.subtract2(c.getFee(), c.getReceivedFee());
        if (toReceiveFee <= 0) {
            toReceiveFee = 0;
        }
        tv_toreceive.setText(StringUtils.formatTwoDecimals(toReceiveFee));

        View.OnClickListener contractHeaderClick = this::onContractInfoClick;

        if (vtDate != null)
            vtDate.setOnClickListener(contractHeaderClick);
        if (vtdateRange != null)
            vtdateRange.setOnClickListener(contractHeaderClick);
        if (vhItem != null)
            vhItem.setOnClickListener(contractHeaderClick);

        // Type 0 shows the signing date with its label. Types 1 and 2 hide the label and show the
        // deal and end dates as a range.
        if (contract.getContractType() == 0) {
            rl_add_toreceive.setVisibility(View.GONE);
            if (vtdateRange != null) {
                vtdateRange.setVisibility(View.VISIBLE);
                vtdateRange.setText("合同签订");
            }
            if (vtDate != null) {
                vtDate.setText(c.getDealTime());
            }
        } else if (contract.getContractType() == 1) {
            rl_add_toreceive.setVisibility(View.GONE);
            rl_add_huikuan.setVisibility(View.GONE);
            tv_modify_huikuan.setVisibility(View.GONE);
            if (vtdateRange != null) {
                vtdateRange.setVisibility(View.GONE);
                vtdateRange.setText("");
            }
            if (vtDate != null) {
                vtDate.setText(getString(R.string.date_range_format, c.getDealTime(),
                        c.getEndTime()));
            }
        } else if (contract.getContractType() == 2) {
            rl_add_toreceive.setVisibility(View.GONE);
            rl_add_huikuan.setVisibility(View.GONE);
            tv_modify_huikuan.setVisibility(View.GONE);
            // A type 2 contract with a prepay amount gets the inline link; otherwise it gets the
            // full block.
            if (contract.getPrepay() > 0) {
                tv_add_to_receive.setVisibility(View.VISIBLE);
            } else {
                rl_add_toreceive.setVisibility(View.VISIBLE);
            }
            if (vtdateRange != null) {
                vtdateRange.setVisibility(View.GONE);
                vtdateRange.setText("");
            }
            if (vtDate != null) {
                vtDate.setText(getString(R.string.date_range_format, c.getDealTime(),
                        c.getEndTime()));
            }
        }


        // Finished and aborted contracts show the stamp and hide the record row. Other statuses
        // show the record row, enabled only while money is still outstanding, but onCreateHeader
        // below sets the record button again from the user's role, and that later result is what
        // remains.
        ContractStatus cs = ContractStatus.getContractStatus(c.getStatus());
        switch (cs) {
            case ABORT:
                iv_over.setVisibility(View.VISIBLE);
                rl_add_toreceive.setVisibility(View.GONE);
                rl_record.setVisibility(View.GONE);
                break;
            case HASFINISHED:
                iv_over.setVisibility(View.VISIBLE);
                rl_add_toreceive.setVisibility(View.GONE);
                rl_record.setVisibility(View.GONE);
                break;
            default:
                rl_record.setVisibility(View.VISIBLE);

                setRecordButtonEnabled(MathUtil.subtract2(c.getFee(), c.getReceivedFee()) > 0);
                break;
        }

        if (paymentFragment != null) {
            paymentFragment.renderTimeline(c);
        }
        // Must come after contract is assigned, because onCreateHeader reads contract.getUserId.
        onCreateHeader();
        // Plan data arrives later through updateReceiverPlans and updateReceiverPlanCount.
        presenter.loadPlanStatus(contractUuid);

    }

    public final void onContractInfoClick(View view) {
        toEditContract();
    }



    /**
     * Stops before any request when the uuid has no numeric id, and reports the failure to the
     * caller. Either callback may be null. onComplete does nothing.
     */
    public void submitTrack(String contractUuid, String desc, Runnable success, Runnable fail) {
        int contractId = getContractId(contractUuid);
        if (contractId <= 0) {
            Logger.error("提交合同跟踪失败: 无法获取有效的合同数值ID, uuid=" + contractUuid);
            ToastUtils.show("合同数据未同步，暂无法提交跟踪记录");
            if (fail != null) {
                fail.run();
            }
            return;
        }
        presenter.submitTrack(contractId, desc, new ApiCallback() {
            @Override
            public void onSuccess(HaoResult result) {
                if (success != null) {
                    success.run();
                }
            }

            @Override
            public void onFailure(ApiResponse _r) {
                if (fail != null) {
                    fail.run();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


    public void loadTracks(String contractUuid) {
        int contractId = getContractId(contractUuid);

        if (contractId <= 0) {
            Logger.error("加载合同跟踪失败: 无法获取有效的合同数值ID, uuid=" + contractUuid);
            ToastUtils.show("合同数据未同步，暂无法加载跟踪记录");
            // Passes an empty list so the tracking fragment clears instead of keeping stale rows.
            showTracks(new ArrayList<>());
            return;
        }

        presenter.loadTracks(contractId);
    }

    public void deleteTrack(ContractTrack track, Runnable success, Runnable fail) {
        // Uses this activity's uuid and not anything from the track passed in.
        int contractId = getContractId(contractUuid);

        if (contractId <= 0) {
            Logger.error("删除合同跟踪失败: 无法获取有效的合同数值ID, uuid=" + contractUuid);
            ToastUtils.show("合同数据未同步，暂无法删除跟踪记录");
            if (fail != null) {
                fail.run();
            }
            return;
        }

        presenter.deleteTrack(contractId, track, new ApiCallback() {
            @Override
            public void onSuccess(HaoResult result) {
                if (success != null) {
                    success.run();
                }
            }

            @Override
            public void onFailure(ApiResponse _r) {
                if (fail != null) {
                    fail.run();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


    public final void onNoticeClick(View view) {
        openNoticeActivity();

    }

    /**
     * The notice screen receives both the URL and the title for the current noticeType.
     */
    public final void openNoticeActivity() {
        Bundle args = new Bundle();
        args.putString("KEY_WEB_VIEW_URL", buildNoticeUrl(noticeType));
        args.putString("title", buildNoticeTitle(noticeType));
        DialogUtils.openActivity(this, NoticeActivity.class, args);
    }

    /**
     * Reads the contract name, so it assumes a loaded contract; the popup that leads here only
     * opens when one exists. Any type other than 1 or 2 gives an empty title.
     */
    public final String buildNoticeTitle(int type) {
        switch(type) {
            case 1:
                return String.format("%s - %s", contract.getName(), getString(R.string.txt_payable_notice));
            case 2:
                return String.format("%s - %s", contract.getName(), getString(R.string.txt_dunning_notice));
            default:
                return "";
        }
    }

    /**
     * Builds the notice address from the configured mobile host and the contract guid. Type 1
     * gives the payable page, and every other value, 0 included, gives the reminder page.
     */
    public final String buildNoticeUrl(int type) {
        if (contract == null) return "";

        String uuid = contract.getGuid();
        String baseUrl = "https://" + ServerConfig.getMobileHost() + "/notification/";

        String reminderUrl = baseUrl + "reminder.php?uuid=" + uuid;
        String payableUrl = baseUrl + "payable.php?uuid=" + uuid;

        switch(type) {
            case 1:
                return payableUrl;
            case 2:
                return reminderUrl;
            default:
                return reminderUrl;
        }
    }

    /**
     * DATA_TYPE 1 together with the contract guid tells the attachments screen which records to
     * list.
     */
    public final void openAttachments(View view) {
        Intent it = new Intent(getActivity(), AttachmentsActivity.class);
        it.putExtra("DATA_TYPE", 1);
        it.putExtra("DATA_ID", contract.getGuid());
        startActivity(it);
    }

























    @Override
    public void setNoticeType(int types) {
        // Only stores the value; showMorePopup reads it the next time the popup opens.
        this.noticeType = types;
    }

    /**
     * Role checks apply only when the current user's isAuth is 1. Employees and managers depend on
     * membership. A finance user without the extra permission whose role is ROLE_FINANCE is
     * blocked on contracts owned by someone else; for example, user 7 on a contract with userId
     * "9" is disabled. Afterwards updateAddToReceiveButton can still disable the buttons for
     * aborted or finished contracts.
     */
    @Override
    public void onCreateHeader() {
        super.onCreateHeader();
        User user = AppContext.getInstance().getCurrentUser();
        boolean enable = true;
        if (user.getIsAuth() == 1) {
            User.Role role = User.Role.getRole(user.getRoleId());
            switch (role) {
                case EMPLOYEE:
                case MANAGER:
                    enable = AppContext.getInstance().isMember();
                    break;
                case FINCIAL:
                    if (!AppContext.getInstance().hasPermission()) {
                        if (user.getRoleId() == TeamMember.TeamRole.ROLE_FINANCE.getValue()) {
                            if (StringUtils.toInt(contract.getUserId()) != user.getId()) {
                                enable = false;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        setRecordButtonEnabled(enable);
        updateAddToReceiveButton();
    }









    @Override
    public void setupComponent(AppComponent appComponent) {
        // Builds the dependency component from the app component and a module that receives this
        // activity, then injects this activity's dependencies.
        ContractDetailActivityDaggerComponent.builder()
                .appComponent(appComponent)
                .contractsDetailModule(new ContractsDetailModule(this))
                .build()
                .inject(this);
    }
}

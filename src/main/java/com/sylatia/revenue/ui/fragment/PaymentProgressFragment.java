/*
 * Shows one contract's payment progress as a vertical timeline inside llContent.
 * loadContractDetail gathers the contract with its receivables, invoices, receipt plans and
 * received total, and hands the result to renderTimeline. renderTimeline first adds the plan rows
 * that are not in status 2. It then wraps contract, receivable, receiver and invoice entries in
 * ContractTimeLine objects, sorts them with TIMELINE_COMPARATOR and fills each row through the
 * matching show* method. Contract, invoice and receiver rows get swipe view and delete buttons
 * from bindSwipeActions, and deletes pass through dialogs before notifying listeners on
 * GlobalEventBus and reloading. contractId, read from the arguments in onCreate, keys loading,
 * navigation, contract deletion and receiver deletion.
 */
package com.sylatia.revenue.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractTimeLine;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.entity.Receivable;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;
import com.sylatia.revenue.widget.DashedLineView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestManager;

import androidx.core.content.ContextCompat;

import app.util.DensityUtils;
import app.util.DialogUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.share.ViewCallback;

import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.MathUtil;
import app.util2.NavigationUtil;
import app.util2.ToastUtils;

import app.event.GlobalEventBus;
import app.event.MessageEventD;

import revenue.service.ContractManager;
import revenue.service.InvoiceManager;
import revenue.service.ReceivableService;
import revenue.service.ReceiverPlanService;
import revenue.service.ReceiverService;

import app.dao.FileRelationshipsDbHelper;
import app.dao.ReceiverRepository;

/**
 * 款项进展Fragment
 * 用于显示合同、收款、到账、开票等时间线
 */
public class PaymentProgressFragment extends Fragment {
    
    /**
     * Argument key under which newInstance stores the contract id and onCreate reads it back, so
     * both sides must use this same constant.
     */
    public static final String CONTRACT_ID_KEY = "contract_id";

    /**
     * Delegates to ContractTimeLine's own compareTo, so the timeline order is whatever that class
     * defines. Collections.sort is stable, so entries that compare equal keep their insertion
     * order: contract, then receivables, then receivers, then invoices.
     */
    public static final Comparator<ContractTimeLine> TIMELINE_COMPARATOR = (line, other) -> line.compareTo(other);
    
    /**
     * Set from the fragment arguments in onCreate and left null when the fragment has no
     * arguments. It is the key for loading the contract, for every navigation call and for
     * contract and receiver deletion.
     */
    public String contractId;
    
    // UI组件
    public LinearLayout llContent;
    /**
     * Fragment-level views bound once in bindViews. The show* methods declare locals with the same
     * names that point at views inside each timeline row, so the rendering code never writes these
     * fields; the getters at the end read them back.
     */
    public TextView tvDesc;
    /**
     * Hidden by renderTimeline before any rows are added to llContent.
     */
    public RelativeLayout rlContractContent;
    public TextView tvDate;
    public TextView tvContent;

    /**
     * Called from onViewCreated. Until then all five view fields are null, which is why
     * renderTimeline returns early when llContent is null.
     */
    private void bindViews(View view) {
        llContent = view.findViewById(R.id.ll_content);
        rlContractContent = view.findViewById(R.id.rl_contract_content);
        tvDate = view.findViewById(R.id.tv_date);
        tvDesc = view.findViewById(R.id.tv_desc);
        tvContent = view.findViewById(R.id.tv_content);
    }
    
    /**
     * 创建Fragment实例
     * @param contractId 合同ID
     * @return Fragment实例
     */
    public static PaymentProgressFragment newInstance(String contractId) {
        // The id travels in the arguments Bundle rather than in a field, so the Fragment framework
        // restores it when the fragment is recreated and onCreate can read it back.
        PaymentProgressFragment fragment = new PaymentProgressFragment();
        Bundle args = new Bundle();
        args.putString(CONTRACT_ID_KEY, contractId);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was constructed without newInstance; contractId
        // then stays null.
        if (getArguments() != null) {
            contractId = getArguments().getString(CONTRACT_ID_KEY);
        }
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_payment_progress, container, false);
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound here, after inflation, before renderTimeline can draw anything into
        // llContent.
        bindViews(view);
    }
    
    /**
     * 加载合同详情并渲染时间线
     */
    public final void loadContractDetail() {
        // getData builds the full contract, and onSuccess casts the object it receives back to
        // Contract, so the two methods must agree on the returned type.
        RequestManager.getInstance().subscribe(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                // findContract may return null when nothing matches contractId. The child lists
                // are then skipped and null is returned, which renderTimeline treats as nothing to
                // draw.
                Contract contract = ContractManager.getInstance().findContract(contractId);
                if (contract != null) {
                    List<Receivable> receivables = ReceivableService.getInstance(AppContext.getInstance()).listReceivables(contractId);
                    contract.setReceivableList(receivables);
                    
                    List<Invoices> invoices = InvoiceManager.getInstance(AppContext.getInstance()).listInvoicesByContract(contractId);
                    contract.setInvoices(invoices);
                    
                    // The true flag is passed to listPlans unchanged. renderTimeline later drops
                    // every plan whose status is 2.
                    List<ReceiverPlanBean> receiverPlanBeans = ReceiverPlanService.getInstance(AppContext.getInstance()).listPlans(contractId, true);
                    contract.setReceiverPlanBeanList(receiverPlanBeans);
                    
                    // Summed received fees for this contract. showContract later subtracts this
                    // from the contract total to get the unpaid amount.
                    double fee = new ReceiverRepository(AppContext.getInstance()).sumFeeByContract(contractId);
                    contract.setReceivedFee(fee);
                }
                return contract;
            }
            
            @Override
            public void onSuccess(Object obj) {
                // The result can arrive after the fragment has been detached, so this check runs
                // before the cast and the render. renderTimeline repeats the same check.
                if (!isAdded()) return;
                Contract contract = (Contract) obj;
                renderTimeline(contract);
            }
            
            @Override
            public void onFailure(String message) {
            }
        });
    }
    
    /**
     * 渲染时间线
     * @param contract 合同信息
     */
    public void renderTimeline(Contract contract) {
        // The whole render sits in a try block, so an exception is logged here instead of reaching
        // the caller.
        try {
            Logger.debug("renderTimeline被调用, contract=" + (contract != null ? "not null" : "null") + 
                ", llContent=" + (llContent == null ? "null" : "not null"));
            
            // A null contract, or an llContent that is not yet bound because onViewCreated has not
            // run, leaves the current rows untouched.
            if (contract == null || llContent == null) {
                return;
            }
            
            // Every LayoutInflater and colour lookup below needs a context, so a detached fragment
            // draws nothing.
            if (!isAdded() || getContext() == null) {
                return;
            }

            // 隐藏原来的合同内容区域
            if (rlContractContent != null) {
                rlContractContent.setVisibility(View.GONE);
            }
            
            // 清空容器
            llContent.removeAllViews();
            Logger.debug("清空后llContent子视图数量: " + llContent.getChildCount());
            
            // Collects only the sortable entries. Plan rows are inflated straight into llContent
            // below and never enter this list, so they always sit above every sorted entry.
            List<ContractTimeLine> timeLines = new ArrayList<>();
            
            // 添加合同
            if (contract.getDealTime() != null && !contract.getDealTime().isEmpty()) {
                // A contract row exists only when the deal time is non-empty. Type 1 marks it for
                // createItemView, bindSwipeActions and the render switch.
                ContractTimeLine timeLine = new ContractTimeLine();
                timeLine.setTimelineType(1);
                timeLine.setContract(contract);
                timeLine.setDealTime(contract.getDealTime());
                timeLines.add(timeLine);
                Logger.debug("添加合同签订: " + contract.getDealTime());
            }
            
            // 添加待收款
            Logger.debug("待收款列表大小: " + (contract.getReceivableList() != null ? contract.getReceivableList().size() : "null"));
            // Type 2 entries take their sort time from the receivable's to-receive time. Null
            // elements are skipped.
            if (contract.getReceivableList() != null && !contract.getReceivableList().isEmpty()) {
                for (Receivable receivable : contract.getReceivableList()) {
                    if (receivable != null) {
                        ContractTimeLine timeLine = new ContractTimeLine();
                        timeLine.setTimelineType(2);
                        // getFileTb(true) is called before the row is built. showReceivable later
                        // decides whether to show the attachment icon from getFileTb().
                        receivable.getFileTb(true);
                        timeLine.setReceivable(receivable);
                        timeLine.setDealTime(receivable.getToreceiveTime());
                        timeLines.add(timeLine);
                    }
                }
            }
            
            // 添加回款记录
            if (contract.getList() != null && !contract.getList().isEmpty()) {
                // Receiver entries are type 4 and sort by receive time. Null elements are skipped
                // rather than failing the whole list.
                for (Receiver receiver : contract.getList()) {
                    if (receiver == null) continue;
                    ContractTimeLine timeLine = new ContractTimeLine();
                    timeLine.setTimelineType(4);
                    timeLine.setReceiver(receiver);
                    timeLine.setDealTime(receiver.getReceiveTime());
                    timeLines.add(timeLine);
                }
            }
            
            // 添加开票记录
            if (contract.getInvoices() != null && !contract.getInvoices().isEmpty()) {
                // Invoice entries are type 3. Their sort time is the latest parsable item date,
                // falling back to the invoice's own date; see getLatestInvoiceDate.
                for (Invoices invoices : contract.getInvoices()) {
                    if (invoices == null) continue;
                    ContractTimeLine timeLine = new ContractTimeLine();
                    timeLine.setTimelineType(3);
                    timeLine.setInvoices(invoices);
                    timeLine.setDealTime(getLatestInvoiceDate(invoices));
                    timeLines.add(timeLine);
                }
            }
            
            // 先添加计划时间轴项
            boolean isFirst = true;
            // isFirst is shared by the plan loop and the sorted loop, so only the very first row
            // added to llContent gets the 10 dp top margin. Example: with one pending plan and
            // four sorted entries, the plan row gets the margin and none of the four do.
            if (contract.getReceiverPlanBeanList() != null && !contract.getReceiverPlanBeanList().isEmpty()) {
                for (ReceiverPlanBean bean : contract.getReceiverPlanBeanList()) {
                    // Plans with status 2 are never drawn.
                    if (bean.getStatus() == 2) {
                        continue;
                    }
                    // Plan rows always use the plain layout and showReceiverPlan sets no click
                    // listener on them, so they can't be opened or deleted from this screen.
                    View planView = LayoutInflater.from(getContext()).inflate(R.layout.item_contract_detail, llContent, false);
                    resetItemView(planView);
                    if (isFirst) {
                        addTopMargin(planView);
                        isFirst = false;
                    }
                    // Plan rows are attached to llContent before being filled, whereas sorted rows
                    // are filled first and attached afterwards.
                    llContent.addView(planView);
                    showReceiverPlan(bean, planView);
                    
                    // 延迟调整线条高度
                    scheduleLineHeightAdjust(planView);
                }
            }
            
            // 按时间排序并按顺序渲染
            if (!timeLines.isEmpty()) {
                // timeLines is sorted in place between two debug dumps of type and time, so the
                // log shows the order both before and after TIMELINE_COMPARATOR.
                Logger.debug("timeLines总数: " + timeLines.size());
                for (int i = 0; i < timeLines.size(); i++) {
                    Logger.debug("timeLine[" + i + "] type=" + timeLines.get(i).getTimelineType() + 
                        " dealTime=" + timeLines.get(i).getDealTime());
                }
                
                // 按时间排序
                Collections.sort(timeLines, TIMELINE_COMPARATOR);
                
                Logger.debug("排序后timeLines顺序:");
                for (int i = 0; i < timeLines.size(); i++) {
                    Logger.debug("排序后timeLine[" + i + "] type=" + timeLines.get(i).getTimelineType() + 
                        " dealTime=" + timeLines.get(i).getDealTime());
                }
                
                // Each entry has its own try block, so a failing row is logged and skipped while
                // the rest still render.
                for (ContractTimeLine timeLine : timeLines) {
                    try {
                        Logger.debug("处理时间轴项 type=" + timeLine.getTimelineType());
                        // createItemView returns null only when the fragment has no context, and
                        // the entry is then skipped.
                        View itemView = createItemView(timeLine.getTimelineType());
                        if (itemView == null) {
                            continue;
                        }
                        // resetItemView needs iv_icon, tv_line and iv_photo in both item layouts.
                        // If one is missing it throws, and the catch below skips the row.
                        resetItemView(itemView);
                        
                        // 只给第一个项设置上边距
                        if (isFirst) {
                            addTopMargin(itemView);
                            isFirst = false;
                        }
                        
                        // Only types 1 to 4 are handled. Any other type gets an inflated view that
                        // is never added.
                        switch (timeLine.getTimelineType()) {
                            case 1:
                                // 合同
                                Logger.debug("添加合同签订到llContent, dealTime=" + timeLine.getDealTime());
                                // Each branch fills the row, wires the swipe buttons where the
                                // layout has them and adds the row to llContent. It then posts the
                                // line-height adjustment, which needs the row attached and laid
                                // out.
                                showContract(timeLine.getContract(), itemView);
                                bindSwipeActions(itemView, timeLine);
                                llContent.addView(itemView);
                                scheduleLineHeightAdjust(itemView);
                                break;
                            case 2:
                                // 待收款
                                Logger.debug("添加待收款到llContent");
                                // Receivable rows get no bindSwipeActions call because they use
                                // the plain layout, which has no swipe menu.
                                showReceivable(timeLine.getReceivable(), itemView);
                                llContent.addView(itemView);
                                scheduleLineHeightAdjust(itemView);
                                break;
                            case 3:
                                // 开票
                                Logger.debug("添加开票记录到llContent");
                                // A null invoice leaves the inflated view unattached, and nothing
                                // is drawn for that entry.
                                if (timeLine.getInvoices() != null) {
                                    showInvoices(timeLine.getInvoices(), itemView);
                                    bindSwipeActions(itemView, timeLine);
                                    llContent.addView(itemView);
                                    scheduleLineHeightAdjust(itemView);
                                }
                                break;
                            case 4:
                                // 回款
                                Receiver receiver = timeLine.getReceiver();
                                Logger.debug("添加到账记录到llContent, receiver=" + (receiver != null ? receiver.getFileName() : "null"));
                                if (timeLine.getReceiver() != null) {
                                    showReceiver(timeLine.getReceiver(), itemView);
                                    bindSwipeActions(itemView, timeLine);
                                    llContent.addView(itemView);
                                    scheduleLineHeightAdjust(itemView);
                                }
                                break;
                        }
                    } catch (Exception e) {
                        String errorMsg = e.getMessage() != null ? e.getMessage() : e.toString();
                        Logger.error("渲染时间轴项异常: " + errorMsg);
                    }
                }
                
                Logger.debug("所有timeLines添加后llContent子视图数量: " + llContent.getChildCount());
                
                // 强制刷新布局
                llContent.requestLayout();
                llContent.invalidate();
                
                // 布局完成后记录子视图状态
                llContent.post(() -> {
                    // Runs after the pending layout pass, so the logged heights are real measured
                    // values rather than the 0 a freshly added view reports.
                    Logger.debug("布局完成后检查子视图状态:");
                    for (int i = 0; i < llContent.getChildCount(); i++) {
                        View childView = llContent.getChildAt(i);
                        Logger.debug("子视图[" + i + "] visibility=" + childView.getVisibility() + 
                            ", height=" + childView.getHeight() + 
                            ", measuredHeight=" + childView.getMeasuredHeight());
                    }
                });
            }
        } catch (Exception e) {
            // An exception outside the per-row blocks stops the render at that point and leaves
            // whatever rows were already added.
            String errorMsg = e.getMessage() != null ? e.getMessage() : e.toString();
            Logger.error("renderTimeline异常: " + errorMsg);
        }
    }
    
    /**
     * Resets a freshly inflated row before a show* method styles it. The icon is unselected, the
     * photo icon is hidden until an attachment is found, and tv_line is drawn with a software
     * layer.
     */
    public final void resetItemView(View itemView) {
        ImageView ivIcon = itemView.findViewById(R.id.iv_icon);
        ivIcon.setSelected(false);
        TextView tvLine = itemView.findViewById(R.id.tv_line);
        tvLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ImageView ivPhoto = itemView.findViewById(R.id.iv_photo);
        ivPhoto.setVisibility(View.GONE);
    }
    
    /**
     * Replaces the row's layout params with new MATCH_PARENT by WRAP_CONTENT params that carry a
     * 10 dp top margin, converted by DensityUtils.dp2px. Any margins from the item XML are
     * discarded. Does nothing when the fragment is detached.
     */
    public final void addTopMargin(View itemView) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.topMargin = DensityUtils.dp2px(context, 10);
        itemView.setLayoutParams(params);
    }
    
    /**
     * Posting delays the adjustment until after the row's next layout pass, when ll_right_content
     * has a real height.
     */
    public final void scheduleLineHeightAdjust(View itemView) {
        itemView.post(() -> adjustLineHeight(itemView));
    }
    
    /**
     * Sets both the solid and the dashed connector to the right column's height minus 5 dp.
     * Example: if ll_right_content is 200 px and 5 dp converts to 10 px, both lines become 190 px.
     * If the content were only 8 px, 8 minus 10 is not positive, so the full 8 px is used. A
     * height of 0 leaves the lines unchanged.
     */
    static void adjustLineHeight(View itemView) {
        View llRightContent = itemView.findViewById(R.id.ll_right_content);
        TextView tvLine = itemView.findViewById(R.id.tv_line);
        DashedLineView dashedLineView = itemView.findViewById(R.id.dashline);
        
        if (llRightContent != null && llRightContent.getHeight() > 0) {
            int contentHeight = llRightContent.getHeight();
            int itemHeight = contentHeight - DensityUtils.dp2px(itemView.getContext(), 5);
            if (itemHeight <= 0) {
                itemHeight = contentHeight;
            }
            
            if (tvLine != null) {
                // The casts require tv_line and dashline to sit directly inside a RelativeLayout
                // in every item layout; otherwise this throws ClassCastException inside the posted
                // runnable.
                RelativeLayout.LayoutParams tvLineParams = (RelativeLayout.LayoutParams) tvLine.getLayoutParams();
                tvLineParams.height = itemHeight;
                tvLine.setLayoutParams(tvLineParams);
            }
            
            if (dashedLineView != null) {
                RelativeLayout.LayoutParams dashParams = (RelativeLayout.LayoutParams) dashedLineView.getLayoutParams();
                dashParams.height = itemHeight;
                dashedLineView.setLayoutParams(dashParams);
            }
        }
    }
    
    /**
     * Returns at once unless the row itself is a SwipeMenuLayout, so rows from the plain layout
     * never get swipe handlers.
     */
    public final void bindSwipeActions(View itemView, ContractTimeLine timeLine) {
        if (!(itemView instanceof SwipeMenuLayout)) {
            return;
        }
        final SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) itemView;
        TextView tvView = swipeMenuLayout.findViewById(R.id.tv_view);
        TextView tvDelete = swipeMenuLayout.findViewById(R.id.tv_delete);
        
        // The invoice and receiver are read now and captured by the listeners, so later taps act
        // on the entry this row was built for. Type 2 has no branch.
        switch (timeLine.getTimelineType()) {
            case 1:
                tvView.setOnClickListener(v -> onContractViewClick(swipeMenuLayout, v));
                tvDelete.setOnClickListener(v -> onContractDeleteClick(swipeMenuLayout, timeLine, v));
                break;
            case 3:
                Invoices invoices = timeLine.getInvoices();
                tvView.setOnClickListener(v -> onInvoiceViewClick(swipeMenuLayout, invoices, v));
                tvDelete.setOnClickListener(v -> onInvoiceDeleteClick(swipeMenuLayout, invoices, v));
                break;
            case 4:
                Receiver receiver = timeLine.getReceiver();
                tvView.setOnClickListener(v -> onReceiverViewClick(swipeMenuLayout, receiver, v));
                tvDelete.setOnClickListener(v -> onReceiverDeleteClick(swipeMenuLayout, receiver, v));
                break;
        }
    }
    
    /**
     * Each swipe handler calls quickClose first, so the menu is shut before navigating or showing
     * a dialog.
     */
    private void onContractViewClick(SwipeMenuLayout swipeMenuLayout, View view) {
        swipeMenuLayout.quickClose();
        Context context = getContext();
        if (context != null) {
            NavigationUtil.openEditContract(context, contractId);
        }
    }
    
    /**
     * The delete goes through confirmDeleteContract, which may refuse with a tip dialog before
     * ever asking for confirmation.
     */
    private void onContractDeleteClick(SwipeMenuLayout swipeMenuLayout, ContractTimeLine timeLine, View view) {
        swipeMenuLayout.quickClose();
        if (getContext() == null || timeLine.getContract() == null) {
            return;
        }
        confirmDeleteContract(timeLine.getContract());
    }
    
    private void onReceiverViewClick(SwipeMenuLayout swipeMenuLayout, Receiver receiver, View view) {
        swipeMenuLayout.quickClose();
        Context context = getContext();
        if (context == null || receiver == null) {
            return;
        }
        NavigationUtil.openReceiverDetailWithContract(context, contractId, receiver);
    }
    
    private void onReceiverDeleteClick(SwipeMenuLayout swipeMenuLayout, Receiver receiver, View view) {
        swipeMenuLayout.quickClose();
        Context context = getContext();
        if (context == null || receiver == null) {
            return;
        }
        // The receiver is deleted only from the dialog's confirm callback.
        DialogUtils.showConfirmDialog(context, getString(R.string.progress_delete_confirm_receiver), () -> confirmReceiverDelete(receiver));
    }
    
    private void onInvoiceViewClick(SwipeMenuLayout swipeMenuLayout, Invoices invoices, View view) {
        swipeMenuLayout.quickClose();
        Context context = getContext();
        if (context == null || invoices == null) {
            return;
        }
        NavigationUtil.openInvoicePreview(context, contractId, invoices);
    }
    
    private void onInvoiceDeleteClick(SwipeMenuLayout swipeMenuLayout, Invoices invoices, View view) {
        swipeMenuLayout.quickClose();
        Context context = getContext();
        if (context == null || invoices == null) {
            return;
        }
        DialogUtils.showConfirmDialog(context, getString(R.string.progress_delete_confirm_invoice), () -> confirmInvoiceDelete(invoices));
    }
    
    /**
     * Deletion is keyed by the receiver's guid; deleteReceiver handles the result.
     */
    private void confirmReceiverDelete(Receiver receiver) {
        deleteReceiver(receiver.getGuid());
    }
    
    private void confirmInvoiceDelete(Invoices invoices) {
        deleteInvoice(invoices.getGuid());
    }
    
    /**
     * 创建时间轴条目视图，根据类型返回不同的布局（有右滑按钮或无）
     */
    public final View createItemView(int timelineType) {
        // The row is inflated with llContent as parent and attachToRoot false, so it gets
        // LinearLayout params from its XML without being added. renderTimeline adds it after
        // filling it in.
        Context context = getContext();
        if (context == null) {
            return null;
        }
        // 合同、到账、开票有右滑按钮，使用item_contract_detail_swipe，待收款不需要右滑按钮，使用item_contract_detail
        if (timelineType == 1 || timelineType == 4 || timelineType == 3) {
            // 合同、到账、开票有右滑按钮
            return LayoutInflater.from(context).inflate(R.layout.item_contract_detail_swipe, llContent, false);
        } else {
            // 待收款和其他类型不需要右滑按钮
            return LayoutInflater.from(context).inflate(R.layout.item_contract_detail, llContent, false);
        }
    }
    
    /**
     * 显示合同签订信息
     */
    public final void showContract(Contract contract, View tlItemView) {
        // Every show* method starts with the same guard, because getString and
        // ContextCompat.getColor need an attached context.
        if (!isAdded() || getContext() == null || contract == null) return;
            
        Logger.debug("showContract被调用");
            
        // 重新获取视图引用，确保使用的是从布局中inflate出来的视图
        TextView tvDate = tlItemView.findViewById(R.id.tv_date);
        TextView tvDesc = tlItemView.findViewById(R.id.tv_desc);
        TextView tvContent = tlItemView.findViewById(R.id.tv_content);
        DashedLineView dashView = tlItemView.findViewById(R.id.dashline);
        TextView lineView = tlItemView.findViewById(R.id.tv_line);
            ImageView iconView = tlItemView.findViewById(R.id.iv_icon);
            
            iconView.setImageResource(R.drawable.icon_create);
            iconView.setSelected(true);
            Logger.debug("设置图标完成");
            
            // Contract types 1 and 2 show a deal-to-end range through the date_range format
            // string. Every other type shows the deal date alone.
            if (contract.getContractType() == 1 || contract.getContractType() == 2) {
                tvDate.setText(getString(R.string.date_range, contract.getDealTime(), contract.getEndTime()));
            } else {
                tvDate.setText(contract.getDealTime());
            }
            Logger.debug("设置日期完成: " + tvDate.getText());
            
            tvDesc.setText("合同签订");
            tvDesc.setVisibility(View.VISIBLE);
            Logger.debug("设置描述完成: " + tvDesc.getText() + ", visibility=" + tvDesc.getVisibility());
            
            tvDate.setTextColor(Color.BLACK);
            tvDesc.setTextColor(Color.BLACK);
        tvContent.setTextColor(Color.BLACK);
            Logger.debug("设置颜色完成");

            dashView.setVisibility(View.GONE); // hide dashed line
            lineView.setVisibility(View.GONE); // hide solid line
            
            // 设置信息
            StringBuilder sb = new StringBuilder();
            // The customer line appears only when a customer with a non-blank name exists. The
            // total, received and unpaid lines always appear.
            if (contract.getCustomer() != null && StringUtils.notBlank(contract.getCustomer().getName())) {
                sb.append("客户名称：").append(contract.getCustomer().getName()).append("\n");
            }
            
            double fee = contract.getFee();
            sb.append("合同总额：").append(StringUtils.formatTwoDecimals(contract.getFee()))
                .append("\n已收金额：").append(StringUtils.formatTwoDecimals(contract.getReceivedFee()));
            double receivedFee = contract.getReceivedFee();
                // Unpaid is clamped at zero. Example: a total of 1000 with 1200 received gives
                // -200, which is shown as zero.
                double unpay = fee - receivedFee;
                if (unpay < 0) unpay = 0;
            sb.append("\n未收金额：").append(StringUtils.formatTwoDecimals(unpay));
            if (StringUtils.notBlank(contract.getRemark())) {
            sb.append("\n备        注：").append(contract.getRemark());
        }
            
            tvContent.setText(sb.toString());
            Logger.debug("设置内容完成，内容长度: " + sb.length() + ", 内容: " + sb.toString());
            
            // 检查是否有附件
            try {
                // The attachment check is a database lookup on the rendering path. Any exception
                // is logged and only leaves the photo icon hidden.
                FileRelationshipsDbHelper helper = new FileRelationshipsDbHelper(com.sylatia.revenue.AppContext.getInstance());
                if (helper.getLatestByForeignUUID(contract.getGuid()) != null) {
                    ImageView ivPhotoIcon = tlItemView.findViewById(R.id.iv_photo);
                    if (ivPhotoIcon != null) {
                        ivPhotoIcon.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                String errorMsg = e.getMessage() != null ? e.getMessage() : e.toString();
                Logger.error("查询合同附件异常: " + errorMsg);
            }
            
            // 设置点击事件（优先绑定到前景）
            View frontView = tlItemView.findViewById(R.id.rl_item_front);
            // When the row contains rl_item_front, taps on it go through closeSwipeOrRun, so a tap
            // on the open swipe row closes it instead of navigating. Without it, a tap anywhere on
            // the row opens the contract editor directly.
            if (frontView != null) {
                frontView.setOnClickListener(v -> onContractItemClick(tlItemView, v));
            } else {
                tlItemView.setOnClickListener(v -> onContractClick(v));
            }
            
            // 强制刷新视图
            tlItemView.requestLayout();
            tlItemView.invalidate();
            Logger.debug("强制刷新视图完成");
        }
    
    /**
     * 显示开票信息
     */
    public final void showInvoices(Invoices invoices, View tlItemView) {
        if (!isAdded() || getContext() == null || invoices == null) return;
            
            // 重新获取视图引用，确保使用的是从布局中inflate出来的视图
            TextView tvDate = tlItemView.findViewById(R.id.tv_date);
            TextView tvDesc = tlItemView.findViewById(R.id.tv_desc);
            TextView tvContent = tlItemView.findViewById(R.id.tv_content);
        DashedLineView dashView = tlItemView.findViewById(R.id.dashline);
            TextView lineView = tlItemView.findViewById(R.id.tv_line);
            ImageView iconView = tlItemView.findViewById(R.id.iv_icon);
            
            tvDesc.setText("记开票");
        int detailDarkColor = ContextCompat.getColor(getContext(), R.color.detail_dark_color);
        tvDate.setTextColor(detailDarkColor);
        tvContent.setTextColor(detailDarkColor);
            iconView.setImageResource(R.mipmap.cash);
        lineView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.line_blue_color));
            dashView.setVisibility(View.GONE); // hide dashed line
            lineView.setVisibility(View.VISIBLE); // show solid line
            
            // Totals over the invoice's items: numbers joined with a full-width comma in item
            // order, distinct dates in first-seen order, summed fees and the item count. Example:
            // items A and B with fees 100.5 and 50.25 on the same date give "A，B", one date,
            // 150.75 and 2 sheets.
            List<String> dateList = new ArrayList<>();
            StringBuilder invoiceNumberSb = new StringBuilder();
            double invoiceFee = 0;
            int invoiceQuantity = 0;
            
            List<InvoicesItems> invoicesItemsList = invoices.getInvoicesItemsList();
            if (invoicesItemsList != null && !invoices.getInvoicesItemsList().isEmpty()) {
                invoiceQuantity = invoices.getInvoicesItemsList().size();
                for (int i = 0; i < invoices.getInvoicesItemsList().size(); i++) {
                    invoiceNumberSb.append(invoices.getInvoicesItemsList().get(i).getInvoiceNumber());
                    String date = invoices.getInvoicesItemsList().get(i).getInvoiceDate();
                    // contains keeps each date only once, so items sharing a date don't repeat it
                    // in tvDate.
                    if (!dateList.contains(date)) {
                        dateList.add(date);
                    }
                    invoiceFee += invoices.getInvoicesItemsList().get(i).getInvoiceFee();
                    if (i < invoices.getInvoicesItemsList().size() - 1) {
                        invoiceNumberSb.append("，");
                    }
                }
            }
            
            String invoiceNumber = invoiceNumberSb.toString();
            StringBuilder dateSb = new StringBuilder();
            if (!dateList.isEmpty()) {
                for (int i = 0; i < dateList.size(); i++) {
                    dateSb.append(dateList.get(i));
                    if (i < dateList.size() - 1) {
                        dateSb.append("，");
                    }
                }
            }
            tvDate.setText(dateSb.toString());
            
            // The tax rate is printed as stored with a percent sign appended; it is not formatted.
            tvContent.setText("发票号码：" + invoiceNumber
                    + "\n发票金额：" + StringUtils.formatTwoDecimals(invoiceFee)
                    + "\n发票税率：" + invoices.getInvoiceRate() + "%\n发票张数：" + invoiceQuantity
                    + "张");
            
            // 检查是否有附件
            boolean hasAttachment = false;
            // The photo icon appears if any item has a non-blank file name. The scan stops at the
            // first such item.
            if (invoices.getInvoicesItemsList() != null) {
                for (InvoicesItems item : invoices.getInvoicesItemsList()) {
                    if (item != null && StringUtils.notBlank(item.getFileName())) {
                        hasAttachment = true;
                        break;
                    }
                }
            }
            if (hasAttachment) {
                ImageView ivPhotoIcon = tlItemView.findViewById(R.id.iv_photo);
                ivPhotoIcon.setVisibility(View.VISIBLE);
            }
            
            // 设置点击事件（优先绑定到前景）
            View frontView = tlItemView.findViewById(R.id.rl_item_front);
            // Uses the same rl_item_front-first binding as showContract, but opens the invoice
            // preview.
            if (frontView != null) {
                frontView.setOnClickListener(v -> onInvoiceItemClick(tlItemView, invoices, v));
            } else {
                tlItemView.setOnClickListener(v -> onInvoiceClick(invoices, v));
            }
    }
    
    /**
     * 显示计划时间轴项
     */
    public final void showReceiverPlan(ReceiverPlanBean bean, View tlItemView) {
        if (!isAdded() || getContext() == null || bean == null) return;
            
            // 重新获取视图引用，确保使用的是从布局中inflate出来的视图
            TextView tvDate = tlItemView.findViewById(R.id.tv_date);
            TextView tvDesc = tlItemView.findViewById(R.id.tv_desc);
            TextView tvContent = tlItemView.findViewById(R.id.tv_content);
        DashedLineView dashView = tlItemView.findViewById(R.id.dashline);
            TextView lineView = tlItemView.findViewById(R.id.tv_line);
            ImageView iconView = tlItemView.findViewById(R.id.iv_icon);
            
        int detailDarkColor = ContextCompat.getColor(getContext(), R.color.detail_dark_color);
        
        // Plan rows show the dashed connector instead of the solid one and have an empty
        // description.
        dashView.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.GONE);
        tvDate.setText(bean.getDate());
        tvDesc.setText("");
            
        StringBuilder sb = new StringBuilder();
        // Out-of-date takes precedence over status: the row shows the overdue fee in red with the
        // red countdown icon, and the status switch is never reached.
        if (bean.isOutOfDate()) {
            // 逾期款
            sb.append("逾  期  款：").append(StringUtils.formatTwoDecimals(bean.getOutDateFee()));
            tvDate.setTextColor(Color.parseColor("#eb6877"));
            tvContent.setTextColor(Color.parseColor("#eb6877"));
            iconView.setImageResource(R.mipmap.countdownred);
            lineView.setBackgroundResource(R.drawable.bg_dash_line);
            dashView.setmColor(Color.parseColor("#eb6877"));
        } else {
            // 根据状态显示
            switch (bean.getStatus()) {
                // Status 1 shows the remaining expected amount, the money minus the fee already
                // received, computed by MathUtil.subtract2. Example: money 500 with 200 received
                // shows 300.
                case 1:
                    sb.append("预计回款：")
                            .append(StringUtils.formatTwoDecimals(MathUtil.subtract2(bean.getMoney(), bean.getFeeReceived())));
                    tvDate.setTextColor(Color.parseColor("#999999"));
                    tvContent.setTextColor(Color.parseColor("#999999"));
                    break;
                case 2:
                    sb.append("回款计划完成：").append(StringUtils.formatTwoDecimals(bean.getMoney()));
                    tvDate.setTextColor(detailDarkColor);
                    tvContent.setTextColor(detailDarkColor);
                    break;
                // Status 98 shows the same remaining amount but strikes through the date and
                // content. Other statuses add no amount line but still get the grey icon and grey
                // dashes.
                case 98:
                    sb.append("预计回款：")
                            .append(StringUtils.formatTwoDecimals(MathUtil.subtract2(bean.getMoney(), bean.getFeeReceived())));
                    tvDate.setTextColor(Color.parseColor("#999999"));
                    tvContent.setTextColor(Color.parseColor("#999999"));
                    tvDate.setPaintFlags(tvDate.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
                    tvContent.setPaintFlags(tvContent.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
                    break;
            }
            iconView.setImageResource(R.mipmap.countdown);
            dashView.setmColor(Color.parseColor("#999999"));
        }
            
        // The remark line is appended in both branches, so an out-of-date plan with a remark shows
        // two lines.
        if (StringUtils.notBlank(bean.getRemark())) {
            sb.append("\n备        注：").append(bean.getRemark());
        }
        tvContent.setText(sb.toString());
    }
    
    /**
     * 显示回款信息
     */
    public final void showReceiver(Receiver receiver, View tlItemView) {
        if (!isAdded() || getContext() == null || receiver == null) return;
            
            // 重新获取视图引用，确保使用的是从布局中inflate出来的视图
            TextView tvDate = tlItemView.findViewById(R.id.tv_date);
            TextView tvDesc = tlItemView.findViewById(R.id.tv_desc);
            TextView tvContent = tlItemView.findViewById(R.id.tv_content);
        DashedLineView dashView = tlItemView.findViewById(R.id.dashline);
            TextView lineView = tlItemView.findViewById(R.id.tv_line);
            ImageView iconView = tlItemView.findViewById(R.id.iv_icon);
            
            iconView.setImageResource(R.mipmap.cash);
        int detailDarkColor = ContextCompat.getColor(getContext(), R.color.detail_dark_color);
        tvDate.setTextColor(detailDarkColor);
        tvContent.setTextColor(detailDarkColor);
        lineView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.line_blue_color));
            dashView.setVisibility(View.GONE); // hide dashed line
            lineView.setVisibility(View.VISIBLE); // show solid line
            
            // The receive time shown here is the same value renderTimeline used as this entry's
            // sort key.
            tvDate.setText(receiver.getReceiveTime());
            tvDesc.setText("到账一笔应收款");
            
            StringBuilder sb = new StringBuilder();
            // A missing receive way becomes an empty string, so String.format prints nothing for
            // it instead of the text "null".
            String receivedWay = "";
            if (receiver.getReceiveWay() != null) {
                receivedWay = receiver.getReceiveWay().getName();
            }
        // 参数：回款方式、回款金额
        sb.append(String.format(getString(R.string.item_detail_content),
            receivedWay,
            StringUtils.formatTwoDecimals(receiver.getFee())));
            // The document-number and remark lines are added only when non-blank, each on its own
            // line after the way and amount.
            if (StringUtils.notBlank(receiver.getReceiveNumber())) {
                sb.append("\n单  据  号：").append(receiver.getReceiveNumber());
            }
            if (StringUtils.notBlank(receiver.getExtra())) {
                sb.append("\n备        注：").append(receiver.getExtra());
            }
            tvContent.setText(sb.toString());
            
            // 检查是否有附件
            if (receiver.getFileRelationships() != null) {
                // The icon shows whenever getFileRelationships returns non-null; its contents are
                // not checked.
                ImageView ivPhotoIcon = tlItemView.findViewById(R.id.iv_photo);
                ivPhotoIcon.setVisibility(View.VISIBLE);
            }
            
            // 设置点击事件（优先绑定到前景）
            View frontView = tlItemView.findViewById(R.id.rl_item_front);
            // Uses the same rl_item_front-first binding, opening the receiver detail.
            if (frontView != null) {
                frontView.setOnClickListener(v -> onReceiverItemClick(tlItemView, receiver, v));
            } else {
                tlItemView.setOnClickListener(v -> onReceiverClick(receiver, v));
            }
    }
    
    /**
     * 显示待收款信息
     */
    public final void showReceivable(Receivable receivable, View tlItemView) {
        if (!isAdded() || getContext() == null || receivable == null) return;
            
            // 重新获取视图引用，确保使用的是从布局中inflate出来的视图
            TextView tvDate = tlItemView.findViewById(R.id.tv_date);
            TextView tvDesc = tlItemView.findViewById(R.id.tv_desc);
            TextView tvContent = tlItemView.findViewById(R.id.tv_content);
        DashedLineView dashView = tlItemView.findViewById(R.id.dashline);
            TextView lineView = tlItemView.findViewById(R.id.tv_line);
            ImageView iconView = tlItemView.findViewById(R.id.iv_icon);
            
            // Receivable rows show the added amount, plus the remark under its own label when the
            // remark is non-blank.
            tvDesc.setText(R.string.add_contract_receivables);
            StringBuilder sb = new StringBuilder();
            int detailDarkColor = ContextCompat.getColor(getContext(), R.color.detail_dark_color);
            // 增加金额
            sb.append("增加金额：").append(StringUtils.formatTwoDecimals(receivable.getFee()));
            tvDate.setTextColor(detailDarkColor);
        tvContent.setTextColor(detailDarkColor);
            iconView.setImageResource(R.mipmap.cash);
        lineView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.line_blue_color));
            dashView.setVisibility(View.GONE); // hide dashed line
            lineView.setVisibility(View.VISIBLE); // show solid line
            if (StringUtils.notBlank(receivable.getRemark())) {
                sb.append("\n款项说明：").append(receivable.getRemark());
            }
            tvContent.setText(sb.toString());
            
            // 检查是否有附件
            if (receivable.getFileTb() != null) {
                // Shown when getFileTb() returns non-null, the same accessor renderTimeline called
                // with true before this row was built.
                ImageView ivPhotoIcon = tlItemView.findViewById(R.id.iv_photo);
                ivPhotoIcon.setVisibility(View.VISIBLE);
            }
            
            // 设置点击事件
            tlItemView.setOnClickListener(v -> onReceivableClick(receivable, v));
    }

    /**
     * Foreground tap handlers. Each defers to closeSwipeOrRun, so navigation runs only when this
     * row is not the one holding the open swipe menu.
     */
    private void onContractItemClick(View itemView, View view) {
        closeSwipeOrRun(itemView, () -> {
            openContract();
        });
    }

    private void onInvoiceItemClick(View itemView, Invoices invoices, View view) {
        closeSwipeOrRun(itemView, () -> openInvoice(invoices));
    }

    private void onReceiverItemClick(View itemView, Receiver receiver, View view) {
        closeSwipeOrRun(itemView, () -> openReceiver(receiver));
    }

    /**
     * Fallback handlers for rows without rl_item_front. They navigate directly, with no swipe
     * check.
     */
    private void onContractClick(View tlItemView) {
        Context context = getContext();
        if (context != null) {
            NavigationUtil.openEditContract(context, contractId);
        }
    }

    private void onInvoiceClick(Invoices invoices, View view) {
        Context context = getContext();
        if (context == null || invoices == null) {
            return;
        }
        NavigationUtil.openInvoicePreview(context, contractId, invoices);
    }

    private void onReceiverClick(Receiver receiver, View view) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        NavigationUtil.openReceiverDetailWithContract(context, contractId, receiver);
    }

    /**
     * Opens the receivable detail, keyed by the receivable's guid together with contractId.
     */
    private void onReceivableClick(Receivable receivable, View view) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        NavigationUtil.openReceivableDetail(context, receivable.getGuid(), contractId);
    }

    /**
     * Actions run by closeSwipeOrRun. Each one checks getContext again and skips navigation when
     * the fragment is detached.
     */
    private void openContract() {
        Context context = getContext();
        if (context != null) {
            NavigationUtil.openEditContract(context, contractId);
        }
    }

    private void openInvoice(Invoices invoices) {
        Context context = getContext();
        if (context == null || invoices == null) {
            return;
        }
        NavigationUtil.openInvoicePreview(context, contractId, invoices);
    }

    private void openReceiver(Receiver receiver) {
        Context context = getContext();
        if (context != null) {
            NavigationUtil.openReceiverDetailWithContract(context, contractId, receiver);
        }
    }

    /**
     * SwipeMenuLayout.getViewCache() is compared by identity to this row. If this row is the
     * cached one, the tap only calls quickClose() on it and the action is not run. Otherwise the action
     * runs.
     */
    public final void closeSwipeOrRun(View itemView, Runnable action) {
        if (itemView instanceof SwipeMenuLayout) {
            View cacheView = SwipeMenuLayout.getViewCache();
            if (cacheView == itemView) {
                ((SwipeMenuLayout) itemView).quickClose();
                return;
            }
        }
        action.run();
    }

    /**
     * Picks the item date that parses to the latest time and returns its trimmed text, not a
     * reformatted value. Null items, blank dates and dates for which DateUtils.parseDate returns
     * null are skipped. Because the comparison is strict, the first of several equal dates wins.
     * Example: dates parsing to t1 and t2 with t2 after t1 return the second item's text. If no
     * date parses, the trimmed invoice-level date is returned.
     */
    public final String getLatestInvoiceDate(Invoices invoices) {
        String latestDateText = "";
        Date latestDate = null;
        List<InvoicesItems> items = invoices.getInvoicesItemsList();
        if (items != null) {
            for (InvoicesItems item : items) {
                if (item == null) {
                    continue;
                }
                String dateText = StringUtils.toTrimmedString(item.getInvoiceDate());
                if (StringUtils.isBlank(dateText)) {
                    continue;
                }
                Date parsedDate = DateUtils.parseDate(dateText);
                if (parsedDate == null) {
                    continue;
                }
                if (latestDate == null || parsedDate.getTime() > latestDate.getTime()) {
                    latestDate = parsedDate;
                    latestDateText = dateText;
                }
            }
        }
        if (latestDate != null) {
            return latestDateText;
        }
        return StringUtils.toTrimmedString(invoices.getInvoiceDate());
    }
    
    /**
     * 确认删除合同
     */
    public final void confirmDeleteContract(final Contract contract) {
        // Receipts are checked before invoices, so a contract with both reports only the receipt
        // reason. Only a contract with neither reaches the confirm dialog, whose confirm action
        // runs deleteContract.
        if (contract.getReceiverTotal(true) > 0) {
            DialogUtils.showTipDialog(getContext(), getString(R.string.contract_delete_has_receipt), PaymentProgressFragment::onDeleteBlockedByReceipt);
            return;
        }
        
        if (contract.getInvoiceTotal(true) > 0) {
            DialogUtils.showTipDialog(getContext(), getString(R.string.contract_delete_has_invoice), PaymentProgressFragment::onDeleteBlockedByInvoice);
            return;
        }
        
        DialogUtils.showConfirmDialog(getContext(), getString(R.string.contract_delete_confirm), this::deleteContract);
    }

    static void onDeleteBlockedByReceipt() {
    }

    static void onDeleteBlockedByInvoice() {
    }
    
    /**
     * 删除合同
     */
    public final void deleteContract() {
        // ContractManager performs the delete. Both result callbacks check isAdded, because
        // getString throws IllegalStateException on a fragment that is no longer attached.
        ContractManager.getInstance().deleteContract(AppContext.getInstance(), contractId, new ApiCallback() {
            @Override
            public void onFailure(ApiResponse apiResponse) {
                if (!isAdded()) return;
                // An empty or missing server message falls back to the generic tip_fail text.
                String msg = apiResponse != null ? apiResponse.getMessage() : "";
                if (!StringUtils.notBlank(msg)) {
                    msg = getString(R.string.tip_fail);
                }
                ToastUtils.show(msg);
            }
            
            @Override
            public void onSuccess(HaoResult haoResult) {
                if (!isAdded()) return;
                // On success the fragment refreshes the app, posts a message with what = -1 and
                // the contract id under MessageEventD's class name, shows a toast, and finally
                // finishes the host activity.
                AppContext.getInstance().refreshOnForeground();
                Message msg = new Message();
                msg.what = -1;
                msg.obj = contractId;
                GlobalEventBus.dispatchEvent(msg, MessageEventD.class.getName());
                
                ToastUtils.show(getString(R.string.contract_delete_success));
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
            
            @Override
            public void onComplete() {
            }
        });
    }
    
    /**
     * 删除开票记录
     */
    public final void deleteInvoice(final String invoiceGuid) {
        RequestManager.getInstance().subscribe(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                return InvoiceManager.getInstance(AppContext.getInstance()).deleteInvoices(invoiceGuid);
            }
            
            @Override
            public void onSuccess(Object obj) {
                if (!isAdded()) return;
                // The value returned by deleteInvoices reaches onSuccess and is converted by
                // StringUtils.toInt. Only 1 counts as success; any other value shows tip_fail.
                Integer ret = StringUtils.toInt(obj);
                if (ret == 1) {
                    showDeleteSuccessToast();
                    notifyContractDeleted();
                } else {
                    ToastUtils.show(getString(R.string.tip_fail));
                }
            }
            
            @Override
            public void onFailure(String message) {
                if (isAdded()) {
                    ToastUtils.show(getString(R.string.tip_fail));
                }
            }
        });
    }
    
    /**
     * 删除回款记录
     */
    public final void deleteReceiver(final String receiverGuid) {
        RequestManager.getInstance().subscribe(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                // Receiver removal calls updateReceiver with the receiver's guid and contractId.
                return ReceiverService.getInstance(AppContext.getInstance()).updateReceiver(receiverGuid, contractId);
            }
            
            @Override
            public void onSuccess(Object obj) {
                if (!isAdded()) return;
                showDeleteSuccessToast();
                notifyContractDeleted();
            }
            
            @Override
            public void onFailure(String message) {
                if (isAdded()) {
                    ToastUtils.show(getString(R.string.tip_fail));
                }
            }
        });
    }
    
    /**
     * Shared by invoice and receiver deletion. It shows a toast, refreshes the app and posts the
     * same what = -1 message carrying contractId that deleteContract sends, so listeners get one
     * message shape for all three deletions.
     */
    public final void showDeleteSuccessToast() {
        ToastUtils.show(getString(R.string.contract_delete_success));
        com.sylatia.revenue.AppContext.getInstance().refreshOnForeground();
        // 通知界面变化
        Message msg = new Message();
        msg.what = -1;
        msg.obj = contractId;
        GlobalEventBus.dispatchEvent(msg, MessageEventD.class.getName());
    }
    
    /**
     * Inside ContractDetailActivity the host's refreshUi is called. In any other host the fragment
     * reloads through loadContractDetail, which redraws via renderTimeline.
     */
    public final void notifyContractDeleted() {
        if (getActivity() instanceof ContractDetailActivity) {
            ((ContractDetailActivity) getActivity()).refreshUi();
        } else {
            loadContractDetail();
        }
    }
    
    /**
     * 获取内容视图
     */
    public TextView getContentView() {
        // These views come from bindViews and stay null until onViewCreated has run.
        return tvContent;
    }
    
    /**
     * 获取内容区域布局（用于显示合同内容）
     */
    public RelativeLayout getContractContentLayout() {
        return rlContractContent;
    }
    
    /**
     * 获取日期视图
     */
    public TextView getDateView() {
        return tvDate;
    }
    
    /**
     * 获取描述视图
     */
    public TextView getDescView() {
        return tvDesc;
    }
}

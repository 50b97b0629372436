/*
 * Shows one contract's totals and its receipt history as a timeline. initView binds the views,
 * reads DATA_ID and creates a ContractsDetailPresenter. onResume calls start with that id each
 * time the screen resumes. showDetail, the View callback that receives a Contract, rebuilds the
 * whole screen. From here the user can open EditContractActivity for the contract, or
 * ContainerViewActivity to record or edit a receipt; for a finished contract a confirmation is
 * asked first.
 */
package com.sylatia.jihetong.ui.contracts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.jihetong.contract.ContractsDetailContract;
import com.sylatia.jihetong.contract.presenter.ContractsDetailPresenter;
import com.sylatia.jihetong.entity.Contract;
import com.sylatia.jihetong.entity.ContractStatus;
import com.sylatia.jihetong.entity.Receiver;
import com.sylatia.jihetong.ui.ContainerViewActivity;
import com.sylatia.jihetong.ui.base.AppBaseActivity;

public class ContractDetailActivity extends AppBaseActivity implements ContractsDetailContract.View {

    /**
     * Replaced whenever setPresenter is called. onResume uses whichever instance is current.
     */
    private ContractsDetailContract.Presenter mPresenter;
    TextView tv_contract_name;
    TextView tv_fee;
    TextView tv_has_received;
    TextView tv_toreceive;
    TextView tv_date;
    TextView tv_desc;
    TextView tv_content;
    ImageView iv_icon;
    LinearLayout ll_content;
    private Button btn_record;

    private String contractId;
    ScrollView mScrollView;
    ImageView iv_over;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_contract_detail);
        mScrollView = (ScrollView) findViewById(R.id.mScrollView);
        tv_contract_name = (TextView) findViewById(R.id.tv_contract_name);
        tv_fee = (TextView) findViewById(R.id.tv_fee);
        tv_has_received = (TextView) findViewById(R.id.tv_has_received);
        tv_toreceive = (TextView) findViewById(R.id.tv_toreceive);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_content = (TextView) findViewById(R.id.tv_content);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        btn_record = (Button) findViewById(R.id.btn_record);
        iv_over = (ImageView) findViewById(R.id.iv_over);
        // The finished stamp starts hidden, and showDetail shows it only for a finished contract.
        iv_over.setVisibility(View.GONE);
        initHeader(R.string.title_contract_detail);
        if (getIntent() != null) {
            contractId = getIntent().getStringExtra("DATA_ID");
        }
        mPresenter = new ContractsDetailPresenter(this);
    }

    @Override
    protected void addEvent() {
        setTopDoubleClick(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                mScrollView.scrollTo(0, 0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The record button stays hidden until showDetail has a loaded contract that is not
        // finished.
        btn_record.setVisibility(View.GONE);
        if (mPresenter != null) {
            // String.valueOf turns a missing DATA_ID into the text "null" instead of passing a
            // null reference.
            mPresenter.start(String.valueOf(contractId));
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    public void showDetail(final Contract contract) {
        // showDetail can run again after each resume, so old timeline rows and visibility states
        // are cleared first and rows are not appended twice.
        ll_content.removeAllViews();
        btn_record.setVisibility(View.GONE);
        iv_over.setVisibility(View.GONE);
        // A null contract, or one without a guid, closes the screen.
        if (contract != null && !TextUtils.isEmpty(contract.getGuid())) {
            if (contract.getStatus() == ContractStatus.HASFINISHED.getValue()) {
                iv_over.setVisibility(View.VISIBLE);
            }
            // Recording a new receipt is offered only while the contract is not HASFINISHED. The
            // button opens ContainerViewActivity with the contract under DATA_ENTITY, and
            // ACTION_IN_ACCOUNT as both the action and the ACTION_DO extra.
            if (contract.getStatus() != ContractStatus.HASFINISHED.getValue()) {
                btn_record.setVisibility(View.VISIBLE);
                btn_record.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, ContainerViewActivity.class);
                        intent.setAction("ACTION_IN_ACCOUNT");
                        intent.putExtra("DATA_ENTITY", contract);
                        intent.putExtra("ACTION_DO", "ACTION_IN_ACCOUNT");
                        startActivity(intent);
                    }
                });
            }
            // Tapping the summary opens EditContractActivity in ACTION_EDIT mode. For a finished
            // contract, a confirmation that includes its over time comes first.
            tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (contract.getStatus() == ContractStatus.HASFINISHED.getValue()) {
                        UIHelper.showConfirm(activity, "该合同已于" + contract.getOverTime() + "完成收讫，\n请确认是否要进行修改？", new UIHelper.onSureClickListener() {
                            @Override
                            public void onSureClick() {
                                Intent intent = new Intent(activity, EditContractActivity.class);
                                intent.setAction("ACTION_EDIT");
                                intent.putExtra("DATA_ENTITY", contract);
                                startActivity(intent);
                            }
                        });
                    } else {
                        Intent intent = new Intent(activity, EditContractActivity.class);
                        intent.setAction("ACTION_EDIT");
                        intent.putExtra("DATA_ENTITY", contract);
                        startActivity(intent);
                    }
                }
            });
            tv_contract_name.setText(contract.getName());
            // Each amount is formatted by toDecimal2String and prefixed with a fixed label.
            tv_fee.setText("合同总额：" + StringUtils.toDecimal2String(contract.getFee()));
            tv_has_received.setText("已收款总额：" + StringUtils.toDecimal2String(contract.getReceivedFee()));
            tv_toreceive.setText("待收款总额：" + StringUtils.toDecimal2String(contract.getToReceivedFee()));
            tv_date.setText(contract.getDealTime());//合同记录的执行日期
            // A missing customer adds an empty string to the formatted summary.
            tv_content.setText(String.format(getResources().getString(R.string.detail_content),
                    contract.getName(),
                    contract.getCustomer() != null ? contract.getCustomer().getName() : "",
                    StringUtils.toDecimal2String(contract.getFee())));
            // Each receipt becomes one inflated row appended to ll_content in list order, so list
            // position 0 is the top row.
            if (contract.getList() != null && contract.getList().size() > 0) {
                // When rows exist the header icon is deselected, because the first row carries the
                // selected state. With no rows the header icon is selected instead.
                iv_icon.setSelected(false);
                int darkColor = getResources().getColor(R.color.detail_dark_color);
                int lightColor = getResources().getColor(R.color.detail_light_color);
                for (int i = 0; i < contract.getList().size(); i++) {
                    // Each row is inflated without a parent and then added. Inside the loop,
                    // iv_icon, tv_date, tv_desc and tv_content are locals that shadow the activity
                    // fields of the same names and refer only to this row.
                    View view = getLayoutInflater().inflate(R.layout.item_contract_detail, null);
                    ll_content.addView(view);
                    final Receiver receiver = contract.getList().get(i);
                    // Setting the back reference means the Receiver passed on click carries its
                    // contract.
                    receiver.setContract(contract);
                    ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
                    TextView tv_line = (TextView) view.findViewById(R.id.tv_line);
                    TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
                    TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
                    TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                    tv_date.setText(receiver.getReceiveTime());//收款记录的到账时间
                    tv_desc.setText("到账一笔应收款");
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(String.format(getResources().getString(R.string.item_detail_content),
                            receiver.getReceiveWay().getName(),
                            StringUtils.toDecimal2String(receiver.getFee())));
                    // The cast requires tv_line's parent in item_contract_detail to be a
                    // RelativeLayout. tv_line's height is set to 105 dp when a remark adds a line,
                    // and 85 dp otherwise.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_line.getLayoutParams();
                    if (!TextUtils.isEmpty(receiver.getRemark())) {
                        buffer.append("\n备        注：" + receiver.getRemark());
                        params.height = DisplayUtil.dip2px(activity, 105f);
                    } else {
                        params.height = DisplayUtil.dip2px(activity, 85f);
                    }
                    tv_line.setLayoutParams(params);
                    tv_content.setText(buffer.toString());
                    tv_line.setBackgroundColor(Color.parseColor("#bfbfbf"));
                    // Row 0 gets the dark color and a selected icon, and for a finished contract
                    // its description switches to the completion text. Later rows use the light
                    // color and an unselected icon.
                    if (i == 0) {
                        iv_icon.setSelected(true);
                        tv_date.setTextColor(darkColor);
                        tv_desc.setTextColor(darkColor);
                        tv_content.setTextColor(darkColor);
                        if (contract.getStatus() == ContractStatus.HASFINISHED.getValue()) {
                            tv_desc.setText("回款完成，合同收讫");
                        }
                    } else {
                        iv_icon.setSelected(false);
                        tv_date.setTextColor(lightColor);
                        tv_desc.setTextColor(lightColor);
                        tv_content.setTextColor(lightColor);
                    }
                    // Clicking a row edits that receipt, asking for confirmation first when the
                    // contract is finished.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (contract.getStatus() == ContractStatus.HASFINISHED.getValue()) {
                                UIHelper.showConfirm(activity, "该合同已于" + contract.getOverTime() + "完成收讫，\n请确认是否要进行修改？", new UIHelper.onSureClickListener() {
                                    @Override
                                    public void onSureClick() {
                                        editReceiveInfo(receiver);
                                    }
                                });
                            } else {
                                editReceiveInfo(receiver);
                            }
                        }
                    });
                }
            } else {
                iv_icon.setSelected(true);
            }
        } else {
            finish();
        }
    }

    /**
     * Opens ContainerViewActivity in ACTION_IN_ACCOUNT mode, the same action the record button
     * uses, but with the receipt under DATA_RECEIVER instead of a contract under DATA_ENTITY.
     */
    private void editReceiveInfo(Receiver receiver) {
        Intent intent = new Intent(activity, ContainerViewActivity.class);
        intent.setAction("ACTION_IN_ACCOUNT");
        intent.putExtra("DATA_RECEIVER", receiver);
        startActivity(intent);
    }

    /**
     * The empty and failure callbacks leave the screen as it is.
     */
    @Override
    public void showEmpty() {

    }

    @Override
    public void setPresenter(ContractsDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showFail(String error) {

    }

    /**
     * The message arguments are ignored; the base progress dialog is shown.
     */
    @Override
    public void startProgress(String... msgs) {
        showProgress();
    }

    @Override
    public void stopProgress() {
        dismissProgress();
    }

    @Override
    public Activity getMActivity() {
        return this;
    }
}

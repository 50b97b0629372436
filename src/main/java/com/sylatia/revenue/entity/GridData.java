/*
 * Builds the tiles of fixed-layout money grids. Each GridData pairs an icon resource, an amount, a
 * label constant and the activity class to open on tap. Each static generate* factory reads a fees
 * array by fixed position, builds one tile per position, attaches target activities and returns
 * the tiles in display order. GridDataEnum supplies each tile's title and numeric code, and
 * GridDataType picks the past or current variant of the pay grid. Callers must size the fees array
 * for the factory they call: four entries for the receive, pay and "will" home grids, and six for
 * the other two home grids.
 */
package com.sylatia.revenue.entity;

import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.contracts.InvoicesListActivity;
import com.sylatia.revenue.ui.huikuan.ExpectReceivedActivity;
import com.sylatia.revenue.ui.huikuan.HuiKuanPlanActivity;
import com.sylatia.revenue.ui.newpay.PayListActivity;
import com.sylatia.revenue.ui.newpay.PayOrderListActivity;
import com.sylatia.revenue.ui.newpay.ToPayOrderListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格数据
 */
public class GridData {


    /**
     * Tile labels with numeric codes. Codes are not unique: 8011 is shared by
     * HOME_CURRENT_MONTH_EXPECT_INCOME and HOME_CURRENT_MONTH_EXPECT_PAY, and 8020 by
     * HOME_CURRENT_MONTH_EXPIRE_CONTRACT and HOME_CURRENT_MONTH_EXPECT_PAYMENT. A value therefore
     * cannot be mapped back to one constant, so compare constants instead. Display names repeat
     * too, for example "当月逾期" appears on three constants.
     */
    public static enum GridDataEnum {
        //首页（本月）
        HOME_CURRENT_MONTH_PROFIT("当月利润", 8000),
        HOME_CURRENT_MONTH_NEW("当月新增", 8001),
        HOME_CURRENT_MONTH_OVERDUE("当月逾期", 8002),
        HOME_CURRENT_MONTH_RECEIVED("当月实收", 8003),
        HOME_CURRENT_MONTH_INVOICE("当月开票", 8004),
        HOME_CURRENT_MONTH_PAID("当月实付", 8005),

        //首页（未来）
        HOME_CURRENT_MONTH_EXPECT_PROFIT("预计利润", 8010),
        HOME_CURRENT_MONTH_EXPECT_INCOME("当月预计收入", 8011),
        HOME_CURRENT_MONTH_EXPECT_PAY("当月预计支出", 8011),
        HOME_CURRENT_MONTH_EXPIRE_CONTRACT("当月到期合同", 8020),
        HOME_CURRENT_MONTH_EXPECT_PAYMENT("预计支出", 8020),

        HOME_BEGIN_CASH_STREAM("期初现金流", 1001),
        HOME_END_CASH_STREAM("预计期末现金流", 1002),
        HOME_WILL_EXPENDIENT("预计支出", 1003),
        HOME_FACT_EXPENDIENT("实际支出", 1004),
        HOME_WILL_INCOME("预计收入", 1005),
        HOME_FACE_INCOME("实际收入", 1006),


        HOME_BEGIN_CASH_STREAM_WILL("预计期初现金流", 1007),
        HOME_END_CASH_STREAM_WILL("预计期末现金流", 1008),
        HOME_BEGIN_CASH_STREAM_PREV("期初现金流", 1009),
        HOME_END_CASH_STREAM_PREV("期末现金流", 1010),

        HOME_CURRENT_MONTH_PROFIT_LOSS("当月盈亏", 1011),
        HOME_CURRENT_MONTH_OUT_MONTH("当月逾期", 1012),

        HOME_WILL_MONTH_YINGKUI("预计盈亏", 1013),
        HOME_WILL_MONTH_OUTDATE_CONTRACT("本月到期合同", 1014),


        //应收账款模块
        RECEIVE_CURRENT_MONTH_TO_RECEIVED("当月待收", 2001),
        RECEIVE_CURRENT_MONTH_TO_RECEIVED_OUTDATE("当月逾期", 20011),
        RECEIVE_CURRENT_MONTH_ADDED("当月新增", 2003),
        RECEIVE_CURRENT_MONTH_FACT_RECEIVED("当月实收", 2004),
        RECEIVE_CURRENT_MONTH_WILL_INCOME("当月预计回款", 2005),
        RECEIVE_CURRENT_MONTH_INVOICE_FEE("当月开票", 2006),
        RECEIVE_CURRENT_MONTH_WILL_OVER_CONTRACT("当月到期合同", 2007),

        //应付账款模块
        PAY_PAST_MONTH_TO_PAY("当月待付", 3005),
        PAY_CURRENT_MONTH_TO_PAY("当月待付", 3001),
        PAY_CURRENT_MONTH_FACT_PAY("当月实付", 3002),
        PAY_FACTPAY_COMPARE("对比上月支出", 3003),
        PAY_CURRENT_MONTH_FUTURE_PAY("当月预计支出", 3004);

        /**
         * Both fields are mutable through the setters below. Enum constants are single shared
         * instances, so setName or setValue changes the label for the whole process. GridData
         * copies the name into its title only at construction, so tiles that already exist keep
         * their old title.
         */
        private String name;
        private int value;

        GridDataEnum(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public final int getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(int value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value + "_" + name;
        }
    }

    /**
     * Time frame of a grid. Its value (-1, 0, 1) has no getter and is exposed only through
     * toString, e.g. TYPE_PAST gives "-1_过去". generatePayGridData switches on the constant itself.
     */
    public static enum GridDataType
    {
        TYPE_PAST("过去", -1),
        TYPE_CURRENT("当前", 0),
        TYPE_FUTURE("未来", 1);
        private String name;
        private  int value;
        GridDataType(String name, int value)
        {
            this.name=name;
            this.value=value;
        }

        public String getName()
        {
            return name;
        }
        @Override
        public String toString() {
            return value + "_" + name;
        }
    }



    /**
     * These hold the same -1/0/1 values as GridDataType but are not tied to it, so editing one
     * does not update the other.
     */
    public final static int DATA_MONTH_PAST = -1;
    public final static int DATA_MONTH_CURRENT = 0;
    public final static int DATA_MONTH__FUTURE = 1;

    /**
     * Kept alongside title. After setTitle the two can differ, because getGridDataEnum still
     * returns the original constant.
     */
    private GridDataEnum gridDataEnum;
    private String title;
    /**
     * 图标资源 R.mipmap.xxx
     */
    private int imgRes;
    /**
     * 网络图标URL
     */
    private String imgUrl;
    /**
     * 点击时要跳转打开的 Activity class
     */
    private Class targetClass;

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    /**
     * Amount shown on the tile. Each factory fills it from one index of the fees array.
     */
    private double fee;

    /**
     * 创建一个代表带有金额的九宫格
     *
     * @param imgRes  图标资源 R.mipmap.xxx
     * @param fee     代表的金额
     */
    public GridData(int imgRes, double fee, GridDataEnum gridDataEnum) {
        // The title is taken from the enum's name at this moment. A null enum leaves the title
        // null, and imgUrl and targetClass stay null until their setters are called.
        this.imgRes = imgRes;
        this.fee = fee;

        this.gridDataEnum = gridDataEnum;
        if (gridDataEnum != null)
            title = gridDataEnum.getName();
    }

    /**
     * 生成应收的数据
     */
    public static List<GridData> generateReceiveGridData(double[] fees) throws Exception {
        // Fewer than four fees raise a checked Exception, and entries past index 3 are ignored. A
        // null array throws NullPointerException here, before the length check can run.
        if (fees.length < 4)
            throw new Exception("九宫格数据不正确");

        List<GridData> list = new ArrayList<>();

        //当月待收
        GridData gridData1 = new GridData(R.mipmap.gathering, fees[0], GridDataEnum.RECEIVE_CURRENT_MONTH_TO_RECEIVED);
        //当月新增
        GridData gridData2 = new GridData(R.mipmap.manage, fees[1], GridDataEnum.RECEIVE_CURRENT_MONTH_ADDED);
        //当月实收
        GridData gridData3 = new GridData(R.mipmap.collection, fees[2], GridDataEnum.RECEIVE_CURRENT_MONTH_FACT_RECEIVED);
        //当月开票
        GridData gridData4 = new GridData(R.mipmap.add, fees[3], GridDataEnum.RECEIVE_CURRENT_MONTH_INVOICE_FEE);


        // Tile 1 opens the payment plan and tile 4 opens the invoice list. Tiles 2 and 3 share
        // ContainerViewActivity.
        gridData1.setTargetClass(HuiKuanPlanActivity.class);
        gridData2.setTargetClass(ContainerViewActivity.class);
        gridData3.setTargetClass(ContainerViewActivity.class);
        gridData4.setTargetClass(InvoicesListActivity.class);

        list.add(gridData1);
        list.add(gridData2);
        list.add(gridData3);
        list.add(gridData4);

        return list;
    }

    /**
     * Same layout and targets as generateReceiveGridData, except tile 1 uses the overdue label
     * (code 20011). fees[0] must then hold the overdue amount, not the amount still to collect.
     */
    public static List<GridData> generatePreMonthReceiveGridData(double[] fees) throws Exception {
        if (fees.length < 4)
            throw new Exception("九宫格数据不正确");

        List<GridData> list = new ArrayList<>();

        //当月逾期
        GridData gridData1 = new GridData(R.mipmap.gathering, fees[0], GridDataEnum.RECEIVE_CURRENT_MONTH_TO_RECEIVED_OUTDATE);
        //当月新增
        GridData gridData2 = new GridData(R.mipmap.manage, fees[1], GridDataEnum.RECEIVE_CURRENT_MONTH_ADDED);
        //当月实收
        GridData gridData3 = new GridData(R.mipmap.collection, fees[2], GridDataEnum.RECEIVE_CURRENT_MONTH_FACT_RECEIVED);
        //当月开票
        GridData gridData4 = new GridData(R.mipmap.add, fees[3], GridDataEnum.RECEIVE_CURRENT_MONTH_INVOICE_FEE);


        gridData1.setTargetClass(HuiKuanPlanActivity.class);
        gridData2.setTargetClass(ContainerViewActivity.class);
        gridData3.setTargetClass(ContainerViewActivity.class);
        gridData4.setTargetClass(InvoicesListActivity.class);

        list.add(gridData1);
        list.add(gridData2);
        list.add(gridData3);
        list.add(gridData4);

        return list;
    }

    /**
     * 生成应收未来日期的数据
     */
    public static List<GridData> generateFutureMonthReceiveGridData(double[] fees) throws Exception {
        // Future-month variant: tile 2 shows expiring contracts (code 2007) in place of new
        // receivables, so fees[1] carries that figure.
        if (fees.length < 4)
            throw new Exception("九宫格数据不正确");

        List<GridData> list = new ArrayList<>();

        //当月待收
        GridData gridData1 = new GridData(R.mipmap.gathering, fees[0], GridDataEnum.RECEIVE_CURRENT_MONTH_TO_RECEIVED);
        //当月到期合同
        GridData gridData2 = new GridData(R.mipmap.manage, fees[1], GridDataEnum.RECEIVE_CURRENT_MONTH_WILL_OVER_CONTRACT);
        //当月实收
        GridData gridData3 = new GridData(R.mipmap.collection, fees[2], GridDataEnum.RECEIVE_CURRENT_MONTH_FACT_RECEIVED);
        //当月开票
        GridData gridData4 = new GridData(R.mipmap.add, fees[3], GridDataEnum.RECEIVE_CURRENT_MONTH_INVOICE_FEE);

        gridData1.setTargetClass(HuiKuanPlanActivity.class);
        gridData2.setTargetClass(ContainerViewActivity.class);

        list.add(gridData1);
        list.add(gridData2);
        list.add(gridData3);
        list.add(gridData4);

        return list;
    }

    /**
     * 生产应付的
     */
    public static List<GridData> generatePayGridData(double[] fees, GridDataType type) {
        List<GridData> list = new ArrayList<>();

        //当月待付
        GridData gridData1 = new GridData(R.mipmap.obligation, fees[0], GridDataEnum.PAY_CURRENT_MONTH_TO_PAY);
        // For TYPE_PAST, tile 1 is rebuilt with PAY_PAST_MONTH_TO_PAY. It shows the same title
        // "当月待付" but carries code 3005 instead of 3001. TYPE_CURRENT and TYPE_FUTURE fall to
        // default and keep the 3001 tile.
        switch (type) {
            case TYPE_PAST:
                gridData1 = new GridData(R.mipmap.obligation, fees[0], GridDataEnum.PAY_PAST_MONTH_TO_PAY);
                break;
            default:
        }
        //当月实付
        GridData gridData2 = new GridData(R.mipmap.paid, fees[1], GridDataEnum.PAY_CURRENT_MONTH_FACT_PAY);
        //对比上月支出
        GridData gridData3 = new GridData(R.mipmap.money, fees[2], GridDataEnum.PAY_FACTPAY_COMPARE);
        //当月预计支出
        GridData gridData4 = new GridData(R.mipmap.gation, fees[3], GridDataEnum.PAY_CURRENT_MONTH_FUTURE_PAY);


        // Targets are set after the switch so they land on whichever tile 1 object ends up in the
        // list. Moving this line above the switch would leave the replacement past tile without a
        // target.
        gridData1.setTargetClass(PayOrderListActivity.class);
        gridData2.setTargetClass(PayListActivity.class);
        gridData4.setTargetClass(ToPayOrderListActivity.class);

        list.add(gridData1);
        list.add(gridData2);
        list.add(gridData3);
        list.add(gridData4);
        return list;
    }


    /**
     * 生成首页数据项
     */
    public static List<GridData> generateHomeGridData(double[] fees) {
        // Current-month home grid: reads fees[0] through fees[5] in the order expected profit,
        // new, expected income, received, expected pay, paid.
        List<GridData> list = new ArrayList<>();

        //预计利润
        GridData gridData1 = new GridData(R.mipmap.cashcontrol, fees[0], GridDataEnum.HOME_CURRENT_MONTH_EXPECT_PROFIT);
        //当月新增
        GridData gridData2 = new GridData(R.mipmap.gold, fees[1], GridDataEnum.HOME_CURRENT_MONTH_NEW);
        //当月预计收入
        GridData gridData3 = new GridData(R.mipmap.earning, fees[2], GridDataEnum.HOME_CURRENT_MONTH_EXPECT_INCOME);
        //当月实收
        GridData gridData4 = new GridData(R.mipmap.income, fees[3], GridDataEnum.HOME_CURRENT_MONTH_RECEIVED);
        //当月预计支出
        GridData gridData5 = new GridData(R.mipmap.expenditure, fees[4], GridDataEnum.HOME_CURRENT_MONTH_EXPECT_PAY);
        //当月实付
        GridData gridData6 = new GridData(R.mipmap.disburse, fees[5], GridDataEnum.HOME_CURRENT_MONTH_PAID);

        list.add(gridData1);
        list.add(gridData2);
        // Setting the target after add still affects the listed tile, because the list holds the
        // same object reference.
        gridData2.setTargetClass(ContainerViewActivity.class);
        list.add(gridData3);
        gridData3.setTargetClass(ExpectReceivedActivity.class);
        list.add(gridData4);
        gridData4.setTargetClass(ContainerViewActivity.class);
        list.add(gridData5);
        gridData5.setTargetClass(ToPayOrderListActivity.class);
        list.add(gridData6);
        gridData6.setTargetClass(PayListActivity.class);
        return list;
    }

    /**
     * 生成首页数据项,已过期
     */
    public static List<GridData> generateHomeGridDataPre(double[] fees) {
        // Past-month home grid: uses actual figures in place of expected ones. It has profit
        // (8000) at fees[0], overdue at fees[2] opening the payment plan, and invoiced at fees[4]
        // opening the invoice list.
        List<GridData> list = new ArrayList<>();

        //当月利润
        GridData gridData1 = new GridData(R.mipmap.cashcontrol, fees[0], GridDataEnum.HOME_CURRENT_MONTH_PROFIT);
        //当月新增
        GridData gridData2 = new GridData(R.mipmap.gold, fees[1], GridDataEnum.HOME_CURRENT_MONTH_NEW);
        //当月逾期
        GridData gridData3 = new GridData(R.mipmap.ic_grid_overdue, fees[2], GridDataEnum.HOME_CURRENT_MONTH_OVERDUE);
        //当月实收
        GridData gridData4 = new GridData(R.mipmap.income, fees[3], GridDataEnum.HOME_CURRENT_MONTH_RECEIVED);
        //当月开票
        GridData gridData5 = new GridData(R.mipmap.ic_grid_invoice, fees[4], GridDataEnum.HOME_CURRENT_MONTH_INVOICE);
        //当月实付
        GridData gridData6 = new GridData(R.mipmap.disburse, fees[5], GridDataEnum.HOME_CURRENT_MONTH_PAID);

        list.add(gridData1);
        list.add(gridData2);
        gridData2.setTargetClass(ContainerViewActivity.class);
        list.add(gridData3);
        gridData3.setTargetClass(HuiKuanPlanActivity.class);
        list.add(gridData4);
        gridData4.setTargetClass(ContainerViewActivity.class);
        list.add(gridData5);
        gridData5.setTargetClass(InvoicesListActivity.class);
        list.add(gridData6);
        gridData6.setTargetClass(PayListActivity.class);
        return list;
    }

    /**
     * 生成首页数据项,尚未过期
     */
    public static List<GridData> generateHomeGridDataWill(double[] fees) {
        // Future-month home grid: only four tiles, reading fees[0] through fees[3]. fees[1] is the
        // expiring-contract figure and fees[3] the expected payment.
        List<GridData> list = new ArrayList<>();

        //预计利润
        GridData gridData1 = new GridData(R.mipmap.cashcontrol, fees[0], GridDataEnum.HOME_CURRENT_MONTH_EXPECT_PROFIT);
        //当月到期合同
        GridData gridData2 = new GridData(R.mipmap.ic_grid_expire_contract, fees[1], GridDataEnum.HOME_CURRENT_MONTH_EXPIRE_CONTRACT);
        //当月预计收入
        GridData gridData3 = new GridData(R.mipmap.earning, fees[2], GridDataEnum.HOME_CURRENT_MONTH_EXPECT_INCOME);
        //预计支出
        GridData gridData4 = new GridData(R.mipmap.expenditure, fees[3], GridDataEnum.HOME_CURRENT_MONTH_EXPECT_PAYMENT);


        list.add(gridData1);
        list.add(gridData2);
        gridData2.setTargetClass(ContainerViewActivity.class);
        list.add(gridData3);
        gridData3.setTargetClass(ExpectReceivedActivity.class);
        list.add(gridData4);
        gridData4.setTargetClass(ToPayOrderListActivity.class);
        return list;
    }

    /**
     * @return the gridDataEnum
     */
    public GridDataEnum getGridDataEnum() {
        return gridDataEnum;
    }

    /**
     * @param gridDataEnum the gridDataEnum to set
     */
    public void setGridDataEnum(GridDataEnum gridDataEnum) {
        this.gridDataEnum = gridDataEnum;
    }


    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        // Overrides the display text only. The enum and its code are left unchanged.
        this.title = title;
    }

    /**
     * 获取数据标识
     */
    public String getTitle() {
        return title;
    }

    /**
     * 获取网络图标URL
     */
    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * 获取图标资源 R.mipmap.xxx
     */
    public int getImgRes() {
        return imgRes;
    }

    /**
     * @param imgRes the imgRes to set
     */
    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    /**
     * @param imgUrl the imgUrl to set
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * 获取点击时要跳转打开的 Activity class
     */
    public Class getTargetClass() {
        return targetClass;
    }

    /**
     * @param targetClass the targetClass to set
     */
    public void setTargetClass(Class targetClass) {
        this.targetClass = targetClass;
    }

}

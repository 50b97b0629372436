/*
 * Holds string keys that, going by their comments, carry data, the source screen or the mode
 * between screens, and flags such as shown-once and data-loaded. Each value is exactly its own
 * constant name, so the keys cannot collide, and any new or renamed value must stay distinct from
 * the others. DATA_ keys name carried values such as ids, positions, entities and dates. ACTION_
 * keys give the source or mode, such as add, edit, home or mine. TARGET_ keys record the
 * welcome-screen choice, and STATISTICS_ keys mark which summary figure opened the payment screen.
 */
package com.sylatia.jihetong.config;

public class IntentConfig {

    /**
     * 数据库恢复数据的路径
     */
    public static final String DATA_TEXT = "DATA_TEXT";

    /**
     * 回款信息对象
     */
    public static final String DATA_ENTITY = "DATA_ENTITY";

    /**
     * 当前日期
     */
    public static final String DATE_DAY = "DATE_DAY";

    /**
     * 当前支付成功的合约ID
     */
    public static final String CONTRACT_ID = "CONTRACT_ID";

    /**
     * 跳转到回款信息界面执行添加操作的action
     */
    public static final String ACTION_ADD = "ACTION_ADD";

    /**
     * 当前登录用户的Id
     */
    public static final String DATA_ID = "DATA_ID";


    /**
     * 跳转到回款信息界面执行编辑操作的action
     */
    public static final String ACTION_EDIT = "ACTION_EDIT";


    /**
     * 跳转到回款信息界面执行可操作任何功能的action（主要用于从首页跳转）
     */
    public static final String ACTION_DO = "ACTION_DO";

    /**
     * 对应的点击记录的Position
     */
    public static final String DATA_POSITION = "DATA_POSITION";

    /**
     * 对应点击的记录的实例
     */
    public static final String DATA_RECEIVER = "DATA_RECEIVER";

    /**
     * 首页带出用户名称和手机号信息客户的id
     */
    public static final String DATA_CUSTOMER_ID = "DATA_CUSTOMER_ID";

    /**
     * 首页带出用户名称和手机号信息客户实体
     */
    public static final String DATA_CUSTOMER = "DATA_CUSTOMER";

    /**
     * 当本月已入账跳转到回款列表的时候可能会携带当月的时间道日历选择用
     */
    public static final String DATA_TO_DAY = "DATA_TO_DAY";

    /**
     * 指定来源是首页
     */
    public static final String ACTION_HOME = "ACTION_HOME";

    /**
     * 来源是我的
     */
    public static final String ACTION_MINE = "ACTION_MINE";

    /**
     * 来源是回款信息界面的统计页面
     */
    public static final String ACTION_IN_ACCOUNT = "ACTION_IN_ACCOUNT";

    /**
     * 目标是未支付列表界面
     */
    public static final String ACTION_TARGET = "ACTION_TARGET";

    /**
     * 目标是打开监视进度
     */
    public static final String ACTION_WATCH = "ACTION_WATCH";
    /***第一次安装之后在欢迎页选择是离线使用***/
    public static final String TARGET_OFFLINE_USE = "TARGET_OFFLINE_USE";
    /***第一次安装之后在欢迎页选择登录使用***/
    public static final String TARGET_FREE_UES = "TARGET_FREE_UES";
    /***第一次安装之后在欢迎页选择DEMO体验***/
    public static final String TARGET_DEMO_USE = "TARGET_DEMO_USE";

    /***合同列表查询***/
    public static final String ACTION_SEARCH_CUSTOMERS_DATA = "ACTION_SEARCH_CUSTOMERS_DATA";

    /**
     * 判断判断数据库数据初始化加载是否已加载完成
     */
    public static final String TRANS_HAS_DOWN_DATA = "TRANS_HAS_DOWN_DATA";


    /**
     * 首页执行过显示的对话框，如果执行过就不再显示。
     */
    public static final String TRANS_HAS_SHOWN = "TRANS_HAS_SHOWN";

    /**
     * 我的执行过引导页显示的对话框，如果执行过就不再显示。
     */
    public static final String TRANS_HAS_SHOWN_RECE = "TRANS_HAS_SHOWN_RECE";

    /**
     * 标记从当前月已添加的统计进入的回款信息界面的标记
     */
    public static final String STATISTICS_ACTION_CURRENTMONTH_ADDED = "STATISTICS_ACTION_CURRENTMONTH_ADDED";


    /**
     * 标记从当前月已入账统计进入的回款信息界面的标记
     */
    public static final String STATISTICS_ACTION_CURRENTMONTH_RECEIVED = "STATISTICS_ACTION_CURRENTMONTH_RECEIVED";


    /**
     * 标记从未收款统计进入的回款信息界面的标记
     */
    public static final String STATISTICS_ACTION_NOT_RECEIVED = "STATISTICS_ACTION_NOT_RECEIVED";


    /**
     * 标记从已入账统计进入的回款信息界面的标记
     */
    public static final String STATISTICS_ACTION_HAS_FINISHED = "STATISTICS_ACTION_HAS_FINISHED";

    /**
     * 标记进入演示最新数据的标记
     */
    public static final String DEMO_DATA_LATEST_TIME = "DEMO_DATA_LATEST_TIME";
}

/*
 * Holds the app's shared string keys, display strings and integer codes as static constants; it
 * has no methods or state, so its only job is to keep every user of a key or code agreeing on one
 * value. Several string values differ in spelling from their constant names, and code that reads a
 * raw string sees the value, not the name. The int block overlaps with AppConstants, which defines
 * its own CODE_ONE, CODE_TWO, CODE_THREE, CODE_ZERO and CODE_10000 with the same values.
 */
package app.event;

/**
 * Every String and int field here is a compile-time constant, so Java copies its value into each
 * class that uses it; after changing a value, recompile all users or they keep the old one.
 */
public class ActionKeys {
    public static final String USER_IS_FINANCE_CANCHECK = "USER_IS_FINANCE_CANCHECK";
    /**
     * The stored value is USER_ISCREATORCANCHECK, without the underscores of the constant's name;
     * anything that matches the raw string must use that spelling.
     */
    public static final String USER_IS_CREATOR_CAN_CHECK = "USER_ISCREATORCANCHECK";
    public static final String USER_IS_CUSTOMER_SHARE = "USER_IS_CUSTOMER_SHARE";
    /**
     * The value ends in MODUAL, not MODAL as in the name, so the two spellings cannot be swapped
     * when matching raw text.
     */
    public static final String USER_ROLE_ACTION_MODAL = "USER_ROLE_ACTION_MODUAL";

    /**目标action  */
    public static final String ACTION_TARGET = "ACTION_TARGET";
    /** 目标 hasset */
    public static final String TARGET_FREE_USES = "TARGET_FREE_UES";//免费用户执行
    /**
     * This and the two neighbouring TARGET constants are distinct strings, so a single equals
     * check tells the three targets apart; note that TARGET_FREE_USES stores TARGET_FREE_UES.
     */
    public static final String TARGET_DEMO_USE = "TARGET_DEMO_USE";//未签约用户使用
    public static final String TARGET_OFFLINE_USE = "TARGET_OFFLINE_USE";//已经签单的用户执行

    /** 注册页跳过注册 hasset */
    public static final String ACTION_SKIP_PHONE_BIND = "ACTION_SKIP_PHONE_BIND";

    //===========================请求================================================

    /** 引导页 mainActvity 进入*/
    public static final String HAS_SHOW_AGREEMENT = "USER_HAS_SHOW_AGREEMENT";
    /** 全局搜索的来源 新版的*/
    public static final String ACTION_SEARCH_CUSTOMERS_DATA_OWN = "ACTION_SEARCH_CUSTOMERS_DATA_OWN";//arr
    /** 全局搜索旧版数据来源 */
    public static final String ACTION_SEARCH_CUSTOMERS_DATA = "ACTION_SEARCH_CUSTOMERS_DATA";//arr

    /** 待收跳转入口  */
    public static final String ACTION_TO_RECEIVABLE = "ACTION_TO_RECEIVABLE";
    /** 记录待收跳转入口，传合同id  */
    public static final String ACTION_RECORD_RECEIVABLE = "ACTION_RECORD_RECEIVABLE";
    public static final String ACTION_IN_ACCOUNT = "ACTION_IN_ACCOUNT";

    /**
     * These three keys carry values equal to their names; renaming a constant is harmless, but
     * editing a string changes the key everywhere the constant is used.
     */
    public static final String DEVICE_PHONE_NUMBER = "DEVICE_PHONE_NUMBER";
    public static final String CASH_FLOW_SERVER = "CASH_FLOW_SERVER";
    public static final String CASH_FLOW_TIME_SERVER = "CASH_FLOW_TIME_SERVER";
    // 是否第一次使用
    public static final String IS_FIRST_USE = "isfirstuse";
    // 更新弹窗提醒使用天数
    public static final String FIRST_USE_DAY = "firstuseday";
    /**
     * Unlike most keys here, the value is lower case, key_tip; equals is case-sensitive, so
     * KEY_TIP in capitals would not match it.
     */
    public static final String KEY_TIP = "key_tip";
    /**
     * 实体数据传递
     */
    public static final String DATA_CUSTOMER = "DATA_CUSTOMER";
    public static final String DATA_CUSTOMER_ID = "DATA_CUSTOMER_ID";
    /** 添加合同 推出今天日期 */
    public static final String DATA_TO_DAY = "DATA_TO_DAY";
    /** 实体数据估计监款日期 */
    public static final String DATE_FEE = "DATE_FEE";
    /** 估计到账日期 */
    public static final String DATE_DAY = "DATE_DAY";
    /**
     *
     * 我的界面跳转
     **/
    public static final String ACTION_MINE = "ACTION_MINE";
    public static final String ACTION_FROM_MINEFRAGMENT_BACKUP = "ACTION_FROM_MINEFRAGMENT_BACKUP";
    /**
     *
     * 统计页跳转 合同 动态
     **/
    /** 完成合同 */
    public static final String STATISTICS_ACTION_HAS_FINISHED="STATISTICS_ACTION_HAS_FINISHED";
    /** 已收款*/
    public static final String STATISTICS_CURRENTMONTH_RECEIVED="STATISTICS_ACTION_CURRENTMONTH_RECEIVED";
    /** 已收款 -实际*/
    public static final String STATISTICS_CURRENTMONTH_RECEIVED_FACT="STATISTICS_ACTION_CURRENTMONTH_RECEIVED_FACT";
    /** 待收款 */
    public static final String STATISTICS_ACTION_NOT_RECEIVED="STATISTICS_ACTION_NOT_RECEIVED";
    /** 待确认 */
    public static final String STATISTICS_ACTION_UNFINISHED="STATISTICS_ACTION_UNFINISHED";
    /** 新增合同*/
    public static final String STATISTICS_ACTION_ADDED="STATISTICS_ACTION_CURRENTMONTH_ADDED";
    /** 过期合同*/
    public static final String STATISTICS_ACTION_OUT_DATE_CONTRACT="STATISTICS_ACTION_CURRENTMONTH_OUT_DATE_CONTRACT";

    /* ==================================== 跳转 ====================================  */
    public static final String ACTION_WATCH_CASH_FLOW = "ACTION_WATCH_CASH_FLOW";
    public static final String ACTION_ABORT_CONTRACTS = "ACTION_ABORT_CONTRACTS";
    /**
     * These generic keys are prefixes of longer ones such as ACTION_ADD_CUSTOMER, so a startsWith
     * test on ACTION_ADD would also match those; exact equals is needed to tell them apart.
     */
    public static final String ACTION_DO = "ACTION_DO";
    public static final String ACTION_EDIT = "ACTION_EDIT";
    public static final String ACTION_ADD = "ACTION_ADD";
    public static final String ACTION_ADD_CUSTOMER = "ACTION_ADD_CUSTOMER";
    public static final String ACTION_ADD_SUPPLIER = "ACTION_ADD_SUPPLIER";
    public static final String ACTION_DETAIL = "ACTION_DETAIL";
    public static final String ACTION_DETAIL_PREVIEW = "ACTION_DETAIL_PREVIEW";
    /**
     * The value is ACTION_ADD_FROMDETAIL, with no underscore between FROM and DETAIL, while
     * ACTION_ADD_FROM_SELECT keeps its underscores.
     */
    public static final String ACTION_ADD_FROM_DETAIL = "ACTION_ADD_FROMDETAIL";
    public static final String ACTION_ADD_FROM_SELECT = "ACTION_ADD_FROM_SELECT";
    public static final String ACTION_EDIT_PAY_TYPE = "ACTION_EDIT_PAY_TYPE";
    public static final String ACTION_ADD_PAY_FINISH = "ACTION_ADD_PAY_FINISH";
    public static final String ACTION_ADD_PAY_CURRENT_MONTH = "ACTION_ADD_PAY_CURRENT_MONTH";
    public static final String ACTION_DO_FROM_LIST = "ACTION_DO_FROM_LIST";
    public static final String ACTION_DO_FROM_CUSTOMER = "ACTION_DO_FROM_CUSTOMER";
    public static final String ACTION_PROJECT_LIST = "ACTION_PROJECT_LIST";
    public static final String ACTION_INDEX_FRAGMENT = "ACTION_INDEX_FRAGMENT";
    public static final String ACTION_PROJECT_LIST_FINISHED = "ACTION_PROJECT_LIST_FINISHED";
    public static final String ACTION_PROJECT_DETAIL = "ACTION_PROJECT_DETAIL";
    public static final String ACTION_PROJECT_ADD_CONTRACT = "ACTION_PROJECT_ADD_CONTRACT";
    public static final String ACTION_PROJECT_ADD_PACT = "ACTION_PROJECT_ADD_PACT";
    public static final String ACTION_TO_RECEIVE = "ACTION_TO_RECEIVE";
    public static final String ACTION_TO_OUT = "ACTION_TO_OUT";


    /* ====================================回调  ====================================  */
    public static final String DATA_ENTITY = "DATA_ENTITY";
    public static final String DATA_ID = "DATA_ID";
    public static final String DATA_TEXT = "DATA_TEXT";
    public static final String DATA_ARRAY = "DATA_ARRAY";
    public static final String DATA_TITLE = "DATA_TITLE";
    public static final String DATA_BOOLEAN = "DATA_BOOLEAN";
    public static final String DATA_RECEIVER = "DATA_RECEIVER";
    public static final String DATA_TYPE = "DATA_TYPE";
    public static final String DATA_CALL_BACK = "DATA_CALL_BACK";
    public static final String CONTRACT_ID = "CONTRACT_ID";
    public static final String INVOICES_ID = "INVOICES_ID";
    /**
     * Stored as TO_RECEIVEDID, without the underscore the name has before ID.
     */
    public static final String TO_RECEIVED_ID = "TO_RECEIVEDID";
    public static final String PROJECT_ID = "PROJECT_ID";

    /* ====================================结果集结束  ==================================== */
    public static final String TRANS_HAS_DOWN_DATA = "TRANS_HAS_DOWN_DATA";
    public static final String TRANS_HAS_SHOWN = "TRANS_HAS_SHOWN";
    public static final String TRANS_HAS_SHOWN_RECE = "TRANS_HAS_SHOWN_RECE";
    /* ========RESULT_CODE start========= */
    public static final int CODE_ONE = 1;
    public static final int CODE_THREE = 3;
    public static final int CODE_ZERO = 0;
    /**
     * A double sentinel; a value equals it under == only when it holds exactly this constant, so a
     * computed or rounded number such as -999999999.12 will not match.
     */
    public static final double INVALID_VALUE = -999999999.12345;
    public static final int CODE_1000 = 1000;
    public static final int CODE_4000 = 4000;
    public static final int CODE_3000 = 3000;
    public static final int CODE_2000 = 2000;
    /**
     * Same value as CODE_1000; two case labels with equal values in one switch do not compile, so
     * only one of the pair can appear in a given switch. CODE_ONE_B, CODE_THREE_B, CODE_3000_B and
     * CODE_TWO_B pair with their unsuffixed codes the same way.
     */
    public static final int CODE_1000_B = 1000;
    public static final int CODE_ONE_B = 1;
    public static final int CODE_THREE_B = 3;
    public static final int CODE_3000_B = 3000;
    public static final int CODE_TWO = 2;
    public static final int CODE_TWO_B = 2;
    public static final int CODE_1001 = 1001;
    public static final int CODE_4001 = 4001;
    /**
     * The only negative int code in this block.
     */
    public static final int CODE_MINUS_99 = -99;
    public static final int CODE_4002 = 4002;
    public static final int CODE_6000 = 6000;
    public static final int CODE_8001 = 8001;
    public static final int CODE_6003 = 6003;
    public static final int CODE_5000 = 5000;
    public static final int CODE_6004 = 6004;
    public static final int CODE_5001 = 5001;
    /**
     * Same number as AppConstants.CODE_10000 and AppConstants.MAX_QUERY_COUNT, but a separate
     * constant; changing one leaves the others as they are.
     */
    public static final int CODE_10000 = 10000;
    public static final int CODE_10001 = 10001;
    public static final int CODE_10003 = 10003;
    public static final int CODE_6001 = 6001;
    public static final int CODE_6002 = 6002;
    public static final int CODE_8000 = 8000;
    public static final int CODE_99999 = 99999;
    public static final int CODE_11000 = 11000;
    public static final int CODE_11001 = 11001;
    public static final int CODE_11002 = 11002;
    public static final int CODE_11999 = 11999;
    public static final int CODE_9000 = 9000;
    public static final int CODE_9001 = 9001;
    public static final int CODE_9002 = 9002;
    public static final int CODE_9999 = 9999;
    /* ========RESULT_CODE end========= */
    public static final String TEXT_RELOGIN = "重新登录";
    public static final String TEXT_TEAM_AUDIT = "团队审核";
    public static final String TEXT_INVITE_AUTH = "邀请认证";
    public static final String TEXT_MODIFY_AUTH = "修改认证";
    /**
     * The value drops the _KEY suffix of the name and is just PAY_METHOD; PAY_TYPE_METHOD_KEY,
     * UNION_TYPE_KEY and USE_PERCENT_KEY follow the same pattern.
     */
    public static final String PAY_METHOD_KEY = "PAY_METHOD";//账户
    public static final String PAY_TYPE_METHOD_KEY = "PAY_TYPE_METHOD";//分类
    public static final String UNION_TYPE_KEY = "UNION_TYPE";
    public static final String USE_PERCENT_KEY = "USE_PERCENT";
    public static final String HAS_SELECTED_PAY_TYPE = "HAS_SELECTED_PAY_TYPE";
    public static final String SYNCDATA_WIFI_AUTO_DATA = "SYNCDATA_WIFI_AUTO_DATA";
    public static final String SYNCDATA_WIFI_AUTO_GPRS_DATA = "SYNCDATA_WIFI_AUTO_GPRS_DATA";
    public static final String ACTION_SYNC_CUSTOMER_RESULT = "ACTION_SYNC_CUSTOMER_RESULT";
    public static final String ACTION_SYNC_CONTRACT_RESULT = "ACTION_SYNC_CONTRACT_RESULT";
    public static final String ACTION_SYNC_IMG_RESULT = "ACTION_SYNC_IMG_RESULT";
    public static final String ACTION_SYNC_DATA_PROGRESS = "ACTION_SYNC_DATA_PROGRESS";

    // 上次同步时间
    public static final String LAST_SYNC_TIME = "LAST_SYNC_TIME";
    // 上次检查市场更新天数
    public static final String LAST_CHECK_MARKET_UPGRADE_DAY = "LAST_CHECK_MARKET_UPGRADE_DAY";
    public static final String LAST_REVISEPAY_LAST_TIME = "LAST_REVISEPAY_LAST_TIME";
    public static final String LAST_CATEGORY_LAST_TIME = "LAST_CATEGORY_LAST_TIME";
    public static final String LAST_RECEIVER_LAST_TIME = "LAST_RECEIVER_LAST_TIME";
}

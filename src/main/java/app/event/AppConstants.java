/*
 * Gathers the app's string keys, request and state codes, and two helpers that hand out
 * directories. Most members are compile-time constants; the exceptions are the non-final static
 * fields near the end and editTempDir, which getEditTempDir fills on its first call and reuses
 * afterwards. getEditTempDir builds a path under external storage and makes sure the directory
 * exists each time it is called, while getFilesDir defers to the AppContext instance.
 */
package app.event;

import android.os.Environment;

import com.sylatia.revenue.AppContext;

import java.io.File;

/**
 * 常量
 */
public class AppConstants {
    /**
     * Same names and values as the matching codes in ActionKeys, but separate fields; either
     * class's constant compares equal, yet editing one does not change the other.
     */
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_ZERO = 0;
    public static final int CODE_FOUR = 4;
    public static final int CODE_10000 = 10000;

    public static final String PACKAGE_REVENUE = "com.sylatia.revenue";
    public static final String PACKAGE_JIHETONG = "com.sylatia.jihetong";
    public static final String FILES_FOLDER_NAME = "jiyingshoufiles";
    public static final String HTTP_PREFIX = "http://";
    public static final String RSA_PUBLIC_KEY = "KFoJ3qcppHa5D5xYZIkNcfV+O+uxCyedkJocDCCcPn5eqGHb1vXpncfm34Pf2p9DKqJ6BWXXcmgYooIcvtxLB3jGXFDofphL1VoLvXEMMIqv/jOwb7+kvKvc6OUg740XoknvKJPBIQOm3Uctb4c9eqz58AHelIS5TfQsn2LmE1gIfITG6kGOIandgNQah7ndYhr4CQGJ04WRKvbZ5BhK59lO4/+HIP5OzLv11UKt2C84rM1ZMWAUoVDS2PUqRApp/o7MyF1b/vU9NOCYewzasySVCt1eIm6qFmqf0BytAjVehsJDCuviOeYfnvEIYJp0";
    public static final String RSA_KEY_LONG = "ZlntcIF8ba8j+iBhM+Q8QeB7HAU7xr9pB6xXqbF+iUa8sAtiVdnL8q7IstRimIQtIY87JpStQIFm3B+ssGYZKiPoLlfOvhax1MDmSC7iuBykA353leV67GJVxot9SrVhgh+DpB5XY8xv/I5g77MrXuLFzIxlbf1cacNTF2FPNKj/6Li47KGxB1PzXSU6GeOMDWstOAvy9dMxjx7LMohJ0FoXZywA6hq/I59POi9P69gNFl86qm/ADUWOWIP6EcQSFQwel1TwDgXRhoa3D51ITWaQZELsHmqt6XgI0gLnYK7Pb2rX/RQfVDiqjy/zUT+9";
    public static final String ENCRYPT_KEY = "YOUR_ENCRYPT_KEY";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String JIHETONG_APP_KEY = "YOUR_JIHETONG_APP_KEY";
    public static final String JIHETONG_WX_APP_ID = "YOUR_JIHETONG_WX_APP_ID";
    public static final String JIHETONG_APP_ID = "YOUR_JIHETONG_APP_ID";
    /**
     * The value is Client_ID in mixed case; equals-based lookups must use it exactly as written.
     */
    public static final String CLIENT_ID_KEY = "Client_ID";
    public static final String SHARE_APP_SECRET = "YOUR_SHARE_APP_SECRET";
    /** 是否测试环境 */
    public static final String API_IS_TEST_KEY = "api_is_test_key";
    public static final String API_TEST_VALUE = "api_test_value";
    public static final String API_PRODUCT_VALUE = "api_product_value";
    /**
     * Login-related key values use the spelling logined_ rather than the constant's LOGGED_;
     * LAST_LOGIN_ACCOUNT and LOGGED_USER_MY_MODE below do not.
     */
    public static final String LOGGED_USER_ID = "logined_user_id";
    public static final String LAST_LOGIN_ACCOUNT = "LAST_LOGIN_ACCOUNT";//最后一次登录的账号
    public static final String LOGGED_USER_NAME = "logined_user_name";
    public static final String LOGGED_USER_TIME = "logined_user_time";
    public static final String LOGGED_USER_ROLE_ID = "logined_user_role_id";
    public static final String LOGGED_USER_ROLE_LOCAL = "logined_user_role_local";
    public static final String LOGGED_USER_AUTH_CODE = "logined_user_auth_code";
    public static final String LOGGED_USER_IS_AUTH = "logined_user_is_auth";
    public static final String LOGGED_USER_CHECKCODE = "logined_user_checkcode";
    public static final String LOGGED_USER_PHONE = "logined_user_phone";
    public static final String LOGGED_USER_EMAIL = "logined_user_email";
    public static final String LOGGED_COMPANY_ID = "logined_company_id";
    /**
     * Test counterparts of the keys above: each value adds _test, so the two sets never collide,
     * and entries under one set leave the other untouched.
     */
    public static final String LOGGED_USER_ID_TEST = "logined_user_id_test";
    public static final String LOGGED_USER_NAME_TEST = "logined_user_name_test";
    public static final String LOGGED_USER_AUTH_CODE_TEST = "logined_user_auth_code_test";
    public static final String LOGGED_USER_PHONE_TEST = "logined_user_phone_test";
    public static final String LOGGED_USER_EMAIL_TEST = "logined_user_email_test";
    // 管理员用户ID
    public static final String LOGGED_USER_ADMIN_ID = "logined_user_admin_userid";
    // 登录用户姓名
    public static final String LOGGED_USER_NAME_USER = "logined_user_name_user";
    public static final String LOGGED_USER_MY_MODE = "LOGGED_USER_MY_MODE";//用户查看是简洁模式，还是专业模式
    public static final String LOGIN_COMPANY_IS_VIP = "LOGIN_COMPANY_IS_VIP";
    public static final String LOGIN_COMPANY_VIP_LEVEL = "LOGIN_COMPANY_VIP_LEVEL";
    public static final String LOGIN_COMPANY_VIP_TIME = "LOGIN_COMPANY_VIP_TIME";
    public static final String LOGIN_COMPANY_CAN_SYNC = "LOGIN_COMPANY_CAN_SYNC";
    public static final String COLUMN_COUNT_KEY = "COLUMN_COUNT";
    public static final String MAX_SIZE_KEY = "MAX_SIZE";
    public static final String LAST_SIZE_KEY = "LAST_SIZE";


    /**
     * 用户配置状况变化
     * boolean
     */
    // 模块是否发生变化
    public static final String HAS_CHANGED_MODULE = "has_changed_module";
    // 视图是否发生变化
    public static final String HAS_CHANGED_VIEW = "HAS_CHANGED_VIEW";
    // 是否是新添加
    public static final String HAS_NEW_ADD = "has_new_add";
    public static final String SHOW_GUIDE_PROCESS = "SHOW_GUIDE_PROCESS";
    public static final String HAS_SELECT_FINALLY_DATA = "HAS_SELECT_FINALLY_DATA";
    public static final String HAS_CHECK_BIND_THIRD_ACCOUNT = "HAS_CHECK_BIND_THIRD_ACCOUNT";
    public static final String MAX_DATA_VERSION = "MAX_DATA_VERSION";
    public static final String MAX_CUSTOMER_VERSION = "MAX_CUSTOMER_VERSION";
    public static final int DEFAULT_COUNT = 10;
    public static final int START_YEAR = 1990;

    /**
     * 图片选择
     */
    public static final String IMAGE_PATHS = "IMAGE_PATHS";
    public static final String SELECTED_IMAGE_PATH = "SELECTED_IMAGE_PATH";
    public static final String SELECTED_IMAGE_PATHS = "SELECTED_IMAGE_PATHS";
    /**
     * These four values drop the underscores of their names: CANPREVIEW, NEEDCOMPRESS,
     * NEEDEDCAMERA and BACKDIRECT.
     */
    public static final String CAN_PREVIEW = "CANPREVIEW";
    public static final String NEED_COMPRESS = "NEEDCOMPRESS";
    public static final String NEEDED_CAMERA = "NEEDEDCAMERA";
    public static final String BACK_DIRECT = "BACKDIRECT";
    public static final int REQUEST_CODE_272 = 272;
    public static final int REQUEST_CODE_273 = 273;
    public static final int REQUEST_CODE_101 = 101;
    public static final int REQUEST_CODE_102 = 102;
    public static final int REQUEST_CODE_103 = 103;
    /**
     * A 300 by 300 size, that is 90,000 pixels; changing one side alone makes the shape no longer
     * square.
     */
    public static final int IMAGE_WIDTH = 300;
    public static final int IMAGE_HEIGHT = 300;

    public static final int TYPE_THREE = 3;
    public static final int TYPE_THIRTEEN = 13;
    public static final int TYPE_FOURTEEN = 14;

    public static final String KEY_UUID = "KEY_UUID";
    /** 约定合同 uuid */
    public static final String KEY_PACT_UUID = "KEY_PACT_UUID";
    public static final String KEY_CONTRACT_UUID = "KEY_CONTRACT_UUID";
    public static final String KEY_SHOW_EMPTY = "KEY_SHOW_EMPTY";
    public static final String KEY_CATEGORY_UUID = "KEY_CATEGORY_UUID";
    public static final String KEY_INTENT_BACK = "KEY_INTENT_BACK";
    public static final String KEY_NEXT_TYPE = "KEY_NEXT_TYPE";
    /**
     * The value is the short lower-case word type, unlike most KEY_* values around it, which
     * repeat their names.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_IMAGE_PAGE_TYPE = "KEY_IMAGE_PAGE_TYPE";
    public static final int IMAGE_PAGE_TYPE_ZERO = 0;
    public static final int IMAGE_PAGE_TYPE_ONE = 1;
    public static final String KEY_MIGRATED_CODE = "KEY_MIGRATED_CODE";
    public static final String KEY_DB_SUFFIX = "KEY_DB_SUFFIX";
    /**
     * The stored value starts with KYE_, not KEY_ as in the name.
     */
    public static final String KEY_MAIN_FRAGMENT_INDEX = "KYE_MAIN_FRAGMENT_INDEX";
    public static final String KEY_WEB_VIEW_URL = "KEY_WEB_VIEW_URL";
    public static final String CURRENT_VIEW_USED = "CURRENT_VIEW_USED";
    public static final int VIEW_TYPE_TWO = 2;
    public static final int VIEW_TYPE_ONE = 1;
    /**
     * VIEW_TYPE_NONE is -1, below the valid view types 1 and 2.
     */
    public static final int VIEW_TYPE_NONE = -1;
    /**
     * A negative id sentinel, -9999; it differs from INVALID_INDEX and INVALID_POSITION, which are
     * -1.
     */
    public static final int INVALID_ID = -9999;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;

    /**
     * accounts 相关
     */
    // 更改账户key
    public static final String USER_REVENUE_UUID = "revenueuuid_user";
    public static final int MAX_QUERY_COUNT = 10000;
    public static final int DEFAULT_PAGE_SIZE = 30;
    public static final String LAST_LOGIN_WAY = "LAST_LOGIN_WAY";//用于记录最后一次登录的方式
    /**
     * 通用key
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_DATE = "KEY_DATE";
    public static final String KEY_TOTAL = "total";


    //  录入发票
    public static final String KEY_INVOICE_UUID = "KEY_INVOICE_UUID";

    /**
     * STATE_NONE is -1, so the states run from -1 to 3, and a zero state is a defined state, not
     * the absence of one.
     */
    public static final int STATE_NONE = -1;
    public static final int STATE_ZERO = 0;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int CODE_22 = 22;
    public static final int CODE_100 = 100;
    /** The longest receipt remark, in characters (EditReceiverFragment). */
    public static final int thumbnailSize = 100;
    public static final int CODE_60 = 60;
    /**
     * Digits as strings, for equals comparisons with text values; "1".equals(VALUE_ONE) is true,
     * while comparing with == depends on string identity.
     */
    public static final String VALUE_ZERO = "0";
    public static final String VALUE_ONE = "1";
    public static final String VALUE_TWO = "2";
    public static final String VALUE_THREE = "3";
    public static final String VALUE_FOUR = "4";
    public static final String VALUE_FIVE = "5";
    public static final String VALUE_SEVEN = "7";
    public static final String VALUE_EIGHT = "8";
    public static final String VALUE_NINE = "9";
    /**
     * A tolerance for doubles: with Math.abs(a - b) < EPSILON, 0.1 + 0.2 and 0.3, which differ by
     * about 5.6e-17, count as equal, while 1.0 and 1.001 do not.
     */
    public static final double EPSILON = 0.0001;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;
    /**
     * INVALID_INDEX and INVALID_POSITION are both -1, the value List.indexOf returns for a missing
     * element, while DEFAULT_INDEX is 1, not 0.
     */
    public static final int INVALID_INDEX = -1;
    public static final int INVALID_POSITION = -1;
    public static final int DEFAULT_INDEX = 1;
    public static final int CODE_1501 = 1501;
    public static final int CODE_1526 = 1526;
    /**
     * These fields are static but not final, so any code can reassign them at run time, and they
     * are not compile-time constants: none of them can serve as a switch case label.
     */
    public static int CODE_8 = 8;
    public static int CODE_70 = 70;
    public static int CODE_7 = 7;
    public static String MULTI_EDIT_ADD = "MULTI_EDIT_ADD";
    public static String SINGLE_CHOOSE = "SINGLE_CHOOSE";
    public static String MULTI_ADD = "MULTI_ADD";
    public static String MULTI_EDIT = "MULTI_EDIT";
    /**
     * The value JYS_CHANNEL_ID differs from the constant's name.
     */
    public static String CHANNEL_ID_KEY = "JYS_CHANNEL_ID";
    /**
     * Null until the first getEditTempDir call, which then caches the File here; because the field
     * is public and mutable, assigning it beforehand makes getEditTempDir use that directory
     * instead.
     */
    public static File editTempDir;

    /**
     * 获取编辑临时目录，不存在时创建
     */
    public static File getEditTempDir() {
        // The path is the external storage directory's string form plus /jiyingshou/edittemp/, so
        // for a storage root of /sdcard the result is /sdcard/jiyingshou/edittemp.
        if (editTempDir == null) {
            editTempDir = new File(Environment.getExternalStorageDirectory() + "/jiyingshou/edittemp/");
        }
        // Checked on every call, not only the first, so a directory deleted after caching is
        // created again, parents included, before the File is returned.
        if (!editTempDir.exists()) {
            editTempDir.mkdirs();
        }
        return editTempDir;
    }

    /**
     * Returns the AppContext instance's files directory; unlike getEditTempDir, it keeps no cached
     * copy and creates nothing itself.
     */
    public static File getFilesDir() {
        return AppContext.getInstance().getFilesDir();
    }

}

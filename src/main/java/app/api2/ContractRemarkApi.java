/*
 * Builds requests for a contract's remarks: listing them, adding one, and marking one invalid.
 * Each call attaches the session auth code from AppContext. The add and update calls also attach
 * the current user's company id and the current time as last_modify_time. The list call is sent as
 * POST and the other two as GET, all through ApiBase.
 */
package app.api2;

import android.content.Context;

import com.sylatia.revenue.AppContext;

import java.util.HashMap;
import java.util.Map;

import app.util2.DateUtils;

/**
 * 合同备注相关 API
 */
public class ContractRemarkApi extends ApiBase {
    public static final String LIST_PATH = "contract_remark/list";

    /** 添加备注 */
    public static final String ADD_PATH  = "contract_remark/add";

    /** 更新备注 */
    public static final String UPDATE_PATH  = "contract_remark/update";

    /**
     * 将合同备注置为无效(is_valid 为 0)
     */
    public static void updateRemark(Context context, int contractRemarkId, ApiCallback apiCallback) {
        Map<String, Object> params = new HashMap<>();
        // getCurrentUser() must return a user; otherwise getCompanyId() throws before any request
        // is sent.
        params.put("company_id", AppContext.getInstance().getCurrentUser().getCompanyId());
        params.put("auth_code", AppContext.getInstance().getAuthCode());
        params.put("id", contractRemarkId);
        // is_valid is sent as the string "0", while addRemark sends "1" for the same field, so the
        // remark is flagged rather than removed.
        params.put("is_valid", "0");
        // The modify time is taken on the device at call time.
        params.put("last_modify_time", DateUtils.currentDateTime());
        getRequest(context, UPDATE_PATH, params, apiCallback);
    }

    /**
     * 获取合同备注列表
     */
    public static void listRemarks(Context context, int contractId, ApiCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("contract_id", contractId);
        params.put("auth_code", AppContext.getInstance().getAuthCode());
        params.put("user_id", AppContext.getInstance().getCurrentUser().getId());
        // The list call goes out as POST; the add and update calls use GET.
        postRequest(context, LIST_PATH, params, callback);
    }

    /**
     * 添加合同备注
     */
    public static void addRemark(Context context, int contractId, String remarkContent, ApiCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", AppContext.getInstance().getCurrentUser().getCompanyId());
        params.put("auth_code", AppContext.getInstance().getAuthCode());
        params.put("contract_id", contractId);
        params.put("remark", remarkContent);
        params.put("is_valid", "1");
        params.put("last_modify_time", DateUtils.currentDateTime());
        getRequest(context, ADD_PATH, params, callback);
    }
}

/*
 * Wraps the company, team and team-mode server calls behind one shared RequestSender. Most methods
 * build a parameter map and pass the caller's ApiCallback through unchanged. The two detail
 * methods instead parse the HaoResult into a CompanyEntity and report it through CompanyCallback.
 * getMyCompanyDetail stores the server cash-flow time preference that createCompany later sends as
 * cash_time, and copies the company id and name onto the current user. Calls that send the company
 * id read it from the current user, so AppContext must hold a user before they run.
 */
package app.api;

import android.content.Context;

import com.google.gson.JsonNull;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.CompanyEntity;
import com.sylatia.revenue.entity.User;

import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestSender;
import app.api2.RequestSenderImpl;
import app.util.StringUtils;
import app.util2.Logger;
import app.util2.PrefsUtils;
import app.util2.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 公司/团队/团队模式 — 公司CRUD、团队详情、分享模式、人员邀请/申请、角色调整
 */
public class CompanyService {

    /**
     * Lazily created by getInstance; the constructor stays public, so objects built directly do
     * not share this one.
     */
    public static CompanyService instance;
    /**
     * Every request in this class goes through this sender, created once in the constructor.
     */
    public RequestSender httpClient;

    public CompanyService() {
        httpClient = new RequestSenderImpl();
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and build two instances.
     */
    public static synchronized CompanyService getInstance() {
        if (instance == null) {
            instance = new CompanyService();
        }
        return instance;
    }

    // ==================== 公司创建与更新 ====================

    public interface CompanyCallback<T> {
        /**
         * Called with the parsed entity only when the request succeeds; on failure a toast is
         * shown instead and this is not called.
         */
        void onSuccess(T data);

        /**
         * Forwarded from the underlying ApiCallback onComplete, so callers can end any loading
         * state here.
         */
        void onComplete();
    }

    /**
     * 创建公司
     */
    public void createCompany(Context ctx, String name, ApiCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        // Reads the value getMyCompanyDetail stores under this key; if that has never run,
        // whatever PrefsUtils returns for a missing key is sent.
        params.put("cash_time", PrefsUtils.getString("CASH_FLOW_TIME_SERVER"));
        httpClient.get(ctx, "company/add", params, callback);
    }

    /**
     * 带参数创建公司
     */
    public void createCompanyWithParams(Context ctx, HashMap<String, Object> params, ApiCallback callback) {
        // Sends the caller's map unchanged to the same endpoint as createCompany, so the caller
        // must supply name and any cash_time itself.
        httpClient.get(ctx, "company/add", params, callback);
    }

    /**
     * 更新统一登录用户信息
     */
    public void updateUnionLoginInfo(Context ctx, String userId, String companyName, String authCode,
                                     ApiCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        params.put("companyname", companyName);
        params.put("authcode", authCode);
        httpClient.get(ctx, "user/unionLoginUpdateInfo", params, callback);
    }

    /**
     * 踢出员工
     */
    public void fireUser(Context ctx, int userId, ApiCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        // Sent as a GET with the employee id under user_id; the outcome goes straight to the
        // caller's callback.
        httpClient.get(ctx, "user/fire_out", params, callback);
    }


    // ==================== 公司认证 ====================

    /**
     * 获取我的公司认证详情
     */
    public void getMyAuthDetail(Context ctx, final CompanyCallback<CompanyEntity> callback) {
        httpClient.post(ctx, "company_auth/get_my_auth_detal", null, new ApiCallback() {
            @Override
            public void onSuccess(HaoResult result) {
                CompanyEntity company = new CompanyEntity();
                // The auth detail carries the company id under companyID, while getMyCompanyDetail
                // reads it from id.
                company.setId(result.findAsInt("companyID"));
                company.setName(result.findAsString("name"));
                company.setRegisterTime(result.findAsString("cashTime"));
                company.setRegisterNum(result.findAsString("accountKey"));
                company.setAreaLocal(result.findAsString("areaLocal"));
                company.setAddress(result.findAsString("address"));
                // parseBoolean yields true only for the text true in any case, so a missing or
                // other value gives false.
                company.setTimeTooLong(Boolean.parseBoolean(result.findAsString("isTimeTooLong")));
                Object statusObj = result.find("status");
                // When status is absent, an empty string or JSON null, -100 is stored so callers
                // can tell a missing status apart from any value the server sends.
                if (statusObj == null || "".equals(statusObj) || statusObj instanceof JsonNull) {
                    company.setStatus(-100);
                } else {
                    company.setStatus(result.findAsInt("status"));
                }
                // The nested areaMain and areaSecond are read with the > path separator only when
                // the areaThirdLocal object is present; otherwise those fields keep their entity
                // defaults.
                if (result.findAsResult("areaThirdLocal") != null) {
                    company.setAreaMain(result.findAsString("areaThirdLocal>areaMain"));
                    company.setAreaSecond(result.findAsString("areaThirdLocal>areaSecond"));
                }
                company.setArea_third(result.findAsString("areaThird"));
                company.setCertificatePhoto(result.findAsString("businessLicenseLocal"));
                // denyReason goes through StringUtils.toTrimmedString on the raw found value
                // instead of findAsString.
                company.setAuditOpinion(StringUtils.toTrimmedString(result.find("denyReason")));
                callback.onSuccess(company);
            }

            @Override
            public void onFailure(ApiResponse error) {
                // callback.onSuccess is not called on this path; the caller only sees the toast.
                ToastUtils.show(error.getMessage());
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        });
    }

    /**
     * 获取我的公司详情，并同步到当前用户
     */
    public void getMyCompanyDetail(Context ctx, final CompanyCallback<CompanyEntity> callback) {
        httpClient.post(ctx, "company/get_my_company_detail", null, new ApiCallback() {
            @Override
            public void onSuccess(HaoResult result) {
                CompanyEntity company = new CompanyEntity();
                company.setId(result.findAsInt("id"));
                company.setName(result.findAsString("name"));
                company.setRegisterTime(result.findAsString("cashTime"));
                company.setAdminUserId(result.findAsInt("userID"));
                // Stores the registration time under the key that createCompany reads for
                // cash_time.
                PrefsUtils.putString("CASH_FLOW_TIME_SERVER", company.getRegisterTime());
                AppContext ac = AppContext.getInstance();
                // Needs a current user to exist; its company id and name are overwritten and the
                // user is set back so AppContext holds the change.
                User user = ac.getCurrentUser();
                user.setCompanyId(company.getId());
                user.setCompanyName(company.getName());
                ac.setCurrentUser(user);
                callback.onSuccess(company);
            }

            @Override
            public void onFailure(ApiResponse error) {
                ToastUtils.show(error.getMessage());
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        });
    }

    /**
     * 更新公司认证
     */
    public void updateCompanyAuth(Context ctx, int companyId, ApiCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", companyId);
        httpClient.get(ctx, "company_auth/update", params, callback);
    }

    // ==================== 团队详情与模式 ====================

    /**
     * 获取公司模式详情
     */
    public void getCompanyModeDetail(Context ctx, ApiCallback httpCallback) {
        httpClient.post(ctx, "company_mode/get_my_company_mode_detail", null, httpCallback);
    }

    /**
     * 获取公司邀请链接
     */
    public void getInviteLink(Context ctx, ApiCallback callback) {
        httpClient.post(ctx, "company_apply/get_my_invite_link", null, callback);
    }

    /**
     * 获取公司申请列表（含总数统计）
     */
    public void listCompanyApplies(Context ctx, int applyType, ApiCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The company id comes from the current user rather than a parameter, so the list always
        // belongs to the logged-in user's company.
        params.put("company_id", AppContext.getInstance().getCurrentUser().getCompanyId());
        params.put("page", 1);
        // Page 1 with size 10000 asks for the applies in one single page instead of paging.
        params.put("size", 10000);
        params.put("status", applyType);
        // iscountall=1 is the only difference from listCompanyAppliesByStatus and asks for the
        // total counts along with the list.
        params.put("iscountall", 1);
        httpClient.post(ctx, "company_apply/list", params, callback);
    }

    /**
     * 根据状态获取公司申请列表
     */
    public void listCompanyAppliesByStatus(Context ctx, int applyType, ApiCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", AppContext.getInstance().getCurrentUser().getCompanyId());
        params.put("page", 1);
        params.put("size", 10000);
        params.put("status", applyType);
        httpClient.post(ctx, "company_apply/list", params, callback);
    }

    /**
     * 获取团队详情
     */
    public void getTeamDetail(Context ctx, ApiCallback callback) {
        httpClient.post(ctx, "user/get_my_comany_team_detail", null, callback);
    }

    /**
     * 获取待处理申请数量
     */
    public void getPendingApplyCount(Context ctx, ApiCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", AppContext.getInstance().getCurrentUser().getCompanyId());
        httpClient.post(ctx, "company_apply/get_pending_count", params, callback);
    }

    /**
     * 更新统一登录用户信息（从Map参数）
     */
    public void updateUnionLoginInfoFromMap(Context ctx, HashMap<String, Object> params, ApiCallback callback) {
        // Same endpoint as updateUnionLoginInfo, but here the caller must put userid, companyname
        // and authcode into the map.
        httpClient.get(ctx, "user/unionLoginUpdateInfo", params, callback);
    }

    // ==================== 团队模式与管理员更新 ====================

    /**
     * 更新公司管理员userId
     */
    public void updateCompanyOwner(Context ctx, int companyId, int userId, ApiCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", companyId);
        params.put("user_id", userId);
        // Shares the company/update endpoint with updateClientType, which sends client_type and
        // authcode instead of id and user_id.
        httpClient.get(ctx, "company/update", params, callback);
    }

    /**
     * 更新客户端类型
     */
    public void updateClientType(Context ctx, int clientType, ApiCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("client_type", clientType);
        params.put("authcode", AppContext.getInstance().getAuthCode());
        httpClient.get(ctx, "company/update", params, callback);
    }

    /**
     * 更新公司团队模式（含勾选/取消勾选）
     */
    public void updateCompanyMode(Context ctx,
                                  int bossMode, int financeMode, int directorMode, int sellMode,
                                  boolean isCreatorCanCheck, boolean isFinanceCanCheck,
                                  boolean isCustomerShare, ApiCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The four mode values go as given, while the three flags become 1 or 0; for example true,
        // false, true gives is_creator_can_check=1, is_finance_can_check=0 and
        // is_customer_share=1.
        params.put("company_id", AppContext.getInstance().getCurrentUser().getCompanyId());
        params.put("boss_mode", bossMode);
        params.put("finance_mode", financeMode);
        params.put("director_mode", directorMode);
        params.put("sell_mode", sellMode);
        params.put("is_creator_can_check", isCreatorCanCheck ? 1 : 0);
        params.put("is_finance_can_check", isFinanceCanCheck ? 1 : 0);
        params.put("is_customer_share", isCustomerShare ? 1 : 0);
        httpClient.get(ctx, "company_mode/update", params, callback);
    }

    /**
     * 更新公司申请状态和/或用户角色
     */
    public void updateCompanyApply(Context ctx, int applyId, int status, int userRole,
                                   ApiCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", applyId);
        // -1 means status is left out of the request entirely.
        if (status != -1) {
            Logger.debug("companyApply", "status != -1");
            params.put("status", status);
        }
        // 0 means user_role is left out; for example applyId 5, status -1, userRole 2 sends only
        // id=5 and user_role=2, while status 1, userRole 0 sends id=5 and status=1.
        if (userRole != 0) {
            Logger.debug("companyApply", "userRole != 0");
            params.put("user_role", userRole);
        }
        Logger.info("companyApply");
        httpClient.get(ctx, "company_apply/update", params, callback);
    }

    /**
     * 更新用户角色
     */
    public void updateUserRole(Context ctx, int userId, int newRole, ApiCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("user_role", newRole);
        // Unlike updateCompanyApply there is no skip value here, so newRole is always sent, even
        // 0.
        httpClient.get(ctx, "user/update_user_role", params, callback);
    }


}

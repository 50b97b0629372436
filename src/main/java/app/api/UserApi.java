/*
 * Wraps user and company account calls behind a lazily created singleton. Most methods send
 * through the RequestSender field with a caller-supplied context, while checkCompanySyncable and
 * loadMyDetail go through ApiClient with the application context. refreshUserInfo is the main
 * path. It fetches the user's details, stores the VIP flag, check permissions and module list in
 * preferences or AppContext, rewrites the cached User and its company fields, and triggers
 * checkCompanySyncable, which records whether company data may be synced. banUser, cleanData and
 * refreshUserInfo return silently when nobody is logged in.
 */
package app.api;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.ModuleEntity;
import com.sylatia.revenue.entity.User;

import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestSender;
import app.api2.RequestSenderImpl;

import app.net.ApiClient;
import app.net.HttpCallback;

import app.util2.PrefsUtils;
import app.util2.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserApi {

	/**
	 * Created on the first getInstance call. The constructor is public, so other instances can
	 * still exist alongside this one.
	 */
	public static UserApi instance;
	public RequestSender api;

	public UserApi() {
		this.api = new RequestSenderImpl();
	}

	/**
	 * Synchronized so that concurrent first calls cannot each create their own shared instance.
	 */
	public static synchronized UserApi getInstance() {
		if (instance == null) {
			instance = new UserApi();
		}
		return instance;
	}

	/**
	 * Sends the current user's id with User.BANNED_STATUS to user/update. No callback is passed,
	 * so the outcome is never reported to the caller.
	 */
	public void banUser(Context context) {
		if(!AppContext.getInstance().isUserLoggedIn())
			return ;

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id",AppContext.getInstance().getCurrentUser().getId());
		params.put("status",User.BANNED_STATUS);

		api.get(context,"user/update",params,null);
	}

	/**
	 * cleanWay is passed through unchanged as clean_way, together with the current user's id; no
	 * callback is attached.
	 */
	public void cleanData(Context context,final int cleanWay){
		if(!AppContext.getInstance().isUserLoggedIn())
			return;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", AppContext.getInstance().getCurrentUser().getId());
		params.put("clean_way",cleanWay);

		api.get(context,"user/clean_data",params,null);
	}

	/**
	 * Sends nothing from the current user, so unlike the calls above there is no login check; the
	 * result goes straight to the caller's callback.
	 */
	public void setUnionLogin(Context context,String unionType,String unionToken, final ApiCallback callback){

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("union_type", unionType);
		params.put("union_token",unionToken);

		api.get(context, "user/set_union_login", params, callback);
	}

	/**
	 * Reads the current user's phone without a login check, so a current user must already exist
	 * before this is called.
	 */
	public void unsetUnionLogin(Context context, int unionType, String verifyCode,final ApiCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("union_type", unionType);
		params.put("verify_code", verifyCode);
		params.put("telephone", AppContext.getInstance().getCurrentUser().getPhone());
		api.get(context, "user/unset_union_login", params, callback);
	}


	/**
	 * LOGIN_COMPANY_CAN_SYNC becomes true on success and on any failure except error code 1501.
	 * Only error code 1501 stores false.
	 */
	public void checkCompanySyncable() {
		Map<String, Object> params = new HashMap<String, Object>();
		ApiClient.request("company/is_can_be_sync", params,
				"get", new HttpCallback<HaoResult>() {
					@Override
					public void onFailure(HaoResult obj, String message) {
						if (obj.errorCode != 1501) {
							PrefsUtils.putBoolean(
									"LOGIN_COMPANY_CAN_SYNC",
									true);
						} else {
							PrefsUtils.putBoolean(
									"LOGIN_COMPANY_CAN_SYNC",
									false);
						}
					}

					@Override
					public void onSuccess(HaoResult result) {

						PrefsUtils.putBoolean(
								"LOGIN_COMPANY_CAN_SYNC", true);
					}

				}, AppContext.getInstance());
	}

	public void loadMyDetail() {
		Map<String, Object> params = new HashMap<String, Object>();
		ApiClient.request("user/get_my_detail",
				params, "get",new HttpCallback<HaoResult>() {

					@Override
					public void onFailure(HaoResult obj, String message) {

					}

					@Override
					public void onSuccess(HaoResult result) {

					}

				}, AppContext.getInstance());

	}


	/**
	 * Reads the current user's id as sales_id without a login check.
	 */
	public void loadUnionLogins(Context context,final ApiCallback callback){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sales_id",AppContext.getInstance().getCurrentUser().getId());

		api.post(context, "union_login/list", params, callback);
	}

    /**
     * 刷新更新用户信息包括用户新的role,公司是否是VIP
     *
     */
	public void refreshUserInfo(Context context, final ApiCallback callback) {

		if (!AppContext.getInstance().isUserLoggedIn())
			return;

        // Posts with no parameters. The wrapper updates the cached user and then forwards to the
        // caller's callback, which may be null.
        api.post(context,"user/get_my_detail",null,new ApiCallback(){

			@Override
			public void onFailure(ApiResponse error) {
				// The caller is told first, then the server message is shown as a toast; the toast
				// appears even when callback is null.
				if(callback!=null)
					callback.onFailure(error);
                ToastUtils.showToast(error.getMessage());
			}

			@Override
			public void onSuccess(HaoResult result) {

                // 根据VIP信息保存公司的VIP状态
                saveVipState(result);

                // saveVipState runs before this and reads isVip from extraInfo, so extraInfo must
                // carry that key. This user object is changed in place and stored back with
                // setCurrentUser after all fields are applied.
                User user = AppContext.getInstance().getCurrentUser();
                user.setUserName(result.findAsString("username"));
                user.setPhone(result.findAsString("telephone"));
                user.setRoleId(result.findAsInt("userRole"));
                user.setRoleLocal(result.findAsString("userRoleLocal"));

                JsonObject info = result.extraInfo.getAsJsonObject();
                // Each optional key below is written only when it is present and not JSON null. A
                // missing key leaves the previously stored preference unchanged.
                if (info != null && !info.isJsonNull()) {

                    // 公司VIP到期时间
                    if (info.get("vipTime") != null && !info.get("vipTime").isJsonNull()) {
                        PrefsUtils.putString("LOGIN_COMPANY_VIP_TIME", info.get("vipTime").getAsString());
                    }

                    // 是否允许创建人查账
                    if (info.get("isCreatorCanCheck") != null && !info.get("isCreatorCanCheck").isJsonNull()) {
                        PrefsUtils.putInt("USER_ISCREATORCANCHECK", info.get("isCreatorCanCheck").getAsInt());
                    }

                    // 是否允许财务查账
                    if (info.get("isFinanceCanCheck") != null && !info.get("isFinanceCanCheck").isJsonNull()) {
                        PrefsUtils.putInt("USER_IS_FINANCE_CANCHECK", info.get("isFinanceCanCheck").getAsInt());
                    }
                    // 记录用户是否设置客户共享
                    if(info.get("isCustomerShare") != null && !info.get("isCustomerShare").isJsonNull()){
                        PrefsUtils.putInt("USER_IS_CUSTOMER_SHARE", info.get("isCustomerShare").getAsInt());
                    }
                    // 缓存"myModeLocal"数据
                    JsonElement myModeLocal = info.get("myModeLocal");
                    // The module list is replaced only when myModeLocal is present, and it must
                    // then be a JSON array.
                    if(!(myModeLocal instanceof JsonNull) && myModeLocal != null) {
						List<ModuleEntity> mArr= ModuleEntity.parseJosn(myModeLocal.getAsJsonArray());
						AppContext.getInstance().setModuleList(mArr);
                    }

                    JsonElement companyJson = info.get("company");
                    // 若没有company节点，跳过赋值
                    if (!(companyJson instanceof JsonNull)
                            && companyJson != null) {
                        JsonObject companyInfo = companyJson.getAsJsonObject();
                        if (companyInfo != null) {
                            // name, id and isAuth are read without presence checks, so a company
                            // node is expected to carry all three.
                            user.setCompanyName(companyInfo.get("name").getAsString());
                            user.setCompanyId(companyInfo.get("id").getAsInt());
                            int isAuth = companyInfo.get("isAuth").getAsInt();
                            user.setIsAuth(isAuth);
                            JsonElement userID = companyInfo.get("userID");
                            // When isAuth is 1, the admin user id is taken from userID if that is
                            // not JSON null; otherwise the old id stays. Any other isAuth, for
                            // example 0, sets the admin id to 0 whatever userID holds.
                            if (isAuth == 1) {
                                if (!userID.isJsonNull())
                                    user.setAdminUserId(userID.getAsInt());
                            } else {
                                user.setAdminUserId(0);
                            }
                            JsonElement clientType = companyInfo.get("clientType");
                            // An absent, null or empty clientType is skipped, so the stored client
                            // type changes only for a non-empty value.
                            if(!(clientType instanceof JsonNull) && clientType != null && !"".equals(clientType.getAsString())){
                                int type = clientType.getAsInt();
                                AppContext.getInstance().setClientType(type);
                            }
                        }
                    }
                }
				AppContext.getInstance().setCurrentUser(user);

				if (callback != null) {
					callback.onSuccess(result);
				}
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }


        });

        // Called after api.post returns, not from its callbacks, so the syncable check is sent
        // whether or not the detail request succeeds. Only the login check at the top prevents it.
        checkCompanySyncable();
	}

	/**
	 * 根据请求到服务端的数据，提取用户VIP信息
	 *
	 * @param obj
	 */
	public boolean saveVipState(HaoResult obj) {
		// Expects extraInfo to be a JSON object holding a boolean isVip. The value is both stored
		// and returned.
		JsonObject array = obj.extraInfo.getAsJsonObject();
		boolean isVip = array.get("isVip").getAsBoolean();

		// 保存公司的VIP状态
		PrefsUtils.putBoolean("LOGIN_COMPANY_IS_VIP",
				isVip);

		return isVip;
	}
}

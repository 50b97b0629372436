/*
 * Wraps account calls so that callers get narrow callback interfaces instead of a raw ApiCallback.
 * Each method builds a parameter map, sends it through the shared RequestSender, and translates
 * success, failure and completion into the matching interface methods. Callbacks are used without
 * null checks, so callers must pass one. Both login methods set the ApiClient credentials to empty
 * strings before sending. On an OK result they also write ACTION_TARGET before handing the raw
 * HaoResult to the caller.
 */
package app.api;

import android.content.Context;

import com.google.gson.JsonElement;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.User;

import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestSender;
import app.api2.RequestSenderImpl;

import app.net.ApiClient;
import crypto.CryptoUtils;

import app.util.StringUtils;

import app.util2.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

public class UserService {

	public RequestSender api;
	public static UserService instance;

	public interface ContractCallback {
		void onCountLoaded(User user, int contractCount);

		void onError(String error);

		void onComplete();
	}

	public interface RegistrationCallback {
		void onRegistered();

		void onNotRegistered();

		void onError(String error);
	}

	public interface LoginCallback{
		void onSuccess(HaoResult result);

		void onError(String error);

		void onComplete();
	}

	public UserService() {
		this.api = new RequestSenderImpl();
	}

	/**
	 * Lazily creates one shared instance; synchronized so that concurrent first calls receive the
	 * same object.
	 */
	public static synchronized UserService getInstance() {
		if (instance == null) {
			instance = new UserService();
		}
		return instance;
	}

	/**
	 * 更换用户，同步切换过程中的回调处理
	 * 
	 */
	public interface BindCallback {
		
		void onSuccess();

		void onError(String error);

		void onComplete();
	}

	/**
	 * 绑定用户
	 *
	 * @param user
	 * @param callback
	 */
	public void bindUser(final User user, final BindCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Sends the passed user's own id and auth code, not those of the current user.
		params.put("userid", user.getId());
		params.put("authcode", user.getAuthCode());

		api.get(AppContext.getInstance(), "user/changeBindUser", params, new ApiCallback(){

			@Override
			public void onSuccess(HaoResult result) {
				// On success, the passed-in user receives the server's companyName and authCode
				// and becomes the current user. Any exception along the way becomes onError with
				// an "error:" prefix, and onSuccess is then not called.
				try {
					new StringUtils();
					user.setCompanyName(StringUtils.toTrimmedString(result
							.find("companyName")));
					user.setAuthCode(StringUtils.toTrimmedString(result
							.find("authCode")));
					AppContext.getInstance().setCurrentUser(user);
					callback.onSuccess();
				} catch (Exception e) {
					callback.onError("error:" + e.getMessage());
				}
			}

			@Override
			public void onFailure(ApiResponse error) {
				callback.onError(error.getMessage());
			}

			@Override
			public void onComplete() {
				callback.onComplete();
			}

		});

	}

	/**
	 * 检测用户是否被注册
	 *
	 */
	public void checkRegistered(Context context,String telephone, final RegistrationCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("telephone", telephone);

		api.get(context, "user/is_register",
				params, new ApiCallback() {
					@Override
					public void onFailure(ApiResponse error) {
						// The result is read in reverse: a failure with error code 152 means the
						// phone is registered, and a success means it is not. Any other failure,
						// including one with no HaoResult, is reported as an error.
						if(error.getHaoResult()!=null && error.getHaoResult().errorCode == 152){
							callback.onRegistered();
						}else{
							callback.onError(error.getMessage());
						}
					}

					@Override
					public void onSuccess(HaoResult result) {
						callback.onNotRegistered();
					}

					// Left empty because RegistrationCallback has no completion method.
					@Override
					public void onComplete() {
					}

				});
	}

	/**
	 * 载入合约数量
	 *
	 */
	public void loadContractCount(final User user, final ContractCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("authcode", user.getAuthCode());
		// Asks for page 1 with size 0 and iscountall 1; the total is then read from
		// extraInfo.countTotal.
		params.put("page", Integer.valueOf(1));
		params.put("size", Integer.valueOf(0));
		params.put("iscountall", Integer.valueOf(1));
		
		api.post(AppContext.getInstance(), "contract/list",
				params, new ApiCallback() {
					@Override
					public void onFailure(ApiResponse error) {
						callback.onError(error.getMessage());
					}

					@Override
					public void onSuccess(HaoResult result) {
						try {
							JsonElement extraInfo = result.extraInfo;
							// Stays 0 when extraInfo is null. A missing countTotal throws, and
							// that is reported with the fixed failure message below.
							int count = 0;
							if (extraInfo != null) {
								count = extraInfo.getAsJsonObject().get("countTotal").getAsInt();
							}
							callback.onCountLoaded(user, count);
						} catch (Exception e) {
							callback.onError("获取合同数量失败");
						}
					}

					@Override
					public void onComplete() {
						callback.onComplete();
					}
				});
		
	}

	/**
	 * 用户登录
	 *
	 */
	public void loginWithPassword(Context context,String phone,String pwd, final LoginCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("telephone", phone);
		// The password is sent only after CryptoUtils.encrypt, together with the app's current
		// auth code.
		params.put("password", CryptoUtils.encrypt(pwd));
		params.put("authcode",AppContext.getInstance().getAuthCode());
		ApiClient.setCredentials("", "", "");

		api.get(context, "user/login", params, new ApiCallback() {
			@Override
			public void onFailure(ApiResponse error) {
				callback.onError(error.getMessage());
			}

			@Override
			public void onSuccess(HaoResult result) {
				// A null result and a result failing isResultsOK both produce the same retry
				// message. Only an OK result writes ACTION_TARGET and reaches onSuccess.
				if(result == null){
					callback.onError("登录失败，请重新尝试");
					return;
				}

				if(result.isResultsOK()){
					PrefsUtils.putString("ACTION_TARGET", "TARGET_FREE_UES");
					callback.onSuccess(result);
				}else{
					callback.onError("登录失败，请重新尝试");
				}
			}

			@Override
			public void onComplete() {
				callback.onComplete();
			}

		});
	}

	/**
	 * 用户登录
	 *
	 */
	public void loginWithSms(Context context,String phone,String sms, final LoginCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("telephone", phone);
		params.put("verify_code", sms);
		ApiClient.setCredentials("", "", "");
		// Same flow as loginWithPassword, but it sends the SMS verify_code in place of the
		// encrypted password and sends no authcode.
		api.get(context, "user/login_with_sms", params,
				new ApiCallback() {
					@Override
					public void onFailure(ApiResponse error) {
						callback.onError(error.getMessage());
					}

					@Override
					public void onSuccess(HaoResult result) {
						if(result == null){
							callback.onError("登录失败，请重新尝试");
							return;
						}
						if(result.isResultsOK()){
							PrefsUtils.putString("ACTION_TARGET", "TARGET_FREE_UES");
							callback.onSuccess(result);
						}else{
							callback.onError("登录失败，请重新尝试");
						}
					}

					@Override
					public void onComplete() {
						callback.onComplete();
					}

				});
	}
}

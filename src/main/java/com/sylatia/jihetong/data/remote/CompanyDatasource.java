/*
 * Sends company requests to the server through HaoConnect as POST calls. Each call builds a fresh
 * parameter map and hands the reply to the caller's handler, so no method returns a result. A
 * single shared instance keeps the Context given on its first creation and passes it to every
 * request.
 */
package com.sylatia.jihetong.data.remote;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.revenue.entity.User;

import java.util.HashMap;
import java.util.Map;

/**
 * 公司
 */
public class CompanyDatasource {
    private static CompanyDatasource instance;
    private Context mContext;

    private CompanyDatasource(Context context) {
        mContext = context;
    }

    /**
     * synchronized makes the null check and the creation one step, so concurrent first calls still
     * produce a single instance; the Context of any later call is ignored.
     */
    public static synchronized CompanyDatasource getInstance(Context context) {
        if (instance == null) {
            instance = new CompanyDatasource(context);
        }
        return instance;
    }

    /**
     * 创建公司
     * @param name
     * @param haoResultHttpResponseHandler
     */
    public void addCompany(String name, HaoResultHttpResponseHandler haoResultHttpResponseHandler){
        Map<String,Object> params = new HashMap<>();
        params.put("name",name);
        HaoConnect.request("company/add",params,HaoConnect.METHOD_POST,haoResultHttpResponseHandler,mContext);
    }

    /**
     * 授权用户信息
     * @param userId
     * @param name
     * @param authCode
     * @param haoResultHttpResponseHandler
     */
    public void addCompanyByUnion(String userId, String name, String authCode, HaoResultHttpResponseHandler haoResultHttpResponseHandler){
        // This endpoint expects lowercase keys (userid, companyname, authcode), unlike the plain
        // name key sent by company/add.
        Map<String,Object> params = new HashMap<>();
        params.put("userid",userId);
        params.put("companyname",name);
        params.put("authcode",authCode);
        HaoConnect.request("user/unionLoginUpdateInfo",params,HaoConnect.METHOD_POST,haoResultHttpResponseHandler,mContext);
    }

    /**
     * 修改公司名称
     * @param user
     * @param haoResultHttpResponseHandler
     */
    public void updateCompany(User user, HaoResultHttpResponseHandler haoResultHttpResponseHandler){
        // Both values come from the User, and a null company name or auth code is put into the map
        // as null.
        Map<String,Object> params = new HashMap<>();
        params.put("name",user.getCompanyName());
        params.put("authcode",user.getAuthCode());
        HaoConnect.request("company/update",params,HaoConnect.METHOD_POST,haoResultHttpResponseHandler,mContext);
    }
}

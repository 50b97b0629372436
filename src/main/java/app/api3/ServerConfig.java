/*
 * Holds static app-wide settings: a token and a channel set at runtime, fixed host names, app id
 * and secret strings, and a device description. Host selection depends on isProductionMode, which
 * reads a stored flag through ApiClient on every call.
 */
package app.api3;

import android.os.Build;

import app.net.ApiClient;

/**
 * App服务器地址配置
 */
public class ServerConfig {


    /**
     * Starts empty rather than null until setToken runs.
     */
    public static String token = "";

    public static String getToken() {
        return token;
    }
    public static void setToken(String token) {
        ServerConfig.token = token;
    }


    /**
     * Stays null until setChannel is called.
     */
    public static String channel;
    public static void setChannel(String channel) {
        ServerConfig.channel =  channel;
    }


    public static String getApiHost(){
        if(isProductionMode()){
            return "api.service.example";
        }else{
            return "api-test.service.example";
        }
    }

    public static String getMobileHost(){
        if(isProductionMode()){
            return "mobile.service.example";
        }else{
            return "mobile-test.service.example";
        }
    }

    public static String getAppId(){
        return "YOUR_APP_ID";
    }

    public static String getSecret(){
        return "secret=YOUR_SECRET";
    }

    /**
     * The device the client runs on, as sent with the push registration.
     */
    public static String getClientInfo(){
        // Joins the OS release string and the device model, separated by "; ".
        return "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL;
    }


    // 仅当设置值为 "api_test_value" 时使用测试服务器
    public static boolean isProductionMode(){
        String code = ApiClient.getString("api_is_test_key");
        // A null or empty value, or any value other than exactly "api_test_value", selects
        // production.
        return code == null || code.length() == 0 || !"api_test_value".equals(code);
    }

}

/*
 * Turns a possibly null HaoResult into an ApiResponse whose message is the server's errorStr when
 * non-blank, else a fixed retry prompt.
 */
package app.api2;

import com.sylatia.HaoConnect.HaoResult;

import app.util.StringUtils;

public class ApiResponses {
    public static ApiResponse buildResponse(HaoResult haoResult) {
        ApiResponse response = new ApiResponse("");
        // The result is attached even when null, so getHaoResult() on the response may return
        // null.
        response.setHaoResult(haoResult);
        if (haoResult != null) {
            if (StringUtils.notBlank(haoResult.errorStr)) {
                response.setMessage(haoResult.errorStr);
            } else {
                response.setMessage("请求失败,请重新尝试");
            }
        } else {
            response.setMessage("请求失败,请重新尝试");
        }
        return response;
    }
}

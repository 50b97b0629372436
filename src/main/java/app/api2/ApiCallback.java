/*
 * Result contract for API requests; RequestSenderImpl calls onComplete before onSuccess or
 * onFailure.
 */
package app.api2;

import com.sylatia.HaoConnect.HaoResult;

public interface ApiCallback {
    void onFailure(ApiResponse apiResponse);
    void onSuccess(HaoResult haoResult);
    void onComplete();
}

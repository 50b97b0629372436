/*
 * Failure payload handed to ApiCallback.onFailure: a user-facing message plus the raw HaoResult
 * when one exists. The constructor sets only the message; the result stays null until setHaoResult
 * is called.
 */
package app.api2;

import com.sylatia.HaoConnect.HaoResult;

import java.io.Serializable;

public class ApiResponse implements Serializable {
    private HaoResult haoResult;
    private String message;
    public ApiResponse(String message){
        this.message = message;
    }
    public HaoResult getHaoResult() {
        return haoResult;
    }

    public String getMessage() {
        return message;
    }

    public void setHaoResult(HaoResult haoResult) {
        this.haoResult = haoResult;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

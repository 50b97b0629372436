/*
 * Keeps the company's cash flow in one place: it reads and replaces the latest value in local
 * storage through the repository, and it sends that value to the server or fetches company details
 * from it. One instance is shared through getInstance, and resetInstance drops it so that the next
 * getInstance builds a new one with that call's context. Both requests carry the current auth code
 * from AppContext and report back through the caller's ApiCallback.
 */
package revenue.service;

import android.content.Context;

import com.sylatia.revenue.AppContext;

import app.api2.ApiCallback;
import app.api2.RequestSender;
import app.api2.RequestSenderImpl;
import app.dao.CompanyTableRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton for the company cash flow: local storage through CompanyTableRepository, requests
 * through RequestSender. The context from the first getInstance call is kept.
 */
public class CashFlowService {
    public Context context;

    public static CashFlowService instance;

    public static synchronized CashFlowService getInstance(Context context) {
        // Being synchronized keeps two threads from each building an instance at the same moment.
        if (instance == null) {
            instance = new CashFlowService(context);
        }
        return instance;
    }

    public static void resetInstance() {
        instance = null;
    }

    /**
     * 网络请求.
     */
    public RequestSender httpClient;
    public CompanyTableRepository cashFlowDao;

    public CashFlowService(Context context) {
        cashFlowDao = new CompanyTableRepository(context);
        this.context = context;
        this.httpClient = new RequestSenderImpl();
    }

    /**
     * 返回最新的公司现金流.
     */
    public double getTotalCashFlow() {
        // This is whatever the repository returns as its latest record, so after
        // resetAndSaveCashFlow it is the value saved last.
        return cashFlowDao.getLatestCashFlow();
    }

    /**
     * 清理之前的现金流记录，只保存该最新记录.
     */
    public void resetAndSaveCashFlow(double totalCashFlow) {
        // Clearing before the insert leaves the new value as the only record; the reverse order
        // would delete it.
        cashFlowDao.clearAll();
        cashFlowDao.insertCashFlow(totalCashFlow);
    }

    public void uploadCashFlow(double totalCashFlow,String cashTime, ApiCallback callback) {
        // cash_time is passed through exactly as given, and no format is checked here.
        Map<String, Object> params = new HashMap<>();
        params.put("authcode", AppContext.getInstance().getAuthCode());
        params.put("cash_flow", totalCashFlow);
        params.put("cash_time", cashTime);

        // Sent as a GET with authcode, cash_flow and cash_time as parameters, while the detail
        // request below uses POST.
        httpClient.get(context, "company/update", params, callback);
    }

    public void fetchCompanyDetail(ApiCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("authcode", AppContext.getInstance().getAuthCode());
        httpClient.post(context, "company/detail", params, callback);
    }
}

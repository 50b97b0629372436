/*
 * Builds the parameter maps for the contract add and delete endpoints and sends both as GET
 * requests through ApiBase. addContract flattens a Contract into the form fields: text is trimmed,
 * amounts are formatted as currency, and the session auth code is attached. It then calls
 * putCycleParams for the optional billing cycle and getCustomerUuid to pick the customer
 * identifier. deleteContract needs only the contract uuid and the auth code.
 */
package app.api2;

import android.content.Context;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractCycle;

import java.util.HashMap;
import java.util.Map;

import base.BaseEntity;
import app.util.StringUtils;

public class ContractApi extends ApiBase {
    public static final String DELETE_PATH = "contract/delete";
    public static final String ADD_PATH = "contract/add";

    /**
     * 添加合同
     */
    public static void addContract(Context context, Contract contract, ApiCallback callback) {
        // Contract type 2 sends its prepay amount as fee, so fee and prepay carry the same value;
        // any other type sends getFee(). Example: type 2, prepay 300, fee 1000 gives fee and
        // prepay both formatted from 300.
        double feeAmount = contract.getContractType() == 2
                ? contract.getPrepay()
                : contract.getFee();
        Map<String, Object> params = new HashMap<>();
        // Text fields go through toTrimmedString, amounts through formatCurrency; the type and
        // remind fields are put unconverted.
        params.put("name", StringUtils.toTrimmedString(contract.getName()));
        params.put("serial_number", StringUtils.toTrimmedString(contract.getSerialNumber()));
        params.put("fee", StringUtils.formatCurrency(feeAmount));
        params.put("deal_time", StringUtils.toTrimmedString(contract.getDealTime()));
        params.put("auth_code", AppContext.getInstance().getAuthCode());
        params.put("customer_u_u_id", getCustomerUuid(contract));
        params.put("contract_type", contract.getContractType());
        params.put("end_time", StringUtils.toTrimmedString(contract.getEndTime()));
        params.put("remind_expire", contract.getRemindExpire());
        params.put("remark", StringUtils.toTrimmedString(contract.getRemark()));
        params.put("prepay", StringUtils.formatCurrency(contract.getPrepay()));
        params.put("prepaytime", StringUtils.toTrimmedString(contract.getPrepaytime()));
        params.put("remind_check", contract.getRemindCheck());
        params.put("remind_begin_time", StringUtils.toTrimmedString(contract.getRemindBeginTime()));
        params.put("remind_date", StringUtils.toTrimmedString(contract.getRemindDate()));
        params.put("remind_check_type", contract.getRemindCheckType());
        // Cycle fields are appended last, and only when the contract has a cycle.
        putCycleParams(params, contract);
        getRequest(context, ADD_PATH, params, callback);
    }

    public static void putCycleParams(Map<String, Object> params, Contract contract) {
        ContractCycle cycle = contract.getContractCycle();
        if (cycle == null) {
            return;
        }
        params.put("cycle_type", cycle.getCycleType());
        params.put("to_receive_fee", StringUtils.formatCurrency(cycle.getToReceiveFee()));
        // Optional cycle fields are left out of the map entirely rather than sent blank.
        if (StringUtils.notBlank(cycle.getMonthReceiveDay())) {
            params.put("month_receive_day", cycle.getMonthReceiveDay());
        }
        if (StringUtils.notBlank(cycle.getBeginTime())) {
            params.put("cycle_begin_time", cycle.getBeginTime());
        }
    }

    /**
     * 删除合同
     */
    public static void deleteContract(Context context, String uuid, ApiCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", StringUtils.toTrimmedString(uuid));
        // This endpoint takes the code under authcode, not auth_code; ApiBase masks both spellings
        // in logs.
        params.put("authcode", AppContext.getInstance().getAuthCode());
        getRequest(context, DELETE_PATH, params, callback);
    }

    /**
     * Prefers the attached customer entity's guid. It falls back to the contract's own customer
     * UUID, trimmed, when there is no customer or its guid is blank.
     */
    public static String getCustomerUuid(Contract contract) {
        BaseEntity customer = contract.getCustomer();
        if (customer != null && StringUtils.notBlank(customer.getGuid())) {
            return customer.getGuid();
        }
        return StringUtils.toTrimmedString(contract.getCustomerUUID());
    }
}

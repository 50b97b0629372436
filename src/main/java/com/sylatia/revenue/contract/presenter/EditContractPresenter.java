/*
 * Drives the contract edit screen. It builds the next serial number from the company-name initials
 * plus a date code, and checks for duplicate serials before a contract is created on the server.
 * It also loads, saves and deletes contracts and uploads their attachments. Most methods pass a
 * ResultCallback to execute: getData does the ContractManager work, and onSuccess turns the
 * returned value into calls on the injected view. Creation runs checkBeforeSave, then
 * createContractWith, then createContract. getData and onSuccess share the result codes -5 (serial
 * already used) and -1 (failure), so both sides must change together.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.FileEntity;

import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.ContractApi;

import app.util.StringUtils;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import app.share.ViewCallback;

import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.ToastUtils;

import com.sylatia.revenue.dagger.scope.FragmentScope;

import revenue.service.ContractManager;
import revenue.service.ReceiverService;

import app.contract.ContractListContract;

@FragmentScope
public class EditContractPresenter extends BasePresenter<ContractListContract.ContractListView> implements ContractListContract.ContractListPresenter {

    @Inject
    public EditContractPresenter() {
    }

    @Override
    public void getNextSerialNumber() {
        Logger.log("[EditContract] getNextSerialNumber 被调用");
        String baseSerialNum = buildSerialBase();
        Logger.log("[EditContract] baseSerialNum: " + baseSerialNum);

        Contract latestContract = ContractManager.getInstance().findContractLocal(baseSerialNum);
        String serialNumber;

        if (latestContract == null) {
            serialNumber = baseSerialNum + "01";
            Logger.log("[EditContract] 未找到合同，生成新序列号: " + serialNumber);
        } else {
            // 序列号末两位为序号，取出后加一
            String oldSerialNumber = latestContract.getSerialNumber();
            // The last two characters are the sequence number, and StringUtils.toInt parses them.
            // A stored serial ending in 07 gives 7, then "08", and the result keeps the stored
            // serial's prefix rather than the freshly built base.
            int currentIndex = StringUtils.toInt(oldSerialNumber.substring(oldSerialNumber.length() - 2));
            // Locale.US keeps the digits ASCII whatever the device locale is. %02d pads to two
            // digits but does not cap the value, so 99 + 1 yields "100" and the serial grows one
            // character longer.
            String nextIndex = String.format(Locale.US, "%02d", currentIndex + 1);
            serialNumber = oldSerialNumber.substring(0, oldSerialNumber.length() - 2) + nextIndex;
            Logger.log("[EditContract] 找到合同，旧序列号: " + oldSerialNumber + ", 新序列号: " + serialNumber);
        }

        Logger.log("[EditContract] 设置序列号: " + serialNumber);
        view.setSerialNumber(serialNumber);
        Logger.log("[EditContract] getNextSerialNumber 执行完毕");
    }

    @Override
    public void checkBeforeSave(Contract contract) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                // 检查流水号是否重复
                if (StringUtils.notBlank(contract.getSerialNumber())) {
                    int duplicateCount = ContractManager.getInstance().countBySerialNumber(contract.getSerialNumber());
                    if (duplicateCount > 0) {
                        return -5; // 流水号已存在
                    }
                }
                return 1; // 检查通过
            }

            @Override
            public void onSuccess(Object result) {
                // Any value other than -5 counts as a pass, including the 1 that getData returns.
                int checkResult = StringUtils.toInt(result);
                if (checkResult == -5) {
                    view.refreshView();
                    view.onSerialNumberExists();
                } else {
                    // EditContractPresenter.this is needed here because inside the anonymous
                    // callback a plain this refers to the callback, not the presenter.
                    createContractWith(EditContractPresenter.this, contract);
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    @Override
    public void loadContract(String guid) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                Contract contract = ContractManager.getInstance().getContractOrPlaceholder(guid);
                contract.setFileRelationshipses(ContractManager.getInstance().listFileRelationships(guid));
                contract.setContractCycle(ContractManager.getInstance().getContractCycle(guid));
                return contract;
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    Contract contract = (Contract) result;
                    view.showContract(contract);
                } else {
                    ToastUtils.show("");
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }


    @Override
    public void showMessages(String... messages) {
    }

    @Override
    public void deleteContract(String guid) {
        // Unlike the other methods, this goes straight to ContractManager with the activity and an
        // ApiCallback instead of execute. On failure the toast shows the server message when it is
        // present and non-blank, and the fixed fallback text otherwise.
        ContractManager.getInstance().deleteContract(view.getActivity(), guid,
                new ApiCallback() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onFailure(ApiResponse response) {
                        ToastUtils.show(response != null && StringUtils.notBlank(response.getMessage()) ? response.getMessage() : "删除合同失败");
                        view.showToast("");
                    }

                    @Override
                    public void onSuccess(HaoResult result) {
                        view.onDeleteSuccess();
                    }
                });
    }

    @Override
    public void uploadAttachments(Contract contract, List<FileEntity> attaches) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                return ContractManager.getInstance().uploadFiles(contract.getGuid(), attaches);
            }

            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    view.refreshView();
                    ToastUtils.show("");
                } else {
                    if (Boolean.parseBoolean(result.toString())) {
                        view.onSaveStart(contract);
                    } else {
                        view.onFileSaveError(contract);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    @Override
    public void saveContract(Contract contract) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                int type = 0;
                try {
                    switch (contract.getContractType()) {
                        case 0:
                            type = ContractManager.getInstance().refreshStatus(contract);
                            break;
                        case 1:
                            type = ContractManager.getInstance().updateContractCycle(contract);
                            break;
                        case 2:
                            type = ContractManager.getInstance().saveReceiverPlans(contract);
                            break;
                        default:
                            type = 0;
                            break;
                    }
                    // This runs after every branch, including the default one, so receiver plans
                    // are refreshed for the guid even when the type is not 0, 1 or 2.
                    ReceiverService.getInstance(view.getActivity()).refreshPlans(contract.getGuid());
                } catch (Exception e) {
                    type = -1;
                }

                return type;
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    // -1 and a null result take the same path: refresh the view, then
                    // onDeleteFailed. -5 reports a duplicate serial, and every other value,
                    // including the 0 from an unknown type, counts as success.
                    int resultType = StringUtils.toInt(result);
                    // 若保存出错,刷新视图并告知用户
                    if (resultType == -1) {
                        view.refreshView();
                        view.onDeleteFailed();
                    } else if (resultType == -5) {
                        view.refreshView();
                        view.onSerialNumberExists();
                    } else {
                        view.onUpdateSuccess(contract);
                    }
                } else {
                    view.refreshView();
                    view.onDeleteFailed();
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    // 公司名拼音首字母（最多 4 位）+ "-" + 日期码
    public final String buildSerialBase() {
        // The current user and its company name must be non-null, because toPinyinInitials calls
        // toCharArray on the name.
        String companyName = AppContext.getInstance().getCurrentUser().getCompanyName();
        String companyCode = toPinyinInitials(companyName);
        // Only the first four initials are kept, so a six-character company name contributes four
        // letters before the "-" and the date code.
        if (companyCode.length() > 4) {
            companyCode = companyCode.substring(0, 4);
        }
        return companyCode + "-" + DateUtils.getDateCode();
    }

    /**
     * Static forwarder that calls createContract on the given instance; checkBeforeSave reaches
     * creation through it.
     */
    public static void createContractWith(EditContractPresenter self, Contract contract) {
        self.createContract(contract);
    }

    public final void createContract(final Contract contract) {
        // Posts the contract through ContractApi.addContract. On server success, a second execute
        // stores the reply locally through saveFromServer, and only then does the view hear the
        // outcome.
        ContractApi.addContract(view.getActivity(), contract, new ApiCallback() {
            @Override
            public void onSuccess(HaoResult result) {
                execute(new ViewCallback.ResultCallback() {
                    @Override
                    public Object getData() {
                        // Inside getData, result still refers to the outer HaoResult, because the
                        // inner onSuccess parameter of the same name is out of scope here. A null
                        // from saveFromServer is replaced with -1 so that onSuccess sees a
                        // non-Contract value.
                        Object object = ContractManager.getInstance().saveFromServer(result, contract);
                        if (object == null) {
                            object = -1;
                        }
                        return object;
                    }

                    @Override
                    public void onSuccess(Object result) {
                        if (result instanceof Contract) {
                            view.onAddSuccess((Contract) result);
                        } else {
                            view.refreshView();
                            view.onDeleteFailed();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        view.refreshView();
                        view.onDeleteFailed();
                    }
                });
            }

            @Override
            public void onFailure(ApiResponse response) {
                // The message is taken from the response when one exists; only a null response
                // uses the fixed fallback text.
                ToastUtils.show(response != null ? response.getMessage() : "新增合同失败");
                view.refreshView();
                view.onDeleteFailed();
            }

            @Override
            public void onComplete() {
            }
        });
    }


    public String toPinyinInitials(String chinese) {
        // Skips whitespace and takes the first letter of the first pinyin4j reading of each
        // character, so a character with several readings always uses its first one. A character
        // without a reading, such as a Latin letter or a digit, is kept as-is, and the whole
        // result is upper-cased: "公司 a1" gives "GSA1". A null argument throws NullPointerException
        // at toCharArray.
        StringBuilder pinyin = new StringBuilder();
        char[] chars = chinese.toCharArray();
        for (char ch : chars) {
            if (Character.isWhitespace(ch)) {
                continue;
            }

            String[] pinyinArray = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(ch);
            if (pinyinArray != null && pinyinArray.length > 0) {
                pinyin.append(pinyinArray[0].charAt(0));
            } else {
                pinyin.append(ch);
            }
        }

        return pinyin.toString().toUpperCase();
    }
}

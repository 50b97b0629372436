/*
 * Handles one contract (Pact) on an edit screen. It loads the pact with its attachment links and
 * cycle, inserts a new pact, and saves edits according to contract type. It also deletes a pact
 * with its dependents, loads payable categories, and saves attachment links. Each method runs one
 * PactManager, ExpendService or PayableCategoryManager call inside a ViewCallback.ResultCallback
 * passed to execute and maps the result onto PactView callbacks. Integer results share codes: -1
 * is a save error and -5 an existing serial number. Every onFailure handler is empty.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.newpays.Pact;

import app.util.StringUtils;

import java.util.List;

import javax.inject.Inject;

import app.share.ViewCallback;

import app.util2.ToastUtils;

import app.contract.PactContract;

import revenue.service.ExpendService;
import revenue.service.PactManager;
import revenue.service.PayableCategoryManager;

import com.sylatia.revenue.dagger.scope.ActivityScope;

/**
 * EditPayPresenter：合同的加载、新增、保存与删除。
 * <p>
 * 能力清单：
 * <ul>
 *   <li>读取合同及其附件、周期：{@link #loadPact}。</li>
 *   <li>按合同类型 (0/1/2) 保存：{@link #savePact}。</li>
 *   <li>删除：{@link #deleteFile}。</li>
 *   <li>附件挂接：{@link #updateFileRelations}。</li>
 * </ul>
 */
@ActivityScope
public class EditPayPresenter extends BasePresenter<PactContract.PactView> implements PactContract.PactPresenter {

    public static final String TAG = "EditPayPresenter";

    @Inject
    public EditPayPresenter() {
    }

    @Override
    public void loadPact(final String guid) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                // Three separate lookups by the same guid; the pact from the first is filled with
                // the other two, so getPactById must find a pact or the setter call throws
                // NullPointerException.
                Pact data = PactManager.getInstance(view.getActivity()).getPactById(guid);
                data.setFileRelationshipses(PactManager.getInstance(view.getActivity()).getFileRelationships(guid));
                data.setContractCycle(PactManager.getInstance(view.getActivity()).getPactCycle(guid));
                return data;
            }

            @Override
            public void onSuccess(Object obj) {
                if (obj != null) {
                    Pact pact = (Pact) obj;
                    view.onPactLoaded(pact);
                } else {
                    // The empty toast here goes through ToastUtils, not view.showToast.
                    ToastUtils.show("");
                }
            }

            @Override
            public void onFailure(String str) {
            }
        });
    }

    @Override
    public void deletePact(Pact pact) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                // Inserts the given pact as a new record. The result code is read in onSuccess: -1
                // and -5 refresh the view and report an error, and any other non-null code loads
                // the newest pact.
                return PactManager.getInstance(view.getActivity()).insert(pact);
            }

            @Override
            public void onSuccess(Object obj) {
                if (obj != null) {
                    int pactId = StringUtils.toInt(obj);
                    if (pactId == -1) {
                        view.refreshView();
                        view.onSaveError();
                    } else if (pactId == -5) {
                        view.refreshView();
                        view.onSerialNumberExists();
                    } else {
                        // getLastPact runs in onSuccess, outside getData, and its pact is what
                        // onPactCreated receives.
                        Pact _pact = PactManager.getInstance(view.getActivity()).getLastPact();
                        view.onPactCreated(_pact);
                    }
                } else {
                    view.refreshView();
                    view.onFail();
                }
            }

            @Override
            public void onFailure(String str) {
            }
        });
    }

    @Override
    public void savePact(final Pact pact) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                int result = 0;
                try {
                    // Type 0 updates, 1 renews and 2 finishes. Any other type leaves result at 0,
                    // which onSuccess treats as saved; e.g. type 3 reaches onPactSaved without any
                    // write.
                    switch (pact.getContractType()) {
                        case 0:
                            result = PactManager.getInstance(view.getActivity()).update(pact);
                            break;
                        case 1:
                            result = PactManager.getInstance(view.getActivity()).renew(pact);
                            break;
                        case 2:
                            result = PactManager.getInstance(view.getActivity()).finish(pact);
                            break;
                    }
                    // Plans are refreshed only after a write that returns exactly 1.
                    if (result == 1) {
                        ExpendService.getInstance(view.getActivity()).refreshPlans(pact.getGuid());
                    }
                } catch (Exception e) {
                    // Any exception, from the write or from the refresh, becomes -1 and so reaches
                    // onSaveError.
                    result = -1;
                }
                return result;
            }

            @Override
            public void onSuccess(Object obj) {
                if (obj != null) {
                    // Besides -1 and -5, this method also maps -6 to onTotalBelowPlan and -7 to
                    // onTotalBelowSpent; every error path refreshes the view before reporting.
                    int pactId = StringUtils.toInt(obj);
                    if (pactId == -1) {
                        view.refreshView();
                        view.onSaveError();
                    } else if (pactId == -5) {
                        view.refreshView();
                        view.onSerialNumberExists();
                    } else if (pactId == -6) {
                        view.refreshView();
                        view.onTotalBelowPlan();
                    } else if (pactId == -7) {
                        view.refreshView();
                        view.onTotalBelowSpent();
                    } else {
                        // Any other code, including 0, passes the caller's own pact object, not a
                        // reloaded copy.
                        view.onPactSaved(pact);
                    }
                } else {
                    view.refreshView();
                    view.onFail();
                }
            }

            @Override
            public void onFailure(String str) {
            }
        });
    }


    @Override
    public void showMessages(String... messages) {
    }

    @Override
    public void deleteFile(final String id) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                // Deletes the pact by id through deletePactCascade; any non-null result counts as
                // deleted.
                return PactManager.getInstance(view.getActivity()).deletePactCascade(id);
            }

            @Override
            public void onSuccess(Object obj) {
                if (obj != null) {
                    view.onPactDeleted();
                } else {
                    view.showToast("");
                }
            }

            @Override
            public void onFailure(String str) {
            }
        });
    }

    @Override
    public void loadFiles() {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                return PayableCategoryManager.getInstance(view.getActivity()).getCategoryList();
            }

            @Override
            public void onSuccess(Object obj) {
                // No null check: a null result reaches onCategoriesLoaded as null, and the list is
                // raw.
                List data = (List) obj;
                view.onCategoriesLoaded(data);
            }

            @Override
            public void onFailure(String str) {
            }
        });
    }

    @Override
    public void updateFileRelations(final Pact pact, final List<FileEntity> files, final boolean anb) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                // Attachments are saved under the pact's guid.
                return PactManager.getInstance(view.getActivity()).saveAttachments(pact.getGuid(), files);
            }

            @Override
            public void onSuccess(Object obj) {
                if (obj != null) {
                    // parseBoolean on toString: only text equal to "true", ignoring case, counts
                    // as success. Boolean.TRUE or "TRUE" pass, while any other value, e.g. 1, goes
                    // to onAttachmentsSaveFailed. anb is passed through unchanged.
                    boolean b = Boolean.parseBoolean(obj.toString());
                    if (b) {
                        view.onSaveResult(pact, anb);
                    } else {
                        view.onAttachmentsSaveFailed(pact, anb);
                    }
                } else {
                    view.refreshView();
                    // A null result refreshes the view and shows an empty toast.
                    ToastUtils.show("");
                }
            }

            @Override
            public void onFailure(String str) {
            }
        });
    }
}

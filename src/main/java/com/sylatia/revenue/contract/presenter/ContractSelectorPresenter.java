/*
 * Presenter for the contract selector screen: it lists contracts, pacts or expends as BridgeData
 * rows, marks the ones already linked to a project and puts them first, then saves the user's
 * selection as project links. loadProjectList reads the project and the candidate list inside
 * execute, merges them through buildBridgeList and hands the rows to the activity. linkContracts
 * passes the chosen rows to the project service and closes the activity with RESULT_OK on success.
 */
package com.sylatia.revenue.contract.presenter;

import android.app.Activity;

import com.sylatia.revenue.entity.BridgeData;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.Project;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.project.ContractSelectorActivity;

import java.util.ArrayList;
import java.util.List;

import app.share.BaseView;
import app.share.ViewCallback;

import app.util2.Logger;
import app.util2.ToastUtils;

import revenue.service.ContractManager;
import revenue.service.PactManager;
import revenue.service.ProjectService;

import base.BaseEntity;

public class ContractSelectorPresenter extends BasePresenter{

    public static final String TAG = "ProjectPresenter";

    public final ContractSelectorActivity activity2;

    public ContractManager contractDao;
    public PactManager expendPactDao;
    public ProjectService projectDao;

    /**
     * The view must be a ContractSelectorActivity, because the constructor casts it and uses it as
     * the context for all three managers; any other BaseView throws ClassCastException.
     */
    public ContractSelectorPresenter(BaseView view) {
        super(view);

        activity2 = (ContractSelectorActivity) view;

        contractDao = ContractManager.getInstance(activity2);
        expendPactDao = PactManager.getInstance(activity2);
        projectDao = ProjectService.getInstance(activity2);
    }

    /**
     * mergeBridges is how the anonymous callback in loadProjectList reaches buildBridgeList; the
     * other static accessors just return the matching field.
     */
    public static ContractSelectorActivity getActivity2(ContractSelectorPresenter presenter) {
        return presenter.activity2;
    }

    public static ContractManager getContractDao(ContractSelectorPresenter presenter) {
        return presenter.contractDao;
    }

    public static PactManager getExpendPactDao(ContractSelectorPresenter presenter) {
        return presenter.expendPactDao;
    }

    public static ProjectService getProjectDao(ContractSelectorPresenter presenter) {
        return presenter.projectDao;
    }

    public static List mergeBridges(ContractSelectorPresenter presenter, List sourceList, List targetList, int listType) {
        return presenter.buildBridgeList(sourceList, targetList, listType);
    }

    @Override
    public void showMessages(String... messages) {

    }

    /**
     * 加载数据
     * @param pid 项目ID
     * @param searchKey
     * @param contractType
     */
    public void loadProjectList(final String pid, final String searchKey, final int contractType) {
        ViewCallback.ResultCallback callback = new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String error) {
                Logger.debug("loadProjectList fail for:" + error);
                // On failure the activity still gets refreshData, with null instead of a list.
                activity2.refreshData(null);
            }

            @Override
            public Object getData() {
                // The project supplies the already linked items, and contractType picks which
                // candidate list is compared with which project list: 1 for contracts and 11 for
                // pacts, both filtered by searchKey, and 13 for all expends, where searchKey is
                // not used. Any other type returns an empty list.
                Project project = projectDao.load(pid);
                List data = new ArrayList<>();

                switch (contractType) {
                    case 1:
                        //从全部合同列表中查找
                        List<Contract> contractList = contractDao.listContracts(searchKey);
                        data = mergeBridges(ContractSelectorPresenter.this, contractList, project.getContracts(), 1);
                        break;

                    case 11:
                        List<Pact> pactList = expendPactDao.listPactsByKey(searchKey);
                        data = mergeBridges(ContractSelectorPresenter.this, pactList, project.getPacts(), 11);
                        break;

                    case 13:
                        List<Expend> expendList = expendPactDao.getExpends();
                        data = mergeBridges(ContractSelectorPresenter.this, expendList, project.getExpends(), 13);
                        break;
                }
                //组织待显示的数据
                return data;
            }

            @Override
            public void onSuccess(Object data) {
                // The cast matches buildBridgeList's return type, which every case in getData
                // produces.
                activity2.refreshData((List<BridgeData>) data);
            }


        };

        execute(callback);
    }

    /**
     * 将源数据包装为 BridgeData，已在目标列表中的排在前面
     * @param sourceList 源数据列表
     * @param targetList 需要进一步标记的目标数据列表
     * @param listType 列表类型： 1->Contract   11->Pact  13->Expend
     * @return
     */
    public final List<BridgeData> buildBridgeList(List sourceList, List targetList, int listType)
    {
        // dataMatch is reset for every source item, so an item that finds no match falls through
        // to unMatched.
        Boolean dataMatch;
        List<BridgeData> result = new ArrayList<>();
        List<BridgeData> unMatched = new ArrayList<>();
        List<BridgeData> matched = new ArrayList<>();

        for (Object obj: sourceList) {
            dataMatch = false;

            // Every source item is wrapped with the list type and starts at status 0; source
            // elements must be BaseEntity instances or the cast throws.
            BridgeData bd = new BridgeData((BaseEntity) obj, listType);
            bd.setStatus(0);

            if(targetList != null)
            {
                //在目标列表中查找匹配项
                for (Object obj2: targetList) {
                    // Matching relies on BridgeData.equals against the raw target element; the
                    // first match sets status 9999 and ends the inner search, so a source item is
                    // added only once however many targets it matches.
                    if(bd.equals(obj2))
                    {
                        //匹配上的话更新状态
                        bd.setStatus(9999);
                        matched.add(bd);
                        dataMatch = true;
                        break;
                    }
                }
            }

            if(!dataMatch)
            {
                unMatched.add(bd);
            }

        }

        // Matched rows come first, then unmatched ones, each group keeping source order: sources
        // [A, B, C] with targets [C, A] give [A(9999), C(9999), B(0)]. A null target list leaves
        // every row at status 0 in source order.
        result.addAll(matched);
        result.addAll(unMatched);

        return result;
    }

    /**
     * 开启后台线程真正处理关联数据
     * @param pid 项目GUID
     * @param result 用户在UI 选择的数据集合
     */
    public void linkContracts(String pid, List<BridgeData> result) {
        ViewCallback.ResultCallback callback = new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String error) {
                ToastUtils.show("关联合同出错，请重试！如重复出现就联系客服！");
            }

            @Override
            public Object getData() {
                // The value returned by addMissingRelations is not examined: onSuccess closes with
                // RESULT_OK whatever it holds, and only a failure keeps the screen open with a
                // toast asking the user to retry or contact support.
                return projectDao.addMissingRelations(pid, result);
            }

            @Override
            public void onSuccess(Object data) {
                activity2.finishWithResult(Activity.RESULT_OK);
            }
        };

        execute(callback);
    }
}

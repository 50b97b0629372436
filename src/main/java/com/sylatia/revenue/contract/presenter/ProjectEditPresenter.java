/*
 * Backs the project edit activity with delete, save, close and load operations on ProjectService,
 * each run as a ResultCallback through the inherited execute. Results are integer codes read with
 * StringUtils.toInt, and positive values trigger the activity's success callback. Null results,
 * and for closing also -1 and -2, trigger its failure callback.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.entity.Project;
import com.sylatia.revenue.ui.project.ProjectEditActivity;

import app.share.BaseView;
import app.share.ViewCallback;
import app.util.StringUtils;
import app.util2.Logger;

import revenue.service.ContractManager;
import revenue.service.PactManager;
import revenue.service.ProjectService;

public class ProjectEditPresenter extends BasePresenter {

	public static final String TAG = "ProjectEditPresenter";

	public final ProjectEditActivity activity4;

	public ProjectService projectModel;

	public ContractManager recordModel;
	public PactManager statModel;


	public ProjectEditPresenter(BaseView view) {
		super(view);
		// The view must be a ProjectEditActivity or null; a null view leaves projectModel unset.
		activity4 = (ProjectEditActivity) view;
		if (activity4 != null) {
			projectModel = ProjectService.getInstance(activity4.getActivity());
		}
	}

	@Override
	public void showMessages(String... msg) {

	}

	public void deleteProject(final String guid) {
		execute(new ViewCallback.ResultCallback() {

			@Override
			public void onFailure(String msg) {
				// A failure inside execute is reported the same way as a null result below.
				activity4.onDeleteFail();
			}

			@Override
			public Object getData() {
				// A positive result of deleteProject reports
				// delete success.
				return projectModel.deleteProject(guid);
			}

			@Override
			public void onSuccess(Object result) {
				// A null result reports failure. A non-null result of 0 or below, e.g. 0, reports
				// nothing at all.
				if (null == result) {
					activity4.onDeleteFail();
				}
				int ret = StringUtils.toInt(result);
				if (ret > 0) {
					activity4.onDeleteSuccess();
				}
			}
		});
	}

	public void saveProject(final Project project) {
		execute(new ViewCallback.ResultCallback() {

			@Override
			public void onFailure(String msg) {

			}

			@Override
			public Object getData() {
				return projectModel.save(project);
			}

			@Override
			public void onSuccess(Object result) {
				if (null == result) {
					activity4.onSaveFail();
				}
				// The save's result is reported through the save callbacks.
				int ret = StringUtils.toInt(result);
				// Only values above 0 count as saved; for example, 0 or -1 calls neither
				// onSaveSuccess nor onSaveFail.
				if (ret > 0) {
					activity4.onSaveSuccess();
				}
			}
		});
	}

	public void submitProject(final Project project) {
		execute(new ViewCallback.ResultCallback() {

			@Override
			public void onFailure(String msg) {
                // A failure to run closeProject is reported the same way as a failed close.
                activity4.onFinishFail();
			}

			@Override
			public Object getData() {
				// The status code from closeProject is mapped below: -1 and -2 fail, and positive
				// values succeed.
				return projectModel.closeProject(project);
			}

			@Override
			public void onSuccess(Object result) {
				if (null == result) {
					activity4.onFinishFail();
				}
				int ret = StringUtils.toInt(result);
                // Only -1 and -2 count as failed closes; other values of 0 or below, e.g. -3, get
                // no callback.
                if(ret == -2 || ret == -1) {
                    activity4.onFinishFail();
                }
				// A positive code, e.g. 1, completes the close with onFinishSuccess.
				if (StringUtils.toInt(result) > 0) {
					activity4.onFinishSuccess();
				}
			}
		});
	}

	public void loadProject(final String id) {
		execute(new ViewCallback.ResultCallback() {

			@Override
			public void onFailure(String msg) {
				// A load failure is only logged; the activity is not told.
				Logger.error("loadProject fail for:" + msg);
			}

			@Override
			public Object getData() {
				return projectModel.load(id);
			}

			@Override
			public void onSuccess(Object result) {
				// The result is cast to Project and passed to bindProject without a null check.
				Project project = (Project) result;
				activity4.bindProject(project);
			}
		});
	}
}

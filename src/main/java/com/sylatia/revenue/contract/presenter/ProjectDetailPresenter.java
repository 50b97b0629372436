/*
 * Backs the project detail activity. The constructor casts the view to ProjectDetailActivity and
 * obtains service singletons from its activity. Each method runs a ResultCallback through the
 * inherited execute, calls ProjectService, and reports back on that activity. Loading binds the
 * project; updating a relation reloads the project afterwards, so the activity receives its state
 * after the change.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.entity.Project;
import com.sylatia.revenue.ui.project.ProjectDetailActivity;

import app.share.BaseView;
import app.share.ViewCallback;
import app.util.StringUtils;
import app.util2.Logger;

import revenue.service.ContractManager;
import revenue.service.PactManager;
import revenue.service.ProjectService;

public class ProjectDetailPresenter extends BasePresenter {

	public static final String TAG = "ProjectPresenter";

	public final ProjectDetailActivity activity3;

	public ProjectService projectModel;
	public ContractManager recordModel;
	public PactManager statModel;

	public ProjectDetailPresenter(BaseView view) {
		super(view);
		// The view must be a ProjectDetailActivity or null; any other BaseView throws
		// ClassCastException here.
		activity3 = (ProjectDetailActivity) view;
		// With a null view the service fields stay null, so a later getData would throw
		// NullPointerException.
		if (activity3 != null) {
            projectModel = ProjectService.getInstance(activity3.getActivity());
            recordModel = ContractManager.getInstance(activity3.getActivity());
            statModel = PactManager.getInstance(activity3.getActivity());
        }
	}

	@Override
	public void showMessages(String... msg) {

	}

    public void updateAndLoadProject(final String projectGuid, final String relationGuid) {
        execute(new ViewCallback.ResultCallback() {

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                // The relation is updated before the load, so the returned Project already
                // reflects it; reversing the two calls would return the earlier state.
                projectModel.updateRelation(projectGuid, relationGuid);
                return projectModel.load(projectGuid);
            }

            @Override
            public void onSuccess(Object result) {
                // The result is cast to Project, so a non-Project result throws
                // ClassCastException.
                activity3.onContractUnlinked((Project) result);
            }
        });
    }

	public void loadProject(final String id) {
		execute(new ViewCallback.ResultCallback() {

			@Override
			public void onFailure(String msg) {
				// Only this method in the class logs a failure; the other callbacks ignore theirs.
				Logger.error("loadProject fail for:" + msg);
			}

			@Override
			public Object getData() {
				return projectModel.load(id);
			}

			@Override
			public void onSuccess(Object result) {
				Project project = (Project) result;
				activity3.bindProject(project);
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
				if (null != result) {
					int ret = StringUtils.toInt(result);
				}
			}
		});
	}
}

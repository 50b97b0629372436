/*
 * Serves the project list fragment: it lists projects through ProjectService, filtered by name and
 * status, and returns them to the fragment. projectModel is assigned only inside showMessages.
 * showMessages must therefore run with a non-null fragment before any list or delete call, or
 * getData dereferences a null service.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.entity.Project;
import com.sylatia.revenue.ui.fragment.ProjectListFragment;

import app.share.BaseView;
import app.share.ViewCallback;
import app.util.StringUtils;
import app.util2.Logger;

import java.util.List;

import revenue.service.ProjectService;

public class ProjectPresenter extends BasePresenter {

	public static final String TAG = "ProjectPresenter";

	public final ProjectListFragment fragment;

	public ProjectService projectModel;

	public ProjectPresenter(BaseView view) {
		super(view);

		// The view must be a ProjectListFragment or null; the cast throws for any other type.
		fragment = (ProjectListFragment) view;
	}

	// Binds the project model to the fragment's context.
	@Override
	public void showMessages(String... msg) {
		if (null != fragment) {
			projectModel = ProjectService.getInstance(fragment.getViewContext());
		}
	}

	public void loadProjectList(final String name, final int status) {
		execute(new ViewCallback.ResultCallback() {

			@Override
			public void onFailure(String msg) {
				Logger.error("loadProjectList fail for:" + msg);
				// On failure the fragment still gets a callback, with a null list, so onDataLoaded
				// must handle null.
				fragment.onDataLoaded((List) null);
			}

			@Override
			public Object getData() {
				// A temporary Project carries the name and status filter and is passed to list
				// along with 0.
				Project project = new Project();
				project.setName(name);
				project.setStatus(status);
				return projectModel.list(0, project);
			}

			@Override
			public void onSuccess(Object result) {
				// Unchecked generic cast; the element types are checked only when the fragment
				// reads the items.
				fragment.onDataLoaded((List<Project>) result);
			}
		});
	}


	public void deleteProject(final Project project) {
		execute(new ViewCallback.ResultCallback() {

			@Override
			public void onFailure(String msg) {

			}

			@Override
			public Object getData() {
				// The given project is passed to save, and the result code is read below.
				return projectModel.save(project);
			}

			@Override
			public void onSuccess(Object result) {
				// A null result stops here; in no case is anything reported to the fragment.
				if (null == result) {
					return;
				}

				int ret = StringUtils.toInt(result);
			}
		});
	}
}

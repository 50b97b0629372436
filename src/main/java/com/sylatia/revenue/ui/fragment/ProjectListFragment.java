/*
 * Shows a searchable list of projects that can switch between the active list (listType 1) and the
 * finished list (listType 99). The search box, the finished button, the back button in finished
 * mode and onResume all call reload(). setPageIndex asks the presenter for data using the current
 * search text and listType. Results come back through onDataLoaded(List), which keeps them for
 * item clicks and rebuilds the title bar and buttons for the current mode. Tapping a row opens the
 * project detail screen, keyed by the project's guid.
 */
package com.sylatia.revenue.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseListAdapter;
import com.sylatia.revenue.adapter.ProjectListAdapter;
import com.sylatia.revenue.contract.presenter.ProjectPresenter;
import com.sylatia.revenue.entity.Project;
import com.sylatia.revenue.ui.project.ProjectDetailActivity;

import app.util.ActivityStack;
import app.util.DialogUtils;

import java.util.List;

import app.ui.base.BaseListFragment;

import app.share.ActivityResolver;
import app.share.BaseView;

import app.util2.Logger;
import app.util2.NavigationUtil;

public class ProjectListFragment extends BaseListFragment implements BaseView<ProjectPresenter> {

	/**
	 * Created when the fragment is built. onAttach recreates it only if it is null, and
	 * setPresenter can replace it with one delivered through onDataLoaded(ProjectPresenter).
	 */
	public ProjectPresenter presenter = new ProjectPresenter(this);

	@BindView(R.id.et_input)
	EditText et_input;
	@BindView(R.id.btn_right)
	Button btn_right;
	@BindView(R.id.ivbtn_left)
	Button ivbtn_left;

	/**
	 * Holds the last list from onDataLoaded. onItemClick reads it by adapter position, so its
	 * order must match the rows shown.
	 */
	public List<Project> projects;
	public int listType;  // 1: active 99:finished
	/**
	 * Kept from onViewCreated so that onDataLoaded can rebuild the title bar later. It is null
	 * until then.
	 */
	public View rootView;


	@Override public int getLayoutId() {
		Logger.log("Enter...");
		return R.layout.fragment_project_list;
	}

	@Override public void onAttach(Context context) {
		Logger.log("Enter...");
		super.onAttach(context);
		if (presenter == null) presenter = new ProjectPresenter(this);
		// Each attach resets the mode to active, so a fragment attached again after showing
		// finished projects starts on the active list.
		listType = 1;
	}

	@Override public void onResume() {
		Logger.log("Enter...");
		super.onResume();
		if (presenter != null) presenter.showMessages();
		reload();
	}

	@Override public void onDestroy() {
		Logger.log("Enter...");
		super.onDestroy();
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupTitleBarRes(view, R.string.title_project_list, true, () -> noOp());
		// Binding has to happen before et_input and btn_right are used below, because those fields
		// are null until this call.
		ButterKnife.bind(this, view);

		// search box: refresh on text changed
		et_input.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every text change reloads the list at once, with no delay between keystrokes.
				reloadOnSearchChanged(ProjectListFragment.this);
			}
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override public void afterTextChanged(Editable s) {}
		});

		btn_right.setVisibility(View.VISIBLE);
		btn_right.setText("已完成");
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// The type is set before the reload so that any query built afterward uses 99.
				setListType(ProjectListFragment.this, 99);
				reloadFinishedList(ProjectListFragment.this);
			}
		});
		rootView = view;
	}

	@OnClick(R.id.ivbtn_add)
	public void addProject() { NavigationUtil.openProjectEdit(getViewContext()); }


	@Override	public void refreshView() {}

	@Override public BaseListAdapter createAdapter() {
		Logger.log("Enter...");
		// Stores the adapter in the inherited field as well as returning it.
		return adapter = new ProjectListAdapter(getContext());
	}

	@Override public void onItemClick(View itemView, int position) {
		Logger.log("Enter...");
		Project project = projects.get(position);
		Bundle bundle = new Bundle();
		// The detail screen gets only the project's guid, under the ACTION_PROJECT_DETAIL key.
		bundle.putString("ACTION_PROJECT_DETAIL", project.getGuid());
		DialogUtils.openActivityWithBundle(getViewContext(), ProjectDetailActivity.class, bundle);
		Logger.logValue(project.getName());
	}

	public void setPresenter(Object data) {
		Logger.log("Enter...");
		presenter = (ProjectPresenter) data;	}

	@Override public void onDataLoaded(ProjectPresenter data) { setPresenter(data); }

	@Override public void onDataLoaded(List data) {
		Logger.log("Enter...");
		projects = data;
		super.onDataLoaded(data);
		// The bar is restyled on every load. In finished mode the right button is hidden, the
		// title changes, and back pops the stack and reloads the active list.
		if (listType == 99) { //change to finished project list UI
			btn_right.setVisibility(View.GONE);
			setupTitleBarWithListener(rootView, R.string.title_finished_project_list, true, new View.OnClickListener() {
				@Override public void onClick(View v) {
					getParentFragmentManager().popBackStack();
					setListType(ProjectListFragment.this, 1); //show active
					reloadActiveList(ProjectListFragment.this);
				}
			}, null);
		}else {
			btn_right.setVisibility(View.VISIBLE);
			setupTitleBarRes(rootView, R.string.title_project_list, true, () -> noOp());
			// In active mode the left button pops the back stack and also finishes the current
			// activity.
			ivbtn_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					getParentFragmentManager().popBackStack();
					ActivityStack.getInstance().finishCurrent();
				}
			});
		}
	}


	@Override public void setPageIndex(int pageIndex) {
		Logger.log("Enter...");
		super.setPageIndex(pageIndex);
		// The query uses the live search text and the current listType. If presenter is null, no
		// request is sent, but the base page index is still updated.
		if (presenter != null) presenter.loadProjectList(et_input.getText().toString(), listType);
	}

	public AppCompatActivity getViewContext() { return ActivityResolver.getAppCompatActivity(this); }

	@Override public void showToast(String msgResId) {}

	@Override public void showToasts(String... params) {}

	@Override public void setEmptyText(int res) {
		Logger.log("Enter...");
		// The res argument is ignored, so the empty list always shows the no-project message.
		super.setEmptyText(R.string.msg_no_project_data);
	}


	/**
	 * All three reload helpers behave the same. The caller picks the mode by setting listType
	 * before calling one.
	 */
	public static void reloadOnSearchChanged(ProjectListFragment projectListFragment){
		projectListFragment.reload();
	}

	public static void reloadActiveList(ProjectListFragment projectListFragment) {
		projectListFragment.reload();
	}

	public static void reloadFinishedList(ProjectListFragment projectListFragment) {
		projectListFragment.reload();
	}

	public static void setListType(ProjectListFragment projectListFragment, int i) {
		projectListFragment.listType = i;
	}

	private static void noOp() {}

}

/*
 * One screen both creates and edits a project, and the intent action chooses the mode.
 * "ACTION_ADD" starts with an empty Project and hides the finish button. "ACTION_EDIT" reads
 * "PROJECT_ID", and initData then asks the presenter to load the project, which bindProject puts
 * into the fields. Saving copies the fields into the held Project and hands it to the presenter.
 * The presenter reports results through the onSave, onDelete and onFinish success and fail
 * methods, each of which shows a toast. initData depends on initViews having set projectId first.
 */
package com.sylatia.revenue.ui.project;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.contract.presenter.ProjectEditPresenter;
import com.sylatia.revenue.entity.Project;
import com.sylatia.revenue.ui.base.AppBaseActivity;

import app.share.ActivityResolver;
import app.share.BaseView;

import app.util.ActivityStack;
import app.util.DialogUtils;
import app.util.StringUtils;

import app.util2.Logger;
import app.util2.ToastUtils;

public class ProjectEditActivity extends AppBaseActivity implements BaseView {

    @BindView(R.id.et_project_name)
    EditText et_project_name;
    @BindView(R.id.et_project_serial)
    EditText et_project_serial;
    @BindView(R.id.et_project_desc)
    EditText et_project_desc;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.btn_mark_finish)
    Button btn_mark_finish;
    public ProjectEditPresenter presenter;
    // 内部临时项目
    public Project project;

    /**
     * Empty in add mode and taken from the "PROJECT_ID" extra in edit mode; initData loads only
     * when it is non-blank.
     */
    public String projectId;


    @Override
    public void onDataLoaded(Object obj) {
        // Replaces the presenter with the object given; any other type fails the cast.
        this.presenter = (ProjectEditPresenter)obj;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void refreshView() {

    }

    public void hideLoading() {

    }

    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public void showToasts(String... info) {

    }

    @Override
    public void showToast(String message) {
        Logger.log(message);
    }

    @Override
    public void initData() {
        // Lazy creation keeps one presenter across repeated initData calls.
        if(presenter == null){
            presenter = new ProjectEditPresenter(this);
        }
        // A blank id means add mode, where the empty Project was already made in initViews.
        if(StringUtils.notBlank(projectId)){
            presenter.loadProject(projectId);
        }
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_project_edit);
        ButterKnife.bind(this);

        // Switching on a String throws NullPointerException when the value is null, so the intent
        // must carry an action.
        String action = getIntent().getAction();

        switch (action) {
            case "ACTION_ADD":
                projectId = "";
                project = new Project();
                setHeaderTitle(getString(R.string.project_add));
                // Only edit mode offers marking a project finished.
                btn_mark_finish.setVisibility(View.GONE);
                break;
            case "ACTION_EDIT":
                projectId = getIntent().getStringExtra("PROJECT_ID");

                // In edit mode the header's right button becomes delete, and the deletion happens
                // only after confirmation.
                setHeader(getString(R.string.project_edit), R.string.btn_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog();
                    }
                });

                break;
            // Any other action leaves projectId and project unset.
            default:
        }

        et_project_name.requestFocus();
    }

    public void onDeleteSuccess(){
        ToastUtils.show(getString(R.string.delete_project_success));
        AppContext.getInstance().refreshOnForeground();
        // Also closes the detail screen, since the project it shows no longer exists.
        ActivityStack.getInstance().finishActivity(ProjectDetailActivity.class);
        finish();
    }

    public void onDeleteFail(){
        ToastUtils.show(getString(R.string.delete_project_fail));
    }

    public void onFinishSuccess(){
        ToastUtils.show(getString(R.string.finish_project_success));
        AppContext.getInstance().refreshOnForeground();
        finish();
    }

    public void onFinishFail(){
        ToastUtils.show(getString(R.string.finish_project_fail));
    }



    public void showDeleteDialog() {

        // deleteProject runs only from onConfirm, so cancelling the dialog leaves the project
        // untouched.
        DialogUtils.showConfirmDialog(this, "删除项目", "是否删除该项目？", getString(R.string.btn_cancel), getString(com.sylatia.haoxilib.R.string.btn_ok), new DialogUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                deleteProject();
            }
        });
    }

    public final void deleteProject() {
        presenter.deleteProject(projectId);
    }

    public void onSaveSuccess(){
        ToastUtils.show(getString(R.string.save_success));
        AppContext.getInstance().refreshOnForeground();
        // Leaves through the normal back behaviour after the save succeeds.
        super.onBackPressed();
    }

    public void onSaveFail(){
        ToastUtils.show(getString(R.string.save_fail));
    }



    @OnClick(R.id.btn_save)
    public void saveProject() {
        // The auth code and the current user's login id are attached on every save, and the status
        // is forced to 1 whatever it was before.
        project.setAuthCode(AppContext.getInstance().getAuthCode());
        project.setOpUserID(AppContext.getInstance().getCurrentUser().getLoginUserId());
        project.setName(et_project_name.getText().toString());
        project.setStatus(1);
        project.setSerialNumber(et_project_serial.getText().toString());
        project.setDescription(et_project_desc.getText().toString());

        // "ACTION_ADD" and any unknown action share the default branch and save at once, while
        // "ACTION_EDIT" saves only after the user confirms.
        switch (getIntent().getAction()) {
            case "ACTION_ADD":
            default:
                presenter.saveProject(project);
                break;
            case "ACTION_EDIT":
                DialogUtils.showConfirmDialog(this, "修改项目", "是否确定修改项目信息", getString(R.string.btn_cancel), getString(com.sylatia.haoxilib.R.string.btn_ok), new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        presenter.saveProject(project);
                    }
                });
                break;
        }
    }

    @OnClick(R.id.btn_mark_finish)
    public void finishedProject() {
        DialogUtils.showConfirmDialog(this, "完成项目", "是否确定将该项目标为完成，项目下所有合同均为完成状态才可标为完成哦", getString(R.string.btn_cancel), getString(com.sylatia.haoxilib.R.string.btn_ok), new DialogUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // Submits the held Project as it was loaded; text typed into the fields is not
                // copied into it first.
                presenter.submitProject(project);
            }
        });
    }


    @OnClick(2131232188)
    public void setProjectNameFocus() {
        // requestFocusFromTouch takes focus even in touch mode, and then the soft keyboard is
        // shown for the name field.
        et_project_name.requestFocusFromTouch();
        showKeyboard(et_project_name);
    }

    @OnClick(2131232189)
    public void setSerialNumFocus() {
        // Same as for the name field, but for the serial number.
        et_project_serial.requestFocusFromTouch();
        showKeyboard(et_project_serial);
    }

    @Override
    public void onResume() {

        super.onResume();

    }

    public void bindProject(Project project){
        // Keeps the loaded object, so a later save updates it instead of the empty one.
        this.project = project;
        et_project_name.setText(project.getName());
        et_project_serial.setText(project.getSerialNumber());
        et_project_desc.setText(project.getDescription());
    }
}

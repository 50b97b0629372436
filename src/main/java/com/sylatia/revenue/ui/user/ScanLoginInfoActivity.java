/*
 * Confirms a login by QR code: the scan button starts CaptureActivity, and the "result" string of
 * a successful scan is sent as scene_token to scan_login/ScanQrCode. A non-zero id in the reply is
 * kept in scanLoginId and swaps the scan button for the login and cancel controls. The login
 * button then sends that id to scan_login/ConfirmLogin and closes the screen on success. A zero id
 * or a failed ScanQrCode request treats the scanned text as a possible web link and offers to open
 * it in the browser.
 */
package com.sylatia.revenue.ui.user;

import androidx.activity.result.contract.ActivityResultContracts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestSenderImpl;

import app.util.DialogUtils;
import app.util.StringUtils;

import app.util2.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ScanLoginInfoActivity extends AppBaseActivity {
    /**
     * Zero until ScanQrCode returns an id; doConfirmLogin and updateLoginButtons only act on
     * values above zero.
     */
    public int scanLoginId;

    @BindView(R.id.btn_login)
    Button btn_login;

    @BindView(R.id.btn_to_scan)
    Button btn_to_scan;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    public final ActivityResultLauncher<Intent> scanLauncher;

    public ScanLoginInfoActivity() {
        // Registered in the constructor because an activity result launcher must be registered
        // before the activity is started.
        scanLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onScanResult
        );
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_scan_login_info);
        ButterKnife.bind(this);
        setTitleAndLeftButton(R.string.title_scan_tologin);
    }

    @OnClick(R.id.tv_cancel)
    public void doCancelLogin() {
        // The screen closes only after the user confirms the prompt.
        DialogUtils.showConfirm(activity, "是否取消登录？", () -> closeScreen());
    }

    @OnClick(R.id.btn_login)
    public void doConfirmLogin() {
        // Does nothing until a scan has produced an id above zero.
        if (scanLoginId > 0) {
            confirmLogin(scanLoginId);
        }
    }

    public final void confirmLogin(int scanLoginId) {
        Map<String, Object> params = new HashMap<>();
        params.put("scan_Login_id", scanLoginId);

        // The progress dialog is closed in onComplete.
        showProgressDialog();
        new RequestSenderImpl().get(activity, "scan_login/ConfirmLogin", params, new ApiCallback() {
            @Override
            public void onSuccess(HaoResult result) {
                ToastUtils.show("登录成功");
                finish();
            }

            @Override
            public void onFailure(ApiResponse error) {

            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    @OnClick(R.id.btn_to_scan)
    public void doScan() {
        scanLauncher.launch(new Intent(activity, CaptureActivity.class));
    }

    private void onScanResult(ActivityResult result) {
        // Cancelled scans and results without data are ignored.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }

        Intent data = result.getData();
        if (data != null) {
            submitScanToken(data.getStringExtra("result"));
        }
    }

    public final void openUrlInBrowser(String url) {
        // Only text starting with http, which also covers https, is offered, and the browser opens
        // only after the user confirms.
        if (!url.startsWith("http")) {
            return;
        }
        DialogUtils.showConfirm(activity, "是否打开浏览器", () -> {
            DialogUtils.openBrowser(activity, url);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void submitScanToken(String token) {
        // Blank scan content stops here with a toast and no request.
        if (StringUtils.isBlank(token)) {
            ToastUtils.show("扫描内容为空");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("scene_token", token);

        showProgressDialog();
        new RequestSenderImpl().get(activity, "scan_login/ScanQrCode", params, new ApiCallback() {
            @Override
            public void onSuccess(HaoResult result) {
                if (result == null) {
                    return;
                }
                scanLoginId = result.findAsInt("id");
                // An id of 0 counts as failure, and the scanned text is then offered as a web link
                // instead.
                if (scanLoginId == 0) {
                    ToastUtils.show("登录失败");
                    openUrlInBrowser(token);
                    return;
                }
                updateLoginButtons();
            }

            @Override
            public void onFailure(ApiResponse error) {
                ToastUtils.show(error.getMessage());
                //假如不是登录二维码，尝试打开浏览器
                openUrlInBrowser(token);
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    public final void closeScreen() {
        finish();
    }


    public final void updateLoginButtons() {
        // Above zero shows login and cancel and hides scan; any other value shows only scan.
        if (scanLoginId > 0) {
            btn_to_scan.setVisibility(View.GONE);
            btn_login.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.VISIBLE);
        }
        else {
            btn_to_scan.setVisibility(View.VISIBLE);
            btn_login.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
        }
    }
}

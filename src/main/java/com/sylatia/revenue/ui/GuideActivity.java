/*
 * Shows a full-screen pager of four guide images with three ways in: free use (login), offline use
 * (company page) and demo. The stored ACTION_TARGET preference is shared state. Each button writes
 * or uses it, and validateLoginToPage reads it on start to skip straight to MainActivity when
 * enough is already set up. The demo path switches to the demo database, loads a demo company
 * remotely, then runs three table loads in sequence through DemoStep callbacks before opening the
 * main screen.
 */
package com.sylatia.revenue.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.activity.BaseActivity;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.User;

import java.util.HashMap;

import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestSenderImpl;
import app.customer.CustomerStore;
import app.database.DatabaseManager;
import app.util.StringUtils;
import app.util2.NavigationUtil;
import app.util2.PrefsUtils;
import app.util2.ToastUtils;
import revenue.service.ContractManager;
import revenue.service.PactManager;

/**
 * 引导页：免费使用（登录）、离线使用（填写公司）或进入演示数据。
 */
public class GuideActivity extends BaseActivity {

    public int[] res = new int[]{R.mipmap.screen1, R.mipmap.screen2, R.mipmap.screen3, R.mipmap.screen4};
    public ViewPager mViewPager;
    public RelativeLayout rl_bottom;
    public TextView tv_offline;

    @Override
    public void initViews() {
        // Window features must be requested before setContentView, which is why this comes first
        // in initViews.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = View.inflate(this, R.layout.activity_welcome_new, null);
        setContentView(view);

        tv_offline = (TextView) view.findViewById(R.id.tv_offline);
        mViewPager = (ViewPager) view.findViewById(R.id.vp_guideimages);
        rl_bottom = (RelativeLayout) view.findViewById(R.id.rl_bottom);

        // The pager is built before routing. validateLoginToPage may finish this activity at once,
        // and the guide is shown only if it does not.
        setViewPager();
        validateLoginToPage();
    }

    @Override
    public void initExtras() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        tv_offline.setOnClickListener(v -> {
            // Saving the target before opening the company page means the next start routes by the
            // offline rule, which needs an authCode.
            PrefsUtils.putString("ACTION_TARGET", "TARGET_OFFLINE_USE");
            NavigationUtil.openCompany(GuideActivity.this, "TARGET_OFFLINE_USE");
        });
        findViewById(R.id.btn_use_free).setOnClickListener(v -> NavigationUtil.openLogin(GuideActivity.this));
        findViewById(R.id.btn_use_demo).setOnClickListener(v -> {
            // The database is switched before any demo rows are loaded, so the demo tables are
            // written to the demo database.
            DatabaseManager.getInstance().useDemoDatabase();
            showProgressDialogWithMessage("正在准备演示数据...");
            loadRemoteDemoData();
        });
    }

    /**
     * 与 LauncherActivity 相同的路由，只是未登录或没有 authCode 时留在引导页。
     */
    public final void validateLoginToPage() {
        String target = PrefsUtils.getString("ACTION_TARGET");
        String authCode = AppContext.getInstance().getAuthCode();
        if ("TARGET_FREE_UES".equals(target)) {
            // A user who is not logged in stays on the guide. A logged-in user missing either an
            // authCode or a company name is sent to the company page without finishing this
            // activity.
            if (AppContext.getInstance().isUserLoggedIn()) {
                User user = AppContext.getInstance().getCurrentUser();
                if (StringUtils.isBlank(authCode) || StringUtils.isBlank(user.getCompanyName())) {
                    NavigationUtil.openCompanyPage(this);
                } else {
                    startMain("TARGET_FREE_UES");
                }
            }
        } else if ("TARGET_DEMO_USE".equals(target) || "TARGET_OFFLINE_USE".equals(target)) {
            // Demo and offline use need only a non-blank authCode; otherwise the guide stays open.
            if (StringUtils.notBlank(authCode)) {
                startMain(target);
            }
        }
    }

    public final void startMain(String target) {
        // Rewrites the target even when it was just read, then finishes, so Back from the main
        // screen does not return here.
        PrefsUtils.putString("ACTION_TARGET", target);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * 加载演示数据：演示公司，然后合同、客户、付款合同，最后进入首页
     */
    public final void loadRemoteDemoData() {
        // The demo company request sends no parameters.
        new RequestSenderImpl().post(this, "company/load_demo", new HashMap<>(), new ApiCallback() {
            @Override
            public void onSuccess(HaoResult result) {
                User user = new User();
                // The user is built only from the response's authCode and name and flagged as demo
                // data. The target is saved before the tables load.
                user.setAuthCode(StringUtils.toTrimmedString(result.find("authCode")));
                user.setCompanyName(StringUtils.toTrimmedString(result.find("name")));
                user.setDemoData(true);
                AppContext.getInstance().setCurrentUser(user);
                PrefsUtils.putString("ACTION_TARGET", "TARGET_DEMO_USE");
                loadDemoTables();
            }

            @Override
            public void onFailure(ApiResponse error) {
                // The progress dialog is closed here only on failure. On success it stays open
                // until the last demo step finishes.
                dismissProgressDialog();
                ToastUtils.show(error.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public final void loadDemoTables() {
        // Order is contracts, then customers, then pacts. Each load starts only from the previous
        // step's onComplete, and the final step closes the dialog and opens the main screen.
        ContractManager.getInstance(this).loadDemoContracts(new DemoStep(() ->
                CustomerStore.getInstance(this).loadDemo(this, new DemoStep(() ->
                        PactManager.getInstance(this).loadDemo(new DemoStep(() -> {
                            dismissProgressDialog();
                            startMain("TARGET_DEMO_USE");
                        }))))));
    }

    /**
     * 演示数据的一步：完成后执行下一步
     */
    public static class DemoStep implements ApiCallback {
        /**
         * The action run when this step completes.
         */
        public final Runnable next;

        public DemoStep(Runnable next) {
            this.next = next;
        }

        @Override
        public void onSuccess(HaoResult result) {
        }

        @Override
        public void onFailure(ApiResponse error) {
        }

        /**
         * onSuccess and onFailure do nothing. The chain advances on onComplete alone and never
         * checks whether the step's load worked.
         */
        @Override
        public void onComplete() {
            next.run();
        }
    }

    public final void setViewPager() {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // One page per image, so four pages.
                return res.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(GuideActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(res[position]);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page view from the pager that instantiateItem added it to.
                mViewPager.removeView((View) object);
            }
        });
    }
}

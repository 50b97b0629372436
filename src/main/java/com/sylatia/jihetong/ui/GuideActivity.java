/*
 * Shows four swipeable full-screen images and offers three ways in: free use after login, a demo
 * loaded from the server, and offline use through the company screen. On start it reads the saved
 * ACTION_TARGET and the app's auth code, and when they describe a ready session it goes straight
 * to MainActivity. A logged-in free user with no bound company gets an alert that leads to
 * CompanyActivity. The demo path opens the demo database, waits one second and fetches
 * company/loadDemo. It then saves the returned company as the login user and writes contracts and
 * customers on a worker thread. Finally it goes back to the main thread to open MainActivity.
 */
package com.sylatia.jihetong.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.HaoConnect.results.CompanyResult;
import com.sylatia.haoxilib.activity.BaseActivity;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.jihetong.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.jihetong.data.local.db.DatabaseManager;
import com.sylatia.jihetong.data.remote.DownContractDatasource;
import com.sylatia.jihetong.data.remote.DownCustomerDataSource;
import com.sylatia.jihetong.entity.Contract;
import com.sylatia.jihetong.entity.Customer;
import com.sylatia.jihetong.entity.User;
import com.sylatia.jihetong.ui.company.CompanyActivity;
import com.sylatia.jihetong.ui.user.LoginActivity;
import com.sylatia.jihetong.utils.Storage;
import com.sylatia.jihetong.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    /**
     * Image resources for the pager, in display order; getCount returns this array's length.
     */
    private int res[] = new int[]{R.mipmap.screen1, R.mipmap.screen2, R.mipmap.screen3, R.mipmap.screen4};
    ViewPager mViewPager;
    RelativeLayout rl_bottom;
    TextView tv_offline;

    @Override
    protected void initView() {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = View.inflate(this, R.layout.activity_welcome_new, null);
        setContentView(view);

        tv_offline = (TextView) view.findViewById(R.id.tv_offline);
        mViewPager = (ViewPager) view.findViewById(R.id.mViewPager);
        rl_bottom = (RelativeLayout) view.findViewById(R.id.rl_bottom);

        setViewPager();
        validateLoginToPage();

    }

    private void validateLoginToPage() {

        // The database is closed before the saved target is read and routing is decided.
        DatabaseManager.getInstance().closeData();
        String target = Storage.getString("ACTION_TARGET");
        String authCode = AppContext.getInstance().getAuthCode();

        // The target strings must match those compared in LauncherActivity exactly, including the
        // TARGET_FREE_UES spelling, or saved sessions will not be recognised.
        if ("TARGET_FREE_UES".equals(target)) {
            if (AppContext.getInstance().isUserLogin()) {
                User user = AppContext.getInstance().getLoginUser();
                // Entry needs both an auth code and a company name. If either is missing, an alert
                // appears, and its confirm button opens the company screen.
                if (TextUtils.isEmpty(authCode) || TextUtils.isEmpty(user.getCompanyName())) {
                    UIHelper.showAlert(activity, "确定", "您尚未绑定公司名，请先绑定", new UIHelper.onSureClickListener() {
                        @Override
                        public void onSureClick() {
                            startCompanyInfo("TARGET_FREE_UES");
                        }
                    });
                } else {
                    startMain("TARGET_FREE_UES");
                }
            } else {
                return;
            }
        } else if ("TARGET_DEMO_USE".equals(target)) {
            // For the demo and offline targets the auth code alone decides. Without one, and
            // likewise for a free user who is not logged in, the guide simply stays on screen.
            if (!TextUtils.isEmpty(authCode)) {
                startMain("TARGET_DEMO_USE");
            } else {
                return;
            }
        } else if ("TARGET_OFFLINE_USE".equals(target)) {
            if (!TextUtils.isEmpty(authCode)) {
                startMain("TARGET_OFFLINE_USE");
            } else {
                return;
            }
        }

    }

    /**
     * Passes the chosen target to CompanyActivity as ACTION_TARGET, but neither saves it nor
     * finishes this activity, so back returns to the guide.
     */
    private void startCompanyInfo(String target) {

        DatabaseManager.getInstance().closeData();
        Intent intent = new Intent(activity, CompanyActivity.class);
        intent.putExtra("ACTION_TARGET", target);
        startActivity(intent);

    }

    @Override
    protected void addEvent() {
        tv_offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCompanyInfo("TARGET_OFFLINE_USE");
            }
        });
        findViewById(R.id.btn_use_free).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseManager.getInstance().closeData();
                // The free target is saved before login starts, so a later validateLoginToPage or
                // launcher run takes the free branch.
                Storage.saveString("ACTION_TARGET", "TARGET_FREE_UES");
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
            }
        });
        findViewById(R.id.btn_use_demo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The demo database is opened and the progress dialog shown first, and the remote
                // load runs 1000 ms later on this thread's handler.
                initLocalDemoData();
                showProgress("正在准备演示数据...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadRemoteDemoData();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void cancelRequest() {

    }

    /**
     * Saves the target so LauncherActivity routes straight to the main screen next time, then
     * finishes so back does not return here.
     */
    private void startMain(String target) {
        Storage.saveString("ACTION_TARGET", target);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * 加载演示数据
     */
    private void loadRemoteDemoData() {
        // Sends no parameters. On failure the progress dialog is dismissed and the result's error
        // text is shown as a toast.
        HaoConnect.request("company/loadDemo", null, HaoConnect.METHOD_GET, new HaoResultHttpResponseHandler() {

            @Override
            public void onSuccess(HaoResult haoResult) {
                initDbData(haoResult);
            }

            @Override
            public void onFail(HaoResult haoResult) {
                super.onFail(haoResult);
                dismissProgress();
                ToastUtils.toast(haoResult.errorStr);
            }

        }, this);
    }

    private void initLocalDemoData() {
        DatabaseManager.getInstance().openDatabaseDemo();

    }

    private void initDbData(HaoResult haoResult) {

        // The demo target is saved before any data is written, so it is set even if the worker
        // thread later fails.
        Storage.saveString("ACTION_TARGET", "TARGET_DEMO_USE");

        // 数据转化，业务逻辑写入线程内==========
        final ArrayList contractList = (ArrayList) haoResult.findAsList("contract>"); // 合同
        // Both lists are read here on the calling thread and captured as finals for the worker
        // thread.
        final ArrayList customerList = (ArrayList) haoResult.findAsList("customer>"); // 客户

        CompanyResult companyResult = (CompanyResult) haoResult.find("company");
        // With no company entry no user is saved, so the stored auth code is left as it was, and
        // startMain still runs.
        if (companyResult != null) {
            User user = new User();
            user.setAuthCode(StringUtils.toString(companyResult.find("authCode")));
            user.setCompanyName(StringUtils.toString(companyResult.findName()));
            AppContext.getInstance().saveLoginUser(user);
        }

        new Thread() {
            @Override
            public void run() {
                // Existing data is cleared first. Each list is then parsed and saved only when it
                // is non-null and non-empty, so an empty list leaves its data cleared.
                DatabaseManager.getInstance().clearData();
                // 合同
                if (null != contractList && contractList.size() > 0) {
                    List<Contract> contracts = Contract.parseJson(contractList);
                    DownContractDatasource.getInstance(GuideActivity.this)
                            .saveDemoEntityList(contracts);
                }

                // 客户
                if (null != customerList && customerList.size() > 0) {
                    List<Customer> customers = Customer.parseJson(customerList);
                    DownCustomerDataSource.getInstance(GuideActivity.this)
                            .saveBatchDemo(customers);
                }

                // This worker thread gets its own looper, which quits at once, so the thread ends
                // after the post.
                Looper.prepare();
                // 回到主线程跳转首页
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main looper after both saves have finished, so the dialog
                        // hides and MainActivity opens only once the demo data is written.
                        dismissProgress();
                        startMain("TARGET_DEMO_USE");
                    }
                });

                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();

    }


    private void setViewPager() {
        // Each page is a new centre-cropped ImageView for res[position], and destroyItem removes
        // it from the pager.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return res.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity check is
                // enough.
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
                mViewPager.removeView((View) object);
            }

        });

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });

    }

}

/*
 * Loads pages of customers from the local CustomerDataSource for the list screen and deletes
 * customers, each through a background task without the base progress indicator. One variant also
 * prepares each customer for an alphabet index. It converts the first character of the name to
 * pinyin and stores the pinyin, plus its upper-cased first letter as index tag and sort name. It
 * then sorts the page with Customer.mAscComparator before showing it.
 */
package com.sylatia.jihetong.contract.presenter;

import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.jihetong.BaseView;
import com.sylatia.jihetong.contract.CustomerListContract;
import com.sylatia.jihetong.data.local.CustomerDataSource;
import com.sylatia.jihetong.entity.Customer;

import java.util.Collections;
import java.util.List;

public class CustomerListPresenter extends BasePresenterImpl implements CustomerListContract.Presenter{
    private static final String TAG = "CustomerListPresenter";
    private CustomerDataSource dataSource;
    private CustomerListContract.View mView;

    public CustomerListPresenter(BaseView baseView) {
        super(baseView);
        mView = (CustomerListContract.View) baseView;
        dataSource = CustomerDataSource.getInstance(mView.getMActivity());
    }

    @Override
    public void loadCustomerList(final int page, boolean showProgress) {
        requestAsyncTaskNoProgress(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground(Object[] params) {
                // A null filter is passed, so the page is not narrowed by any customer fields.
                return dataSource.loadList(page, null);
            }

            @Override
            public void onSuccess(Object o) {
                if(o != null){
                    List<Customer> list = (List<Customer>) o;
                    if(list != null && !list.isEmpty()) {
                        mView.showCustomerList(list);
                    }else{
                        mView.showEmptyCustomer();
                    }
                }else{
                    mView.showEmptyCustomer();
                }
            }
        });
    }

    @Override
    public void loadCustomerListWithSoftName(final int page, boolean showProgress) {
        requestAsyncTaskNoProgress(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground(Object[] params) {
                return dataSource.loadList(page, null);
            }

            @Override
            public void onSuccess(Object o) {


                // Progress is stopped before any result handling, so it is closed on every path,
                // including null and empty results.
                mView.stopProgress();

                if(o != null){
                    List<Customer> list = (List<Customer>) o;

                    if(list != null && list.size() > 0) {

                        String shortName;
                        for (Customer customer : list) {

                            // Customers with an empty name are skipped and keep their existing
                            // short name, tag and sort name when the list is sorted.
                            if (!TextUtils.isEmpty(customer.getName())) {
                                if (customer.getName() != null && customer.getName().length() > 0) {
                                    // Only the first character is converted; for example, a short
                                    // name of "zhang" gives "Z" for both the index tag and the
                                    // sort name below.
                                    shortName = Pinyin.toPinyin(customer.getName().charAt(0));
                                } else {
                                    shortName = "#";
                                }
                                customer.setChshortname(shortName);

                                //排序拼音首字母
                                if (!TextUtils.isEmpty(shortName)) {
                                    customer.setBaseIndexTag(shortName.substring(0, 1).toUpperCase());
                                    customer.setSortName(shortName.substring(0, 1).toUpperCase());
                                } else {
                                    customer.setBaseIndexTag("#");
                                    customer.setSortName("#");
                                }
                            }

                        }
                        //升序排序
                        Collections.sort(list, Customer.mAscComparator);
                    }


                    if(list != null && !list.isEmpty()) {
                        mView.showCustomerList(list);
                    }else{
                        mView.showEmptyCustomer();
                    }
                }else{
                    mView.showEmptyCustomer();
                }
            }
        });
    }

    @Override
    public void deleteCustomer(final String id) {
        requestAsyncTaskNoProgress(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground(Object[] params) {
                return dataSource.delete(id);
            }

            @Override
            public void onSuccess(Object o) {
                if(o != null){
                    // The data source's result is read as an int: 1 reports success and -1 that
                    // the customer is still in use. Any other value, or null, gives the view no
                    // callback.
                    int r = StringUtils.toInt(o);
                    if(r == 1){
                        mView.deleteSuccess();
                    }else if(r == -1){
                        mView.deleteHasUsed();
                    }
                }
            }
        });
    }

    @Override
    public void start(String... params) {

    }
}

/*
 * Presenter for the contact list fragment: it loads, searches and deletes customers through the
 * customer manager and reports each result back to the fragment it was built with. Loading,
 * searching and deleting go through execute with a ResultCallback, whose getData result is passed
 * to onSuccess. Counting importable contacts is instead done directly in the caller's thread.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.ui.customer.ImportContactActivity;
import com.sylatia.revenue.ui.fragment.ContactFragment;

import app.share.ViewCallback;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import revenue.service.CustomerManager;

public class ContactFragmentPresenter extends BasePresenter{

    public ContactFragment fragment;

    public CustomerManager dataManager;

    public ContactFragmentPresenter(ContactFragment fragment) {
        this.fragment = fragment;

        // The manager is chosen from the fragment's context, so the fragment has to be attached
        // before the presenter is built.
        dataManager = CustomerManager.getInstance(fragment.getContext());
    }

    /**
     * 加载数据
     * @param contactType 联系人类型
     */
    public void loadContacts(final Customer.ContactType contactType) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                // The empty key here and the user's key in searchContacts are the only difference
                // in the query; the two methods also report to different fragment callbacks,
                // updateList with the type versus onListLoaded.
                List<Customer> list =
                        dataManager.listCustomers("", null, contactType);
                return list;
            }

            @Override
            public void onSuccess(Object data) {
                // The cast requires listCustomers to return an ArrayList; any other List
                // implementation throws ClassCastException here.
                ArrayList<Customer> list = (ArrayList<Customer>) data;
                fragment.updateList(contactType, list);
            }
        });
    }

    public void searchContacts(final Customer.ContactType contactType, final String key) {
        ViewCallback.ResultCallback callback = new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public Object getData() {
                List<Customer> list =
                        dataManager.listCustomers(key, null, contactType);
                return list;
            }

            @Override
            public void onSuccess(Object data) {
                ArrayList<Customer> list = (ArrayList<Customer>) data;
                fragment.onListLoaded(list);
            }
        };

        execute(callback);
    }

    /**
     * 导入联系人
     * @param contactItems 待导入的联系人列表
     */
    public int countImportable(List<ImportContactActivity.ContactItem> contactItems) {
        // Returns whatever count importContacts reports; it does not go through execute, so the
        // calling thread waits for the whole call.
        return dataManager.importContacts(contactItems);
    }

    public void deleteContact(final String guid) {
        execute(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String msg) {
                // Any failure during deletion shows a generic message asking the user to try again
                // later.
                getFragment(ContactFragmentPresenter.this).showMessage("发生异常，请稍后重试");
            }

            @Override
            public Object getData() {
                // The static accessors reach the outer presenter's fields from inside the
                // anonymous callback.
                return getDataManager(ContactFragmentPresenter.this).deleteCustomer(guid);
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    // The delete result is read as an int: 1 means deleted, and -1 means the
                    // customer still has contracts, so the user is told to delete those first;
                    // null or any other value leaves the fragment unchanged.
                    int result = StringUtils.toInt(data);
                    if (result == 1) {
                        getFragment(ContactFragmentPresenter.this).onDeleteSuccess();
                    } else if (result == -1) {
                        getFragment(ContactFragmentPresenter.this).showMessage("该客户下有合同，不允许删除，请先删除合同！");
                    }
                }
            }
        });
    }

    public static ContactFragment getFragment(ContactFragmentPresenter presenter) {
        return presenter.fragment;
    }

    public static CustomerManager getDataManager(ContactFragmentPresenter presenter) {
        return presenter.dataManager;
    }
}

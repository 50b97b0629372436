/*
 * Adds a new customer or renames an existing one, depending on whether the intent carries a
 * Customer under DATA_ENTITY. The save button first checks that a name was entered and asks for
 * confirmation only when renaming. It then writes through CustomerDataSource on a background
 * thread and reports the result on the main thread.
 */
package com.sylatia.jihetong.ui.customer;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.jihetong.data.local.CustomerDataSource;
import com.sylatia.jihetong.entity.Customer;
import com.sylatia.jihetong.ui.base.AppBaseActivity;
import com.sylatia.jihetong.utils.ToastUtils;

public class CustomerEditActivity extends AppBaseActivity {
    Customer customer;
    EditText et_name;
    Button btn_save;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_customer_edit);
        et_name = (EditText) findViewById(R.id.et_name);
        btn_save = (Button) findViewById(R.id.btn_save);
        // A Customer extra puts the screen in edit mode and prefills its name. Without one, the
        // header shows the add title and customer stays null.
        if(getIntent()!=null){
            customer = (Customer) getIntent().getSerializableExtra("DATA_ENTITY");
            if(customer!=null){
                initHeader(R.string.title_edit_customer);
                et_name.setText(customer.getName());
            }else{
                initHeader(R.string.title_add_customer);
            }
        }
    }

    @Override
    protected void addEvent() {
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty name is rejected; a toast asks the user to enter a customer name.
                if(TextUtils.isEmpty(et_name.getText().toString())){
                    ToastUtils.toast("请填写客户名");
                }else{
                    hideSoftInput();
                    if(customer!=null){
                        // When renaming, the existing entity is passed to saveData after
                        // confirmation, with the edited field text copied into it before
                        // saving.
                        final Customer savedEntity = customer;
                        UIHelper.showConfirm(activity, "是否确定修改客户名称？", new UIHelper.onSureClickListener() {
                            @Override
                            public void onSureClick() {
                                savedEntity.setName(et_name.getText().toString());
                                saveData(savedEntity);
                            }
                        });
                    }else{
                        // Adding needs no confirmation, so the new entity is saved at once.
                        final Customer savedEntity = new Customer();
                        savedEntity.setName(et_name.getText().toString());
                        saveData(savedEntity);
                    }

                }
            }
        });
    }

                /**
                 * Calls saveEntity off the main thread and posts the outcome to the main looper,
                 * because the toasts and finish must run on the UI thread.
                 */
                private void saveData(final Customer savedEntity) {
                    new Thread() {
                        @Override
                        public void run() {
                            final int result = CustomerDataSource.getInstance(activity).saveEntity(savedEntity);
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // A result of -1 means the name is already taken, and the
                                    // screen stays open. A result of 1 means the save worked, so
                                    // the screen closes. Any other value shows nothing and leaves
                                    // the screen open.
                                    if (result == -1) {
                                        ToastUtils.toast("该客户名已存在，请更换其他客户名");
                                    } else if (result == 1) {
                                        ToastUtils.toast("保存成功");
                                        finish();
                                    }
                                }
                            });

                        }
                    }.start();
                }

            @Override
    protected void initData() {
        
    }
}

/*
 * Drives a screen that exports receivable, payable or all data to an e-mail address for a chosen
 * date range. The presenter is built and injected in setupComponent. initViews inflates and binds
 * the layout, and initData then fills in defaults. Preset tags and date pickers write "yyyy.MM.dd"
 * strings into the start and end fields. submitClick checks the e-mail and the range, then hands
 * the request to the presenter, whose callbacks show progress, fill the range or report success.
 */
package com.sylatia.revenue.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.SingleItems;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.di2.AppComponent;

import app.contract.PayUnitListContract;

import db.EditTextSyncHelper;

import app.di.DaggerExportActivityDaggerComponent;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;

import app.dagger.provider.ExportModule;

import app.share.ActivityResolver;

import app.util2.DatePickerHelper;
import app.util2.DateUtils;
import app.util2.ToastUtils;

import app.util.StringUtils;

/**
 * 导出数据
 */
public class ExportActivity extends MvpAppBaseActivity<PayUnitListContract.PayUnitListPresenter> implements
        PayUnitListContract.PayUnitListView {


    /**
     * Field names must stay in step with the bindings in ExportActivity_ViewBinding, which assigns
     * them directly by name.
     */
    @BindView(R.id.tv_data_type) TextView tv_data_type;
    @BindView(R.id.tv_email) TextView tv_email;
    @BindView(R.id.et_email) AutoCompleteTextView et_email;
    @BindView(R.id.tv_start_time) TextView tv_start_time;
    @BindView(R.id.tv_end_time) TextView tv_end_time;
    @BindView(R.id.id_flowlayout) TagFlowLayout flowLayout;
    /**
     * Shared scratch calendar that every preset range method resets to now before shifting it, so
     * no earlier selection leaks into the next one.
     */
    public Calendar calendar;

    public DatePickerHelper timePicker;
    /**
     * A data type is tracked by its position in this list, which tv_data_type's tag stores; the
     * value sent on export is read from that entry.
     */
    public List<SingleItems> dataTypes;

    public ExportActivity() {
    }


    @Override
    public void onDataLoaded(PayUnitListContract.PayUnitListPresenter presenter) {

    }

    @Override
    public void setupComponent(AppComponent appComponent) {
        // Passes this activity into ExportModule so the generated component can build a presenter
        // tied to this view before inject fills the presenter field.
        DaggerExportActivityDaggerComponent.builder().appComponent(appComponent)
                .exportModule(new ExportModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void initData() {
        // Needs the views bound in initViews, otherwise these fields are still null; only the end
        // date is prefilled and the start stays blank until the user chooses one.
        tv_end_time.setText(DateUtils.formatNow("yyyy.MM.dd"));
        timePicker = new DatePickerHelper(this);
        if(AppContext.getInstance().getCurrentUser()!=null){
            String email = AppContext.getInstance().getCurrentUser().getEmail();
            if(StringUtils.notBlank(email)){
                et_email.setText(email);
            }
        }

        // Clears focus so the prefilled address field is not focused when the screen opens.
        et_email.clearFocus();

        // The tag is an index into dataTypes, not a value: 2 selects the third entry, whose value
        // is 3.
        tv_data_type.setTag(2);
        initTagLayout();
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_export);
        ButterKnife.bind(this);
        // The header's extra button opens the list of earlier exports without submitting anything.
        setHeader(R.string.title_export, R.string.btn_export_list, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, ExportListActivity.class));
            }
        });
        calendar = Calendar.getInstance();

        // The order of this list fixes both the picker rows and the indexes held in tv_data_type's
        // tag, so reordering it changes what a stored index means.
        dataTypes = new ArrayList<>();
        dataTypes.add(new SingleItems(1,"应收数据"));
        dataTypes.add(new SingleItems(2,"应付数据"));
        dataTypes.add(new SingleItems(3,"全部数据"));

    }

    public final void initTagLayout() {

        // The switch in onTagClick matches tags by position in this array, so the two must be
        // reordered together.
        final String[] tagStrings = {"最近7天", "最近30天", "最近90天", "最近半年","本年度","全 部"};
        flowLayout.setAdapter(new TagAdapter<String>(tagStrings) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                View v = getLayoutInflater().inflate(R.layout.tv_export, null, false);
                ((TextView)v.findViewById(R.id.tv_text)).setText(t);
                return v;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                hideKeyboard();
                switch (position){
                    case 0:
                        //最近7天
                        selectLast7Days();
                        break;
                    case 1:
                        //最近30天
                        selectLast30Days();
                        break;
                    case 2:
                        //最近90天
                        selectLast90Days();
                        break;
                    case 3:
                        //最近半年
                        selectLastHalfYear();
                        break;
                    case 4:
                        //本年度
                        selectThisYear();
                        break;
                    case 5:
                        //全部
                        selectAllTime();
                        break;
                }
                // Returning true marks the tap as handled by this listener.
                return true;
            }
        });
    }

    public void selectAllTime() {
        // Computes no dates here; showDateRange is the view callback that writes a start and end
        // into the two fields.
        presenter.loadDateRange();
    }

    public void selectLast7Days(){
        tv_end_time.setText( DateUtils.formatNow("yyyy.MM.dd"));
        calendar.setTime(new Date());
        // Subtracts 6, not 7, so today counts as one of the seven days: if today is the 10th, the
        // start is the 4th.
        calendar.add(Calendar.DATE, -6);
        tv_start_time.setText(DateUtils.format(calendar.getTime(),"yyyy.MM.dd"));
    }

    public void selectLast30Days() {
        tv_end_time.setText( DateUtils.formatNow("yyyy.MM.dd"));
        calendar.setTime(new Date());
        // Same inclusive rule as the 7-day range: 29 days back plus today gives 30 days.
        calendar.add(Calendar.DATE, -29);
        tv_start_time.setText(DateUtils.format(calendar.getTime(),"yyyy.MM.dd"));
    }

    public void selectLast90Days() {
        tv_end_time.setText( DateUtils.formatNow("yyyy.MM.dd"));
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, -89);
        tv_start_time.setText(DateUtils.format(calendar.getTime(),"yyyy.MM.dd"));
    }

    public void selectLastHalfYear() {
        tv_end_time.setText( DateUtils.formatNow("yyyy.MM.dd"));
        calendar.setTime(new Date());
        // Going back six months and then forward one day keeps the range inclusive of today: from
        // the 15th, six months back gives the 15th, which becomes the 16th.
        calendar.add(Calendar.MONTH, -6);
        calendar.add(Calendar.DATE, 1);
        tv_start_time.setText(DateUtils.format(calendar.getTime(),"yyyy.MM.dd"));
    }

    public void selectThisYear() {
        tv_end_time.setText( DateUtils.formatNow("yyyy.MM.dd"));
        calendar.setTime(new Date());
        int year = calendar.get(Calendar.YEAR);
        // Builds the start as the first of January of the current year in the same "yyyy.MM.dd"
        // form that submitClick parses.
        tv_start_time.setText(year+".01.01");
    }


    @OnClick(R.id.tv_data_type)
    public void doSelectDataType(){
        hideKeyboard();
        // Picker rows come from dataTypes in list order, so the selected row index can be stored
        // as the tag without any mapping.
        final List<String> names = new ArrayList<>();
        for(int i=0;i<dataTypes.size();i++){
            names.add(dataTypes.get(i).getName());
        }
        OptionsPickerView pickerView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_data_type.setText(names.get(options1));
                tv_data_type.setTag(options1);
            }
        }).setTitleText("请选择需要导出的数据").build();
        // Opens the picker on the row saved in the tag, so it reflects the last choice or the
        // default index 2 set in initData.
        pickerView.setSelectOptions(StringUtils.toInt(tv_data_type.getTag()));
        pickerView.setPicker(names);
        pickerView.show();
    }



    /**
     * 开始时间
     */
    @OnClick(R.id.tv_start_time)
    public void startTimeClick() {
        showDatePicker(tv_start_time,"请选择数据开始时间");
    }

    /**
     * 结束时间
     */
    @OnClick(R.id.tv_end_time)
    public void endTimeClick() {
        showDatePicker(tv_end_time,"请选择数据结束时间");
    }

    public final void showDatePicker(final TextView dateTv, String title){
        hideKeyboard(et_email);
        Calendar endCal = Calendar.getInstance();
        Date curDate = new Date();
        // Opens the picker on the date already in the field; a blank field falls back to today.
        if (StringUtils.notBlank(dateTv.getText().toString())){
            curDate = DateUtils.parse(dateTv.getText().toString(),"yyyy.MM.dd");
        }
        timePicker.setDate(curDate);
        timePicker.show(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateStr = DateUtils.format(date, "yyyy.MM.dd");
                dateTv.setText(dateStr);
            }
        },null,endCal.getTime(),title);
    }

    @OnClick(R.id.btn_submit)
    public void submitClick() {
        // Checks run in order: blank address, address format, then dates, and the first failure
        // shows a toast and stops.
        if(StringUtils.isBlank(et_email.getText().toString())){
            ToastUtils.show(R.string.hint_email);
            return;
        }
        if(!StringUtils.isEmail(et_email.getText().toString().trim())){
            ToastUtils.show("请填写正确的邮箱格式");
            return;
        }
        User user = AppContext.getInstance().getCurrentUser();
        // Saves the address on the current user before the dates are checked, so it is stored even
        // when the date check below rejects the request.
        user.setEmail(et_email.getText().toString().trim());
        AppContext.getInstance().setCurrentUser(user);

        if (StringUtils.isBlank(tv_start_time.getText().toString()) ||
                StringUtils.isBlank(tv_end_time.getText().toString())) {
            ToastUtils.show("请选择数据时间");
            return;
        }
        Date startTime = DateUtils.parse(tv_start_time.getText().toString(),"yyyy.MM.dd");
        Date endTime = DateUtils.parse(tv_end_time.getText().toString(),"yyyy.MM.dd");

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(startTime);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(endTime);
        // Only a start later than the end is refused; equal dates are accepted as a one-day
        // export.
        if (cal1.getTimeInMillis() > cal2.getTimeInMillis()) {
            ToastUtils.show("请选择正确的数据时间");
            return;
        }
        hideKeyboard();
        int index = StringUtils.toInt(tv_data_type.getTag());
        // Removing the dots turns "yyyy.MM.dd" into "yyyyMMdd" for both dates, and the last
        // argument is the entry's value, not the stored index.
        presenter.exportContracts(
                StringUtils.toTrimmedString(et_email.getText().toString()).trim(),
                StringUtils.toTrimmedString(tv_start_time.getText().toString()).trim().replace(".", ""),
                StringUtils.toTrimmedString(tv_end_time.getText().toString()).trim().replace(".", ""),
                dataTypes.get(index).getValue()
        );
    }

    @Override
    public void showToast(String string) {
        ToastUtils.show(string);
    }

    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public void refreshView() {
        // Ends the progress dialog that showToasts opens.
        dismissProgressDialog();
    }

    @Override
    public void initListeners() {
        // Passes the address input and the tv_email label together to EditTextSyncHelper.
        EditTextSyncHelper.bind(new EditText[]{et_email}, new TextView[]{tv_email});
    }


    @Override
    public void showEmpty() {
    }

    @Override
    public void showSummary(String totalAmount, String unPaidAmount) {
    }

    @Override
    public void showExportSuccess() {
        ToastUtils.show("导出成功");
        // After a successful export this screen closes and the list of exports opens in its place.
        startActivity(new Intent(activity,ExportListActivity.class));
        finish();
    }

    @Override
    public void showDateRange(String startTime, String endTime) {
        tv_start_time.setText(startTime);
        tv_end_time.setText(endTime);
    }

    @Override
    public void showToasts(String... strings) {
        if(strings!=null&&strings.length>0) {
            // The first string, if given, becomes the progress message and any others are ignored;
            // with none a plain progress dialog appears.
            showProgressDialogWithMessage(strings[0]);
        }else {
            showProgressDialog();
        }
    }
}

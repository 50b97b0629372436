/*
 * The injected presenter delivers the company to showCompany and the areas to showAreas;
 * showCompany, the area dialog, the upload callback and submit all write into the shared company
 * entity, which submit finally passes to saveCertificate. The photo needs two results in order: an
 * album or camera result sets photoFile, and the later crop result uploads that file and stores
 * the returned URL as the certificate photo. onSubmitSuccess then moves on to
 * CompanyCheckingActivity.
 */
package com.sylatia.revenue.ui.company;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.CompanyEntity;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.utils.ImageUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.FileService;
import app.contract.CompanyContract;
import app.dagger.provider.CompanyCertificateModule;
import app.di.DaggerCompanyCertificateComponent;
import app.di2.AppComponent;
import app.util.StringUtils;
import app.util2.DatePickerHelper;
import app.util2.DateUtils;
import app.util2.ToastUtils;

import java.io.File;
import java.util.Date;

/**
 * Company certification: shows the company's current certificate data and sends the edited name,
 * registration number, registration time (date picker), area (chosen from the loaded areas) and
 * address together with the certificate photo: already on record, or picked from the album or the
 * camera, cropped and uploaded.
 */
public class CompanyCertificateActivity extends MvpAppBaseActivity<CompanyContract.CompanyPresenter> implements CompanyContract.CompanyView {

    public EditText et_name;
    public EditText et_num;
    public TextView tv_register_time;
    public TextView tv_city;
    public EditText et_address;
    public ImageView iv_photo;
    public Button btn_submit;

    /**
     * Starts as an empty entity so the area dialog and submit work before any load; showCompany
     * replaces it wholesale, dropping any area or photo URL set before the load returned.
     */
    public CompanyEntity company = new CompanyEntity();
    /**
     * Null until the first load; kept afterwards so later taps reopen the dialog without asking
     * the presenter again.
     */
    public JSONArray areas;
    /**
     * Written by the album or camera result and read by the crop result, so it carries the file
     * between the two activity results.
     */
    public File photoFile;

    @Override
    public void setupComponent(AppComponent appComponent) {
        // The presenter used from initViews onwards comes from this injection, built around this
        // view.
        DaggerCompanyCertificateComponent.builder()
                .setAppComponent(appComponent)
                .setModule(new CompanyCertificateModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_company_certificate);
        setTitleAndLeftButton(R.string.title_company_certificate);
        et_name = (EditText) findViewById(R.id.et_name);
        et_num = (EditText) findViewById(R.id.et_num);
        tv_register_time = (TextView) findViewById(R.id.tv_register_time);
        tv_city = (TextView) findViewById(R.id.tv_city);
        et_address = (EditText) findViewById(R.id.et_address);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        // The answer arrives in showCompany, which fills the form.
        presenter.loadCompany();
    }

    @Override
    public void initListeners() {
        tv_register_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same picker as the company setup screen: up to today, written back as yyyy-MM-dd.
                DatePickerHelper datePicker = new DatePickerHelper(activity);
                // The current text preselects the picker, so reopening it starts at the date
                // already chosen.
                datePicker.setSelectedDate(DateUtils.parseDate(tv_register_time.getText().toString()));
                datePicker.show(null, new Date(), "请选择公司注册时间", new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        tv_register_time.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                    }
                });
            }
        });
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap loads the areas, and showAreas both caches them and opens the
                // dialog.
                if (areas == null) {
                    presenter.loadAreas();
                } else {
                    showAreas(areas);
                }
            }
        });
        // The picker starts the album or camera, and its results come back through
        // onActivityResult.
        iv_photo.setOnClickListener(v -> ImageUtil.showImagePicker(activity));
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Checks run in order, name first and then photo, e.g. a blank name only shows a toast and
     * focuses the field; the photo check uses the uploaded or loaded URL, not the local file. Area
     * id and name are not read here because the area dialog already stored them in company.
     */
    public final void submit() {
        String name = et_name.getText().toString().trim();
        if (StringUtils.isBlank(name)) {
            ToastUtils.showRes(R.string.empty_company);
            et_name.requestFocus();
            return;
        }
        if (StringUtils.isBlank(company.getCertificatePhoto())) {
            ToastUtils.show("请先上传营业执照");
            return;
        }
        company.setName(name);
        company.setRegisterNum(et_num.getText().toString().trim());
        company.setRegisterTime(tv_register_time.getText().toString().trim());
        company.setAddress(et_address.getText().toString().trim());
        presenter.saveCertificate(company);
    }

    /** Album and camera results are cropped first; the cropped photo is uploaded and kept as the licence. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and leave photoFile as it was.
        if (resultCode != RESULT_OK) return;
        if (requestCode == ImageUtil.REQUEST_ALBUM) {
            photoFile = ImageUtil.handleAlbumResult(activity, data);
        } else if (requestCode == ImageUtil.REQUEST_CAMERA) {
            photoFile = ImageUtil.handleCameraResult(activity, data);
        } else if (requestCode == ImageUtil.REQUEST_CROP && photoFile != null && photoFile.length() > 0) {
            showProgressDialog();
            FileService.getInstance().uploadFile(activity, photoFile, new FileService.UploadCallback() {
                @Override
                public void onSuccess(String urlPreview) {
                    dismissProgressDialog();
                    // The returned URL becomes the certificate photo that submit requires, while
                    // the preview shows the local file; on failure the previous URL stays in
                    // place.
                    company.setCertificatePhoto(urlPreview);
                    Glide.with(CompanyCertificateActivity.this).load(photoFile).into(iv_photo);
                }

                @Override
                public void onFailure() {
                    dismissProgressDialog();
                    ToastUtils.show("上传失败");
                }
            });
        }
    }

    @Override
    public void showCompany(CompanyEntity company) {
        // A null result is ignored, so the empty entity and the blank form stay as they are.
        if (company == null) {
            return;
        }
        this.company = company;
        et_name.setText(company.getName());
        et_num.setText(company.getRegisterNum());
        tv_register_time.setText(company.getRegisterTime());
        tv_city.setText(company.getAreaLocal());
        et_address.setText(company.getAddress());
        if (StringUtils.notBlank(company.getCertificatePhoto())) {
            Glide.with(this).load(company.getCertificatePhoto()).placeholder(R.mipmap.shili).into(iv_photo);
        }
    }

    /**
     * Offers the loaded areas in a list; the chosen entry's "id" becomes the company's area and
     * its "name" is shown.
     */
    @Override
    public void showAreas(JSONArray jSONArray) {
        // Stored before the empty check, so whatever was loaded is what later taps reuse.
        areas = jSONArray;
        if (areas == null || areas.length() == 0) {
            return;
        }
        final String[] names = new String[areas.length()];
        for (int i = 0; i < areas.length(); i++) {
            // Names are collected in array order, so the dialog's index which maps back to the
            // same JSON entry.
            names[i] = areas.optJSONObject(i).optString("name");
        }
        new AlertDialog.Builder(this)
                .setItems(names, (dialog, which) -> {
                    JSONObject area = areas.optJSONObject(which);
                    // The id is kept as the area sent on save, and the name as areaLocal, the text
                    // showCompany displays.
                    company.setArea_third(area.optString("id"));
                    company.setAreaLocal(names[which]);
                    tv_city.setText(names[which]);
                })
                .show();
    }

    @Override
    public void showCompanies(JSONArray companies) {
    }

    @Override
    public void onSaveSuccess() {
    }

    @Override
    public void onSubmitSuccess() {
        // Opens the checking screen and finishes this one, so back does not return to the
        // submitted form.
        ToastUtils.show("提交成功，请等待审核");
        startActivity(new Intent(activity, CompanyCheckingActivity.class));
        finish();
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showToasts(String... msgs) {
        showProgressDialog();
    }

    @Override
    public void onDataLoaded(CompanyContract.CompanyPresenter data) {
    }

    @Override
    public void refreshView() {
        // Closes any progress dialog left open by this screen.
        dismissProgressDialog();
    }
}

/*
 * Shows one export record as a row with the email, the date range, the download link, the creation
 * time and a label for the exported content. Dates have their dashes replaced by dots. The
 * checkbox appears only when the holder is selectable and mirrors the entity's selected flag.
 * Checking it writes the flag back and calls selectListener.onCleared. Tapping share passes the
 * link and the dotted begin and end dates to selectListener.onSelected.
 */
package com.sylatia.revenue.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.ExportEntity;

import app.util2.Logger;

public class ExportItemHolder extends BaseViewHolder<ExportEntity> {

    public CheckBox checkBox;
    public TextView emailView;
    public TextView timeView;
    public TextView urlView;
    public TextView createTimeView;
    public TextView exportTypeView;
    public LinearLayout shareLayout;

    public ListenerAdapter.SelectListener selectListener;

    public ExportItemHolder(ViewGroup parent, ListenerAdapter.SelectListener selectListener) {
        super(parent, R.layout.item_export);
        checkBox = findView(R.id.chk_single);
        emailView = findView(R.id.tv_email);
        timeView = findView(R.id.tv_time);
        urlView = findView(R.id.tv_url);
        createTimeView = findView(R.id.tv_createdtime);
        exportTypeView = findView(R.id.tv_export_type);
        shareLayout = findView(R.id.ll_share);
        this.selectListener = selectListener;
    }

    @Override
    public void bindData(final ExportEntity exportEntity) {
        // The old listener is removed before setChecked restores state. Otherwise restoring a
        // reused row would write into the entity and fire onCleared; the listener is attached
        // again at the end.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setVisibility(View.GONE);
        if (selectable) {
            checkBox.setVisibility(View.VISIBLE);
            if (exportEntity.isSelected()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        } else {
            checkBox.setChecked(false);
        }
        emailView.setText(exportEntity.getEmail());
        final String beginTime = exportEntity.getBeginTime();
        final String endTime = exportEntity.getEndTime();
        // Every dash becomes a dot. The begin, end and create times must be non-null, since
        // replace is called on each of them.
        final String begin = beginTime.replace("-", ".");
        final String end = endTime.replace("-", ".");
        timeView.setText(begin + " 至 " + end);
        urlView.setText(exportEntity.getDownloadLinkLocal());
        final String createDate = exportEntity.getCreateTime().replace("-", ".");
        createTimeView.setText("导出时间：" + createDate);
        int exportType = exportEntity.getExportType();
        Logger.log("[ExportList] exporttype: " + exportType);
        // Type 1 labels the content as receivable data, 2 as payable data and 3 as all data. Any
        // other value sets no text and leaves whatever the view already shows.
        switch (exportType) {
            case 1:
                exportTypeView.setText("导出内容： 应收数据");
                break;
            case 2:
                exportTypeView.setText("导出内容： 应付数据");
                break;
            case 3:
                exportTypeView.setText("导出内容： 全部数据");
                break;
        }
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectListener is used without a check, so the constructor must receive a
                // non-null listener before share or the checkbox is used.
                selectListener.onSelected(exportEntity.getDownloadLinkLocal(), begin, end);
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                exportEntity.setSelected(isChecked);
                selectListener.onCleared();
            }
        });
    }
}

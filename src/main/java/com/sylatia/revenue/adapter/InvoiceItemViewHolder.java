/*
 * Binds one invoice-entry row, where an item whose id is -1 is shown as an add entry instead of an
 * invoice. Real items show the tax image area and load the image from their file path; the add
 * entry shows only the add area. Taps on the time text and on the add area are forwarded to the
 * listeners passed in from ClickableItemAdapter. Both listeners must therefore be non-null
 * whenever those views can be clicked.
 */
package com.sylatia.revenue.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.StringUtils;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.utils.ImageUtil;

public class InvoiceItemViewHolder extends BaseViewHolder<InvoicesItems> {

    public ImageView taxImage;
    public ImageButton removeButton;
    public TextView timeText;
    public RelativeLayout imageLayout;
    public RelativeLayout addLayout;
    public LinearLayout addItemLayout;
    public EditText feeEdit, taxNumEdit;

    public ClickableItemAdapter.OnAddListener addListener;
    public ClickableItemAdapter.OnTextListener timeListener;

    public InvoiceItemViewHolder(ViewGroup parent, ClickableItemAdapter.OnAddListener addListener, ClickableItemAdapter.OnTextListener timeListener) {
        super(parent, R.layout.item_invoice);
        this.addListener = addListener;
        this.timeListener = timeListener;

        taxImage = (ImageView) findView(R.id.iv_tax);
        addItemLayout = (LinearLayout) findView(R.id.ll_add);
        removeButton = (ImageButton) findView(R.id.ivbtn_remove);
        timeText = (TextView) findView(R.id.tv_time);
        imageLayout = (RelativeLayout) findView(R.id.rl_img);
        addLayout = (RelativeLayout) findView(R.id.rl_add);

        feeEdit = (EditText) findView(R.id.et_fee);
        taxNumEdit = (EditText) findView(R.id.et_tax_num);
    }

    @Override
    public void bindData(InvoicesItems invoicesItems) {
        // The time, fee and tax number fields are cleared on every bind, so a recycled row never
        // shows another item's input.
        timeText.setText("");
        feeEdit.setText("");
        taxNumEdit.setText("");

        // The time listener receives the timeText view itself rather than a value.
        timeText.setOnClickListener(this::onTimeClick);
        if (invoicesItems.getId() == -1) {
            imageLayout.setVisibility(View.GONE);

            addLayout.setVisibility(View.VISIBLE);
            addLayout.setOnClickListener(this::onAddClick);
        } else {
            imageLayout.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);
            // Blank paths skip loading; http-prefixed paths and other paths both go through
            // ImageUtil.loadImage.
            if (StringUtils.notBlank(invoicesItems.getFilePath())) {
                if (invoicesItems.getFilePath().startsWith("http")) {
                    ImageUtil.loadImage(getItemContext(), invoicesItems.getFilePath(), taxImage);
                } else {
                    ImageUtil.loadImage(getItemContext(), invoicesItems.getFilePath(), taxImage);
                }
            }
        }
    }

    public final void onTimeClick(View v) {
        timeListener.onText(timeText);
    }

    public final void onAddClick(View v) {
        addListener.onAdd();
    }
}

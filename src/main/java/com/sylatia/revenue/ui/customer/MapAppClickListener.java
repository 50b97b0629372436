/*
 * Handles taps in the map-app chooser sheet. Each of two view ids starts navigation to the shown
 * customer's address through its matching DialogUtils helper.
 */
package com.sylatia.revenue.ui.customer;

import android.view.View;

import com.sylatia.revenue.R;

import app.util.DialogUtils;

import app.util2.Logger;

public class MapAppClickListener implements View.OnClickListener {

    public final CustomerDetailActivity activity;

    public MapAppClickListener(CustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any exception, including one from a customer that has not loaded yet, is logged and the
        // tap is ignored.
        try {
            // A tap on any other view does nothing.
            if (view.getId() == R.id.layout_lib) {
                DialogUtils.navigateWithBaiduMap(this.activity.getActivity(),
                        CustomerDetailActivity.getCustomer(this.activity).getAddress(),
                        "0",
                        "0");
            } else if (view.getId() == R.id.layout_camera) {
                DialogUtils.navigateWithAmap(this.activity.getActivity(),
                        CustomerDetailActivity.getCustomer(this.activity).getAddress(),
                        "",
                        "0",
                        "0");
            }
        } catch (Exception e) {
            Logger.e(e.getMessage(), e);
        }
    }
}

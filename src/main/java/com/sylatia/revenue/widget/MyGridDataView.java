/*
 * Two-column grid that shows summary figures for one month and opens a detail screen when an item
 * is tapped. refreshMonth records the month, attaches the adapter, binds click handling to that
 * date and starts a background LoadDataTask. The task picks a summary query by comparing the month
 * with the current month, then hands the items to the adapter on the main thread. Each task keeps
 * its own month string and drops its result unless that month is still currentMonthDay, so only
 * the latest refresh fills the grid.
 */
package com.sylatia.revenue.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;

import com.sylatia.revenue.adapter.GridDataAdapter;
import com.sylatia.revenue.entity.GridData;

import app.util.DensityUtils;
import app.util.DialogUtils;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.util2.DateUtils;
import app.util2.Logger;

import revenue.service.ReportCalculator;

public class MyGridDataView extends GridView {

    public static final String TAG = "MyGridDataView";

    public Context context;
    /**
     * Column count, fixed at 2 by the constructor.
     */
    public int numColumns;
    /**
     * Month being shown, as a yyyy-MM-dd string. Finished tasks compare their own month with it to
     * decide whether to apply their data.
     */
    public String currentMonthDay;
    /**
     * Adapter that receives loaded items. getAdapter returns it, so it must be set before
     * refreshMonth or any click.
     */
    public GridDataAdapter dataAdapter;
    /**
     * Height from the last measure pass. Because of the expanded measure spec, it is the full
     * content height.
     */
    public int viewHeight;
    public OnItemViewClickListener onItemViewClickListener;

    /**
     * Sets two columns with 1dp gaps. The fully transparent ColorDrawable selector hides the
     * pressed highlight on items.
     */
    public MyGridDataView(Context context) {
        super(context);
        this.context = context;
        numColumns = 2;
        setNumColumns(numColumns);
        setVerticalSpacing(DensityUtils.dp2px(context, 1));
        setHorizontalSpacing(DensityUtils.dp2px(context, 1));
        ColorDrawable sage = new ColorDrawable(0);
        setSelector(sage);
    }

    /**
     * Replaces any earlier click listener, so clicks always carry the date of the latest refresh.
     */
    public final void setupItemClick(final Date date) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GridData gridData = (GridData) getAdapter().getItem(position);
                // Items without a target screen do nothing when tapped, and the listener is not
                // called for them.
                if (gridData.getTargetClass() != null) {
                    Bundle bundle = new Bundle();
                    GridData.GridDataEnum data_type = gridData.getGridDataEnum();
                    // Stays empty for item types the switch does not list.
                    String action = "";
                    bundle.putString("title", data_type.getName());
                    // The fee is put in the bundle only when it is positive. A zero or negative
                    // fee leaves DATE_FEE out.
                    if (gridData.getFee() > 0) {
                        bundle.putDouble("DATE_FEE", gridData.getFee());
                    }
                    bundle.putString("DATE_DAY", DateUtils.formatDate(date, "yyyy-MM-dd"));
                    // Maps each item type to an action string, and for some types an ACTION_DO
                    // value. The two ACTION_TO_OUT cases and ACTION_TO_RECEIVE add no ACTION_DO.
                    switch (data_type) {
                        case HOME_CURRENT_MONTH_EXPIRE_CONTRACT:
                            action = "ACTION_RECORD_RECEIVABLE";
                            bundle.putString("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_OUT_DATE_CONTRACT");
                            break;
                        case HOME_CURRENT_MONTH_NEW:
                            action = "ACTION_RECORD_RECEIVABLE";
                            bundle.putString("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_ADDED");
                            break;
                        case HOME_CURRENT_MONTH_OVERDUE:
                            action = "ACTION_TO_OUT";

                            break;
                        case HOME_WILL_MONTH_OUTDATE_CONTRACT:
                            action = "ACTION_RECORD_RECEIVABLE";
                            bundle.putString("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_OUT_DATE_CONTRACT");
                            break;
                        case HOME_CURRENT_MONTH_RECEIVED:
                            action = "ACTION_MINE";
                            bundle.putString("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_RECEIVED_FACT");
                            break;
                        case HOME_CURRENT_MONTH_PAID:
                            action = "ACTION_TO_RECEIVE";
                            break;
                        case HOME_CURRENT_MONTH_OUT_MONTH:
                            action = "ACTION_TO_OUT";

                            break;
                    }
                    // The screen is opened first; the optional listener is told afterwards.
                    DialogUtils.startActivity(getContext(), gridData.getTargetClass(), action, bundle);
                    if (peekItemViewListener(MyGridDataView.this) != null) {
                        peekItemViewListener(MyGridDataView.this).onItemViewClick(view, position, gridData);
                    }
                }
            }
        });
    }

    public String getCurrentMonthDay() {
        return currentMonthDay;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void refreshMonth(Date date) {
        // currentMonthDay is set before the task starts, so any older task still running finds a
        // different month and discards its result.
        currentMonthDay = DateUtils.formatDate(date, "yyyy-MM-dd");
        setAdapter(dataAdapter);
        setupItemClick(date);
        LoadDataTask loadDataTask = new LoadDataTask(date);
        // Loads run on the shared AsyncTask thread pool, so loads started by different calls can
        // finish in any order.
        loadDataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度按最大值测量，使内容全部展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        // Stored after super.onMeasure, so it holds this pass's measured height.
        viewHeight = getMeasuredHeight();
    }


    public interface OnItemViewClickListener {
        void onItemViewClick(View item, int index, GridData gridDatal);
    }

    public class LoadDataTask extends AsyncTask<Void, Void, List<GridData>> {

        /**
         * Weak reference, so a pending load does not keep the context alive. The context is read
         * again for each summary query.
         */
        public WeakReference<Context> contextRef;
        public Date date;
        private final String monthDay;

        public LoadDataTask(Date date) {
            this.date = date;
            // Formatted once here and used both for the query and for the stale-result check.
            monthDay = DateUtils.formatDate(date, "yyyy-MM-dd");
            contextRef = new WeakReference<>(getContext());
        }

        @Override
        public List<GridData> doInBackground(@NonNull Void... voids) {
            try {
                List<GridData> models = null;
                Calendar firstDateCurrent = Calendar.getInstance();
                // This reads the task's own date, so a later refreshMonth cannot change which
                // month is loaded.
                Date m = DateUtils.parseDate(monthDay);
                firstDateCurrent.setTime(m);
                Calendar dateCurrent = Calendar.getInstance();
                // Calendar months are 0-based in both calendars, so comparing them directly is
                // consistent. The same year and month as today count as the current month.
                if (firstDateCurrent.get(Calendar.YEAR) == dateCurrent.get(Calendar.YEAR)
                        && firstDateCurrent.get(Calendar.MONTH) == dateCurrent.get(Calendar.MONTH)) {
                    // Current month uses getSummaryOne.
                    models = GridData.generateHomeGridData(ReportCalculator.getInstance(contextRef.get()).getSummaryOne(monthDay));
                } else if (
                        (firstDateCurrent.get(Calendar.YEAR) == dateCurrent.get(Calendar.YEAR)
                                && firstDateCurrent.get(Calendar.MONTH) > dateCurrent.get(Calendar.MONTH))
                                || firstDateCurrent.get(Calendar.YEAR) > dateCurrent.get(Calendar.YEAR)) {
                    // A later month in the same year, or any month in a later year, uses
                    // getSummaryThree.
                    models = GridData.generateHomeGridDataWill(ReportCalculator.getInstance(contextRef.get()).getSummaryThree(monthDay));
                } else {
                    // Every remaining case is an earlier month and uses getSummaryTwo.
                    models = GridData.generateHomeGridDataPre(ReportCalculator.getInstance(contextRef.get()).getSummaryTwo(monthDay));
                }
                return models;
            } catch (Exception e) {
                // Any failure is logged and the method falls through to return null.
                Logger.e(e.getMessage(), e);
            }
            return null;
        }

        @Override
        public void onPostExecute(@NonNull List<GridData> gridDataList) {
            super.onPostExecute(gridDataList);
            // Results for a month that is no longer shown are dropped.
            if (!monthDay.equals(currentMonthDay)) {
                return;
            }
            // setData replaces the items, and notifyDataSetChanged redraws the grid with them.
            peekDataAdapter(MyGridDataView.this).setData(gridDataList);
            peekDataAdapter(MyGridDataView.this).notifyDataSetChanged();

        }
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    public void setDataAdapter(GridDataAdapter dataAdapter) {
        this.dataAdapter = dataAdapter;
    }

    public void setCurrentMonthDay(String currentMonthDay) {
        this.currentMonthDay = currentMonthDay;
    }

    /**
     * Returns the field set by setDataAdapter, not whatever was passed to setAdapter. The two
     * match once refreshMonth has attached dataAdapter.
     */
    @Override
    public GridDataAdapter getAdapter() {
        return dataAdapter;
    }

    private static GridDataAdapter peekDataAdapter(MyGridDataView view) {
        return view.dataAdapter;
    }

    private static OnItemViewClickListener peekItemViewListener(MyGridDataView view) {
        return view.onItemViewClickListener;
    }
}

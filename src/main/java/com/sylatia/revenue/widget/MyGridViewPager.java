/*
 * Pager with one MyGridDataView per month from minDate to maxDate. initPager derives the page
 * count and first month, then installs an adapter that reuses detached grid views from a pool and
 * starts each page's load for its month. Page selection and scrollToDate call loadPage, which
 * reloads an attached page and reports its month to the listener. Page positions and months
 * convert both ways through firstMonth: monthOffset turns a month into a page, and getDayAtOffset
 * turns a page into a month.
 */
package com.sylatia.revenue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sylatia.revenue.adapter.GridDataAdapter;
import com.sylatia.revenue.utils.CalendarDay;
import com.sylatia.revenue.widget.calendarview.CalendarDataView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;

import app.util2.DateUtils;
import app.util2.Logger;

public class MyGridViewPager extends ViewPager {


    /**
     * 存放CalendarDay的缓存，避免频繁生成
     */
    public SparseArrayCompat<CalendarDay> dayCache = new SparseArrayCompat<>();
    /**
     * Replaced by initPager with the number of months in the range.
     */
    public int pageCount = 5;
    //第一页的月份
    public CalendarDay firstMonth;
    public CalendarDay lastMonth;


    /**
     * minDate and maxDate must both be set before initPager, which reads their year and month.
     */
    public Calendar maxDate;
    public Calendar minDate;
    public OnPageChangedListener onPageChangedListener;
    private ViewPager.OnPageChangeListener pageListener;

    /**
     * Pages that are attached right now, by position. loadPage can reach only these.
     */
    public HashMap<Integer, MyGridDataView> pagerViews = new HashMap<>();
    public CalendarDataView.OnItemViewClickListener onItemClickListener;


    /**
     * Grid views removed from the pager, reused by instantiateItem before any new one is created.
     */
    public LinkedList<MyGridDataView> recycledViews = new LinkedList<>();

    public MyGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Also sets firstMonth and lastMonth as day 1 of each end month. Example: start month index 10
     * of year Y and end month index 1 of year Y+1 give 12 + (1 - 10) + 1 = 4 pages.
     */
    public int computePageCount(Calendar start, Calendar end) {
        firstMonth = CalendarDay.from(start.get(Calendar.YEAR), start.get(Calendar.MONTH), 1);
        lastMonth = CalendarDay.from(end.get(Calendar.YEAR), end.get(Calendar.MONTH), 1);
        return monthOffset(lastMonth) + 1;
    }

    /**
     * @param pos 页码
     * @return 该页对应的CalendarDay
     */
    public CalendarDay getDayAtOffset(int pos) {
        CalendarDay calendarDay = dayCache.get(pos);
        if (calendarDay != null) {
            return calendarDay;
        }
        // Example: firstMonth at month index 10 and pos 3 give month 13. That wraps to month 1 of
        // the next year.
        int addYears = pos / 12;
        int addMonths = pos % 12;
        int year = firstMonth.getYear() + addYears;
        int month = firstMonth.getMonth() + addMonths;
        if (month >= 12) {
            year++;
            month -= 12;
        }
        calendarDay = CalendarDay.from(year, month, 1);
        dayCache.put(pos, calendarDay);
        return calendarDay;
    }

    /***
     * 获得day所在的页码
     * @param day day
     * @return 页码
     */
    public int monthOffset(CalendarDay day) {
        // Months are counted from firstMonth, so a day before the first month gives a negative
        // offset.
        return (day.getYear() - firstMonth.getYear()) * 12 + (day.getMonth() - firstMonth.getMonth());
    }


    public void initPager() {

        // All three caches are tied to the old range and old views, so they are emptied before the
        // new range is computed.
        dayCache.clear();
        pagerViews.clear();
        recycledViews.clear();

        pageCount = computePageCount(minDate, maxDate);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageCount;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                MyGridDataView pagerView = null;
                if (!recycledViews.isEmpty()) {
                    //如果缓存池里还有
                    pagerView = recycledViews.removeFirst();
                } else {
                    pagerView = new MyGridDataView(container.getContext());
                }
                // Each page gets a fresh adapter, so a reused view does not show the previous
                // month's items.
                pagerView.setDataAdapter(new GridDataAdapter(getContext()));
                CalendarDay firstDay = getDayAtOffset(position);
                // Starts the background load for that page's month as soon as the page is created.
                pagerView.refreshMonth(firstDay.getDate());
                container.addView(pagerView);
                pagerViews.put(position, pagerView);
                return pagerView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view goes back to the pool and leaves the map, so loadPage ignores that
                // position until it is created again.
                removeView((View) object);
                recycledViews.addLast((MyGridDataView) object);
                pagerViews.remove(position);
            }
        });
        // The listener of an earlier call is taken off first, so each page change loads the page
        // once however often initPager runs.
        removeOnPageChangeListener(pageListener);
        addOnPageChangeListener(pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                loadPage(position);
            }
        });
    }

    /**
     * Reloads the attached page at position, using the month it already shows, then reports that
     * month. Nothing happens if the page is not attached or no onPageChangedListener is set.
     * Errors, including a month string that fails to parse, are logged.
     */
    public final void loadPage(int position) {
        try {
            if (pagerViews == null || pagerViews.size() == 0) {
                return;
            }
            if (!pagerViews.containsKey(position)) {
                return;
            }
            MyGridDataView dataView = pagerViews.get(position);
            if (dataView != null && onPageChangedListener != null) {
                Date date = DateUtils.parseDate(dataView.getCurrentMonthDay());
                dataView.refreshMonth(date);
                onPageChangedListener.onPageChanged(dataView.getCurrentMonthDay());
            }
        } catch (Exception e) {
            Logger.e(e.getMessage(), e);
        }
    }

    public void resetToToday() {
        Date date = new Date();
        scrollToDate(date);
    }

    public void scrollToToday() {
        int position = monthOffset(CalendarDay.fromDate(new Date()));
        // Does not call loadPage itself. A reload happens only through onPageSelected when the
        // position actually changes.
        setCurrentItem(position, false);

    }

    /**
     * A null date reloads the current page. Otherwise the pager jumps to the date's month page and
     * loads it.
     */
    public void scrollToDate(Date date) {
        if (date == null) {
            loadPage(getCurrentItem());
        } else {
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            int position = monthOffset(CalendarDay.fromDate(date));
            setCurrentItem(position, false);
            // Called directly because onPageSelected does not fire when the target page is already
            // current.
            loadPage(position);

        }
    }

    public void setMaxDate(Calendar maxDate) {
        this.maxDate = maxDate;
    }

    public void setMinDate(Calendar minDate) {
        this.minDate = minDate;
    }

    public void setOnItemClickListener(CalendarDataView.OnItemViewClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnPageChangedListener(OnPageChangedListener onPageChangedListener) {
        this.onPageChangedListener = onPageChangedListener;
    }

    /**
     * Receives the month of the reloaded page as a yyyy-MM-dd string for its first day.
     */
    public interface OnPageChangedListener {
        void onPageChanged(String day);
    }

}

// Stand-in for the date-time range picker library's calendar (the library is not served by a
// registry): a month grid with previous and next arrows. In RANGE mode a first tap picks the first
// day and a later tap the last; a tap before the first day, or after a full range, starts again.
package com.wisnu.datetimerangepickerandroid;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarPickerView extends LinearLayout {

    public enum SelectionMode { RANGE }

    /** Returned by init; sets the mode and the days shown as picked. */
    public class FluentInitializer {
        public FluentInitializer inMode(SelectionMode mode) {
            return this;
        }

        public FluentInitializer withSelectedDates(Collection<Date> dates) {
            first = last = null;
            for (Date d : dates) pick(day(d));
            if (first != null) month = monthOf(last != null ? last : first);
            draw();
            return this;
        }
    }

    private Calendar min, max, month, first, last;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Days from minDate up to, not including, maxDate can be picked. */
    public FluentInitializer init(Date minDate, Date maxDate) {
        min = day(minDate);
        max = day(maxDate);
        month = monthOf(day(new Date()));
        first = last = null;
        draw();
        return new FluentInitializer();
    }

    /** Every day from the first picked to the last, in order; just the first if one was picked. */
    public List<Date> getSelectedDates() {
        List<Date> dates = new ArrayList<>();
        if (first == null) return dates;
        Calendar c = (Calendar) first.clone();
        Calendar end = last != null ? last : first;
        while (!c.after(end)) {
            dates.add(c.getTime());
            c.add(Calendar.DATE, 1);
        }
        return dates;
    }

    private void pick(Calendar d) {
        if (first == null || last != null || d.before(first)) {
            first = d;
            last = null;
        } else {
            last = d;
        }
    }

    private void draw() {
        removeAllViews();
        LinearLayout header = new LinearLayout(getContext());
        header.addView(cell("<", v -> step(-1)));
        TextView title = cell(new SimpleDateFormat("MMMM yyyy", Locale.US).format(month.getTime()), null);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(cell(">", v -> step(1)));
        addView(header);
        Calendar c = (Calendar) month.clone();
        c.add(Calendar.DATE, 1 - c.get(Calendar.DAY_OF_WEEK));
        SimpleDateFormat described = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++, c.add(Calendar.DATE, 1)) {
                Calendar d = (Calendar) c.clone();
                boolean inMonth = d.get(Calendar.MONTH) == month.get(Calendar.MONTH);
                boolean enabled = inMonth && !d.before(min) && d.before(max);
                TextView cell = cell(inMonth ? String.valueOf(d.get(Calendar.DATE)) : "", enabled ? v -> {
                    pick(d);
                    draw();
                } : null);
                cell.setContentDescription(inMonth ? described.format(d.getTime()) : null);
                cell.setTextColor(enabled ? Color.BLACK : Color.LTGRAY);
                if (first != null && !d.before(first) && !d.after(last != null ? last : first) && inMonth) {
                    cell.setBackgroundColor(Color.parseColor("#1E88E5"));
                    cell.setTextColor(Color.WHITE);
                }
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row);
        }
    }

    private TextView cell(String text, OnClickListener click) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        t.setPadding(0, 12, 0, 12);
        if (click != null) t.setOnClickListener(click);
        return t;
    }

    private void step(int months) {
        month.add(Calendar.MONTH, months);
        draw();
    }

    private static Calendar day(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static Calendar monthOf(Calendar d) {
        Calendar c = (Calendar) d.clone();
        c.set(Calendar.DATE, 1);
        return c;
    }
}

// Stand-in for the AnyChart library's chart view (the library is not served by a registry): no
// renderer, a plain view that shows a chart's title and one row per value, a bar as long as the
// value's share of the largest, then the value.
package com.anychart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class AnyChartView extends FrameLayout {

    private final LinearLayout rows;

    public AnyChartView(Context context) {
        this(context, null);
    }

    public AnyChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    /** Shows the title and a bar per label; values are drawn against the largest one. */
    public void showBars(String title, List<String> labels, List<Double> values) {
        rows.removeAllViews();
        TextView heading = new TextView(getContext());
        heading.setText(title);
        rows.addView(heading);
        double max = 0;
        for (double v : values) max = Math.max(max, v);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < labels.size(); i++) {
            LinearLayout row = new LinearLayout(getContext());
            TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            row.addView(label, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
            View bar = new View(getContext());
            bar.setBackgroundColor(Color.parseColor("#1E88E5"));
            float share = max > 0 ? (float) (values.get(i) / max) : 0;
            row.addView(bar, new LinearLayout.LayoutParams(0, (int) (12 * density), 3 * share));
            row.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 1, 3 * (1 - share)));
            TextView value = new TextView(getContext());
            value.setText(String.valueOf(values.get(i)));
            value.setPadding((int) (8 * density), 0, 0, 0);
            row.addView(value);
            rows.addView(row);
        }
    }
}

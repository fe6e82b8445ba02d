/*
 * The constructor builds the whole layout in code: a spinner and a hint text in one padded
 * horizontal row, with no title, and the user cannot cancel it.
 */
package com.bravafen.analytics.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A progress dialog that shows one of the hints while analytics load.
 */
public class CustomProgressDialogWithHint extends Dialog {

    public static String[] hints = {
            "Crunching your numbers...",
            "Gathering your test results...",
            "Working out your averages..."
    };

    public CustomProgressDialogWithHint(Context context, int hint) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        // This is 24dp converted to pixels; at density 2.0 it is 48 px.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        // floorMod keeps any int in range: with three hints, 4 gives 1 and -1 gives 2.
        text.setText(hints[Math.floorMod(hint, hints.length)]);
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
        setCancelable(false);
    }
}

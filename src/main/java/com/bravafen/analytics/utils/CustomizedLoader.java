package com.bravafen.analytics.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bravafen.analytics.R;

/**
 * A first-load loader drawn into a container: a spinner with a hint for a number of half-second
 * rounds, then loaderTimeOut. showAnimatedTick then plays a tick and calls loaderTickDone; it is
 * ignored before the timeout and once the tick has started, so a caller may ask for it twice.
 */
public class CustomizedLoader {

    private static final long ROUND_MS = 500, TICK_MS = 600;

    public interface CustomizedLoaderListener {
        void loaderTimeOut();

        void loaderTickDone(int chartId);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int chartId;
    private String loaderText = "";
    private CustomizedLoaderListener listener;
    private ViewGroup container;
    private boolean timedOut, tickStarted;

    public CustomizedLoader(Context context) {
        this.context = context;
    }

    public void setChartId(int chartId) {
        this.chartId = chartId;
    }

    public void setLoaderText(String loaderText) {
        this.loaderText = loaderText;
    }

    public void setLoaderListener(CustomizedLoaderListener listener) {
        this.listener = listener;
    }

    /** Draws the loader into the container and times out after the given number of rounds. */
    public void show(ViewGroup container, int rounds) {
        this.container = container;
        container.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(loaderText);
        text.setGravity(Gravity.CENTER);
        container.addView(text);
        handler.postDelayed(() -> {
            timedOut = true;
            if (listener != null) listener.loaderTimeOut();
        }, rounds * ROUND_MS);
    }

    public void showAnimatedTick(int chartId) {
        if (!timedOut || tickStarted) return;
        tickStarted = true;
        container.removeAllViews();
        TextView tick = new TextView(context);
        tick.setText("\u2713");
        tick.setTextSize(40);
        tick.setTextColor(ContextCompat.getColor(context, R.color.analytics_tick));
        container.addView(tick);
        ScaleAnimation grow = new ScaleAnimation(0.2f, 1f, 0.2f, 1f, tick.getTextSize() / 2, tick.getTextSize() / 2);
        grow.setDuration(TICK_MS);
        tick.startAnimation(grow);
        handler.postDelayed(() -> {
            if (listener != null) listener.loaderTickDone(chartId);
        }, TICK_MS);
    }
}

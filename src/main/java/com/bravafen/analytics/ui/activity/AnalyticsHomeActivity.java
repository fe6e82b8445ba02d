/*
 * Hosts the analytics screen. A static entry point stores the app short name and starts this
 * activity through the caller's result launcher, and onCreate then inflates the layout, places an
 * AnalyticsFragment in the frame and tints the status bar. The activity finishes itself with one
 * of two result codes, so the launching screen can tell them apart: 332 when the header back arrow
 * is tapped, and 333 when the fragment reports an expired session through the listener interface.
 * APP_SHORT_NAME is public static state, set only by openAnalyticsActivity.
 */
package com.bravafen.analytics.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.bravafen.analytics.R;
import com.bravafen.analytics.databinding.AnalyticsHomeActivityBinding;
import com.bravafen.analytics.ui.fragment.AnalyticsFragment;

public class AnalyticsHomeActivity extends AppCompatActivity implements AnalyticsFragment.AnalyticsFragmentListener {
    public static int ANALYTICS_MODULE_BACK_PRESSED = 332;
    public static int ANALYTICS_MODULE_SESSION_EXPIRY_CODE = 333;
    /**
     * Stays empty until openAnalyticsActivity runs, and keeps its last value across later
     * launches.
     */
    public static String APP_SHORT_NAME = "";
    AnalyticsHomeActivityBinding binding;

    public static void openAnalyticsActivity(Context context, String appShortName,
                                             ActivityResultLauncher<Intent> activityResultLauncher) {
        // Initialize the global variables.
        APP_SHORT_NAME = appShortName;
        // open the analytics module activity.
        Intent intent = new Intent(context, AnalyticsHomeActivity.class);
        // The result code set before finish is delivered to this launcher's callback in the
        // calling screen.
        activityResultLauncher.launch(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AnalyticsHomeActivityBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        //set analytics fragment
        changingFragment();
        // getColor returns a packed ARGB int, so the Integer branch of setStatusBarColor is the
        // one taken.
        setStatusBarColor(this, getResources().getColor(R.color.bg_silver));
        // initialize the view.
        initView();
    }

    private void initView() {
        binding.ivHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(ANALYTICS_MODULE_BACK_PRESSED);
                finish();
            }
        });
    }

    // open analytics fragment on activity open.
    public void changingFragment() {
        try {
            // replace removes any fragment already in the frame, and the tag analytics lets the
            // fragment be looked up again by that tag.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Zero resource ids mean no custom enter or exit animation.
            transaction.setCustomAnimations(0, 0);
            transaction.replace(R.id.analytics_frame_layout, new AnalyticsFragment(),
                    "analytics");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // commit schedules the transaction rather than running it at once, so the fragment
            // appears after onCreate returns.
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // set status bar color.
    private static void setStatusBarColor(Context context, Object object) {
        // check for android version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // context must be an Activity, or this cast throws ClassCastException.
            Activity activity = (Activity) context;
            Window window = activity.getWindow();
            // The window has to draw the system bar backgrounds for the status bar color set below
            // to show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A String has to be in a form Color.parseColor accepts, such as #RRGGBB; any other
            // non-null object is cast to Integer.
            if (object instanceof String) { // check for object is type of string
                String statusBarColor = (String) object;
                window.setStatusBarColor(Color.parseColor(statusBarColor));
            } else { // check for object is type of integer
                Integer statusBarColor = (Integer) object;
                window.setStatusBarColor(statusBarColor);
            }
        }
    }

    // when session expires.
    @Override
    public void sessionExpired() {
        setResult(ANALYTICS_MODULE_SESSION_EXPIRY_CODE);
        finish();
    }

    // get chart background color.
    public static String getChartBGDarkColor(Context context) {
        // Default used when the color lookup throws; the # is added only after the try.
        String color = "FFFFFF";
        try {
            // toHexString of an opaque color gives eight digits, for example 0xFFEEEEEE becomes
            // ffeeeeee, and dropping the first two alpha digits leaves eeeeee.
            color = Integer.toHexString(ContextCompat.getColor(context, R.color.bg_2nd_set_chart));
            if (color.length() > 6) {
                color = color.substring(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The # is prefixed in both paths, so the fallback comes back as #FFFFFF.
        color = "#" + color;
        return color;
    }
}

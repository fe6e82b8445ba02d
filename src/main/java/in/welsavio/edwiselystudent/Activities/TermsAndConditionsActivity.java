/*
 * Shows the terms-of-service page in a WebView, loading the URL held in the api_tos_url string
 * resource. onCreate shows the header bar, configures the WebView and loads the page only when a
 * network is available; otherwise it shows an alert. An analytics open event is sent from onCreate
 * and a close event from onDestroy, so together they mark the screen's lifetime.
 */
package in.welsavio.edwiselystudent.Activities;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.Utils.AmplitudeUtils;
import in.welsavio.edwiselystudent.Utils.Common_Functions;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;

public class TermsAndConditionsActivity extends BaseActivity {

    private String termsUrl;
    private ImageView back;
    private Context context;
    private Common_Functions com;
    private TextView mHeaderText;
    private RelativeLayout relativeLayout;

    private Common_SharedPreferences sharedPreferences;

    private String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        context = this;
        // This activity's own helper instance, used for resources, network checks, alerts and
        // analytics.
        com= new Common_Functions(this);

        Common_SharedPreferences.init(context);


        relativeLayout=findViewById(R.id.relativeLayout_Header);
        relativeLayout.setVisibility(View.VISIBLE);

        mHeaderText=findViewById(R.id.txtHeader);
        mHeaderText.setText("Terms And Conditions");

        // Read from resources at creation; the page address is not passed in by the caller.
        termsUrl=com.getString(R.string.api_tos_url);

        // Remote debugging of the page is for debuggable builds only.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        final WebView web;
        web = findViewById(R.id.webView);

        web.getSettings().setLoadsImagesAutomatically(true);
        web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = web.getSettings();
        // Page scripts are turned off, so the page is shown as static content.
        webSettings.setJavaScriptEnabled(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setUseWideViewPort(true);
        web.setLongClickable(true);
        webSettings.setUserAgentString("ANDROID");
        webSettings.setSupportMultipleWindows(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // Consuming every long press (returning true) suppresses the WebView's default long-press
        // handling.
        web.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        if (termsUrl.isEmpty() && !termsUrl.isEmpty() && termsUrl == null) {
            com.showAlertDialogOK("Please Try Again Later");
        } else {


            // The page is requested only when a network is available; offline the WebView stays
            // blank and an alert explains why.
            if (com.isNetworkAvailable()) {
                com.setAmplitude(false, "Terms_And_Conditions");
                web.loadUrl(termsUrl);
                // Logs the URL the WebView reports right after loadUrl is called.
                Log.d("URLLL", "onCreate: "+web.getUrl());
            } else {
                com.showAlertDialogOK("No Internet Connectivity");
            }
        }

        back=findViewById(R.id.imgHeaderLeftBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Sent on every creation; paired with the close event in onDestroy.
        AmplitudeUtils.setTnCOpenEvent();

    }

    @Override
    public void initView() {

    }

    @Override
    public void onRootTokenExpired() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recorded after the superclass teardown, marking the end of the screen's lifetime.
        AmplitudeUtils.setTnCCloseEvent();
    }
}

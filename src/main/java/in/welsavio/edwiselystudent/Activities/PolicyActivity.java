package in.welsavio.edwiselystudent.Activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.Utils.Common_Functions;

/**
 * The privacy policy page.
 */
public class PolicyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showWebPage(this, R.string.privacy, R.string.api_privacy_url, false);
    }

    /**
     * Shows the page at the URL under a header with a back button, as the terms page does: when
     * offline only the "No Internet Connectivity" alert is shown. The help pages use it too.
     */
    static void showWebPage(BaseActivity activity, int title, int url, boolean javaScript) {
        activity.setContentView(R.layout.activity_webview);
        ((TextView) activity.findViewById(R.id.txtHeader)).setText(title);
        activity.findViewById(R.id.imgHeaderLeftBack).setOnClickListener(v -> activity.finish());
        WebView web = activity.findViewById(R.id.webView);
        web.getSettings().setJavaScriptEnabled(javaScript);
        Common_Functions com = new Common_Functions(activity);
        if (com.isNetworkAvailable()) {
            web.loadUrl(activity.getString(url));
        } else {
            com.showAlertDialogOK("No Internet Connectivity");
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void onRootTokenExpired() {

    }
}

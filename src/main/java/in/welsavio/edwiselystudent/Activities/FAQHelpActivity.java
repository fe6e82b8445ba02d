/*
 * All setup happens in PolicyActivity.showWebPage, which gets the help title, the help URL string
 * and JavaScript turned off.
 */
package in.welsavio.edwiselystudent.Activities;

import android.os.Bundle;

import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.R;

/**
 * Help topics.
 */
public class FAQHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PolicyActivity.showWebPage(this, R.string.help, R.string.api_help_url, false);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onRootTokenExpired() {

    }
}

/*
 * Sets nothing up itself: PolicyActivity.showWebPage builds the screen from the FAQ title and URL
 * strings, with JavaScript off.
 */
package in.welsavio.edwiselystudent.Activities;

import android.os.Bundle;

import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.R;

/**
 * Frequently asked questions.
 */
public class FAQActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PolicyActivity.showWebPage(this, R.string.faq, R.string.api_faq_url, false);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onRootTokenExpired() {

    }
}

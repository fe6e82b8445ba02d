/*
 * Builds no views itself; PolicyActivity.showWebPage lays out the page from the contact title and
 * URL strings, with JavaScript disabled.
 */
package in.welsavio.edwiselystudent.Activities;

import android.os.Bundle;

import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.R;

/**
 * How to contact the college.
 */
public class Help_Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PolicyActivity.showWebPage(this, R.string.contact, R.string.api_contact_url, false);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onRootTokenExpired() {

    }
}

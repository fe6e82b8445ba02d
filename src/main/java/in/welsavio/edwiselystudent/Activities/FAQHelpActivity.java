package in.welsavio.edwiselystudent.Activities;

import in.welsavio.edwiselystudent.BaseActivity;

/**
 * Help topics.
 */
public class FAQHelpActivity extends BaseActivity {

    @Override
    public void initView() {

    }

    @Override
    public void onRootTokenExpired() {

    }
}

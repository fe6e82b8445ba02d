package in.welsavio.edwiselystudent.Activities;

import in.welsavio.edwiselystudent.BaseActivity;

/**
 * Frequently asked questions.
 */
public class FAQActivity extends BaseActivity {

    @Override
    public void initView() {

    }

    @Override
    public void onRootTokenExpired() {

    }
}

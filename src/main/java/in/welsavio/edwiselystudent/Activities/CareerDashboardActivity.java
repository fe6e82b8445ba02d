package in.welsavio.edwiselystudent.Activities;

import in.welsavio.edwiselystudent.BaseActivity;

/**
 * The career subjects.
 */
public class CareerDashboardActivity extends BaseActivity {

    @Override
    public void initView() {

    }

    @Override
    public void onRootTokenExpired() {

    }
}

package in.welsavio.edwiselystudent.Activities;

import in.welsavio.edwiselystudent.BaseActivity;

/**
 * How to contact the college.
 */
public class Help_Activity extends BaseActivity {

    @Override
    public void initView() {

    }

    @Override
    public void onRootTokenExpired() {

    }
}

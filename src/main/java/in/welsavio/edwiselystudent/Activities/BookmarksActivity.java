package in.welsavio.edwiselystudent.Activities;

import in.welsavio.edwiselystudent.BaseActivity;

/**
 * The student's bookmarks.
 */
public class BookmarksActivity extends BaseActivity {

    @Override
    public void initView() {

    }

    @Override
    public void onRootTokenExpired() {

    }
}

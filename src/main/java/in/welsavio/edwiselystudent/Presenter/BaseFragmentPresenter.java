package in.welsavio.edwiselystudent.Presenter;

import in.welsavio.edwiselystudent.BaseActivity;

/**
 * A presenter that drives a view of type V shown in a screen of the app.
 */
public interface BaseFragmentPresenter<V> {
    void init(V view, BaseActivity activity);
}

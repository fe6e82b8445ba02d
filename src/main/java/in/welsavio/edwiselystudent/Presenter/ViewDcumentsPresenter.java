/*
 * Both methods hand their request to `StudyCall.send`, with the view's `SessionExpired` and
 * `ErrorLoadingData` as failure callbacks. `pos` is passed back on success so the list can update
 * that row. `init` must run first.
 */
package in.welsavio.edwiselystudent.Presenter;

import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.Contracts.ViewDocumentsContract;

/**
 * Adds and removes the student's bookmarks on learning content, and tells the list what came of it.
 */
public class ViewDcumentsPresenter {

    private ViewDocumentsContract.View view;
    private BaseActivity activity;

    public void init(ViewDocumentsContract.View view, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void getAddBookmark(String token, String itemId, String type, int pos) {
        // The API takes `type` before `itemId`, the reverse of this method's parameter order.
        StudyCall.send(activity, StudyCall.api(activity).addStudyBookmark(token, type, itemId),
                view::SessionExpired, view::ErrorLoadingData, json -> view.SetBookmarkAdded(pos));
    }

    public void getDeleteBookmark(String token, String itemId, String type, int pos) {
        StudyCall.send(activity, StudyCall.api(activity).deleteStudyBookmark(token, type, itemId),
                view::SessionExpired, view::ErrorLoadingData, json -> view.SetBookmarkDeleted(pos));
    }
}

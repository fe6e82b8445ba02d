package in.welsavio.edwiselystudent.Contracts;

import in.welsavio.edwiselystudent.BaseActivity;

import org.json.JSONObject;

/**
 * Contract for bookmarking a single item from its own screen (the question of the day).
 */
public interface BookmarkContract {

    interface Presenter {
        void init(View view, BaseActivity activity);

        /**
         * currentStatus is the state before the tap: "0" adds the bookmark, "1" removes it.
         */
        void bookMarkItemNew(int position, JSONObject itemObject, String id, String type, String currentStatus, String token, int itemId);
    }

    interface View {
        /** Called once for each toggle the server accepted. */
        void onItemBookmarked(int position, Object itemObject, String id, String isBookmarked, String eventFrom);

        void ErrorLoadingData(String message);

        void SessionExpired(String message);

        void UpdateError();
    }
}

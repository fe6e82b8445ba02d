/*
 * Passes TestHistoryActivity.showList two string resources, the bookmarks call made with the
 * stored token, and a mapper. The mapper turns each bookmark JSON object into a two-string row of
 * title and kind label.
 */
package in.welsavio.edwiselystudent.Activities;

import android.os.Bundle;

import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;

/**
 * The student's bookmarks (questions of the day, content items and decks), each with its kind.
 */
public class BookmarksActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TestHistoryActivity.showList(this, R.string.bookmarks, R.string.no_bookmarks,
                TestHistoryActivity.api(this).getBookmarks(Common_SharedPreferences.getToken()), bookmark -> {
                    String type = bookmark.getString("type");
                    // Any type other than "qod" or "deck" falls back to the content label, so an
                    // unknown type still shows; a missing "type" key throws from getString.
                    int kind = type.equals("qod") ? R.string.bookmark_qod
                            : type.equals("deck") ? R.string.bookmark_deck : R.string.bookmark_content;
                    return new String[]{bookmark.getString("title"), getString(kind)};
                });
    }

    @Override
    public void initView() {

    }

    @Override
    public void onRootTokenExpired() {

    }
}

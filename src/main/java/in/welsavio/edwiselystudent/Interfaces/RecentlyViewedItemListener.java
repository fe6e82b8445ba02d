package in.welsavio.edwiselystudent.Interfaces;

import in.welsavio.edwiselystudent.pojos.DecksItem;

/**
 * Taps on a recently viewed deck card. The bookmark tag is "<position>___<1 if bookmarked, else 0>".
 */
public interface RecentlyViewedItemListener {
    void onRVIDeckSelected(DecksItem item);

    void onRVIBookmark(String tag, DecksItem item);

    void onRVIReport(DecksItem item);
}

package in.welsavio.edwiselystudent.Ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import in.welsavio.edwiselystudent.Fragments.RecFlashCardsFragment;

/**
 * The web view that shows one flash card, tied to the fragment of that card.
 */
public class RecCustomWebView extends WebView {

    private RecFlashCardsFragment fragment;

    public RecCustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFragment(RecFlashCardsFragment fragment) {
        this.fragment = fragment;
    }
}

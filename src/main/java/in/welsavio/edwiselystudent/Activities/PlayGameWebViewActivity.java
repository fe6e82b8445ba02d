/*
 * Opens the game page under the shared web-page header, handing its title and URL resources to the
 * policy screen's helper.
 */
package in.welsavio.edwiselystudent.Activities;

import android.os.Bundle;

import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.R;

/**
 * A game in a web page (it needs JavaScript).
 */
public class PlayGameWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // true turns JavaScript on; when offline, only the no-connection alert is shown and no
        // page loads.
        PolicyActivity.showWebPage(this, R.string.play_game, R.string.api_game_url, true);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onRootTokenExpired() {

    }
}

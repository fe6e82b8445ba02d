package in.welsavio.edwiselystudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import in.welsavio.edwiselystudent.Fragments.RecFlashCardsFragment;
import in.welsavio.edwiselystudent.Ui.RecCustomWebView;

@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    /** Launches student i and opens the Study tab; returns the tab's view once its subjects show. */
    private static View studyTab(Activity home) throws InterruptedException {
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_view_linear)).getChildAt(1).performClick();
        assertTrue(TestApp.waitFor(() -> {
            LinearLayout subjects = home.findViewById(R.id.llSubjects);
            return subjects != null && subjects.getChildCount() > 0;
        }));
        return home.findViewById(R.id.main_fragment);
    }

    private static TextView withText(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : (TextView) found.get(0);
    }

    private static View deckCard(View tab, int position) throws InterruptedException {
        RecyclerView decks = tab.findViewById(R.id.rvRecentlyViewed);
        assertTrue(TestApp.waitFor(() -> decks.getChildCount() > position));
        return decks.getChildAt(position);
    }

    /** Builds the screen that the given one started last. */
    private static Activity next(Activity from) throws ClassNotFoundException {
        Intent started = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
    }

    private static String latestAlertMessage() throws InterruptedException {
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void studyTabListsSubjectsUnitsAndRecentDecks() throws Exception {
        View tab = studyTab(TestApp.launch(0));

        assertEquals("Array basics", ((TextView) deckCard(tab, 0).findViewById(R.id.tv_title)).getText().toString());
        withText(tab, "Data Structures").performClick();
        assertTrue(TestApp.waitFor(() -> withText(tab, "Stacks and Queues") != null));
        assertTrue(withText(tab, "Singly linked lists") != null);
        assertTrue(withText(tab, "Processes and Threads") == null);
    }

    @Test
    public void aDeckOpensItsCardsFromTheServer() throws Exception {
        Activity home = TestApp.launch(0);
        deckCard(studyTab(home), 0).findViewById(R.id.tv_title).performClick();
        assertTrue(TestApp.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        Activity cards = next(home);

        RecCustomWebView web = cards.findViewById(R.id.webView);
        assertTrue(TestApp.waitFor(() -> RecFlashCardsFragment.CS_FILE.equals(shadowOf(web).getLastLoadedUrl())));
        Field base = RecFlashCardsFragment.class.getDeclaredField("base");
        base.setAccessible(true);
        String js = (String) base.get(((AppCompatActivity) cards).getSupportFragmentManager().getFragments().get(0));
        String b64 = js.substring("loadHTMLString('".length(), js.indexOf("',"));
        assertTrue(new String(Base64.getDecoder().decode(b64), StandardCharsets.UTF_8).contains("<h3>Array</h3>"));
        assertTrue(js.endsWith(",\"false\")"));
    }

    @Test
    public void aCardThatCannotBeDownloadedShowsTheError() throws Exception {
        Activity home = TestApp.launch(1);
        deckCard(studyTab(home), 0).findViewById(R.id.tv_title).performClick();
        assertTrue(TestApp.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        String server = System.getProperty("api.base.url");
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("api.base.url", "http://localhost:" + closedPort + "/");
        try {
            Activity cards = next(home);
            assertEquals(cards.getString(R.string.error_loading_data), latestAlertMessage());
        } finally {
            System.setProperty("api.base.url", server);
        }
    }
}

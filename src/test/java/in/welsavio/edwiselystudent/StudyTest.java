/*
 * Drives the student app's Study tab end to end under Robolectric against the local test server
 * that TestApp starts, checking what the screens show and what the server sends back. Helpers
 * click through the UI, then use TestApp.waitFor to idle the main looper until views or started
 * activities appear, since server replies come in asynchronously. A started screen is only
 * recorded by Robolectric, so next() builds it from the intent that the previous screen queued.
 * Tests change the process-wide api.base.url property to point the app at failing servers, and
 * restore it in finally blocks so later tests reach the seeded server again.
 */
package in.welsavio.edwiselystudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import in.welsavio.edwiselystudent.Fragments.RecFlashCardsFragment;
import in.welsavio.edwiselystudent.Ui.RecCustomWebView;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;

/**
 * Robolectric supplies the Android framework on the JVM, so activities, views and dialogs can be
 * built and clicked without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    /** Launches student i and opens the Study tab; returns the tab's view once its subjects show. */
    private static View studyTab(Activity home) throws InterruptedException {
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_view_linear)).getChildAt(1).performClick();
        // waitFor returns false after about ten seconds, and assertTrue then fails instead of
        // letting the test continue against an empty tab.
        assertTrue(TestApp.waitFor(() -> {
            LinearLayout subjects = home.findViewById(R.id.llSubjects);
            return subjects != null && subjects.getChildCount() > 0;
        }));
        // The fragment container is returned so callers can search the whole tab, including the
        // recent-deck list and the subject rows.
        return home.findViewById(R.id.main_fragment);
    }

    private static TextView withText(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Returns the first match, or null when nothing shows the text, so callers also use it as
        // a presence check.
        return found.isEmpty() ? null : (TextView) found.get(0);
    }

    private static View deckCard(View tab, int position) throws InterruptedException {
        RecyclerView decks = tab.findViewById(R.id.rvRecentlyViewed);
        // getChildAt counts attached rows, not adapter positions, so the wait needs more than
        // position rows laid out before indexing.
        assertTrue(TestApp.waitFor(() -> decks.getChildCount() > position));
        return decks.getChildAt(position);
    }

    /** Builds the screen that the given one started last. */
    private static Activity next(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity consumes the queued intent, so callers peek first and build the
        // screen only once.
        Intent started = shadowOf(from).getNextStartedActivity();
        // setup() runs the create, start and resume steps, so the new screen begins its own server
        // calls here.
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
    }

    private static String latestAlertMessage() throws InterruptedException {
        // The wait's result is ignored, so a dialog that never appears yields null rather than an
        // assertion failure.
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    /** Opens the first unit, or its first sub-topic, of "Data Structures" and returns the content list. */
    private static Activity openContent(Activity home, String row) throws Exception {
        View tab = studyTab(home);
        withText(tab, "Data Structures").performClick();
        assertTrue(TestApp.waitFor(() -> withText(tab, row) != null));
        withText(tab, row).performClick();
        // Peeking leaves the intent queued for next() to consume.
        assertTrue(TestApp.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        Activity list = next(home);
        // Waits until the server's content has filled the list before returning it.
        assertTrue(TestApp.waitFor(() -> ((RecyclerView) list.findViewById(R.id.rcvContent)).getChildCount() > 0));
        return list;
    }

    private static View contentRow(Activity list, int position) {
        return ((RecyclerView) list.findViewById(R.id.rcvContent)).getChildAt(position);
    }

    private static String text(View row, int id) {
        // Reads a child TextView's text from a list row or a pager page.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void studyTabListsSubjectsUnitsAndRecentDecks() throws Exception {
        View tab = studyTab(TestApp.launch(0));

        // The first recent deck of student 0 is expected to be the seeded "Array basics".
        assertEquals("Array basics", ((TextView) deckCard(tab, 0).findViewById(R.id.tv_title)).getText().toString());
        withText(tab, "Data Structures").performClick();
        assertTrue(TestApp.waitFor(() -> withText(tab, "Stacks and Queues") != null));
        assertTrue(withText(tab, "Singly linked lists") != null);
        // Expanding the subject lists its units and sub-topics, while this title, not listed under
        // it, stays absent.
        assertTrue(withText(tab, "Processes and Threads") == null);
    }

    @Test
    public void aDeckOpensItsCardsFromTheServer() throws Exception {
        Activity home = TestApp.launch(0);
        deckCard(studyTab(home), 0).findViewById(R.id.tv_title).performClick();
        assertTrue(TestApp.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        Activity cards = next(home);

        RecCustomWebView web = cards.findViewById(R.id.webView);
        // The web view must first load the card page before the fragment's script is checked.
        assertTrue(TestApp.waitFor(() -> RecFlashCardsFragment.CS_FILE.equals(shadowOf(web).getLastLoadedUrl())));
        Field base = RecFlashCardsFragment.class.getDeclaredField("base");
        base.setAccessible(true);
        // Reflection reads the fragment's private script string, which holds the card HTML passed
        // to the page.
        String js = (String) base.get(((AppCompatActivity) cards).getSupportFragmentManager().getFragments().get(0));
        // The Base64 payload sits between "loadHTMLString('" and the first "'," so it can be
        // decoded and searched for the card's heading.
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
        // Binding port 0 reserves a free port, and try-with-resources closes it, leaving a port
        // with nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The deck screen is queued but not yet built, so its download made in next() goes to the
        // closed port and fails.
        System.setProperty("api.base.url", "http://localhost:" + closedPort + "/");
        try {
            Activity cards = next(home);
            assertEquals(cards.getString(R.string.error_loading_data), latestAlertMessage());
        } finally {
            // Restoring the property keeps later tests on the seeded server.
            System.setProperty("api.base.url", server);
        }
    }

    @Test
    public void aUnitAndASubTopicShowTheirContent() throws Exception {
        Activity home = TestApp.launch(0);
        View unitRow = contentRow(openContent(home, "Arrays and Linked Lists"), 0);
        assertEquals("Arrays explained", text(unitRow, R.id.tv_title));
        assertEquals("pdf", text(unitRow, R.id.tvType));
        // A unit's content row shows the bookmark icon; a sub-topic's row hides both bookmark and
        // report.
        assertEquals(View.VISIBLE, unitRow.findViewById(R.id.imgBookmark).getVisibility());

        View topicRow = contentRow(openContent(home, "Singly linked lists"), 0);
        assertEquals("Inserting into a singly linked list", text(topicRow, R.id.tv_title));
        assertEquals("ppt", text(topicRow, R.id.tvType));
        assertEquals(View.GONE, topicRow.findViewById(R.id.imgBookmark).getVisibility());
        assertEquals(View.GONE, topicRow.findViewById(R.id.imgReport).getVisibility());
    }

    @Test
    public void contentAndDecksAreBookmarkedAndUnbookmarked() throws Exception {
        Activity home = TestApp.launch(0);
        Activity list = openContent(home, "Arrays and Linked Lists");
        contentRow(list, 0).findViewById(R.id.imgBookmark).performClick();
        // The icon's tag becomes 2 once the bookmark succeeds, and 1 after it is removed.
        assertTrue(TestApp.waitFor(() -> Integer.valueOf(2).equals(contentRow(list, 0).findViewById(R.id.imgBookmark).getTag())));
        assertEquals(list.getString(R.string.bookmarkcontent), ShadowToast.getTextOfLatestToast());

        // A fresh launch refetches the list, so tag 2 here shows the bookmark was stored by the
        // server, not just the view.
        Activity reopened = openContent(TestApp.launch(0), "Arrays and Linked Lists");
        assertEquals(2, contentRow(reopened, 0).findViewById(R.id.imgBookmark).getTag());
        contentRow(reopened, 0).findViewById(R.id.imgBookmark).performClick();
        assertTrue(TestApp.waitFor(() -> Integer.valueOf(1).equals(contentRow(reopened, 0).findViewById(R.id.imgBookmark).getTag())));
        assertEquals(list.getString(R.string.unbookmarkcontent), ShadowToast.getTextOfLatestToast());

        View card = deckCard(studyTab(TestApp.launch(1)), 0);
        card.findViewById(R.id.imgBookmark).performClick();
        // Relaunching the app and reading the same tag shows that the deck bookmark persisted on
        // the server.
        assertTrue(TestApp.waitFor(() -> "0___1".equals(card.findViewById(R.id.imgBookmark).getTag())));
        assertEquals("0___1", deckCard(studyTab(TestApp.launch(1)), 0).findViewById(R.id.imgBookmark).getTag());
    }

    @Test
    public void bookmarkingFromAStaleListShowsTheServersMessage() throws Exception {
        Activity first = openContent(TestApp.launch(1), "Arrays and Linked Lists");
        // Both lists are opened before any bookmark, so the second still shows row 1 as not
        // bookmarked.
        Activity stale = openContent(TestApp.launch(1), "Arrays and Linked Lists");
        contentRow(first, 1).findViewById(R.id.imgBookmark).performClick();
        assertTrue(TestApp.waitFor(() -> Integer.valueOf(2).equals(contentRow(first, 1).findViewById(R.id.imgBookmark).getTag())));

        contentRow(stale, 1).findViewById(R.id.imgBookmark).performClick();
        // The server refuses the duplicate and its message is shown in an alert, while the stale
        // row keeps tag 1.
        assertEquals("This item is already in your bookmarks", latestAlertMessage());
        assertEquals(1, contentRow(stale, 1).findViewById(R.id.imgBookmark).getTag());
    }

    @Test
    public void reportingContentShowsTheServersReply() throws Exception {
        Activity list = openContent(TestApp.launch(0), "Arrays and Linked Lists");
        contentRow(list, 0).findViewById(R.id.imgReport).performClick();
        // Peeking keeps the intent both for next(list) and for handing the result back below.
        Intent started = shadowOf(list).peekNextStartedActivity();
        assertEquals("learning_content", started.getStringExtra("type"));
        Activity report = next(list);
        ((EditText) report.findViewById(R.id.et_report_reason)).setText("The file does not open");
        report.findViewById(R.id.tv_report_submit).performClick();
        // Submitting the reason finishes the report screen once the server has replied.
        assertTrue(TestApp.waitFor(report::isFinishing));

        // Robolectric does not return results by itself, so the report's result intent is
        // delivered to the list as if the report had closed.
        shadowOf(list).receiveResult(started, Activity.RESULT_OK, shadowOf(report).getResultIntent());
        assertEquals("Thank you. Your report has been received.", latestAlertMessage());
    }

    /** Taps the feedback of a unit of "Data Structures"; returns the home screen, which starts it. */
    private static Activity tapFeedback(Activity home, String unit) throws Exception {
        View tab = studyTab(home);
        withText(tab, "Data Structures").performClick();
        assertTrue(TestApp.waitFor(() -> withText(tab, unit) != null));
        ((View) withText(tab, unit).getParent()).findViewById(R.id.tvUnitFeedback).performClick();
        return home;
    }

    /** The options of the pager's question n (1-based), or null while that page is not built. */
    private static RecyclerView options(ViewPager pager, int n) {
        // Only pages the pager has attached are searched; each page's question begins with its
        // number and a dot.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The dot keeps question 10 from matching question 1, since "10." does not start with
            // "1.".
            if (text(page, R.id.tvQuestion).startsWith(n + ".")) return page.findViewById(R.id.rvOptions);
        }
        return null;
    }

    @Test
    public void unitFeedbackNamesUnansweredQuestionsAndIsSubmitted() throws Exception {
        Activity feedback = next(tapFeedback(TestApp.launch(0), "Arrays and Linked Lists"));
        ViewPager pager = feedback.findViewById(R.id.pager_introduction);
        // Question 1 must be built with its three options before one is tapped.
        assertTrue(TestApp.waitFor(() -> options(pager, 1) != null && options(pager, 1).getChildCount() == 3));
        options(pager, 1).getChildAt(0).performClick();
        assertTrue(TestApp.waitFor(() -> options(pager, 1).getChildAt(0).findViewById(R.id.verified).isShown()));
        // Moving on leaves question 2 unanswered, so the done check should name it.
        pager.setCurrentItem(1);
        feedback.findViewById(R.id.done).performClick();

        Dialog check = ShadowDialog.getLatestDialog();
        assertTrue(text(check.findViewById(android.R.id.content), R.id.txt_CustomAlert_Message).endsWith("Q's are: 2"));
        // Tapping the dialog's No button still submits, and the server's success reply then
        // appears as an alert.
        check.findViewById(R.id.txt_CustomAlert_No).performClick();
        assertEquals(feedback.getString(R.string.kFeedbackSubmittedSuccesfully), latestAlertMessage());
    }

    @Test
    public void aUnitWithoutFeedbackSaysSoAndCloses() throws Exception {
        Activity feedback = next(tapFeedback(TestApp.launch(0), "Stacks and Queues"));

        assertEquals(feedback.getString(R.string.kHomeNoFeedback), latestAlertMessage());
        // Confirming the no-feedback alert closes the feedback screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestApp.waitFor(feedback::isFinishing));
    }

    @Test
    public void unitFeedbackRefusedForAnExpiredSessionEndsIt() throws Exception {
        Activity home = tapFeedback(TestApp.launch(0), "Arrays and Linked Lists");
        // The refusing server is set after the tap but before next() builds the screen, so the
        // feedback request receives the 400 reply.
        TestApp.serverAnswers(400, "{\"success\":false}");
        try {
            Activity feedback = next(home);
            assertTrue(TestApp.waitFor(feedback::isFinishing));
        } finally {
            // Points the API client back at the seeded server even if the wait fails.
            TestApp.backToTheStandIn();
        }
        // A refused session is expected to clear the stored token.
        assertNull(Common_SharedPreferences.getToken());
    }
}

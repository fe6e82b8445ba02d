/*
 * Robolectric tests that open each row of the home screen's More drawer and check the screen it
 * starts against the data served by TestApp's server. open() clicks the fourth bottom-bar button,
 * waits for the END-side drawer to report open, clicks a row and builds the activity named by the
 * recorded intent so its views can be read. rows() and liveRows() wait for a screen's list to fill
 * before reading it. The profile test edits the seeded student record in place and restores the
 * name in a finally block.
 */
package in.welsavio.edwiselystudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import in.welsavio.edwiselystudent.Activities.ImageViewActivity;
import in.welsavio.edwiselystudent.Adapters.LiveAssessmentResultListAdapter;
import in.welsavio.edwiselystudent.Utils.Common_Functions;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;
import in.welsavio.edwiselystudent.pojos.LiveAssessmentResultQuesModel;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /** Opens the More drawer, taps the row and returns the screen it starts. */
    private static Activity open(Activity home, int row) throws Exception {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_view_linear)).getChildAt(3).performClick();
        // The drawer's slide only moves forward when computeScroll runs, so the condition steps it
        // on each check and the wait passes once the END drawer counts as open.
        assertTrue(TestApp.waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.END);
        }));
        home.findViewById(row).performClick();
        // The click only records the intent and starts nothing, so the recorded intent's component
        // class is loaded by name and built with that same intent, which keeps its extras; setup()
        // runs it through create, start and resume.
        Intent started = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads from the window's decor view, so an id is found anywhere on the screen, not only in
     * the content view.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Waits for the list of a test-history or bookmarks screen and returns its rows as "title | detail". */
    private static List<String> rows(Activity screen) throws InterruptedException {
        ViewGroup list = screen.findViewById(R.id.layDrawerList);
        // The wait ends when rows appear or when the empty label becomes visible. Its result is
        // not asserted, so on a timeout the rows present at that point are read, possibly none.
        TestApp.waitFor(() -> list.getChildCount() > 0 || screen.findViewById(R.id.tvDrawerListEmpty).getVisibility() == View.VISIBLE);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row becomes "title | detail", for example "unit test 1 | 2024-03-08 10:00:00 ·
            // Score 1/3", so a test can compare a whole list with one equals.
            rows.add(text(list.getChildAt(i), R.id.tvItemTitle) + " | " + text(list.getChildAt(i), R.id.tvItemDetail));
        }
        return rows;
    }

    @Test
    public void profileRenamesTheStudentAndTheDrawerShowsIt() throws Exception {
        JsonObject student = TestApp.server().student(0);
        String name = student.get("name").getAsString();
        Activity home = TestApp.launch(0);
        Activity profile = open(home, R.id.layUserDetails);
        EditText etName = profile.findViewById(R.id.etProfileName);
        // The name field is filled after the profile screen loads, so the test waits until it
        // shows the seeded name before editing it.
        assertTrue(TestApp.waitFor(() -> etName.getText().toString().equals(name)));
        assertEquals(student.get("email").getAsString() + " (verified)", text(profile, R.id.tvProfileEmail));
        try {
            etName.setText("Asha Rao");
            profile.findViewById(R.id.btnProfileSave).performClick();
            // Saving finishes once the new name is written to shared preferences, and that write
            // is what the wait watches for.
            assertTrue(TestApp.waitFor(() -> "Asha Rao".equals(Common_SharedPreferences.readUserName())));
            // The save also changes the seeded student object the server holds, which is why the
            // finally block below puts the old name back.
            assertEquals("Asha Rao", student.get("name").getAsString());

            // Pausing and resuming the home screen sends it through onResume, and the drawer
            // header must show the saved name after that.
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
            assertEquals("Asha Rao", text(home, R.id.tvRightMenuName));
        } finally {
            student.addProperty("name", name);
        }
    }

    @Test
    public void testHistoryListsTheAttemptedTestsOfTheStudiedSubjects() throws Exception {
        Activity home = TestApp.launch(0);
        ((ViewGroup) home.findViewById(R.id.bottom_navigation_view_linear)).getChildAt(1).performClick();
        // Opening the second tab loads the student's subjects and sets SUBJECT_IDS to "11,12". The
        // history is checked only after that, since its rows are limited to tests of those
        // subjects.
        assertTrue(TestApp.waitFor(() -> Common_Functions.SUBJECT_IDS.equals("11,12")));

        // Rows are expected newest first: 2024-03-08, then 2024-03-01, then 2024-01-20.
        assertEquals(List.of("unit test 1 | 2024-03-08 10:00:00 · Score 1/3", "mechanics quiz | 2024-03-01 10:00:00 · Score 1/1",
                "calculus basics | 2024-01-20 10:00:00 · Score 1/1"), rows(open(home, R.id.layTestHistory)));
    }

    @Test
    public void testHistorySaysWhenThereAreNone() throws Exception {
        Activity history = open(TestApp.launch(1), R.id.layTestHistory);

        // Student 1 has no attempts, so rows() returns as soon as the empty label shows.
        assertEquals(List.of(), rows(history));
        assertEquals(history.getString(R.string.no_test_history), text(history, R.id.tvDrawerListEmpty));
    }

    @Test
    public void bookmarksListTheStudentsBookmarks() throws Exception {
        List<String> rows = rows(open(TestApp.launch(0), R.id.layBookmarks));

        // contains is used rather than an exact list, so other bookmarks may appear in any order;
        // the row list is the failure message.
        assertTrue(rows.toString(), rows.contains("Linked lists: lecture notes | Learning content"));
        assertTrue(rows.toString(), rows.contains("Sorting algorithms | Flash card deck"));
    }

    @Test
    public void aBookmarkAddedOnTheDashboardIsListedUntilRemoved() throws Exception {
        String row = "Which gas do plants take in for photosynthesis? | Question of the day";
        // Two passes flip the bookmark once each way, so both adding and removing are checked
        // whatever the starting state is.
        for (int flip = 0; flip < 2; flip++) {
            Activity home = TestApp.launch(1);
            assertTrue(TestApp.waitFor(() -> home.findViewById(R.id.imgBookmark) != null));
            Object before = home.findViewById(R.id.imgBookmark).getTag();
            home.findViewById(R.id.imgBookmark).performClick();
            // A change of tag means the dashboard has applied the flip.
            assertTrue(TestApp.waitFor(() -> !before.equals(home.findViewById(R.id.imgBookmark).getTag())));

            // A tag ending in "___1" marks the question as bookmarked, so the row must be listed
            // exactly when it does.
            boolean bookmarked = home.findViewById(R.id.imgBookmark).getTag().toString().endsWith("___1");
            assertEquals(bookmarked, rows(open(home, R.id.layBookmarks)).contains(row));
        }
    }

    @Test
    public void careerDashboardRanksTheStudentsSubjects() throws Exception {
        Activity career = open(TestApp.launch(0), R.id.layCareer);
        ViewGroup list = career.findViewById(R.id.career_container);
        assertTrue(TestApp.waitFor(() -> {
            ViewGroup rv = list.findViewById(R.id.rv_career_subjects);
            // The list sits inside career_container and may not exist yet, so the wait checks for
            // null and for both subject rows.
            return rv != null && rv.getChildCount() == 2;
        }));
        ViewGroup rv = list.findViewById(R.id.rv_career_subjects);

        // Rows are checked in the order the adapter shows them, where "Programming Principles"
        // with rank 2 comes before "Design Patterns" with rank 1.
        assertEquals("Programming Principles", text(rv.getChildAt(0), R.id.tvCareerSubjectName));
        assertEquals("Rank 2", text(rv.getChildAt(0), R.id.tvCareerSubjectRank));
        assertEquals("Design Patterns", text(rv.getChildAt(1), R.id.tvCareerSubjectName));
        assertEquals("Rank 1", text(rv.getChildAt(1), R.id.tvCareerSubjectRank));
    }

    @Test
    public void helpPagesShowTheirPages() throws Exception {
        Activity home = TestApp.launch(0);
        // Each pair holds a drawer row id and the string resource with the URL its screen must
        // load.
        int[][] pages = {{R.id.layHelp, R.string.api_help_url}, {R.id.layFAQ, R.string.api_faq_url},
                {R.id.layContact, R.string.api_contact_url}, {R.id.layPrivacy, R.string.api_privacy_url},
                {R.id.layPlayGame, R.string.api_game_url}};
        for (int[] page : pages) {
            // The same home screen is reused for every page, so open() runs the drawer sequence
            // again each time.
            Activity screen = open(home, page[0]);
            assertEquals(home.getString(page[1]), shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }

    /** Waits for the live screen's title and rows, and returns the rows. */
    private static ViewGroup liveRows(Activity live, String title, int count) throws InterruptedException {
        ViewGroup rv = live.findViewById(R.id.rvLiveAssess);
        // The wait needs the exact row count, so a different number of questions fails here before
        // the title is checked.
        assertTrue(TestApp.waitFor(() -> rv.getChildCount() == count));
        assertEquals(title, text(live, R.id.tvLiveAssessTitle));
        return rv;
    }

    private static int statusIcon(View row) {
        // Robolectric's drawable shadow keeps the resource id the image came from, so a row's icon
        // can be compared with R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_live_assess_ques_stat)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void liveTestShowsEachQuestionsResult() throws Exception {
        Activity live = open(TestApp.launch(0), R.id.layLiveAssessment);
        ViewGroup rows = liveRows(live, "unit test 1", 3);

        // Rows 0, 1 and 2 stand for a right, a wrong and an unanswered question.
        assertEquals(R.drawable.ic_ans_right, statusIcon(rows.getChildAt(0)));
        assertEquals(R.drawable.ic_ans_wrong, statusIcon(rows.getChildAt(1)));
        assertEquals(R.drawable.ic_ans_no, statusIcon(rows.getChildAt(2)));
        // For test questions the answer text line is hidden and the status icon carries the
        // result.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.tv_live_assess_ques_ans).getVisibility());

        rows.getChildAt(1).findViewById(R.id.iv_live_assess_ques_pic).performClick();
        Intent image = shadowOf(live).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), image.getComponent().getClassName());
        // The picture URL passed to ImageViewActivity is the server base URL followed by the
        // file's path.
        assertEquals(TestApp.server().baseUrl() + "files/circuit.png", image.getStringExtra("url"));
    }

    @Test
    public void liveSurveyShowsTheStudentsAnswers() throws Exception {
        ViewGroup rows = liveRows(open(TestApp.launch(0), R.id.layLiveSurvey), "Course feedback", 3);

        assertEquals("Your answer : Just right", text(rows.getChildAt(0), R.id.tv_live_assess_ques_ans));
        assertEquals("Your answer : Worked examples", text(rows.getChildAt(1), R.id.tv_live_assess_ques_ans));
        assertEquals("You haven't answered!", text(rows.getChildAt(2), R.id.tv_live_assess_ques_ans));
        // Survey rows show the answer text and hide the right/wrong icon, the reverse of the test
        // layout.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iv_live_assess_ques_stat).getVisibility());

        // A question answered from options that come without any, shown in the first row again.
        ((LiveAssessmentResultListAdapter) ((RecyclerView) rows).getAdapter()).setData(Collections.singletonList(
                new LiveAssessmentResultQuesModel(new JSONObject("{\"field_type\": \"0\"}"))));
        // After setData the list rebinds to the single question, and the wait confirms that before
        // the row is read.
        assertTrue(TestApp.waitFor(() -> rows.getChildCount() == 1));
        assertEquals("You haven't answered!", text(rows.getChildAt(0), R.id.tv_live_assess_ques_ans));
    }
}

/*
 * Robolectric tests of the Classroom tab cover the feed rows, the comment sheet, posting comments,
 * the feedback survey and refusals of an expired session. The helpers act as a user would: they
 * tap views and then poll with TestApp.waitFor, because replies arrive asynchronously and views
 * appear later. Rows are found by their title text among the laid-out children of the feed. Tests
 * that change server replies with TestApp.serverAnswers depend on the @After method to undo the
 * change. One test reads the static Common_Functions.sumbitAnsTimeList, which the survey screen
 * fills.
 */
package in.welsavio.edwiselystudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import in.welsavio.edwiselystudent.Activities.QuestionsActivity;
import in.welsavio.edwiselystudent.Utils.Common_Functions;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;

// A tall screen, so that the whole feed is laid out.
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner.class)
public class ClassroomTest {

    /**
     * The cast requires the id to name a TextView or a subclass; an id absent from the parent
     * makes getText throw NullPointerException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Opens the Classroom tab and waits for the feed's reply; returns the activity. */
    private static Activity openClassroom(Activity activity) throws InterruptedException {
        activity.findViewById(R.id.btm_classroom).performClick();
        // The wait accepts either a feed with at least one laid-out row or the visible empty
        // label, so both a filled and an empty reply end it. The null check comes first because
        // the feed view may not exist yet right after the tab click.
        TestApp.waitFor(() -> feed(activity) != null && (feed(activity).getChildCount() > 0
                || activity.findViewById(R.id.tvClassroomEmpty).getVisibility() == View.VISIBLE));
        // Returning the same activity lets calls chain, as in
        // openFeedback(openClassroom(TestApp.launch(0))).
        return activity;
    }

    /**
     * Null until the Classroom tab's layout is in the window, which is why every caller checks for
     * null.
     */
    private static RecyclerView feed(Activity activity) {
        return activity.findViewById(R.id.rvClassroomFeed);
    }

    /** The feed row whose title is the given one, or null. */
    private static View row(Activity activity, String title) throws InterruptedException {
        // The search runs again after the wait because the lambda's match is not kept.
        TestApp.waitFor(() -> findRow(activity, title) != null);
        return findRow(activity, title);
    }

    /**
     * Only rows that are laid out as children are searched, not adapter items, so a row below the
     * visible area is not found; that is the reason for the tall screen qualifier. With duplicate
     * titles the first child wins.
     */
    private static View findRow(Activity activity, String title) {
        RecyclerView feed = feed(activity);
        for (int i = 0; feed != null && i < feed.getChildCount(); i++) {
            if (text(feed.getChildAt(i), R.id.tvMaterialTitle).equals(title)) return feed.getChildAt(i);
        }
        return null;
    }

    /** Taps the row's comment count and waits for the sheet's reply; returns the comment texts shown. */
    private static String comments(Activity activity, String title) throws InterruptedException {
        // The sheet's list and its nodata view are looked up through the activity after the tap.
        row(activity, title).findViewById(R.id.tvMaterialComments).performClick();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Ends once at least one comment row exists or the nodata view is shown, so an item
        // without comments does not stall the wait.
        TestApp.waitFor(() -> list.getChildCount() > 0 || activity.findViewById(R.id.nodata).isShown());
        StringBuilder shown = new StringBuilder();
        // Each row becomes "name: comment" plus a newline, so two comments give two lines, each
        // ending in a newline, and no rows give "".
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.append(text(list.getChildAt(i), R.id.tvCommentName)).append(": ")
                    .append(text(list.getChildAt(i), R.id.tvComment)).append('\n');
        }
        return shown.toString();
    }

    /**
     * Sends without waiting; the callers wait for the toast or the list change that follows.
     */
    private static void send(Activity activity, String comment) {
        ((EditText) activity.findViewById(R.id.comment_edit)).setText(comment);
        activity.findViewById(R.id.comment_send).performClick();
    }

    /**
     * commit writes synchronously, so the next request already reads the rejected token; the
     * server's refusal is what the expired-session tests check.
     */
    private static void expireToken(Activity activity) {
        activity.getSharedPreferences(Common_SharedPreferences.PREFERENCES_NAME, 0).edit()
                .putString(Common_SharedPreferences.KEY_TOKEN, "expired-token").commit();
    }

    /** Opens the row's feedback as the tap does; returns the survey screen once its questions show. */
    private static QuestionsActivity openFeedback(Activity home) throws InterruptedException {
        row(home, "Physics course feedback").performClick();
        // Under Robolectric the tap only records the Intent, so the survey is built from it; setup
        // runs create, start and resume.
        Intent started = shadowOf(home).getNextStartedActivity();
        QuestionsActivity survey = Robolectric.buildActivity(QuestionsActivity.class, started).setup().get();
        // The pager adapter is set only after the questions have loaded.
        TestApp.waitFor(() -> ((ViewPager) survey.findViewById(R.id.pager_introduction)).getAdapter() != null);
        return survey;
    }

    /** Swipes to the question and taps its option (both 0-based); waits until it shows as chosen. */
    private static void choose(Activity survey, int question, int option) throws InterruptedException {
        ViewPager pager = survey.findViewById(R.id.pager_introduction);
        // Moving to the page makes the pager attach its view, which options then finds.
        pager.setCurrentItem(question);
        // Waits until that page's option list has more than option rows, so getChildAt(option)
        // exists.
        TestApp.waitFor(() -> options(pager, question) != null && options(pager, question).getChildCount() > option);
        options(pager, question).getChildAt(option).performClick();
        // The chosen row's verified mark being shown confirms that the tap was handled before the
        // next step.
        TestApp.waitFor(() -> options(pager, question).getChildAt(option).findViewById(R.id.verified).isShown());
    }

    /**
     * ViewPager keeps only nearby pages as children, and not in page order, so the page is matched
     * by its question prefix: question 1 (0-based) matches a text starting with "2.". Returns null
     * when that page is not attached.
     */
    private static RecyclerView options(ViewPager pager, int question) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text(pager.getChildAt(i), R.id.tvQuestion).startsWith((question + 1) + ".")) {
                return pager.getChildAt(i).findViewById(R.id.rvOptions);
            }
        }
        return null;
    }

    /**
     * Runs after every test, failed ones included, so replies changed with serverAnswers do not
     * leak into the next test.
     */
    @After
    public void backToTheStandIn() throws IOException {
        TestApp.backToTheStandIn();
    }

    /**
     * Reads the app's custom alert layout from the latest dialog of any kind, not only an
     * AlertDialog.
     */
    private static String customAlert() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_CustomAlert_Message)).getText().toString();
    }

    /**
     * A row's sender line joins the name and time with a comma, the count reads "2 Comments", and
     * a feedback item not yet answered reads "Give feedback".
     */
    @Test
    public void classroomListsTheStudentsFeed() throws Exception {
        Activity activity = openClassroom(TestApp.launch(0));

        View timetable = row(activity, "Mid-term timetable");
        assertNotNull(timetable);
        assertEquals("Meera Iyer, 2024-03-01 09:00:00", text(timetable, R.id.tvMaterialSender));
        assertEquals("2 Comments", text(timetable, R.id.tvMaterialComments));
        assertEquals("Give feedback", text(row(activity, "Physics course feedback"), R.id.tvMaterialStatus));
    }

    /**
     * Student 2's feed is empty: the adapter holds nothing and the empty label is visible.
     */
    @Test
    public void anEmptyFeedSaysSo() throws Exception {
        Activity activity = openClassroom(TestApp.launch(2));

        assertEquals(0, feed(activity).getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.tvClassroomEmpty).isShown());
    }

    /**
     * Each comment is shown with its author, in list order.
     */
    @Test
    public void commentsOfAnItemShowInTheSheet() throws Exception {
        Activity activity = openClassroom(TestApp.launch(0));

        assertEquals("Asha Verma: Will the timetable be shared today?\n"
                + "Meera Iyer: Yes, it will be posted by this evening.\n", comments(activity, "Mid-term timetable"));
    }

    /**
     * An item with no comments yields an empty string and shows the nodata view.
     */
    @Test
    public void anItemWithoutCommentsShowsNoData() throws Exception {
        Activity activity = openClassroom(TestApp.launch(0));

        assertEquals("", comments(activity, "Unit test: Data structures"));
        assertTrue(activity.findViewById(R.id.nodata).isShown());
    }

    /**
     * Posts as student 1. The surrounding spaces must be trimmed, and the Greek letter, accented
     * letters and check mark must round-trip unchanged. The list then has 2 rows, the input is
     * cleared, and the feed count rises to "2 Comments", so the item started with one comment.
     */
    @Test
    public void aPostedCommentIsListedAndCounted() throws Exception {
        Activity activity = openClassroom(TestApp.launch(1));
        comments(activity, "Chapter 4 notes");

        send(activity, "  Could we get the solved examples for λ2 too? Très bien, merci ✓  ");

        // instanceof also rules out null before the cast.
        assertTrue(TestApp.waitFor(() -> activity.findViewById(R.id.recycler_view) instanceof RecyclerView
                && ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildCount() == 2));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals("Rohan Mehta", text(list.getChildAt(1), R.id.tvCommentName));
        assertEquals("Could we get the solved examples for λ2 too? Très bien, merci ✓", text(list.getChildAt(1), R.id.tvComment));
        assertEquals("", ((EditText) activity.findViewById(R.id.comment_edit)).getText().toString());
        assertTrue(TestApp.waitFor(() -> findRow(activity, "Chapter 4 notes") != null
                && text(findRow(activity, "Chapter 4 notes"), R.id.tvMaterialComments).equals("2 Comments")));
    }

    /**
     * A comment of only spaces is stopped locally with the add_comments toast. After the token is
     * replaced, the server refuses the post, its message appears in the toast, and the list keeps
     * its 2 comments.
     */
    @Test
    public void aBlankCommentIsNotSentAndARefusalShowsTheServersMessage() throws Exception {
        Activity activity = openClassroom(TestApp.launch(0));
        comments(activity, "Mid-term timetable");

        send(activity, "   ");
        assertEquals(activity.getString(R.string.add_comments), ShadowToast.getTextOfLatestToast());

        expireToken(activity);
        send(activity, "Is it final?");
        assertTrue(TestApp.waitFor(() -> "Signature has expired".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildCount());
    }

    /**
     * Answers all three questions. A first submit that gets a 500 reply shows the generic error
     * dialog; the retry succeeds, OK closes the survey, and the feed row then reads "Submitted".
     */
    @Test
    public void aFeedbackSurveyIsAnsweredAndThenShowsSubmitted() throws Exception {
        Activity home = openClassroom(TestApp.launch(1));
        QuestionsActivity survey = openFeedback(home);
        assertEquals("Physics course feedback", ((TextView) survey.findViewById(R.id.txtHeader)).getText().toString());

        choose(survey, 0, 1);
        choose(survey, 1, 0);
        choose(survey, 2, 1);
        // Set just before Done, so only the submit request receives the 500 reply.
        TestApp.serverAnswers(500, "{}");
        survey.findViewById(R.id.done).performClick();
        assertTrue(TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals(survey.getString(R.string.strErrorMessage), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // Restores normal replies so the retry can succeed.
        TestApp.backToTheStandIn();
        survey.findViewById(R.id.done).performClick();

        // The error dialog was dismissed, so the latest one showing is the success dialog.
        assertTrue(TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(survey.getString(R.string.kFeedbackSubmittedSuccesfully), shadowOf(done).getMessage().toString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestApp.waitFor(survey::isFinishing));

        openClassroom(home);
        assertTrue(TestApp.waitFor(() -> findRow(home, "Physics course feedback") != null
                && text(findRow(home, "Physics course feedback"), R.id.tvMaterialStatus).equals("Submitted")));
    }

    /**
     * Question 1 is answered twice and question 3 once, so question 2 (index 1) stays unanswered.
     */
    @Test
    public void doneListsUnansweredQuestionsAndBackAsksFirst() throws Exception {
        QuestionsActivity survey = openFeedback(openClassroom(TestApp.launch(0)));
        choose(survey, 0, 1);
        choose(survey, 0, 0);
        choose(survey, 2, 0);
        // Three taps leave two entries: choosing again for the same question replaces its entry
        // instead of adding one.
        assertEquals(2, Common_Functions.sumbitAnsTimeList.size());

        survey.findViewById(R.id.done).performClick();
        // The unanswered list is 1-based, so the skipped index 1 appears as "2". After Yes, the
        // pager moves to that question, item 1.
        assertEquals(survey.getString(R.string.kFeedbackAnswerALlQuestions) + "\nUnAnswered Q's are: 2", customAlert());
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_CustomAlert_Yes).performClick();
        assertEquals(1, ((ViewPager) survey.findViewById(R.id.pager_introduction)).getCurrentItem());

        // Back asks for confirmation first; Yes then finishes the survey.
        survey.onBackPressed();
        assertEquals(survey.getString(R.string.kHomeFeedbackBack), customAlert());
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_CustomAlert_Yes).performClick();
        assertTrue(survey.isFinishing());
    }

    /**
     * The 400 reply is set before the survey is built, so its first request is refused. The survey
     * then finishes and the stored token is removed.
     */
    @Test
    public void aSurveyRefusedForAnExpiredSessionEndsIt() throws Exception {
        Activity home = openClassroom(TestApp.launch(0));
        row(home, "Physics course feedback").performClick();
        TestApp.serverAnswers(400, "{\"success\":false}");
        Activity survey = Robolectric.buildActivity(QuestionsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        assertTrue(TestApp.waitFor(survey::isFinishing));
        assertNull(Common_SharedPreferences.getToken());
    }

    /**
     * The token is replaced before the tab opens, so the feed request is refused; the home screen
     * finishes and the token is cleared.
     */
    @Test
    public void anExpiredTokenEndsTheSession() throws Exception {
        Activity activity = TestApp.launch(0);
        expireToken(activity);

        openClassroom(activity);

        assertTrue(TestApp.waitFor(activity::isFinishing));
        assertNull(Common_SharedPreferences.getToken());
    }
}

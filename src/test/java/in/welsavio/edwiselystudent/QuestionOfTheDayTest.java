/*
 * Robolectric tests of the dashboard's question of the day: how it is shown, answered right, wrong
 * or refused, and its bookmark, report, explanation, image and share actions. dashboard() launches
 * a seeded student and waits until the question block is visible. answer() picks an option row and
 * presses submit. Results are read from views, from the performance grid's adapter items and from
 * the latest alert dialog or toast. Students 0 to 4 are used, each for its own case, and a second
 * dashboard for the same student shows what the server kept.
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
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import in.welsavio.edwiselystudent.Activities.ExplanationActvity;
import in.welsavio.edwiselystudent.Activities.HomeActivity;
import in.welsavio.edwiselystudent.Activities.ImageViewActivity;
import in.welsavio.edwiselystudent.Activities.ReportActivity;
import in.welsavio.edwiselystudent.Adapters.QODGridAdapter;
import in.welsavio.edwiselystudent.Fragments.QuestionOfDayFragmentOld;
import in.welsavio.edwiselystudent.Utils.Common_Functions;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;

@RunWith(RobolectricTestRunner.class)
public class QuestionOfTheDayTest {

    /** Launches the app as seeded student i and waits for the dashboard's question. */
    private static Activity dashboard(int student) throws Exception {
        Activity activity = TestApp.launch(student);
        assertTrue(TestApp.waitFor(() -> shown(activity, R.id.qRoot)));
        return activity;
    }

    private static boolean shown(Activity activity, int id) {
        // Treats a missing view the same as a hidden one, so a panel that has not been inflated
        // counts as not shown.
        View view = activity.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String gridCell(Activity activity, int index) {
        RecyclerView grid = activity.findViewById(R.id.rv_qod_performances);
        // Reads the grid's model item instead of the cell view, so it works for cells that are not
        // laid out.
        return ((QODGridAdapter) grid.getAdapter()).getItem(index).getCorrect_answered();
    }

    private static void answer(Activity activity, int row) throws InterruptedException {
        ((ViewGroup) activity.findViewById(R.id.ll_options)).getChildAt(row).performClick();
        // Submit only appears once an option has been picked, so the test checks it is visible
        // before clicking it.
        assertTrue(shown(activity, R.id.tv_qod_submit));
        activity.findViewById(R.id.tv_qod_submit).performClick();
    }

    private static String alertMessage() throws InterruptedException {
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Unlike the HomeActivityTest helper, this one dereferences the dialog directly, so a
        // missing alert ends in an exception.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void dashboardShowsTodaysQuestionWithItsRecord() throws Exception {
        Activity activity = dashboard(0);

        assertEquals("Which gas do plants take in for photosynthesis?", text(activity, R.id.tv_Question));
        ViewGroup options = activity.findViewById(R.id.ll_options);
        // Four option rows are expected, with "Carbon dioxide" in the second one (index 1).
        assertEquals(4, options.getChildCount());
        assertEquals("Carbon dioxide", ((TextView) options.getChildAt(1).findViewById(R.id.tv_option)).getText().toString());
        // The question image keeps its URL in the view tag: the server base URL plus
        // "images/qod/107.png".
        assertEquals(TestApp.server().baseUrl() + "images/qod/107.png", activity.findViewById(R.id.iv_ques_pic).getTag());
        assertEquals(7, activity.<RecyclerView>findViewById(R.id.rv_qod_performances).getAdapter().getItemCount());
        // Grid items 1 to 3 hold the seeded past days (wrong, correct and missed), and item 0 is
        // today.
        assertEquals("wrong", gridCell(activity, 1));
        assertEquals("correct", gridCell(activity, 2));
        assertEquals("missed", gridCell(activity, 3));
        // Writing the question root through an ObjectOutputStream fails with an exception if it or
        // anything it holds cannot be serialized, so this line checks that it can be.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(((HomeActivity) activity).questionOfTheDayRoot);
    }

    @Test
    public void rightAnswerFlipsToTheCorrectPanelAndStaysAnswered() throws Exception {
        Activity activity = dashboard(1);
        // Row 1 is "Carbon dioxide", the right answer, so the correct panel replaces the options.
        answer(activity, 1);

        assertTrue(TestApp.waitFor(() -> !shown(activity, R.id.ll_ques_option)));
        assertTrue(shown(activity, R.id.rl_qod_ans_correct));
        assertEquals("Carbon dioxide", text(activity, R.id.tv_qod_crt_ans_option));
        // Answering updates today's grid cell, item 0, without reloading the dashboard.
        assertEquals("correct", gridCell(activity, 0));
        RecyclerView grid = activity.findViewById(R.id.rv_qod_performances);
        assertTrue(TestApp.waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null));
        // Today's cell is dated with the device clock as "dd MMM" in US English, for example "05
        // Mar".
        assertEquals(new SimpleDateFormat("dd MMM", Locale.US).format(new Date()),
                ((QODGridAdapter.ViewHolder) grid.findViewHolderForAdapterPosition(0)).tvDate.getText().toString());
        QODGridAdapter cells = (QODGridAdapter) grid.getAdapter();
        QODGridAdapter.ViewHolder cell = (QODGridAdapter.ViewHolder) grid.findViewHolderForAdapterPosition(0);
        cells.getItem(1).setDisplay_content("");
        // Binding the same holder to an item with empty display content and then back to item 0
        // imitates a recycled cell, and the date must be visible again afterwards.
        cells.onBindViewHolder(cell, 1);
        cells.onBindViewHolder(cell, 0);
        assertEquals(View.VISIBLE, cell.tvDate.getVisibility());

        // A fresh launch for the same student must still show the answered state, because the
        // server kept the answer.
        Activity next = dashboard(1);
        assertTrue(TestApp.waitFor(() -> !shown(next, R.id.ll_ques_option)));
        assertTrue(shown(next, R.id.rl_qod_ans_correct));
        assertEquals("correct", gridCell(next, 0));
    }

    @Test
    public void wrongAnswerShowsTheCorrectOption() throws Exception {
        Activity activity = dashboard(2);
        // Row 0 is a wrong option, and the wrong panel still shows "Carbon dioxide" as the right
        // one.
        answer(activity, 0);

        assertTrue(TestApp.waitFor(() -> !shown(activity, R.id.ll_ques_option)));
        assertTrue(shown(activity, R.id.rl_qod_ans_wrong));
        assertEquals("Carbon dioxide", text(activity, R.id.tv_qod_wrong_ans_option));
        assertEquals("wrong", gridCell(activity, 0));
    }

    @Test
    public void refusedAnswerShowsTheServersMessageAndAnExpiredOneEndsTheSession() throws Exception {
        Activity first = dashboard(3);
        // Two dashboards for student 3 both show the question. Answering from the second means the
        // server refuses the first one's later answer.
        Activity second = dashboard(3);
        answer(second, 1);
        assertTrue(TestApp.waitFor(() -> !shown(second, R.id.ll_ques_option)));

        answer(first, 0);
        assertEquals("You have already answered today's question", alertMessage());
        // After a refusal the options stay on screen, so submit can be pressed again.
        assertTrue(shown(first, R.id.ll_ques_option));

        // Replacing the stored token with "expired" makes the next submit end the session: the
        // token is cleared and the activity finishes.
        first.getSharedPreferences(Common_SharedPreferences.PREFERENCES_NAME, 0).edit()
                .putString(Common_SharedPreferences.KEY_TOKEN, "expired").commit();
        first.findViewById(R.id.tv_qod_submit).performClick();
        assertTrue(TestApp.waitFor(first::isFinishing));
        assertNull(Common_SharedPreferences.getToken());
    }

    @Test
    public void oldCardFlipsToTheWrongOrTheCorrectCard() throws Exception {
        AppCompatActivity activity = (AppCompatActivity) dashboard(4);
        // commitNow() swaps in the old-style question card at once, so its option views exist for
        // the click on the next line.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerQuestion, new QuestionOfDayFragmentOld()).commitNow();
        activity.findViewById(R.id.selectableOptionOne).performClick();

        assertTrue(TestApp.waitFor(() -> activity.findViewById(R.id.tv_Output) != null));
        assertEquals("Carbon dioxide", text(activity, R.id.tv_Output));
        assertTrue(shown(activity, R.id.tv_ViewExplaination));

        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerQuestion, new QuestionOfDayFragmentOld()).commitNow();
        activity.findViewById(R.id.selectableOptiontwo).performClick();
        assertTrue(TestApp.waitFor(() -> activity.findViewById(R.id.tv_Level_earned) != null));
        assertEquals("3", text(activity, R.id.tv_Level_earned));
        // The card for the second option shows a level of 3 and one report view for each of 7
        // days.
        assertEquals(7, activity.<ViewGroup>findViewById(R.id.ll_7days_reports).getChildCount());
    }

    @Test
    public void bookmarkFlipsAndIsStored() throws Exception {
        Activity activity = dashboard(0);
        Object before = activity.findViewById(R.id.imgBookmark).getTag();
        // The tag ends in "___0" or "___1", and a click must switch it to the other ending.
        String after = before.equals("107___0") ? "107___1" : "107___0";
        activity.findViewById(R.id.imgBookmark).performClick();

        assertTrue(TestApp.waitFor(() -> after.equals(activity.findViewById(R.id.imgBookmark).getTag())));
        // A new dashboard for the same student must show the new tag, which proves the flip was
        // stored and not just shown.
        assertEquals(after, dashboard(0).findViewById(R.id.imgBookmark).getTag());
    }

    @Test
    public void reportSendsTheReasonAndTheDashboardShowsTheReply() throws Exception {
        Activity activity = dashboard(0);
        activity.findViewById(R.id.imgReport).performClick();

        // The report screen is started for a result, and the question's id "107" is passed as
        // materialId.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ReportActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("107", started.getStringExtra("materialId"));
        Activity report = Robolectric.buildActivity(ReportActivity.class, started).setup().get();
        ((EditText) report.findViewById(R.id.et_report_reason)).setText("Two options are right");
        report.findViewById(R.id.tv_report_submit).performClick();
        assertTrue(TestApp.waitFor(report::isFinishing));
        // The report screen's result intent is handed back to the dashboard, which then shows the
        // server's reply in an alert.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(report).getResultIntent());
        assertEquals("Thank you. Your report has been received.", alertMessage());
    }

    @Test
    public void explanationOpensTheSolutionOrSaysItIsComing() throws Exception {
        Activity activity = dashboard(0);
        activity.findViewById(R.id.tv_qod_crt_ans_explanation).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        WebView web = Robolectric.buildActivity(ExplanationActvity.class, started).setup().get().findViewById(R.id.webView);
        // The explanation screen loads the question's solution URL in its WebView.
        assertEquals("https://www.example.com/solutions/107.html", shadowOf(web).getLastLoadedUrl());

        ((HomeActivity) activity).questionOfTheDayRoot.setSolution("");
        activity.findViewById(R.id.tv_qod_wrong_ans_explanation).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_qod_wrong_ans_explanation).getVisibility());
        assertEquals("Solution will be updated soon!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void questionImageOpensFullScreen() throws Exception {
        Activity activity = dashboard(0);
        activity.findViewById(R.id.iv_ques_pic).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestApp.server().baseUrl() + "images/qod/107.png", started.getStringExtra("url"));
        Activity image = Robolectric.buildActivity(ImageViewActivity.class, started).setup().get();
        // The full-screen image must end up holding a drawable after setup.
        assertNotNull(((ImageView) image.findViewById(R.id.iv_full_image)).getDrawable());
    }

    @Test
    public void shareSendsTheCardAsAnImageOrSaysItCannot() throws Exception {
        Activity activity = dashboard(0);
        activity.findViewById(R.id.imgShare).performClick();

        // Sharing starts a chooser, and the actual send intent is carried in its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is handed over as a content URI from the app's file provider, pointing at the
        // screenshot file it saved.
        assertEquals("sai.collegestudent.bravafen.com.provider", image.getAuthority());
        assertTrue(image.getPath().endsWith("/SCREENSHOT_QOD.jpg"));
        File saved = new File(Common_Functions.getExternalStorage(activity), "SCREENSHOT_QOD.jpg");
        assertTrue(saved.length() > 0);

        // A directory with the screenshot's name stops the next share from writing the file, so no
        // chooser starts and an error alert appears instead.
        assertTrue(saved.delete() && saved.mkdir());
        activity.findViewById(R.id.imgShare).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Something went wrong.", alertMessage());
    }
}

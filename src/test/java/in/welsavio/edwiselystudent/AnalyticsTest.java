/*
 * Robolectric tests that drive the analytics screens end to end. A student is signed in through
 * TestApp, the analytics activity is built from the intent the home screen starts, and each test
 * compares the tabs, period buttons, filter dialogs and result links with TestApp's server data.
 * Helpers poll with TestApp.waitFor because data arrives asynchronously, and they detect a
 * reloaded tab by its total_test view being replaced. The one test that stops the server calls
 * TestApp.server() in a finally block.
 */
package in.welsavio.edwiselystudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bravafen.analytics.R;
import com.bravafen.analytics.databinding.*;
import com.bravafen.analytics.ui.activity.AnalyticsHomeActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import in.welsavio.edwiselystudent.Activities.LiveAssessmentAnsweringActivity;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;

/**
 * The Robolectric runner supplies Android framework classes on the JVM, so activities can be built
 * and clicked without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /** Signs in the first student, taps the analytics button and waits for the first tab. */
    private static AppCompatActivity openAnalytics() throws Exception {
        Activity home = TestApp.launch(0);
        home.findViewById(in.welsavio.edwiselystudent.R.id.fab_analytics).performClick();
        // Robolectric records started intents instead of launching them, so the analytics activity
        // is built from the captured intent to keep its extras.
        Intent started = shadowOf(home).getNextStartedActivity();
        AppCompatActivity analytics = Robolectric.buildActivity(AnalyticsHomeActivity.class, started).setup().get();
        // "Tests" is the unit of the first tab's total label, for example "3 Tests".
        waitForTab(analytics, "Tests");
        return analytics;
    }

    private static void waitForTab(Activity a, String totalSuffix) throws InterruptedException {
        // Ready means the details block is on screen and the total ends in the tab's unit, "Tests"
        // for test tabs and "Questions" for aptitude, so text left over from a tab of the other
        // kind does not pass.
        assertTrue(TestApp.waitFor(() -> a.findViewById(R.id.ll_test_details) != null
                && a.findViewById(R.id.ll_test_details).isShown() && text(a, R.id.total_test).endsWith(totalSuffix)));
    }

    private static void selectTab(Activity a, int position, String totalSuffix) throws InterruptedException {
        // The current total view is kept because switching tabs inflates a new one; waiting for a
        // different instance proves the new tab replaced the old content instead of passing on
        // stale text.
        View shown = a.findViewById(R.id.total_test);
        ((TabLayout) a.findViewById(R.id.tab_layout_analytics)).getTabAt(position).select();
        assertTrue(TestApp.waitFor(() -> a.findViewById(R.id.total_test) != shown));
        waitForTab(a, totalSuffix);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the list shows this many rows and returns them. */
    private static RecyclerView rows(View root, int id, int count) throws InterruptedException {
        RecyclerView list = root.findViewById(id);
        // Counts laid-out children, so the expected count must fit on screen.
        assertTrue(TestApp.waitFor(() -> list.getChildCount() == count));
        return list;
    }

    private static String rowTitle(RecyclerView list, int row) {
        // Indexes laid-out rows, which match adapter positions only while the list is not
        // scrolled.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_test_title)).getText().toString();
    }

    private static String alertMessage() throws InterruptedException {
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Reset so that the next call waits for a new alert instead of returning this one again.
        ShadowAlertDialog.reset();
        return shadowOf(dialog).getMessage().toString();
    }

    private static Dialog openFilter(Activity a) throws InterruptedException {
        a.findViewById(R.id.cv_test_filter).performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the calendar's day that lies this many days from today. */
    private static void pickDay(Dialog filter, int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysFromToday);
        View calendar = filter.findViewById(R.id.calendar_view);
        // Day cells are found by their content description in "dd MMM yyyy" with the US locale.
        String label = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(day.getTime());
        // Each turn presses "<" for the first four turns and ">" after that, so the search covers
        // about four months back and then four months ahead; 50 days ago is found after two "<"
        // presses.
        for (int turn = 0; turn < 12; turn++) {
            ArrayList<View> found = new ArrayList<>();
            calendar.findViewsWithText(found, label, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            if (!found.isEmpty()) {
                found.get(0).performClick();
                return;
            }
            ArrayList<View> back = new ArrayList<>(); // back up to four months, then forward
            calendar.findViewsWithText(back, turn < 4 ? "<" : ">", View.FIND_VIEWS_WITH_TEXT);
            back.get(0).performClick();
        }
        throw new AssertionError("no day " + label);
    }

    @Test
    public void testTabsShowTheLast30Days() throws Exception {
        AppCompatActivity a = openAnalytics();

        // The default period is the last 30 days, in which the first tab has three tests, two of
        // them attempted.
        assertEquals("3 Tests", text(a, R.id.total_test));
        assertEquals("2 Attempted", text(a, R.id.total_submission));
        assertEquals("20.50 Mins Spent", text(a, R.id.total_time_spent));
        assertEquals("67.5% Avg", text(a, R.id.tv_avg_pecentage));
        RecyclerView list = rows(a.getWindow().getDecorView(), R.id.rv_test, 3);
        assertEquals("Unit test 1", rowTitle(list, 0));
        assertEquals("75.0", ((TextView) list.getChildAt(0).findViewById(R.id.tv_percentage)).getText().toString());
        ArrayList<View> bars = new ArrayList<>();
        // The chart labels its bars with test names in lower case, and exactly one bar reads
        // "mechanics quiz".
        a.findViewById(R.id.frame_layout_chart).findViewsWithText(bars, "mechanics quiz", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, bars.size());

        selectTab(a, 1, "Tests");
        assertEquals("2 Tests", text(a, R.id.total_test));
        // The second tab has no time-spent figure, so that label is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.total_time_spent).getVisibility());

        selectTab(a, 2, "Tests");
        assertEquals("0 Tests", text(a, R.id.total_test));
        // With no tests in the period, the empty-state view shows in place of the list.
        assertTrue(a.findViewById(R.id.tv_no_data).isShown());

        selectTab(a, 0, "Tests"); // a tab opened before shows again
        assertEquals("3 Tests", text(a, R.id.total_test));
    }

    @Test
    public void aptitudeTabShowsCategories() throws Exception {
        AppCompatActivity a = openAnalytics();
        // Aptitude totals end in "Questions", so the wait uses that unit.
        selectTab(a, 3, "Questions");

        assertEquals("40 Questions", text(a, R.id.total_test));
        assertEquals("33 Attempted", text(a, R.id.total_submission));
        // On this tab the view that shows time spent on test tabs shows the correct count instead.
        assertEquals("23 Correct", text(a, R.id.total_time_spent));
        // 23 correct out of 40 questions is 57.5%, so the average is taken over all questions, not
        // over the 33 attempted (23 / 33 would be about 69.7%).
        assertEquals("57.5% Avg", text(a, R.id.tv_avg_pecentage));
        assertEquals("Categories performance", text(a, R.id.t_test_list_heading));
        RecyclerView list = rows(a.getWindow().getDecorView(), R.id.rv_test, 2);
        assertEquals("Logical reasoning", rowTitle(list, 0));
        assertEquals("14", ((TextView) list.getChildAt(0).findViewById(R.id.tv_answers)).getText().toString());
    }

    @Test
    public void presetButtonsChangeThePeriod() throws Exception {
        AppCompatActivity a = openAnalytics();

        a.findViewById(R.id.tv_weekly).performClick();
        // The weekly period keeps one test, and its 75.0 score alone makes the average.
        assertTrue(TestApp.waitFor(() -> text(a, R.id.total_test).equals("1 Tests")));
        assertEquals("75.0% Avg", text(a, R.id.tv_avg_pecentage));

        a.findViewById(R.id.tv_today).performClick();
        // Today has no tests, so the empty state shows.
        assertTrue(TestApp.waitFor(() -> text(a, R.id.total_test).equals("0 Tests")));
        assertTrue(a.findViewById(R.id.tv_no_data).isShown());

        a.findViewById(R.id.tv_monthly).performClick();
        // Monthly gives the same three tests as the default 30-day view.
        assertTrue(TestApp.waitFor(() -> text(a, R.id.total_test).equals("3 Tests")));
    }

    @Test
    public void filterDialogsPickRangeAndSubjects() throws Exception {
        AppCompatActivity a = openAnalytics();
        Dialog filter = openFilter(a);
        // The first tap sets the start of the range and the second sets its end, here from 50 days
        // ago to 10 days ago.
        pickDay(filter, -50);
        pickDay(filter, -10);
        filter.findViewById(R.id.ll_subject).performClick();
        Dialog subjects = ShadowDialog.getLatestDialog();
        RecyclerView subjectRows = rows(subjects.getWindow().getDecorView(), R.id.rv_popup, 2);
        // The second subject row is chosen; the chip check below shows it is Mathematics.
        subjectRows.getChildAt(1).performClick();
        subjects.findViewById(R.id.btn_select).performClick();
        RecyclerView chips = rows(filter.getWindow().getDecorView(), R.id.rv_subject, 1);
        assertEquals("Mathematics", ((TextView) chips.getChildAt(0).findViewById(R.id.tv_subject_name)).getText().toString());
        filter.findViewById(R.id.tv_filter_apply).performClick();

        // The range together with Mathematics leaves two tests, averaging 90.0%.
        assertTrue(TestApp.waitFor(() -> text(a, R.id.total_test).equals("2 Tests")));
        assertEquals("90.0% Avg", text(a, R.id.tv_avg_pecentage));
        assertTrue(text(a, R.id.tv_custom_date).contains(" to "));
        // A custom range hides the preset buttons; resetting brings them back.
        assertEquals(View.GONE, a.findViewById(R.id.tv_today).getVisibility());

        openFilter(a).findViewById(R.id.tv_filter_reset).performClick();
        // Reset drops both the range and the subject, which restores the default totals of three
        // tests.
        assertTrue(TestApp.waitFor(() -> text(a, R.id.total_test).equals("3 Tests")));
        assertTrue(a.findViewById(R.id.tv_today).isShown());
    }

    @Test
    public void tappingATestOpensItsResultOrSaysWhyNot() throws Exception {
        AppCompatActivity a = openAnalytics();
        RecyclerView list = rows(a.getWindow().getDecorView(), R.id.rv_test, 3);

        list.getChildAt(0).performClick();
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, result.getAction());
        // The row opens its result through a deep link that carries the test id 501, not through
        // an explicit activity class.
        assertEquals("bravafen_student.sai://open_screen?page=test_result&id=501", result.getDataString());
        // The implicit intent is resolved to the app's activity so that Robolectric can build that
        // activity directly.
        result.setClassName(a, a.getPackageManager().resolveActivity(result, 0).activityInfo.name);
        Activity results = Robolectric.buildActivity(LiveAssessmentAnsweringActivity.class, result).setup().get();
        // The result screen shows the test's name in lower case as its title.
        assertTrue(TestApp.waitFor(() -> "unit test 1".equals(
                text(results, in.welsavio.edwiselystudent.R.id.tvLiveAssessTitle))));

        list.getChildAt(2).performClick();
        // The third row is the unattempted test; tapping it shows an alert instead of navigating.
        assertEquals("Result data not available as you haven't attempted the test!", alertMessage());

        selectTab(a, 1, "Tests");
        rows(a.getWindow().getDecorView(), R.id.rv_test, 2).getChildAt(0).performClick();
        // Rows on the second tab show this alert instead of opening a screen.
        assertEquals("This module will be made available in your mobile version soon!", alertMessage());
    }

    @Test
    public void aSingleDayShowsThatDayAndAnExpiredSessionEndsAnalytics() throws Exception {
        AppCompatActivity a = openAnalytics();
        Dialog filter = openFilter(a);
        // Applying after a single tap filters to that one day.
        pickDay(filter, -12);
        filter.findViewById(R.id.tv_filter_apply).performClick();
        assertTrue(TestApp.waitFor(() -> text(a, R.id.total_test).equals("1 Tests"))); // 12 days ago, not since

        // Replaces the stored token with a value that the test data treats as an expired session.
        Common_SharedPreferences.writeString(Common_SharedPreferences.KEY_TOKEN, "token-expired");
        a.findViewById(R.id.tv_weekly).performClick();
        assertTrue(TestApp.waitFor(a::isFinishing));
        // The next request finishes the activity with ANALYTICS_MODULE_SESSION_EXPIRY_CODE as its
        // result.
        assertEquals(AnalyticsHomeActivity.ANALYTICS_MODULE_SESSION_EXPIRY_CODE, shadowOf(a).getResultCode());
    }

    @Test
    public void aTabWhoseFirstLoadFailsSaysSoAndShowsItsControls() throws Exception {
        AppCompatActivity a = openAnalytics();
        // With the server stopped, the first load of the second tab fails.
        TestApp.stopServer();
        try {
            View shown = a.findViewById(R.id.total_test);
            ((TabLayout) a.findViewById(R.id.tab_layout_analytics)).getTabAt(1).select();
            // Even when the load fails, the tab replaces its content and shows the details block
            // instead of staying blank.
            assertTrue(TestApp.waitFor(() -> a.findViewById(R.id.total_test) != shown
                    && a.findViewById(R.id.ll_test_details).isShown()));
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
        } finally {
            // Runs even if an assertion above fails, so TestApp.server() is always called before
            // the test ends.
            TestApp.server();
        }
    }

    @Test
    public void everyCommittedBindingInflates() throws Exception {
        // The activity's inflater carries the app theme, which layouts that use theme attributes
        // need in order to inflate.
        Activity a = Robolectric.buildActivity(AnalyticsHomeActivity.class).setup().get();
        LayoutInflater i = a.getLayoutInflater();
        Object[] bindings = {ActivityAssessmentBinding.inflate(i), ActivityLeaderBoardBinding.inflate(i),
                ActivityMainBinding.inflate(i), AddedContentListItemBinding.inflate(i),
                AnalyticsSumTabFragmentBinding.inflate(i), FilterLayoutBinding.inflate(i),
                FragmentAssessmentViewpagerBinding.inflate(i), FragmentChartViewPagerBinding.inflate(i),
                FragmentSummaryBinding.inflate(i), LayoutMain1Binding.inflate(i), LeaderBoardListItemBinding.inflate(i),
                SelectedSubjectsListItemBinding.inflate(i), SpinnerCustomBinding.inflate(i),
                SpinnerCustomDropdownBinding.inflate(i), StatisticsListItemBinding.inflate(i),
                SummarySlideGraphListItemBinding.inflate(i), SummaryTrackListItemBinding.inflate(i),
                TableFilterPopupBinding.inflate(i), TestListItemBinding.inflate(i), TitleListItemBinding.inflate(i)};
        // A layout that fails to inflate throws in inflate above; this check also requires each
        // binding to have a non-null root.
        for (Object binding : bindings) assertNotNull(((androidx.viewbinding.ViewBinding) binding).getRoot());
    }
}

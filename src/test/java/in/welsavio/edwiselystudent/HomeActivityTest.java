/*
 * Robolectric tests of the home screen: the start fragment, switching tabs from both bars, and the
 * drawer rows for name, resume, logout and terms, plus the analytics screen's results. Each test
 * launches a seeded student through TestApp. openDrawer() clicks the fourth bottom-bar button and
 * steps the drawer until it is open. Expected values come from the student records on TestApp's
 * server and from the token in Common_SharedPreferences.
 */
package in.welsavio.edwiselystudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.bravafen.analytics.ui.activity.AnalyticsHomeActivity;
import com.bravafen.analytics.ui.fragment.AnalyticsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import in.welsavio.edwiselystudent.Activities.HomeActivity;
import in.welsavio.edwiselystudent.Activities.TermsAndConditionsActivity;
import in.welsavio.edwiselystudent.Fragments.CollegeFragment;
import in.welsavio.edwiselystudent.Fragments.DashBoardFragment;
import in.welsavio.edwiselystudent.Fragments.HomeFragmentNew;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static Fragment mainFragment(Activity activity) {
        // Returns whatever fragment the main_fragment container holds, so tests can check which
        // tab is showing.
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    private static DrawerLayout openDrawer(Activity activity) throws InterruptedException {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        ((ViewGroup) activity.findViewById(R.id.bottom_navigation_view_linear)).getChildAt(3).performClick();
        // Robolectric draws no frames, so the drawer's slide is stepped here as a frame would.
        assertTrue(TestApp.waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.END);
        }));
        return drawer;
    }

    private static String latestAlertMessage() throws InterruptedException {
        // The wait result is not asserted. When no dialog appears this returns null, and the
        // calling assertEquals then fails with a mismatch instead of a NullPointerException.
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void launcherOpensTheDashboard() throws Exception {
        Activity activity = TestApp.launch(0);

        assertTrue(activity instanceof HomeActivity);
        assertTrue(mainFragment(activity) instanceof DashBoardFragment);
    }

    @Test
    public void moreOpensTheDrawerWithTheStoredName() throws Exception {
        Activity activity = TestApp.launch(1);

        openDrawer(activity);

        assertEquals(TestApp.server().student(1).get("name").getAsString(),
                ((TextView) activity.findViewById(R.id.tvRightMenuName)).getText().toString());
    }

    @Test
    public void bothBarsSwitchTabs() throws Exception {
        Activity activity = TestApp.launch(0);

        ((ViewGroup) activity.findViewById(R.id.bottom_navigation_view_linear)).getChildAt(1).performClick();
        // The wait result is ignored, and the assertion after it gives the failure if the tab
        // never changes.
        TestApp.waitFor(() -> mainFragment(activity) instanceof HomeFragmentNew);
        assertTrue(mainFragment(activity) instanceof HomeFragmentNew);

        // The classroom button belongs to the other bar and must also replace the main fragment.
        activity.findViewById(R.id.btm_classroom).performClick();
        TestApp.waitFor(() -> mainFragment(activity) instanceof CollegeFragment);
        assertTrue(mainFragment(activity) instanceof CollegeFragment);
    }

    @Test
    public void resumeIsSentToTheStudentsEmail() throws Exception {
        Activity activity = TestApp.launch(0);
        openDrawer(activity).findViewById(R.id.layResume).performClick();

        // The message names the student's email as the server holds it for student 0.
        assertEquals("Your resume has been sent to " + TestApp.server().student(0).get("email").getAsString(),
                latestAlertMessage());
    }

    @Test
    public void resumeWaitsForAVerifiedEmail() throws Exception {
        Activity activity = TestApp.launch(0);
        // commit() writes synchronously, so the flag is already false when the resume row is
        // clicked.
        activity.getSharedPreferences(Common_SharedPreferences.PREFERENCES_NAME, 0).edit()
                .putBoolean(Common_SharedPreferences.KEY_EMAIL_VERIFIED, false).commit();
        openDrawer(activity).findViewById(R.id.layResume).performClick();

        // Since the email is no longer verified, the dialog shows the verify-email message instead
        // of sending the resume.
        assertEquals(activity.getString(R.string.resume_download_email_verify), latestAlertMessage());
    }

    @Test
    public void logoutDropsTheSignIn() throws Exception {
        Activity activity = TestApp.launch(0);
        openDrawer(activity).findViewById(R.id.tvRightMenuLogout).performClick();

        // Logout asks for confirmation first, and the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> Common_SharedPreferences.getToken() == null);

        assertNull(Common_SharedPreferences.getToken());
        // Besides clearing the token, logout finishes the home screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void termsRowOpensTheTermsPage() throws Exception {
        Activity activity = TestApp.launch(0);
        openDrawer(activity).findViewById(R.id.layTnC).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TermsAndConditionsActivity.class.getName(), started.getComponent().getClassName());
        // The terms screen is built from the recorded intent, and its WebView must load the URL
        // from api_tos_url.
        Activity terms = Robolectric.buildActivity(TermsAndConditionsActivity.class, started).setup().get();
        assertEquals(activity.getString(R.string.api_tos_url), shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void analyticsOpensAndItsSessionExpiryLogsOut() throws Exception {
        Activity activity = TestApp.launch(0);
        activity.findViewById(R.id.fab_analytics).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnalyticsHomeActivity.class.getName(), started.getComponent().getClassName());
        AppCompatActivity analytics = Robolectric.buildActivity(AnalyticsHomeActivity.class, started).setup().get();
        // The analytics screen shows its content as a fragment tagged "analytics".
        assertTrue(analytics.getSupportFragmentManager().findFragmentByTag("analytics") instanceof AnalyticsFragment);

        // A back-pressed result leaves the sign-in alone, so the token still equals the server's
        // token for student 0.
        shadowOf(activity).receiveResult(started, AnalyticsHomeActivity.ANALYTICS_MODULE_BACK_PRESSED, null);
        assertEquals(TestApp.server().student(0).get("token").getAsString(), Common_SharedPreferences.getToken());

        // A session-expiry result clears the token and finishes the home screen, just as logout
        // does.
        shadowOf(activity).receiveResult(started, AnalyticsHomeActivity.ANALYTICS_MODULE_SESSION_EXPIRY_CODE, null);
        assertNull(Common_SharedPreferences.getToken());
        assertTrue(activity.isFinishing());
    }
}

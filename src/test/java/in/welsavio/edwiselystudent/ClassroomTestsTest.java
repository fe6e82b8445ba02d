/*
 * Robolectric tests of the subjective test and the scanner test reached from the Classroom feed.
 * They cover the start screen and its errors, the answer pager and countdown, photos from the
 * gallery and the camera, restoring saved state, uploads on tab change, submitting, screenshot
 * reporting and the per-question scanner. openFromFeed taps a feed row and returns the recorded
 * Intent. beginTest builds the start screen from that Intent, taps Start, confirms, and builds the
 * answering screen from the next Intent. Photos are real files in the pictures folder;
 * pickFromGallery runs the picker and hands its result back. Tests that change server replies
 * restore them in a finally block.
 */
package in.welsavio.edwiselystudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import droidninja.filepicker.FilePickerActivity;
import in.welsavio.edwiselystudent.Activities.BeginTheTest.BeginTestActvity;
import in.welsavio.edwiselystudent.Activities.CameraDc.MainActivity;
import in.welsavio.edwiselystudent.Activities.ImageViewActivity;
import in.welsavio.edwiselystudent.Activities.SubjectiveTestAnswerActivity;
import in.welsavio.edwiselystudent.Activities.SubjectiveTestStartActivity;
import in.welsavio.edwiselystudent.Adapters.TestFeedbackSubmitPagerAdapter;
import in.welsavio.edwiselystudent.Utils.Common_Functions;

// A tall screen, so that the whole feed is laid out.
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner.class)
public class ClassroomTestsTest {

    /**
     * The subjective item that is still open; its test id is "401".
     */
    private static final String UNIT_2 = "Subjective test: Unit 2";

    // FileProvider keeps its folders from the first test, while each test has folders of its own.
    @Before
    public void forgetOldFolders() throws Exception {
        // Clearing this private static map by reflection makes FileProvider build its folder roots
        // again from the current test's context. If the field is renamed, every test fails here
        // with NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * View and Activity share no type that declares findViewById, hence the two overloads.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Unlike the feed helper in ClassroomTest, this one does not wait; callers wait for the row
     * themselves.
     */
    private static View row(Activity home, String title) {
        RecyclerView feed = home.findViewById(R.id.rvClassroomFeed);
        for (int i = 0; feed != null && i < feed.getChildCount(); i++) {
            if (text(feed.getChildAt(i), R.id.tvMaterialTitle).equals(title)) return feed.getChildAt(i);
        }
        return null;
    }

    /** Taps the feed row with the title on the Classroom tab and returns the screen it starts. */
    private static Intent openFromFeed(int student, String title) throws Exception {
        // The student index picks whose feed is shown; index 1 is used where a submission must not
        // be affected by other tests' state.
        Activity home = TestApp.launch(student);
        home.findViewById(R.id.btm_classroom).performClick();
        assertTrue(TestApp.waitFor(() -> row(home, title) != null));
        row(home, title).performClick();
        // The tap only records the Intent; the caller builds the activity from it. The result is
        // null when the tap starts nothing, which the submitted-row check relies on.
        return shadowOf(home).getNextStartedActivity();
    }

    private static AlertDialog alert() throws InterruptedException {
        // After ShadowAlertDialog.reset the latest dialog is null, so this waits for the next one
        // to appear.
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps a dialog button; the dialog hands the tap on through the main looper. */
    private static void tap(int button) throws InterruptedException {
        alert().getButton(button).performClick();
        // Running the queued main-looper work makes the button listener's effects, such as
        // finishing or starting an activity, visible to the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String alertMessage() throws InterruptedException {
        return shadowOf(alert()).getMessage().toString();
    }

    /** Opens the subjective test from the feed and begins it with Start and Proceed. */
    private static ActivityController<SubjectiveTestAnswerActivity> beginTest(int student, String title) throws Exception {
        SubjectiveTestStartActivity start = Robolectric.buildActivity(SubjectiveTestStartActivity.class,
                openFromFeed(student, title)).setup().get();
        // The details layout becomes visible once the test details have arrived, and only then is
        // Start shown filled.
        TestApp.waitFor(() -> start.findViewById(R.id.layout_test_details).getVisibility() == View.VISIBLE);
        start.findViewById(R.id.tv_subjective_start).performClick();
        // The positive button confirms the start dialog.
        tap(AlertDialog.BUTTON_POSITIVE);
        // Clearing the recorded dialogs keeps alert() from returning this confirmation dialog
        // later.
        ShadowAlertDialog.reset();
        // Returns the controller rather than the activity, so tests can save state or drive the
        // lifecycle.
        return Robolectric.buildActivity(SubjectiveTestAnswerActivity.class, shadowOf(start).getNextStartedActivity()).setup();
    }

    /**
     * The fragment comes from the adapter by index, so page 0 is question 1 whatever the child
     * order.
     */
    private static View page(SubjectiveTestAnswerActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        return ((TestFeedbackSubmitPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static RecyclerView grid(View page) {
        return page.findViewById(R.id.rv_subjective_test_images);
    }

    /** A photo in the device's picture folder. */
    private static void photoOnDevice(String name, boolean empty) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(pictures, name))) {
            if (!empty) Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
    }

    /** Upload, Gallery, then a tap on the named photo in the picker. */
    private static void pickFromGallery(Activity activity, View page, String name) {
        // Upload opens a chooser dialog, and its Gallery entry starts the picker for a result.
        page.findViewById(R.id.tv_subjective_test_upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Tv_Gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick.intent).setup().get();
        // The picker's list is the first child of its content view, and its items compare equal to
        // file names.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < list.getCount(); i++) {
            // Every item equal to the name is clicked; with no match the picker's result is left
            // as it was.
            if (list.getItemAtPosition(i).equals(name)) list.performItemClick(null, i, i);
        }
        // receiveResult delivers the picker's code and Intent to the activity's onActivityResult,
        // as if the picker had returned.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Checks the start screen and the extras handed to the answering screen. The 5400-second limit
     * (90 minutes) is shown as "01:30 mins". The "$sec$" placeholder must be replaced in the
     * instructions. The test name keeps its bold markup in the extra.
     */
    @Test
    public void subjectiveItemShowsTheTestAndBeginsIt() throws Exception {
        Intent opened = openFromFeed(0, UNIT_2);
        assertEquals("401", opened.getStringExtra("test_id"));
        SubjectiveTestStartActivity start = Robolectric.buildActivity(SubjectiveTestStartActivity.class, opened).setup().get();
        TestApp.waitFor(() -> start.findViewById(R.id.layout_test_details).getVisibility() == View.VISIBLE);

        assertEquals("Unit 2: Laws of motion", text(start, R.id.tv_subjective_title));
        assertEquals("01:30 mins", text(start, R.id.tv_subjective_time));
        assertEquals("2", text(start, R.id.tv_subjective_no_of_ques));
        String instructions = text(start, R.id.tv_subjective_instructions);
        assertTrue(instructions.contains("Name: Problems") && instructions.contains("upload clear photos"));
        assertFalse(instructions.contains("$sec$"));

        start.findViewById(R.id.tv_subjective_start).performClick();
        tap(AlertDialog.BUTTON_POSITIVE);
        Intent answering = shadowOf(start).getNextStartedActivity();
        assertEquals(SubjectiveTestAnswerActivity.class.getName(), answering.getComponent().getClassName());
        assertEquals("401", answering.getStringExtra("test_id"));
        assertEquals("7", answering.getStringExtra("subject_id"));
        assertEquals(2, new JSONArray(answering.getStringExtra("questions")).length());
        assertEquals("<b>Unit 2</b>: Laws of motion", answering.getStringExtra("test_name"));
        assertEquals(5400, answering.getIntExtra("time_limit", 0));
        assertEquals("2099-12-31 23:59:59", answering.getStringExtra("end_date"));
        assertTrue(start.isFinishing());
    }

    @Test
    public void testDetailsTheServerRefusesSaySoAndClose() throws Exception {
        Intent opened = openFromFeed(0, UNIT_2);
        // Set after the feed has loaded, so only the details request gets the 404 reply.
        TestApp.serverAnswers(404, "{}");
        try {
            SubjectiveTestStartActivity start = Robolectric.buildActivity(SubjectiveTestStartActivity.class, opened).setup().get();
            assertEquals("Could not load the data. Please try again.", alertMessage());
            // The progress dialog must be closed when the error shows.
            assertFalse(start.mProgressDialog.isShowing());
            tap(AlertDialog.BUTTON_POSITIVE);
            assertTrue(start.isFinishing());
        } finally {
            // Runs even when an assertion fails, so later tests get normal replies.
            TestApp.backToTheStandIn();
        }
    }

    /**
     * Two questions give two tabs and two custom tab backgrounds. The timer check compares a
     * prefix only, leaving the last digit free. The second question is shown in the math view.
     * Tapping the first question's image opens the image viewer with its URL.
     */
    @Test
    public void answeringShowsAPagePerQuestionAndTheCountdown() throws Exception {
        SubjectiveTestAnswerActivity activity = beginTest(0, UNIT_2).get();

        assertEquals(2, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.ll_tab_bg_custom)).getChildCount());
        assertEquals("1 of 2 questions", text(activity, R.id.tv_subjective_ques_count));
        assertTrue(text(activity, R.id.tv_subjective_timer_count).startsWith("01:30:0"));
        assertEquals("State Newton's second law.", text(page(activity, 0), R.id.tv_subjective_test_ques));
        View math = page(activity, 1).findViewById(R.id.jv_subjective_test_ques);
        assertTrue(math.getVisibility() == View.VISIBLE && ((TextView) math).getText().toString().contains("$3 m/s^2$"));

        page(activity, 0).findViewById(R.id.iv_subjective_test_ques).performClick();
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("https://assets.example/tests/401/forces.png", image.getStringExtra("url"));
    }

    /**
     * Unit 1's end date has passed, so answering shows "Test expired!" and OK closes it.
     */
    @Test
    public void aTestPastItsEndDateSaysExpiredAndCloses() throws Exception {
        SubjectiveTestAnswerActivity activity = beginTest(0, "Subjective test: Unit 1").get();

        assertEquals("Test expired!", alertMessage());
        tap(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    /**
     * One photo comes from the gallery and one from the camera, so the grid grows to 2. Tapping
     * the second opens the viewer, and closing the first leaves 1.
     */
    @Test
    public void photosComeFromTheGalleryAndTheCameraAndCanBeViewedAndRemoved() throws Exception {
        photoOnDevice("page1.jpg", false);
        SubjectiveTestAnswerActivity activity = beginTest(0, UNIT_2).get();
        View page = page(activity, 0);

        pickFromGallery(activity, page, "page1.jpg");
        TestApp.waitFor(() -> grid(page).getChildCount() == 1);
        assertEquals(1, grid(page).getAdapter().getItemCount());

        // The camera app here is the camera stand-in.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // With the camera feature declared, the chooser offers Camera.
        page.findViewById(R.id.tv_subjective_test_upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Tv_Camera).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(activity).getNextStartedActivityForResult();
        // The capture Intent resolves to the app's own MainActivity, so that activity is built to
        // produce the photo.
        assertEquals(MainActivity.class.getName(), activity.getPackageManager().resolveActivity(shot.intent, 0).activityInfo.name);
        // The Intent is copied so building the camera screen does not alter the recorded one that
        // receiveResult matches.
        MainActivity camera = Robolectric.buildActivity(MainActivity.class, new Intent(shot.intent)).setup().get();
        shadowOf(activity).receiveResult(shot.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        TestApp.waitFor(() -> grid(page).getChildCount() == 2);
        assertEquals(2, grid(page).getAdapter().getItemCount());

        grid(page).getChildAt(1).findViewById(R.id.ivUploadImage).performClick();
        assertEquals(ImageViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        grid(page).getChildAt(0).findViewById(R.id.ivUploadClose).performClick();
        TestApp.waitFor(() -> grid(page).getChildCount() == 1);
        assertEquals(1, grid(page).getAdapter().getItemCount());
    }

    @Test
    public void aQuestionsPictureStaysWhenTheScreenIsRestored() throws Exception {
        ActivityController<SubjectiveTestAnswerActivity> test = beginTest(0, UNIT_2);
        Bundle state = new Bundle();
        // saveInstanceState collects the fragments' and views' state into the Bundle.
        test.saveInstanceState(state);
        // As after the process was stopped in the background: the saved state comes back from a parcel.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        // Rewinding to the start is needed; without it readBundle reads past the written data.
        parcel.setDataPosition(0);
        SubjectiveTestAnswerActivity restored = Robolectric.buildActivity(SubjectiveTestAnswerActivity.class,
                test.getIntent()).setup(parcel.readBundle(getClass().getClassLoader())).get();
        View page = restored.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_subjective_test_ques).getVisibility());
    }

    /**
     * As student 1, the answering screen is checked from first photo to submission. A photo on the
     * first question only keeps Submit invisible and shows the alert. Leaving the tab uploads that
     * answer. Answering the second question shows Submit, which uploads it and finishes. The
     * submission is then recorded, the feed row reads "Submitted", and tapping it opens nothing.
     */
    @Test
    public void answersAreSentPerQuestionAndSubmitWaitsForAllOfThem() throws Exception {
        photoOnDevice("answer.jpg", false);
        SubjectiveTestAnswerActivity activity = beginTest(1, UNIT_2).get();
        View submit = activity.findViewById(R.id.tv_subjective_submit);

        pickFromGallery(activity, page(activity, 0), "answer.jpg");
        assertEquals(View.INVISIBLE, submit.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_subjective_alert).getVisibility());

        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        String saved = "Your answer to question 1 is saved with 1 photo(s).";
        assertTrue(TestApp.waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast())));

        activity.onBackPressed();
        assertEquals("Do you want to close the test?", alertMessage());
        // The negative button keeps the test open.
        tap(AlertDialog.BUTTON_NEGATIVE);

        pickFromGallery(activity, page(activity, 1), "answer.jpg");
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        assertTrue(TestApp.waitFor(activity::isFinishing));
        assertEquals("Your answer to question 2 is saved with 1 photo(s).", ShadowToast.getTextOfLatestToast());
        // readSubmitted reports the local record for test "401" of type "Subjective".
        assertTrue(new Common_Functions(activity).readSubmitted("401", "Subjective"));

        Activity home = TestApp.launch(1);
        home.findViewById(R.id.btm_classroom).performClick();
        assertTrue(TestApp.waitFor(() -> row(home, UNIT_2) != null && row(home, UNIT_2).findViewById(R.id.tvMaterialStatus).isShown()));
        assertEquals("Submitted", text(row(home, UNIT_2), R.id.tvMaterialStatus));
        // Clearing earlier recorded Intents makes the null check below reflect only this tap.
        shadowOf(home).clearNextStartedActivities();
        row(home, UNIT_2).performClick();
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    /**
     * A zero-byte photo is refused, and the alert names the file.
     */
    @Test
    public void aRejectedUploadShowsTheServersMessage() throws Exception {
        photoOnDevice("empty.jpg", true);
        SubjectiveTestAnswerActivity activity = beginTest(0, UNIT_2).get();

        pickFromGallery(activity, page(activity, 0), "empty.jpg");
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();

        assertEquals("The photo empty.jpg is empty. Please upload it again.", alertMessage());
    }

    @Test
    public void anUploadThatFailsSaysSo() throws Exception {
        photoOnDevice("answer.jpg", false);
        SubjectiveTestAnswerActivity activity = beginTest(0, UNIT_2).get();
        pickFromGallery(activity, page(activity, 0), "answer.jpg");
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        try {
            // With the server stopped, the upload on the tab change fails to connect and shows the
            // generic message.
            TestApp.stopServer();
            tabs.getTabAt(1).select();
            assertEquals("Something went wrong. Please try again later.", alertMessage());
            // The progress dialog must be closed after the failure.
            assertFalse(activity.mProgressDialog.isShowing());

            // Reset so alert() waits for the next dialog instead of returning this one.
            ShadowAlertDialog.reset();
            TestApp.serverAnswers(404, "{}");
            tabs.getTabAt(0).select();
            // A 404 reply gives the same generic message as a failed connection.
            assertEquals("Something went wrong. Please try again later.", alertMessage());
        } finally {
            TestApp.backToTheStandIn();
        }
    }

    /**
     * Registers a media provider whose query returns one screenshot path, then signals a change on
     * a media image URI. While the test is open, the event is logged with the test type and ids.
     * After destroy, the same signal logs nothing.
     */
    @Test
    public void screenshotsAreReportedOnlyWhileTheTestIsOpen() throws Exception {
        ActivityController<SubjectiveTestAnswerActivity> test = beginTest(0, UNIT_2);
        // Reading media images requires this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                cursor.addRow(new Object[]{"/storage/emulated/0/Pictures/Screenshots/Screenshot_1.png"});
                return cursor;
            }
            // The remaining methods exist because ContentProvider declares them abstract; they
            // return empty values.
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues v) { return null; }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        Uri shot = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        String event = "Test Screenshot Take [subjective_test, 401, 4011]";

        test.get().getContentResolver().notifyChange(shot, null);
        assertTrue(TestApp.waitFor(() -> ShadowLog.getLogsForTag("AmplitudeUtils").stream().anyMatch(l -> l.msg.equals(event))));

        test.pause().stop().destroy();
        // Old log lines are cleared so the check below sees only what follows destroy.
        ShadowLog.clear();
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(shot, null);
        // Pending main-looper work runs before the check, so a late observer call would show up.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowLog.getLogsForTag("AmplitudeUtils").stream().anyMatch(l -> l.msg.equals(event)));
    }

    /**
     * Opens the scanner from the feed, marked as coming from Classroom. Two questions give full
     * marks 10, which become 5 for the second question. One camera photo is uploaded for a
     * question, and submit empties the upload list. The timer text accepts 30 min 0 sec or one
     * tick later.
     */
    @Test
    public void testItemOpensTheScannerWhichUploadsAPhotoPerQuestion() throws Exception {
        Intent opened = openFromFeed(0, "Unit test: Data structures");
        assertEquals("Classroom", opened.getStringExtra("clickFrom"));
        BeginTestActvity scanner = Robolectric.buildActivity(BeginTestActvity.class, opened).setup().get();
        RecyclerView numbers = scanner.findViewById(R.id.rcvQNos);
        RecyclerView images = scanner.findViewById(R.id.rcvQImages);
        assertTrue(TestApp.waitFor(() -> numbers.getChildCount() == 2));
        assertEquals("10", text(scanner, R.id.tv_full_marks));
        assertEquals(2, images.getAdapter().getItemCount());
        assertTrue(text(scanner, R.id.tv_number).matches("30 min 0 sec|29 min 59 sec"));

        numbers.getChildAt(1).performClick();
        assertEquals("5", text(scanner, R.id.tv_full_marks));
        assertEquals(1, images.getAdapter().getItemCount());
        // Waits for the first number to be deselected before tapping it again.
        TestApp.waitFor(() -> numbers.getChildAt(0).isSelected() == false);
        numbers.getChildAt(0).performClick();

        // The camera app here is the camera stand-in.
        scanner.findViewById(R.id.tv_upload).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(scanner).getNextStartedActivityForResult();
        // The camera result is produced by the app's MainActivity and handed back through
        // receiveResult.
        Activity camera = Robolectric.buildActivity(MainActivity.class, new Intent(shot.intent)).setup().get();
        shadowOf(scanner).receiveResult(shot.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        RecyclerView uploads = scanner.findViewById(R.id.rcvUploadImages);
        assertEquals(1, uploads.getAdapter().getItemCount());

        scanner.findViewById(R.id.tv_submit).performClick();
        assertEquals("5", text(scanner, R.id.tv_full_marks));
        assertEquals(0, uploads.getAdapter().getItemCount());
        int[] ticks = {0};
        // The counter bounds the wait to about 50 polls, since no dialog is expected to end it.
        TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null || ++ticks[0] > 50);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}

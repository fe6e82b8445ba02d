package in.welsavio.edwiselystudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// A tall screen, so that the whole feed is laid out.
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner.class)
public class ClassroomTest {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Opens the Classroom tab and waits for the feed's reply; returns the activity. */
    private static Activity openClassroom(Activity activity) throws InterruptedException {
        activity.findViewById(R.id.btm_classroom).performClick();
        TestApp.waitFor(() -> feed(activity) != null && (feed(activity).getChildCount() > 0
                || activity.findViewById(R.id.tvClassroomEmpty).getVisibility() == View.VISIBLE));
        return activity;
    }

    private static RecyclerView feed(Activity activity) {
        return activity.findViewById(R.id.rvClassroomFeed);
    }

    /** The feed row whose title is the given one, or null. */
    private static View row(Activity activity, String title) throws InterruptedException {
        TestApp.waitFor(() -> findRow(activity, title) != null);
        return findRow(activity, title);
    }

    private static View findRow(Activity activity, String title) {
        RecyclerView feed = feed(activity);
        for (int i = 0; feed != null && i < feed.getChildCount(); i++) {
            if (text(feed.getChildAt(i), R.id.tvMaterialTitle).equals(title)) return feed.getChildAt(i);
        }
        return null;
    }

    @Test
    public void classroomListsTheStudentsFeed() throws Exception {
        Activity activity = openClassroom(TestApp.launch(0));

        View timetable = row(activity, "Mid-term timetable");
        assertNotNull(timetable);
        assertEquals("Meera Iyer, 2024-03-01 09:00:00", text(timetable, R.id.tvMaterialSender));
        assertEquals("2 Comments", text(timetable, R.id.tvMaterialComments));
        assertEquals("Give feedback", text(row(activity, "Physics course feedback"), R.id.tvMaterialStatus));
    }

    @Test
    public void anEmptyFeedSaysSo() throws Exception {
        Activity activity = openClassroom(TestApp.launch(2));

        assertEquals(0, feed(activity).getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.tvClassroomEmpty).isShown());
    }
}

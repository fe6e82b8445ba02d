package in.welsavio.edwiselystudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.welsavio.edwiselystudent.Activities.HomeActivity;
import in.welsavio.edwiselystudent.Fragments.DashBoardFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherOpensTheDashboard() throws Exception {
        Activity activity = TestApp.launch(0);

        assertTrue(activity instanceof HomeActivity);
        assertTrue(((AppCompatActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.main_fragment) instanceof DashBoardFragment);
    }

    @Test
    public void moreOpensTheDrawerWithTheStoredName() throws Exception {
        Activity activity = TestApp.launch(1);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

        ((ViewGroup) activity.findViewById(R.id.bottom_navigation_view_linear)).getChildAt(3).performClick();

        // Robolectric draws no frames, so the drawer's slide is stepped here as a frame would.
        assertTrue(TestApp.waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.END);
        }));
        assertEquals(TestApp.server().student(1).get("name").getAsString(),
                ((TextView) activity.findViewById(R.id.tvRightMenuName)).getText().toString());
    }
}

package in.welsavio.edwiselystudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import in.welsavio.edwiselystudent.Activities.ReportActivity;

@RunWith(RobolectricTestRunner.class)
public class QuestionOfTheDayTest {

    @Test
    public void reportSendsTheReason() throws Exception {
        Activity home = TestApp.launch(0);
        Intent i = new Intent(home, ReportActivity.class).putExtra("type", "learning_content").putExtra("materialId", 7);
        Activity report = Robolectric.buildActivity(ReportActivity.class, i).setup().get();
        ((EditText) report.findViewById(R.id.et_report_reason)).setText("Broken link");
        report.findViewById(R.id.tv_report_submit).performClick();
        assertTrue(TestApp.waitFor(report::isFinishing));
        assertEquals("Thank you. Your report has been received.", shadowOf(report).getResultIntent().getStringExtra("message"));
    }
}

/*
 * Fetches the career subjects with the stored token and builds one CareerSubjectPojo per entry of
 * the reply's "data" array. It then places a CareerSubjectsFragment holding that list into the
 * career container. The progress dialog is shown before the call and handed to JsonCallback.
 */
package in.welsavio.edwiselystudent.Activities;

import android.os.Bundle;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.Fragments.CareerSubjectsFragment;
import in.welsavio.edwiselystudent.Network.JsonCallback;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;
import in.welsavio.edwiselystudent.pojos.CareerSubjectPojo;

import java.util.ArrayList;

/**
 * The student's career subjects with a rank each, shown by CareerSubjectsFragment.
 */
public class CareerDashboardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_career_dashboard);
        // initView runs before the request, so the header and back button work while the list
        // loads.
        initView();
        mProgressDialog.show();
        TestHistoryActivity.api(this).getCareerSubjects(Common_SharedPreferences.getToken()).enqueue(new JsonCallback(commonFunctions, mProgressDialog) {
            @Override
            protected void onData(JSONObject reply) throws JSONException {
                JSONArray subjects = reply.getJSONArray("data");
                ArrayList<CareerSubjectPojo> list = new ArrayList<>();
                for (int i = 0; i < subjects.length(); i++) {
                    CareerSubjectPojo pojo = new CareerSubjectPojo();
                    pojo.setSubjectName(subjects.getJSONObject(i).getString("name"));
                    // Rank is read as a string. If any of the three keys is missing, getString
                    // throws and leaves onData before the fragment is placed, so no partial list
                    // is shown.
                    pojo.setRank(subjects.getJSONObject(i).getString("rank"));
                    pojo.setSubjectIcon(subjects.getJSONObject(i).getString("icon"));
                    list.add(pojo);
                }
                // commitAllowingStateLoss lets the replace go through even if the reply arrives
                // after the activity has saved its state.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.career_container, CareerSubjectsFragment.getInstance(list)).commitAllowingStateLoss();
            }
        });
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.txtHeader)).setText(R.string.career);
        findViewById(R.id.imgHeaderLeftBack).setOnClickListener(v -> finish());
    }

    @Override
    public void onRootTokenExpired() {

    }
}

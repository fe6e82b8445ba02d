/*
 * Loads the profile with the stored token and shows it; the save button sends the edited name,
 * then shows the returned profile and the reply's message. Both replies go through showProfile,
 * which writes the name and the verified flag to shared preferences before filling the name field
 * and the email line.
 */
package in.welsavio.edwiselystudent.Activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.Network.ApiInterface;
import in.welsavio.edwiselystudent.Network.JsonCallback;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;

/**
 * The student's profile: the name, which the student may change, and the email with whether it is
 * verified. Both are stored where the drawer and the resume row read them.
 */
public class ProfileActivity extends BaseActivity {

    private ApiInterface apiInterface;
    private EditText etName;
    private TextView tvEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // initView runs before apiInterface is assigned; the save listener reads apiInterface only
        // when clicked, and by then it is set.
        initView();
        apiInterface = TestHistoryActivity.api(this);
        mProgressDialog.show();
        apiInterface.getProfile(Common_SharedPreferences.getToken()).enqueue(new JsonCallback(commonFunctions, mProgressDialog) {
            @Override
            protected void onData(JSONObject reply) throws JSONException {
                showProfile(reply.getJSONObject("data"));
            }
        });
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.txtHeader)).setText(R.string.profile);
        findViewById(R.id.imgHeaderLeftBack).setOnClickListener(v -> finish());
        etName = findViewById(R.id.etProfileName);
        tvEmail = findViewById(R.id.tvProfileEmail);
        findViewById(R.id.btnProfileSave).setOnClickListener(v -> {
            mProgressDialog.show();
            // No check is made here, so an empty field is sent as an empty string.
            apiInterface.updateProfile(Common_SharedPreferences.getToken(), etName.getText().toString())
                    .enqueue(new JsonCallback(commonFunctions, mProgressDialog) {
                        @Override
                        protected void onData(JSONObject reply) throws JSONException {
                            showProfile(reply.getJSONObject("data"));
                            // The toast comes after showProfile, so a reply missing "message"
                            // still updates the screen and the stored name before it throws.
                            commonFunctions.Toast_Short(reply.getString("message"));
                        }
                    });
        });
    }

    /**
     * email_verified is read first, so a reply without it, or with a non-boolean value, throws
     * before anything is stored or shown.
     */
    private void showProfile(JSONObject data) throws JSONException {
        boolean verified = data.getBoolean("email_verified");
        Common_SharedPreferences.writeString(Common_SharedPreferences.KEY_USER_NAME, data.getString("name"));
        Common_SharedPreferences.writeEmailVerified(verified);
        etName.setText(data.getString("name"));
        // The verified flag picks which string resource to use, and the email is that resource's
        // format argument.
        tvEmail.setText(getString(verified ? R.string.email_verified : R.string.email_not_verified, data.getString("email")));
    }

    @Override
    public void onRootTokenExpired() {

    }
}

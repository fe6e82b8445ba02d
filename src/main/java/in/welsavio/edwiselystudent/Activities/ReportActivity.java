/*
 * Collects a free-text reason in a form and posts it to the Python API base URL with the stored
 * token, the report type, the material id and where the report came from. onCreate reads the
 * extras and wires the submit button. sendReport runs the request asynchronously behind the
 * progress dialog. A "200" status finishes the screen with RESULT_OK, a "401" goes to the
 * expired-login flow, and any other status or any failure shows a dialog.
 */
package in.welsavio.edwiselystudent.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.Network.ApiClient;
import in.welsavio.edwiselystudent.Network.ApiInterface;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks why an item ("type", "materialId", and "fromClick" for the screen it came from) is
 * reported, sends the reason, and returns the server's reply as the "message" extra.
 */
public class ReportActivity extends BaseActivity {

    private String type, materialId, fromClick;
    private EditText etReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ((TextView) findViewById(R.id.txtHeader)).setText(R.string.report_title);
        findViewById(R.id.imgHeaderLeftBack).setOnClickListener(v -> finish());

        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // Callers send the id as a String or as an int.
        Object id = intent.getExtras() == null ? null : intent.getExtras().get("materialId");
        // If the extra is missing, or there are no extras at all, the id is an empty string. An
        // int 42 becomes "42".
        materialId = id == null ? "" : String.valueOf(id);
        fromClick = intent.getStringExtra("fromClick");

        etReason = findViewById(R.id.et_report_reason);
        findViewById(R.id.tv_report_submit).setOnClickListener(v -> sendReport());
    }

    private void sendReport() {
        mProgressDialog.show();
        ApiInterface api = ApiClient.getClient1(this, getString(R.string.api_base_url_python)).create(ApiInterface.class);
        // A null type or fromClick is sent as an empty string. The reason is trimmed, so a reason
        // of only spaces is sent empty.
        api.reportItem(Common_SharedPreferences.getToken(), type == null ? "" : type, materialId,
                fromClick == null ? "" : fromClick, etReason.getText().toString().trim()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                mProgressDialog.dismiss();
                try {
                    // response.body() is null for non-2xx HTTP codes. The resulting exception, a
                    // non-JSON body, or a missing key all end in the catch below.
                    JSONObject reply = new JSONObject(response.body().string());
                    // "message" is read before the status is checked, so a reply without it is
                    // treated as a failure even when its status is "200".
                    String message = reply.getString("message");
                    // Android's org.json getString coerces a numeric status to text, so both 200
                    // and "200" match.
                    if (reply.getString("status").equals("200")) {
                        setResult(RESULT_OK, new Intent().putExtra("message", message));
                        finish();
                    } else if (reply.getString("status").equals("401")) {
                        commonFunctions.LoginExpired(message);
                    } else {
                        commonFunctions.showAlertDialogOK(message);
                    }
                } catch (Exception e) {
                    commonFunctions.showAlertDialogOK(getString(R.string.error_updating_profile));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Covers network and conversion failures, which never reach onResponse.
                mProgressDialog.dismiss();
                commonFunctions.showAlertDialogOK(getString(R.string.error_updating_profile));
            }
        });
    }

    /**
     * BaseActivity's abstract hooks, which need no work on this screen.
     */
    @Override
    public void initView() {
    }

    @Override
    public void onRootTokenExpired() {
    }
}

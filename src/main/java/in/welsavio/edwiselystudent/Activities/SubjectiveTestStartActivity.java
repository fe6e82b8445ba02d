/*
 * Loads one subjective test's details from the server by test id. It shows the name, description,
 * time limit, question count and an instruction template that lists the test's sections, then
 * passes the fetched questions to SubjectiveTestAnswerActivity. onCreate reads the id and calls
 * initializeView, which binds the views, wires the start button and either starts the request or
 * reports no connection. Every outcome (success, HTTP error, network failure, offline) goes
 * through parseResponse, which dismisses the progress dialog. It then either fills the views and
 * the shared fields or shows an alert that closes the screen.
 */
package in.welsavio.edwiselystudent.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.Network.ApiClient;
import in.welsavio.edwiselystudent.Network.ApiInterface;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.Utils.Common_Functions;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;

import java.io.IOException;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectiveTestStartActivity extends BaseActivity {

    /**
     * Log tag used to print the raw server response.
     */
    private final static String TAG = "Subjective_Test_";

//    from intent
    String testId = "", subjectId = "";

//    response data
    JSONArray quesArray;
    /**
     * Set only by a successful parseResponse and forwarded as extras to the answer screen.
     */
    String testName, endDate;
    /**
     * Time limit in seconds as sent by the server; passed on unformatted as "time_limit".
     */
    int timeLimitSecs = 0;
//    detail fields
    RelativeLayout rlDetails;
    TextView tvTestName, tvDesc, tvTime, tvNoOfQues, tvInstructions, tvStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subjective_test_start_activity);
        Common_SharedPreferences.init(this);
        if (getIntent().getExtras() != null) {
            // Falls back to "0" when the extras lack "test_id"; with no extras at all, testId
            // stays "".
            testId = getIntent().getExtras().getString("test_id", "0");
        }
        initializeView();
    }

    public void initializeView() {
        rlDetails = findViewById(R.id.layout_test_details);
        tvTestName = findViewById(R.id.tv_subjective_title);
        tvDesc = findViewById(R.id.tv_subjective_desc);
        tvTime = findViewById(R.id.tv_subjective_time);
        tvNoOfQues = findViewById(R.id.tv_subjective_no_of_ques);
        tvInstructions = findViewById(R.id.tv_subjective_instructions);
        tvStart = findViewById(R.id.tv_subjective_start);

        // Kept invisible until a response passes the checks in parseResponse, so empty fields are
        // not shown.
        rlDetails.setVisibility(View.INVISIBLE);

//        click listeners
        findViewById(R.id.ivBack).setOnClickListener(view -> onBackPressed());
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the user to confirm the image-only mobile flow; the trailing 1 is passed to
                // the dialog helper as the value handed back to the callbacks.
                commonFunctions.showAlertDialogPassText(context, "Alert!",
                        "Mobile version is currently supporting image answer only! You can answer the questions by uploading the images. If you want to answer with text please use the web version. Do you want to continue in mobile version?",
                        "Proceed", new Common_Functions.FuncUtilsCommunicator() {
                            @Override
                            public void onYesClicked(int val) {
//                                go to start test
                                Intent intent = new Intent(context, SubjectiveTestAnswerActivity.class);
                                intent.putExtra("test_id", testId);
                                intent.putExtra("subject_id", subjectId);
                                // Questions travel as the JSON text of the fetched array; the
                                // answer screen receives a string, not the array.
                                intent.putExtra("questions", quesArray.toString());
                                intent.putExtra("test_name", testName);
                                intent.putExtra("time_limit", timeLimitSecs);
                                intent.putExtra("end_date", endDate);
                                startActivity(intent);
                                // Finishing here means Back from the answer screen does not return
                                // to this start page.
                                SubjectiveTestStartActivity.this.finish();
                            }

                            @Override
                            public void onNoClicked(int val) {
                                // Declining closes the start page as well, not just the dialog.
                                finish();
                            }
                        }, 1);
            }
        });

//        get data from server
        if (commonFunctions.isNetworkAvailable()) {
            getDataFromServer();
        } else {
            // The offline case reuses parseResponse with status false so the progress dialog is
            // dismissed and the alert shown in one place.
            parseResponse(false, commonFunctions.getString(R.string.internetConn), null);
        }
    }

    public void getDataFromServer() {
        // Dismissed in parseResponse once the request succeeds or fails.
        mProgressDialog.show();
        // Builds the client against the base URL held in the api_base_url_python string resource.
        ApiInterface service = ApiClient.getClient1(context, context.getResources().getString(R.string.api_base_url_python)).create(ApiInterface.class);
        Call<ResponseBody> call = service.getSubjectiveTestDetails(Common_SharedPreferences.getToken(), "" + testId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Needs both a body and HTTP 200; anything else calls parseResponse with no
                // message, so the generic error_loading_data text is shown.
                if (response.body() != null && response.code() == 200) {
                    try {
                        // string() consumes the response stream, so the body text is read once and
                        // handed on.
                        String res = response.body().string();
                        Log.d(TAG, "Response : " + res);
                        parseResponse(true, null, res);
                    } catch (IOException e) {
                        e.printStackTrace();
                        showFailureAlert(getString(R.string.parse_failed));
                    }
                } else {
                    parseResponse(false, null, null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable tt) {
                // Transport failures such as timeouts or no route show strErrorMessage.
                parseResponse(false, commonFunctions.getString(R.string.strErrorMessage), null);
            }
        });
    }

    /**
     * status true means res holds the body text; errorMsg is shown only when non-empty, otherwise
     * error_loading_data. Any exception, including a JSONException from malformed or null text,
     * ends in the parse_failed alert.
     */
    public void parseResponse(boolean status, String errorMsg, String res) {
        try {
            mProgressDialog.dismiss();
            if (status) {
                //JSON Object
                JSONObject resObj = new JSONObject(res);
                JSONArray quesArr = resObj.optJSONArray("questions");
                // Three conditions must hold: the JSON "status" field is 200 (separate from the
                // HTTP code), and "questions" exists and is non-empty; optInt gives 0 when
                // "status" is missing.
                if (resObj.optInt("status") == 200 && quesArr != null && quesArr.length() > 0) {
//                    show the test details
                    rlDetails.setVisibility(View.VISIBLE);
                    quesArray = quesArr;
                    testName = resObj.optString("name");
                    String desc = resObj.optString("description");
                    timeLimitSecs = resObj.optInt("timelimit");
                    // Formats hours and minutes and drops leftover seconds, e.g. 5400 gives
                    // 5400/3600=1 and (5400%3600)/60=30, so "01:30 mins"; 90 gives "00:01 mins".
                    String timeLimit = String.format(Locale.US, "%02d:%02d mins", (timeLimitSecs / 3600), ((timeLimitSecs % 3600) / 60));
                    subjectId = resObj.optString("subject_id");
                    endDate = resObj.optString("date_of_expiry");
                    String noOfQues = "" + quesArr.length();
//                    get the template from file
                    String template = Common_Functions.readFromFile(context, "test_hint.txt");
//                    get section details
                    String sec = "";
                    JSONArray secArr = resObj.optJSONArray("sections");
                    // With no sections, sec stays "" and the $sec$ placeholder is simply removed.
                    if (secArr != null && secArr.length() > 0) {
                        StringBuilder secBuilder = new StringBuilder();
                        // Each non-null section becomes one bold block numbered from 1; null
                        // entries are skipped, but the count sentence still uses the full array
                        // length.
                        for (int i = 0; i < secArr.length(); i++) {
                            JSONObject tempObj = secArr.optJSONObject(i);
                            if (tempObj != null) {
                                secBuilder.append("<div style=\"font-weight: bold;\">" +
                                        "\t\t<b>Section " + (i + 1) + "-</b><br>" +
                                        "\t\t\t\tName: " + tempObj.optString("name") + "<br>" +
                                        "\t\t\t\tMarks: " + tempObj.optString("marks") + "<br>" +
                                        "\t\t\t\tInstructions: " + tempObj.optString("instructions") +
                                        "</div>");
                            }
                        }
                        // For two sections this yields "There are 2 sections in this test."
                        // followed by both section blocks inside one list item.
                        sec = "<li>There are " + secArr.length() + " sections in this test.$sec_details$</li>"
                                .replace("$sec_details$", secBuilder);
                    }
//                    replace in the template
                    String finalTemplate = template.replace("$sec$", sec);
//                    show in the view
                    tvTestName.setText(Html.fromHtml(testName));
                    tvDesc.setText(Html.fromHtml(desc));
                    tvTime.setText(timeLimit);
                    tvNoOfQues.setText(noOfQues);
                    tvInstructions.setText(Html.fromHtml(finalTemplate));
                    // Lets the TextView scroll long instructions on its own.
                    tvInstructions.setMovementMethod(new ScrollingMovementMethod());
                } else {
                    String err = errorMsg == null || errorMsg.isEmpty() ? context.getString(R.string.error_loading_data) : errorMsg;
                    showFailureAlert(err);
                }
            } else {
                String err = errorMsg == null || errorMsg.isEmpty() ? context.getString(R.string.error_loading_data) : errorMsg;
                showFailureAlert(err);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showFailureAlert(getString(R.string.parse_failed));
        }
    }

    /**
     * Pressing OK closes this activity, so every load failure returns the user to the previous
     * screen.
     */
    private void showFailureAlert(String msg) {
        commonFunctions.showAlertDialogOKWithListener(msg, new Common_Functions.FuncUtilsCommunicator() {
            @Override
            public void onYesClicked(int val) {
                SubjectiveTestStartActivity.this.finish();
            }

            @Override
            public void onNoClicked(int val) {

            }
        });
    }

    /**
     * Plain OK dialog that leaves the activity open.
     */
    private void showError(String text) {
        commonFunctions.showAlertDialogOK(text);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly.
        finish();
    }

    @Override
    public void initView() {

    }

    @Override
    public void onRootTokenExpired() {

    }
}

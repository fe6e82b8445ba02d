/*
 * Runs a timed subjective test in which the student answers each question by attaching images, one
 * pager page per question under a tab strip. The question JSON from the launching intent is parsed
 * into models, and each model feeds its own SubjectiveTestAnswerFragment. The fragments report
 * their image lists back through imageUploaded, which records them in two maps keyed by question
 * id. Those maps drive the rest: switching tabs uploads a pending answer, the submit button
 * appears only when one pending answer remains, and the countdown's finish uploads whatever is
 * still pending before closing. The window is marked secure, and screenshots are reported to
 * analytics.
 */
package in.welsavio.edwiselystudent.Activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import in.welsavio.edwiselystudent.Adapters.TestFeedbackSubmitPagerAdapter;
import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.Fragments.SubjectiveTestAnswerFragment;
import in.welsavio.edwiselystudent.Network.ApiClient;
import in.welsavio.edwiselystudent.Network.ApiInterface;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.Utils.AmplitudeUtils;
import in.welsavio.edwiselystudent.Utils.Common_Functions;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;
import in.welsavio.edwiselystudent.Utils.ScreenshotDetectionDelegate;
import in.welsavio.edwiselystudent.pojos.SubjectiveTestQuesModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both listener interfaces, so the answer fragments and the screenshot delegate below
 * call back into this activity.
 */
public class SubjectiveTestAnswerActivity extends BaseActivity implements SubjectiveTestAnswerFragment.AnswerUploadListener,
        ScreenshotDetectionDelegate.ScreenshotDetectionListener {
    private static final String TAG = "Test_subjective_";
    ViewPager viewPager;
    TabLayout tabLayout;
    RelativeLayout rlBottom;
    LinearLayout llTabBg;
    /**
     * Raw JSON array text of the questions from the intent. parseResponse reads this field
     * directly rather than its response argument.
     */
    String questionsArray;
    String testId = "0";
    ArrayList<SubjectiveTestQuesModel> models = new ArrayList<>();
    TextView tvTestName, tvTimer, tvQuestionCount, tvSubmitAlert, tvSubmit;
    CountDownTimer countDownTimer;
    /**
     * Answering time in seconds. Zero or less hides the timer, and the test then has no countdown.
     */
    int timeLimit = 0;
    String endDate = "", testName, subjectId;
    /**
     * Maps a question id to the local image paths of its current answer. It holds only questions
     * with at least one image, so its size equals the question count once every question has an
     * answer.
     */
    HashMap<Integer, ArrayList<String>> answersImageMap = new HashMap<>();
    /**
     * Uses the same keys as answersImageMap. False means the answer is waiting to be uploaded;
     * true means the server accepted it. A new image list for a question sets it back to false.
     */
    HashMap<Integer, Boolean> answersSubmitStatusMap = new HashMap<>();
    ScreenshotDetectionDelegate screenshotDetectionDelegate =
            new ScreenshotDetectionDelegate(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window's content out of screenshots and out of non-secure
        // displays such as screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.subjective_test_answering_activity);
        Common_SharedPreferences.init(this);

        if (getIntent().getExtras() != null) {
            testId = getIntent().getExtras().getString("test_id", "0");
            subjectId = getIntent().getExtras().getString("subject_id", "0");
            questionsArray = getIntent().getExtras().getString("questions", "");
            testName = getIntent().getExtras().getString("test_name", "");
            timeLimit = getIntent().getExtras().getInt("time_limit", 0);
            endDate = getIntent().getExtras().getString("end_date", "");
        }

        initializeView();
    }

    public void initializeView() {
        tvTestName = findViewById(R.id.tv_subjective_test_name);
        tvTimer = findViewById(R.id.tv_subjective_timer_count);
        tvQuestionCount = findViewById(R.id.tv_subjective_ques_count);
        llTabBg = findViewById(R.id.ll_tab_bg_custom);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        rlBottom = findViewById(R.id.rl_subjective_bottom);
        tvSubmitAlert = findViewById(R.id.tv_subjective_alert);
        tvSubmit = findViewById(R.id.tv_subjective_submit);

        tvTestName.setText(testName);
        tvTestName.setSelected(true);
        // The countdown starts only for a positive limit, and it also checks endDate before
        // starting.
        if (timeLimit > 0) {
            showTimer();
        } else {
            tvTimer.setVisibility(View.GONE);
        }

        tvQuestionCount.setText("");
        llTabBg.removeAllViews();
        rlBottom.setVisibility(View.VISIBLE);
        // No answers are recorded yet, so this call always leaves the alert text visible and the
        // submit button hidden.
        submitAlertViewSetting();

        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manual submit is neither auto nor from the timer, so a successful upload closes
                // the activity.
                proceedToSubmitFeedback(false, false);
            }
        });

        // The questions already arrive in the intent, so network status only decides between
        // showing them and showing the connection alert, whose OK closes the activity.
        if (commonFunctions.isNetworkAvailable()) {
            parseResponse(true, null, questionsArray);
        } else {
            parseResponse(false, commonFunctions.getString(R.string.internetConn), null);
        }
    }

    /**
     * Builds models from questionsArray when isSuccess is true. On failure, or for an empty array,
     * it shows message, falling back to a generic error when message is null or empty. The pager
     * is built afterwards in every case, so a failure leaves it holding whatever models already
     * contains, behind the closing alert.
     */
    public void parseResponse(boolean isSuccess, String message, String response) {
        try {
            mProgressDialog.dismiss();

            if (isSuccess) {
                JSONArray jsonArray = new JSONArray(questionsArray);

                if (jsonArray.length() > 0) {
                    // Clearing first keeps a repeated parse from duplicating questions.
                    models.clear();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.optJSONObject(i);
                        // An element that is not a JSON object makes optJSONObject return null,
                        // and the exception from toString lands in the parse-failed alert below.
                        SubjectiveTestQuesModel model = new Gson().fromJson(jsonObj.toString(), SubjectiveTestQuesModel.class);
                        models.add(model);
                    }
                } else {
                    showFailureAlert((message == null || message.isEmpty()) ? context.getString(R.string.error_loading_data) : message);
                }
            } else {
                showFailureAlert((message == null || message.isEmpty()) ? context.getString(R.string.error_loading_data) : message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showFailureAlert(getString(R.string.parse_failed));
        }

        setViewPagerAdapter();
    }

    /**
     * Pressing OK ends the activity. This alert is used for load failures, an expired test and the
     * time-over notice.
     */
    private void showFailureAlert(String message) {
        commonFunctions.showAlertDialogOKWithListener(message,
                new Common_Functions.FuncUtilsCommunicator() {
                    @Override
                    public void onYesClicked(int position) {
                        finish();
                    }

                    @Override
                    public void onNoClicked(int position) {

                    }
                });
    }

    /**
     * Adds one fragment per model in list order, so pager position i shows models.get(i).
     */
    private void setViewPagerAdapter() {
        TestFeedbackSubmitPagerAdapter adapter = new TestFeedbackSubmitPagerAdapter(getSupportFragmentManager());

        for (int i = 0; i < models.size(); i++) {
            adapter.addFragment(SubjectiveTestAnswerFragment.getInstance(models.get(i)), "");
        }

        viewPager.setAdapter(adapter);
        // The pager starts at the first page. Later updates come from the tab listener with a
        // 1-based position, so position 2 of 5 reads "3 of 5 questions".
        tvQuestionCount.setText("1 of " + models.size() + " questions");
        tabLayout.setupWithViewPager(viewPager);
        setTabLayoutBgViews();
        // Tabs follow pager swipes as well as taps. Each change first tries an auto-submit, so
        // leaving a question uploads one pending answer before the counters refresh.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                proceedToSubmitFeedback(true, false);
                submitAlertViewSetting();
                tvQuestionCount.setText(tab.getPosition() + 1 + " of " + models.size() + " questions");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Draws one equally weighted background cell per question into llTabBg behind the tabs.
     * Removing the old views first keeps the cell count equal to models.size() when this runs
     * again.
     */
    private void setTabLayoutBgViews() {
        llTabBg.removeAllViews();

        for (int i = 0; i < models.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.test_feedback_submit_tab_custom,
                    tabLayout, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            params.setMargins(8, 8, 8, 7);
            llTabBg.addView(view, params);
        }
    }

    @Override
    public void imageUploaded(int quesId, ArrayList<String> imagePaths) {
        Log.d(TAG, "Question Id : " + quesId + " and Images : " + Arrays.toString(imagePaths.toArray()));
        try {
            if (imagePaths.size() > 0) {
                answersImageMap.put(quesId, imagePaths);
                answersSubmitStatusMap.put(quesId, false);
            } else {
                if (answersImageMap.containsKey(quesId)) {
                    //Remove existing answer's image
                    answersImageMap.remove(quesId);
                    answersSubmitStatusMap.remove(quesId);
                }
            }

            submitAlertViewSetting();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Exception in answer selection!");
            commonFunctions.Toast_Short("Unexpected exception in answer selection. Please " +
                    "try again!");
        }
    }

    /**
     * Submit shows only when every question has images and exactly one answer is still pending.
     * Example: with 3 questions all answered and 2 already accepted, one is pending and submit
     * appears; with 2 pending, or with none, the alert shows instead.
     */
    private void submitAlertViewSetting() {
        if (answersImageMap.size() == models.size()) {
            int counter = 0;
            for (Map.Entry<Integer, Boolean> status : answersSubmitStatusMap.entrySet()) {
                if (!status.getValue()) {
                    counter++;
                }
            }

            if (counter == 1) {
                tvSubmit.setVisibility(View.VISIBLE);
                tvSubmitAlert.setVisibility(View.INVISIBLE);
            } else {
                tvSubmit.setVisibility(View.INVISIBLE);
                tvSubmitAlert.setVisibility(View.VISIBLE);
            }
        } else {
            tvSubmit.setVisibility(View.INVISIBLE);
            tvSubmitAlert.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isAutoSubmit, set by tab changes, keeps the activity open and marks the sent question
     * accepted. Otherwise, success cancels the timer and closes the activity, through the
     * time-over alert when isFromTimerOnFinish is true.
     */
    private void proceedToSubmitFeedback(boolean isAutoSubmit, boolean isFromTimerOnFinish) {
        if (isNetworkAvailable()) {
            // With nothing pending it returns without a request or a message, so tab switches with
            // no new images send nothing.
            if (!canProceedToSubmit()) {
                return;
            }

            mProgressDialog.show();
            ArrayList<String> images = new ArrayList<>();
            int quesId = 0;
            // Sends one question per call. Among the pending entries, the last in HashMap
            // iteration order wins, which is not tied to tab order; manual submit is offered only
            // when exactly one entry is pending.
            for (Map.Entry<Integer, Boolean> status : answersSubmitStatusMap.entrySet()) {
                if (!status.getValue()) {
                    quesId = status.getKey();
                    images = answersImageMap.get(status.getKey());
                }
            }

            // A pending id with no image list still sends the form, just without image parts.
            if (images == null) {
                images = new ArrayList<>();
            }

            MultipartBody.Part paramQuestionnaireId = MultipartBody.Part.createFormData("questionnaire_id", testId);
            MultipartBody.Part paramSubjectId = MultipartBody.Part.createFormData("subject_id", subjectId);
            MultipartBody.Part paramQuestionId = MultipartBody.Part.createFormData("question_id", quesId + "");
            List<MultipartBody.Part> imagesParts = new ArrayList<>();

            // Each path becomes its own part under the same answer_url field, named after the
            // file. OkHttp reads the file when the request body is written, not here.
            for (int i = 0; i < images.size(); i++) {
                File imgFile = new File(images.get(i));
                RequestBody reqFile = RequestBody.create(
                        MediaType.parse("image/*"),
                        imgFile);

                imagesParts.add(MultipartBody.Part.createFormData("answer_url", imgFile.getName(), reqFile));
            }

            // Copied into an effectively final local so the callback can capture it.
            int finalQuesId = quesId;
            ApiClient.getClient1(context, context.getResources().getString(R.string.api_base_url_python))
                    .create(ApiInterface.class)
                    .submitSubjectiveTestAnswer(Common_SharedPreferences.getToken(), paramQuestionnaireId, paramSubjectId,
                            paramQuestionId, imagesParts)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            mProgressDialog.dismiss();

                            // The answer counts as accepted only when the HTTP code is 200 with a
                            // body and the JSON status field inside is also 200.
                            if (response.body() != null && response.code() == 200) {
                                try {
                                    String jsonData = response.body().string();
                                    Log.d(TAG + "Submit", "Response : " + jsonData);
                                    JSONObject obj = new JSONObject(jsonData);
                                    String msg = obj.optString("message");

                                    if (obj.optInt("status") == 200) {
                                        // Marks the test as submitted locally as soon as any
                                        // single answer is accepted.
                                        Common_Functions.UpdateSubmittedField(context, testId, "Subjective");

                                        // An auto-submit marks only this question as done and
                                        // leaves the activity and timer running.
                                        if (isAutoSubmit) {
                                            //Mark current answer submitted
                                            answersSubmitStatusMap.put(finalQuesId, true);
                                        } else {
                                            if (countDownTimer != null) {
                                                countDownTimer.cancel();
                                            }

                                            // After time ran out, the closing alert tells the
                                            // student the answers were sent and closes the
                                            // activity on OK.
                                            if (isFromTimerOnFinish) {
                                                timerFinishActivityCloseAlert();
                                            } else {
                                                finish();
                                            }
                                        }

                                        commonFunctions.Toast_Short(msg);
                                    } else {
                                        String errorMsg = (msg.isEmpty()) ? context.getString(R.string.error_loading_data) : msg;
                                        showError(errorMsg);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showError(getString(R.string.parse_failed));
                                }
                            } else {
                                // Covers non-200 codes and empty bodies alike. The answer stays
                                // pending, so a later tab change or submit sends it again.
                                showError(commonFunctions.getString(R.string.strErrorMessage));
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            mProgressDialog.dismiss();
                            showError(commonFunctions.getString(R.string.strErrorMessage));
                        }
                    });
        } else {
            showError(commonFunctions.getString(R.string.internetConn));
        }
    }

    /**
     * True while at least one answer has images the server has not yet accepted.
     */
    private boolean canProceedToSubmit() {
        int counter = 0;
        for (Map.Entry<Integer, Boolean> status : answersSubmitStatusMap.entrySet()) {
            if (!status.getValue()) {
                counter++;
            }
        }
        return (counter > 0);
    }

    private void showError(String msg) {
        commonFunctions.showAlertDialogOK(msg);
    }

    /**
     * The countdown length is the smaller of the time left until endDate and the time limit.
     * Example: a 1800 s limit with the end two hours away counts from 1,800,000 ms, while the end
     * 10 minutes away counts from 600,000 ms. An end time already reached shows the expired alert
     * and starts no timer.
     */
    private void showTimer() {
        long currentDate = System.currentTimeMillis();
        long testEndTime = commonFunctions.getTimeStampFromDateTimes(endDate);
        long diffMillis = currentDate - testEndTime;
        long millisInFuture = 0;
        if (diffMillis < 0) {
            millisInFuture = testEndTime - currentDate;
        } else {
            showFailureAlert("Test expired!");
            return;
        }

        if (millisInFuture > timeLimit * 1000L) {
            millisInFuture = timeLimit * 1000L;
        }
        // One extra second is added to the countdown length, and ticks arrive about once a second
        // with the time remaining.
        countDownTimer = new CountDownTimer(millisInFuture + 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                // Splits whole seconds into hours, minutes and seconds: 3725 s gives 01:02:05.
                // Hours are not wrapped at 24.
                String time = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, (seconds % 60));

                tvTimer.setText(time);
            }

            // Hides the question UI so nothing more can be answered once time is up.
            public void onFinish() {
                tvSubmit.setVisibility(View.VISIBLE);
                tvSubmitAlert.setVisibility(View.INVISIBLE);
                llTabBg.setVisibility(View.INVISIBLE);
                tabLayout.setVisibility(View.INVISIBLE);
                viewPager.setVisibility(View.INVISIBLE);
                tvQuestionCount.setVisibility(View.INVISIBLE);
                tvTimer.setVisibility(View.INVISIBLE);

                // A pending answer goes out as a final, non-auto submit whose success shows the
                // time-over alert. With nothing pending, the alert shows at once.
                if (canProceedToSubmit()) {
                    proceedToSubmitFeedback(false, true);
                } else {
                    timerFinishActivityCloseAlert();
                }
            }
        }.start();
    }

    private void timerFinishActivityCloseAlert() {
        showFailureAlert("Test time over! If you have uploaded any image, " +
                "it was auto submitted! Thank you!!!");
    }

    /**
     * Asks for confirmation only when at least one answer has been accepted by the server. Pending
     * answers do not count and are dropped on leaving. Confirming also marks the test submitted
     * locally.
     */
    @Override
    public void onBackPressed() {
        boolean hasAnyAnswer = false;

        for (Map.Entry<Integer, Boolean> status : answersSubmitStatusMap.entrySet()) {
            if (status.getValue()) {
                hasAnyAnswer = true;
                break;
            }
        }

        if (hasAnyAnswer) {
            commonFunctions.showAlertDialogPassText(context, "Alert!", "Do you want to close the test?",
                    "Yes", new Common_Functions.FuncUtilsCommunicator() {
                        @Override
                        public void onYesClicked(int position) {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            Common_Functions.UpdateSubmittedField(context, testId, "Subjective");
                            finish();
                        }

                        @Override
                        public void onNoClicked(int position) {

                        }
                    }, 1);
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            finish();
        }
    }

    /**
     * Left empty; views are set up in initializeView, called from onCreate.
     */
    @Override
    public void initView() {

    }

    @Override
    public void onRootTokenExpired() {

    }

    /**
     * Reports the capture to analytics with the test id and the id of the question on screen. An
     * empty models list throws on get, and any exception is only printed.
     */
    @Override
    public void onScreenCaptured(String path) {
        try {
            AmplitudeUtils.setTestScreenshotTakeEvent("subjective_test", "" + testId, "" + models.get(viewPager.getCurrentItem()).getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScreenCapturedWithDeniedPermission() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Detection starts on every resume and is stopped only in onDestroy, so it also runs while
        // the activity is paused.
        screenshotDetectionDelegate.startScreenshotDetection();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        screenshotDetectionDelegate.stopScreenshotDetection();
    }
}

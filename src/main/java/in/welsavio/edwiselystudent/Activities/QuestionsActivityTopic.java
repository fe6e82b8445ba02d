/*
 * Loads the feedback questions for one unit from the Python API, shows them one per page in a
 * ViewPager with dot indicators, and posts the chosen answers back as a JSON array. Control runs
 * from onCreate to GetFeedbackQuestions; a successful response fills com.quesListPojoList and then
 * calls setReference, which binds the views and the adapter, and clearQuestionsList. The adapter
 * records answers into com.sumbitAnsList, which the Done button compares with the loaded question
 * ids before sumbitQuestions sends them. Question timing is shared through
 * com.sStart_timeInMillis, which is reset on each page change.
 */
package in.welsavio.edwiselystudent.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import in.welsavio.edwiselystudent.Adapters.QuestionsPagerAdapter;
import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.Network.ApiClient;
import in.welsavio.edwiselystudent.Network.ApiInterface;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.Utils.Common_Functions;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;
import in.welsavio.edwiselystudent.Utils.MyProgressDialog;
import in.welsavio.edwiselystudent.pojos.QuesAnsPojo;
import in.welsavio.edwiselystudent.pojos.QuesListPojo;
import in.welsavio.edwiselystudent.pojos.QuesQuePojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener and page-change listener, so one onClick switch serves the
 * buttons and the pager callbacks update the indicator dots and the Done button.
 */
public class QuestionsActivityTopic extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private LinearLayout pager_indicator;
    private int dotsCount;
    private ImageView[] dots;
    private CountDownTimer mCountdowntimer;
    private QuestionsPagerAdapter mAdapter;
    private ViewPager intro_images;
    private ImageButton btnNext, btnFinish;
    private ImageView back;
    private Button done;
    private String type;
    /**
     * Filled with question ids in setReference, but clearQuestionsList empties it again right
     * after loading.
     */
    private ArrayList<String> question_answe = new ArrayList<>();
    private MyProgressDialog progressDialog;
    private Common_SharedPreferences comShare;
    private Context context;
    private BaseActivity baseActivity;
    private Common_Functions com;
    protected View view;
    private TextView headerTxt, tv_timer_txt;
    /**
     * Question ids in pager order; on Done, a position j whose id is missing from the answers is
     * shown to the user as question number j + 1.
     */
    private ArrayList<String> question_answe_unans = new ArrayList<>();

    /**
     * 600000 ms is ten minutes; updateTime formats whatever remains in mTimeLeftInMills.
     */
    private static final long START_TIME_IN_MILLS = 600000;

    private long mTimeLeftInMills = START_TIME_IN_MILLS;
    /**
     * Replaced by the intent extra in onCreate; GetFeedbackQuestions sends nothing while this is
     * null or "none".
     */
    private String unit_id = "none";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_questions);
        com = new Common_Functions(this);
        // Preferences must be initialised before the token and section id are read for the
        // request.
        Common_SharedPreferences.init(this);
        context = this;
        baseActivity = this;
        progressDialog = new MyProgressDialog(this);

        // The adapter receives this start time, and onPageSelected overwrites it on each page, so
        // it marks when the current question was shown.
        com.sStart_timeInMillis = System.currentTimeMillis();
        com.mTest_timeInMillis = com.sStart_timeInMillis;
        back = findViewById(R.id.imgHeaderLeftBack);
        back.setOnClickListener(this);
        // When the extra is absent this is null, no request is made, and the pager is never set
        // up.
        unit_id = (getIntent().getStringExtra("unit_id"));
        if (com.isNetworkAvailable()) {
           GetFeedbackQuestions();
        } else {
            com.showAlertDialogOK("No Internet Connectivity");
        }
    }

    /**
     * Posts the section id and unit id as multipart form fields with the bearer token, then turns
     * the JSON reply into QuesListPojo entries; Retrofit runs these callbacks on the main thread,
     * so they can touch the views.
     */
    private void GetFeedbackQuestions() {
        String BearerToken = Common_SharedPreferences.getToken();
        if (unit_id != null && !unit_id.equalsIgnoreCase("none")) {
            progressDialog.show();
            BaseActivity baseActivity = this;
            ApiClient.getClient1(baseActivity, baseActivity.getResources().getString(R.string.api_base_url_python)).create(ApiInterface.class)
                    .getFeedback(BearerToken, MultipartBody.Part.createFormData("college_department_section_id", Common_SharedPreferences.readSectionId()), MultipartBody.Part.createFormData("unit_id", unit_id)).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    progressDialog.dismiss();
                    // A null body ends here with the generic error, so the code below only runs
                    // when a body exists, or for a 400, whose body is the error body.
                    if (response.body() == null && response.code() != 400) {
                        UpdateError();
                        return;
                    }
                    if (response.body() != null || response.code() == 400) {
                        try {

                            if (response.code() == 400) {
                                try {
                                    // A 400 carries its JSON in the error body; "success" equal to
                                    // "false" sends the user to the login-expired flow, and a
                                    // missing key or unreadable body shows the generic error.
                                    JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                    if (jsonObject.getString("success").equals("false")) {
                                        SessionExpired("Session Expired. Please Login ");

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    UpdateError();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    UpdateError();
                                }
                                return;
                            }

                            // The body stream can be read only once, so the whole reply is parsed
                            // from this single string.
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            // The JSON keys come from string resources, so changing those
                            // resources changes which keys are read.
                            String message = jsonObject.getString(baseActivity.getString(R.string.message));
                            String status = jsonObject.getString(baseActivity.getString(R.string.status));
                            if (status.equalsIgnoreCase("401") || status.equalsIgnoreCase("401")) {
                                com.LoginExpired(message);
                                return;

                            } else {

                                // Only this exact message, ignoring case, counts as success; any
                                // other text, such as an empty question set, opens the no-feedback
                                // dialog.
                                if (message.equalsIgnoreCase("Successfully fetched the data")) {
                                    JSONArray questionsArray = jsonObject.getJSONArray("questions");
                                    final ArrayList<QuesListPojo> quesListPojos = new ArrayList<>();
                                    quesListPojos.clear();
                                    for (int j = 0; j < questionsArray.length(); j++) {
                                        JSONObject jsonObjectQuestion = questionsArray.getJSONObject(j);

                                        QuesListPojo quesListPojo = new QuesListPojo();
                                        // feedback_id comes from the top-level object, so every
                                        // question carries the same id, and sumbitQuestions reads
                                        // it from the first entry.
                                        quesListPojo.setQuestionnaire_id(jsonObject.getString("feedback_id"));
                                        quesListPojo.setQuestionnaire_questions_id(jsonObjectQuestion.getString("id"));

                                        QuesQuePojo quesQuePojo = new QuesQuePojo();
                                        quesQuePojo.setId(jsonObjectQuestion.getString("id"));
                                        quesQuePojo.setName(jsonObjectQuestion.getString("name"));

                                        JSONArray ansArray = jsonObjectQuestion.getJSONArray("feedback_questions_options");
                                        List<QuesAnsPojo> quesAnsPojos = new ArrayList<>();
                                        for (int k = 0; k < ansArray.length(); k++) {
                                            JSONObject ansObject = ansArray.getJSONObject(k);

                                            QuesAnsPojo quesAnsPojo = new QuesAnsPojo();
                                            quesAnsPojo.setId(ansObject.getString("id"));
                                            quesAnsPojo.setName(ansObject.getString("name"));
                                            quesAnsPojo.setQuestionnaire_questions_id(ansObject.getString("feedback_questions_id"));
                                            // A null status marks an option that has not been
                                            // chosen yet.
                                            quesAnsPojo.setStatus(null);
                                            quesAnsPojos.add(quesAnsPojo);
                                        }
                                        quesQuePojo.setQuestionnaire_question_options(quesAnsPojos);
                                        quesListPojo.setQuesQuePojo(quesQuePojo);
                                        quesListPojos.add(quesListPojo);
                                    }
                                    com.quesListPojoList.clear();
                                    // The list lives in com, so the adapter built next and later
                                    // submissions all read this same instance.
                                    com.quesListPojoList = quesListPojos;
                                    String Url = null;
                                    String message1 = jsonObject.getString("message");
                                    if (jsonObject.has("message")) {
                                        Url = jsonObject.getString("message");
                                    }

                                    // setReference has to come first because it builds the adapter
                                    // from the new list; clearQuestionsList then empties any
                                    // answers and answer times left over in com.
                                    setReference();
                                    clearQuestionsList();
                                    // setCurrentItem(0) on a fresh pager does not call
                                    // onPageSelected, so with a single question Done would
                                    // otherwise never appear; with more pages it appears when the
                                    // last page is selected.
                                    if (com.quesListPojoList.size() == 1) {
                                        done.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // Choosing yes closes this screen; the no handler is empty.
                                    com.showAlertDialogExpiry(context,
                                            context.getString(R.string.app_name_override) + " " +
                                                    context.getString(R.string.strAlertTitle),
                                            getResources().getString(R.string.kHomeNoFeedback),
                                            new Common_Functions.FuncUtilsCommunicator() {
                                                @Override
                                                public void onYesClicked(int test) {

                                                    com.finishActivity(QuestionsActivityTopic.this);
                                                }

                                                @Override
                                                public void onNoClicked(int test) {

                                                }
                                            }, -1);

                                }
                            }
                        } catch (Exception e) {
                            // Any parse failure, including a missing key or a setup error inside
                            // setReference, ends in the generic error dialog.
                            e.printStackTrace();
                            UpdateError();
                        }
                    } else {
                        UpdateError();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    progressDialog.dismiss();
                    UpdateError();
                }
            });
        }
    }

    private void clearQuestionsList() {
        com.sumbitAnsList.clear();
        com.sumbitAnsTimeList.clear();
        question_answe.clear();
    }

    /**
     * Binds the views, attaches the adapter and the dots, and derives timelimit; it expects
     * com.quesListPojoList to be filled already, because the adapter count sets the number of
     * dots.
     */
    public void setReference() {
        com.sumbitAnsList.clear();
        intro_images = findViewById(R.id.pager_introduction);
        btnNext = findViewById(R.id.btn_next);
        btnFinish = findViewById(R.id.btn_finish);
        headerTxt = findViewById(R.id.txtHeader);
        done = findViewById(R.id.done);
        final Intent intent = getIntent();
        type = intent.getStringExtra("name");
        // doe is 0 when the extra is missing, which the loop below treats as having no deadline.
        doe = intent.getLongExtra("doe", 0l);
        headerTxt.setText(intent.getStringExtra("name"));
        // The fixed title replaces the name set on the line before.
        headerTxt.setText("Feedback");
        tv_timer_txt = findViewById(R.id.tv_timer);
        pager_indicator = findViewById(R.id.viewPagerCountDots);

        btnNext.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        done.setOnClickListener(this);


        mAdapter = new QuestionsPagerAdapter(QuestionsActivityTopic.this, com.quesListPojoList, com.sStart_timeInMillis);
        intro_images.setAdapter(mAdapter);
        intro_images.setCurrentItem(0);
        intro_images.setOnPageChangeListener(this);
        setUiPageViewController();
        // Each iteration overwrites timelimit, so the value left after the loop comes from the
        // last question.
        if (com.quesListPojoList.size() > 0) {
            for (int i = 0; i < com.quesListPojoList.size(); i++) {
                question_answe.add(com.quesListPojoList.get(i).getQuestionnaire_questions_id());
                question_answe_unans.add(com.quesListPojoList.get(i).getQuestionnaire_questions_id());
                String time = com.quesListPojoList.get(i).getTimelimit();
                if (time != null) {
                    // The literal text "null" counts as a limit of 0 seconds.
                    if (time.equals("null")) {
                        time = "0";
                    }
                    // Seconds left until doe; for example doe 90 s ahead with time "120" gives 90
                    // < 120, so timelimit becomes 90.
                    int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(doe - System.currentTimeMillis());

                    if (doe != 0) {
                        // A non-numeric limit throws NumberFormatException; the caller's try block
                        // turns that into the generic error.
                        if (seconds < Integer.parseInt(time)) {
                            timelimit = seconds;
                        } else {
                            timelimit = Integer.parseInt(time);
                        }
                    } else {
                        timelimit = Integer.parseInt(time);
                    }
                } else {
                    // With no limit on the question, 100000 seconds is used.
                    timelimit = 100000;
                }
            }
        }
    }

    /**
     * Splits the remaining milliseconds into minutes and seconds; 600000 ms gives 600 s, shown as
     * "10:00", and 65000 ms is shown as "01:05".
     */
    private void updateTime() {
        int minutes = (int) (mTimeLeftInMills / 1000) / 60;
        int seconds = (int) (mTimeLeftInMills / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        tv_timer_txt.setText(timeLeftFormatted);
    }


    /**
     * Builds one unselected dot per adapter page and then highlights the first; with zero
     * questions dots[0] throws, and the load callback reports that as the generic error.
     */
    private void setUiPageViewController() {
        dotsCount = mAdapter.getCount();
        dots = new ImageView[dotsCount];
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are given in pixels, 4 on each side.
            params.setMargins(4, 0, 4, 0);

            pager_indicator.addView(dots[i], params);
        }

        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Moves one page forward; onPageSelected hides this button on every page, so it is
                // only usable before the first page change.
                intro_images.setCurrentItem((intro_images.getCurrentItem() < dotsCount)
                        ? intro_images.getCurrentItem() + 1 : 0);
                break;

            case R.id.btn_finish:

                finish();
                break;
            case R.id.done:

                // Collects the ids of answered questions, then lists the 1-based positions of the
                // rest; for example ids [a, b, c] with only b answered give ["1", "3"].
                ArrayList<String> question_answe_ids = new ArrayList<>();
                ArrayList<String> question_list = new ArrayList<>();
                for (int i = 0; i < com.sumbitAnsList.size(); i++) {
                    question_answe_ids.add(com.sumbitAnsList.get(i).getId());
                }

                for (int j = 0; j < question_answe_unans.size(); j++) {

                    if (!question_answe_ids.contains(question_answe_unans.get(j))) {
                        question_list.add(String.valueOf(j + 1));
                    }
                }

                if (question_list.size() > 0) {
                    showUnQuestions(question_list);
                } else {
                    sumbitQuestions();
                }

                break;
            case R.id.imgHeaderLeftBack:
                // The header back arrow uses the same exit confirmation as the system back button.
                com.ShowTestExitDialog(this);

                break;
        }
    }

    @Override
    public void onBackPressed() {

        com.ShowTestExitDialog(this);

    }

    /**
     * Requires a non-empty list, since removing the trailing comma from an empty string would
     * throw; ["1", "3"] is joined into "1,3".
     */
    private void showUnQuestions(final ArrayList<String> questionList) {

        String questionsList = "";
        for (String id : questionList) {
            questionsList += id + ",";
        }
        questionsList = questionsList.substring(0, questionsList.length() - 1);

        final Dialog dialog = new Dialog(this);
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_alert);
            // The dialog is 40 px narrower than the width reported by com.getWidth().
            dialog.getWindow().setLayout(com.getWidth() - 40,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            LinearLayout linearLayout_CustomAlert_YesNo = dialog.findViewById(R.id.linearLayout_CustomAlert_YesNo);
            LinearLayout linearLayout_CustomAlert_OK = dialog.findViewById(R.id.linearLayout_CustomAlert_OK);
            TextView txt_CustomAlert_Heading = dialog.findViewById(R.id.txt_CustomAlert_Heading);
            TextView txtMessage = dialog.findViewById(R.id.txt_CustomAlert_Message);
            TextView txtYes = dialog.findViewById(R.id.txt_CustomAlert_Yes);
            TextView txtNo = dialog.findViewById(R.id.txt_CustomAlert_No);
            txtNo.setText("Proceed anyway");
            txtYes.setText("Answer");
            txt_CustomAlert_Heading.setText(getString(R.string.app_name_override) + " " + getString(R.string.strAlertTitle));
            txtMessage.setText(getResources().getString(R.string.kHomeFeedbackAnswerAllQuestions) + "\n" + "UnAnswered Q's are: " + questionsList);

            linearLayout_CustomAlert_YesNo.setVisibility(View.VISIBLE);
            linearLayout_CustomAlert_OK.setVisibility(View.GONE);
            // "Answer" jumps to the first unanswered question; its number is 1-based, so "1" maps
            // to page 0.
            txtYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    intro_images.setCurrentItem(Integer.parseInt(questionList.get(0)) - 1);
                }
            });

            // "Proceed anyway" submits without the missing answers.
            txtNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    sumbitQuestions();
                }
            });
            // The dialog can only be closed with one of its two buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initView() {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Restarts the timing for the new question in both com and the adapter, moves the highlighted
     * dot, and shows Done only on the last page.
     */
    @Override
    public void onPageSelected(int position) {

        com.sStart_timeInMillis = System.currentTimeMillis();
        mAdapter.mStartTime = com.sStart_timeInMillis;

        for (int i = 0; i < dotsCount; i++) {
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
        }
        // Counts page selections, starting from 1.
        mQuestionsCheck++;
        dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));

        if (position + 1 == dotsCount) {
            btnNext.setVisibility(View.GONE);

            btnFinish.setVisibility(View.GONE);
            done.setVisibility(View.VISIBLE);
        } else {
            // Next and Finish stay hidden on every page, so swiping is the only way to move
            // between questions.
            btnNext.setVisibility(View.GONE);
            btnFinish.setVisibility(View.GONE);
            done.setVisibility(View.GONE);
        }
    }

    long doe = 0;
    int mQuestionsCheck = 1;
    int timelimit = 0;

    /**
     * Builds the answers array in one of two shapes: with no answers, one empty entry per question
     * keyed 1 to n, such as [{"1":""},{"2":""}]; otherwise one entry per answer keyed by question
     * id with the answer id as its value, such as [{"q7":"a3"}].
     */
    private void sumbitQuestions() {

        if (com.isNetworkAvailable()) {
            progressDialog.show();
            Call<ResponseBody> call = null;
            ApiInterface apiService = ApiClient.getClient1(baseActivity, baseActivity.getString(R.string.api_base_url_python)).create(ApiInterface.class);
            // Reads the feedback id from the first loaded question, so at least one question must
            // be loaded.
            MultipartBody.Part feedbackId = MultipartBody.Part.createFormData("feedback_id", com.quesListPojoList.get(0).getQuestionnaire_id());
            JSONArray jsonArray = new JSONArray();
            try {

                if (com.sumbitAnsList.size() == 0) {

                    for (int i = 0; i < question_answe_unans.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(String.valueOf(i + 1), "");
                        jsonArray.put(jsonObject);
                    }

                } else {
                    for (int i = 0; i < com.sumbitAnsList.size(); i++) {

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(com.sumbitAnsList.get(i).getId(), com.sumbitAnsList.get(i).getAnsId());
                        jsonArray.put(jsonObject);
                    }
                }

                // The array is sent as its JSON text in the "answers" form field, next to
                // feedback_id.
                MultipartBody.Part answers = MultipartBody.Part.createFormData("answers", String.valueOf(jsonArray));
                call = apiService.submitFeedback(Common_SharedPreferences.getToken(), answers, feedbackId);


            } catch (JSONException e) {
                e.printStackTrace();
            }
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    progressDialog.dismiss();
                    try {
                        // A 400 response is handled the same way as in GetFeedbackQuestions.
                        if (response.code() == 400) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                if (jsonObject.getString("success").equals("false")) {
                                    SessionExpired("Session Expired. Please Login ");

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                UpdateError();
                            } catch (IOException e) {
                                e.printStackTrace();
                                UpdateError();
                            }
                            return;
                        }

                        // Only HTTP 200 is examined further; other non-400 codes show the error.
                        if (response.code() == 200) {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            String status = jsonObject.getString(baseActivity.getString(R.string.status));
                            String message = jsonObject.getString(baseActivity.getString(R.string.message));

                            if (status.equalsIgnoreCase("401") || status.equalsIgnoreCase("401")) {
                                com.LoginExpired(jsonObject.getString(baseActivity.getString(R.string.message)));
                                return;
                            } else {
                                // Only the message "success", ignoring case, logs the
                                // Unit_Feedback_Submission event and shows the dialog that closes
                                // the screen; any other message shows the error.
                                if (message.equalsIgnoreCase("success")) {
                                    com.setAmplitude(false, "Unit_Feedback_Submission");
                                    com.showAlertDialogOKAndFinish(getResources().getString(R.string.kFeedbackSubmittedSuccesfully), "Survey");
                                } else {
                                    com.showAlertDialogOK(com.getString(R.string.strErrorMessage));
                                }
                            }
                        } else {
                            com.showAlertDialogOK(com.getString(R.string.strErrorMessage));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        com.showAlertDialogOK(com.getString(R.string.strErrorMessage));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    progressDialog.dismiss();
                    com.showAlertDialogOK(com.getString(R.string.strErrorMessage));
                }
            });
        } else {
            com.showAlertDialogOK("No Internet Connectivity");
        }
    }

    @Override
    public void onRootTokenExpired() {

    }

    /**
     * Hands the message to the shared login-expired handling in com.
     */
    private void SessionExpired(String s) {
        com.LoginExpired(s);

    }

    /**
     * Shows the err_msg resource text, which is used for failures while loading questions;
     * submission failures use strErrorMessage instead.
     */
    private void UpdateError() {
        com.showAlertDialogOK(getResources().getString(R.string.err_msg));
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}

/*
 * Loads one feedback questionnaire from the server by the "question_id" intent extra and shows it
 * one question per ViewPager page, with a row of dot indicators. Submits the chosen answers back
 * to the server. onCreate starts the fetch, and the response parser fills the shared question list
 * on Common_Functions. It then calls setReference to bind the views and build the pager adapter,
 * and clearQuestionsList to reset answer state. The done button checks the static submitted-answer
 * list against the question ids, then either lists unanswered questions or calls sumbitQuestions.
 * Back presses go through a confirm dialog, and analytics events record opening, submitting,
 * failing and leaving the form.
 */
package in.welsavio.edwiselystudent.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import in.welsavio.edwiselystudent.Utils.AmplitudeUtils;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionsActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    TextView tv_timer_txt;
    /**
     * Question ids in page order, filled by setReference; clearQuestionsList empties it again
     * right after, so it is empty once loading ends.
     */
    ArrayList<String> question_answe = new ArrayList<>();
    /**
     * Question ids in page order, kept after loading; the done check maps a missing answer back to
     * a 1-based question number by its position here.
     */
    ArrayList<String> question_answe_unans = new ArrayList<>();
    private ViewPager intro_images;
    private QuestionsPagerAdapter mAdapter;
    private ImageView[] dots;
    private int dotsCount;
    private LinearLayout pager_indicator;
    private ImageButton btnNext, btnFinish;
    private Button done;
    private BaseActivity baseActivity;
    private Common_Functions com;
    private Context context;
    /**
     * Remaining time shown by updateTime. It starts at START_TIME_IN_MILLS, which is a
     * compile-time constant, so it is already set when this field is initialized even though it is
     * declared below.
     */
    private long mTimeLeftInMills = START_TIME_IN_MILLS;
    private Common_SharedPreferences comShare;
    private MyProgressDialog progressDialog;
    /**
     * 1000 ms × 60 × 10 = 600000 ms, ten minutes.
     */
    private static final long START_TIME_IN_MILLS = 1000 * 60 * 10;
    String feedBackId = "";
    /**
     * Seconds allowed for the form as worked out in setReference; 100000 when a question carries
     * no time limit at all.
     */
    int timelimit = 0;
    /**
     * Deadline read from the "doe" extra as epoch milliseconds; 0 means no deadline was passed.
     */
    long doe =0;
    private ImageView back;
    private String type;
    private TextView headerTxt;
    /**
     * Starts at 1 and goes up by one on every page selection.
     */
    int mQuestionsCheck=1;

    protected View view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and screen recording of the questions, and blanks the
        // window in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_questions);
        this.com = new Common_Functions(this);
        Common_SharedPreferences.init(this);
        context = this;
        baseActivity = this;
        progressDialog = new MyProgressDialog(this);
        // The same timestamp is stored as the page start time and the whole-test start time; the
        // page start is later handed to the adapter and reset on each page change.
        com.sStart_timeInMillis = System.currentTimeMillis();
        com.mTest_timeInMillis = com.sStart_timeInMillis;

        Intent intent = getIntent();

        // Without a connection no request is made and the views are never bound, so only the alert
        // is shown.
        if (com.isNetworkAvailable()) {
            GetFeedbackQuestions(intent.getStringExtra("question_id"));
        } else
            com.showAlertDialogOK("No Internet Connectivity");


    }

    @Override
    public void initView() {


    }

    @Override
    public void onRootTokenExpired() {

    }

    /**
     * The id is kept in feedBackId so every later analytics event can tag the same form, then sent
     * as multipart field "feedback_id" with the stored token.
     */
    private void GetFeedbackQuestions(final String questid) {
        progressDialog.show();
        feedBackId = questid;
        MultipartBody.Part question_id = MultipartBody.Part.createFormData("feedback_id", questid);
        ApiInterface httpService = ApiClient.getClient1(this,getString(R.string.api_base_url_python)).create(ApiInterface.class);
        Call<ResponseBody> httpresponseCall = httpService.getFeedback(Common_SharedPreferences.getToken(),question_id);
        httpresponseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                // A reply without a body, other than a 400 (whose body is the error body), shows the
                // generic error and does nothing else.
                if (response.body() == null && response.code() != 400) {
                    UpdateError();
                } else {
                    JSONObject object;
                    JSONArray jsonArray = null;
                    try {

                        // For a 400 the payload is in the error body. Only "success" equal to
                        // "false" leads to the session-expired login flow; any other value shows
                        // nothing, and a missing key or unreadable body shows the generic error.
                        if(response.code() == 400){
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(response.errorBody().string());
                                if(jsonObject.getString("success").equals("false")){
                                    SessionExpired("Session Expired. Please Login ");
                                }
                            } catch (JSONException e) {
                                UpdateError();
                            } catch (IOException e) {
                                UpdateError();
                            }
                        }else{
                            // string() reads the body stream, so the body is parsed once and kept
                            // in object for every lookup below.
                            object = new JSONObject(response.body().string());

                            String status = object.getString(baseActivity.getString(R.string.status));
                            String message = object.getString(baseActivity.getString(R.string.message));

                            // A "401" status inside a successful HTTP reply means the login is no
                            // longer valid, so no questions are parsed.
                            if (status.equalsIgnoreCase("401") || status.equalsIgnoreCase("401")) {

                                com.LoginExpired(object.getString(baseActivity.getString(R.string.message)));
                            } else {
                                // Each entry becomes a QuesListPojo holding one QuesQuePojo with
                                // its option list. A missing "id", "name" or
                                // "feedback_questions_options" key throws and ends in the generic
                                // error through the outer catch.
                                jsonArray = object.getJSONArray("feedback_questions");
                                ArrayList<QuesListPojo> quesListPojos = new ArrayList<>();

                                quesListPojos.clear();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject questionObject = jsonArray.getJSONObject(i);
                                    QuesListPojo ques = new QuesListPojo();
                                    // Every question takes the questionnaire id from the top-level
                                    // "feedback_id", so any one question can later give the survey
                                    // id on submit.
                                    ques.setQuestionnaire_id(object.getString("feedback_id"));
                                    ques.setQuestionnaire_questions_id(questionObject.getString("id"));

                                    QuesQuePojo ques_que = new QuesQuePojo();
                                    ques_que.setId(questionObject.getString("id"));
                                    ques_que.setName(questionObject.getString("name"));

                                    JSONArray optionsArray = questionObject.getJSONArray("feedback_questions_options");

                                    List<QuesAnsPojo> quesAnsPojoList = new ArrayList<>();
                                    for (int j = 0; j < optionsArray.length(); j++) {
                                        JSONObject optionObject = optionsArray.getJSONObject(j);

                                        QuesAnsPojo quesAnsPojo = new QuesAnsPojo();
                                        quesAnsPojo.setId(optionObject.getString("id"));
                                        quesAnsPojo.setName(optionObject.getString("name"));
                                        quesAnsPojo.setQuestionnaire_questions_id(optionObject.getString("feedback_question_id"));
                                        // Options start with no status, since the user has not
                                        // picked any of them yet.
                                        quesAnsPojo.setStatus(null);


                                        quesAnsPojoList.add(quesAnsPojo);

                                    }

                                    ques_que.setQuestionnaire_question_options(quesAnsPojoList);
                                    ques.setQuesQuePojo(ques_que);
                                    quesListPojos.add(ques);


                                }
                                // The open event records the questionnaire id, owner id from the
                                // intent and the number of questions parsed.
                                AmplitudeUtils.setClassroomFeedbackOpenEvent(getIntent().getExtras().getString("question_id", ""),getIntent().getExtras().getString("owner_id", ""), String.valueOf(quesListPojos.size()));
                                // Clears the previous shared list before the field is pointed at
                                // the freshly built one; the adapter created in setReference gets
                                // the new list.
                                com.quesListPojoList.clear();
                                com.quesListPojoList = quesListPojos;
                                String length = object.getString("message");

                                if (object.has("message")) {
                                    message = object.getString("message");

                                }

                                // Views are bound only here, after the list exists, because the
                                // adapter, the dot row and the id lists are all built from it.
                                setReference();
                                clearQuestionsList();
                                // ViewPager does not report page 0 as selected when it first
                                // shows, so onPageSelected never reveals the done button for a
                                // single question; it is shown directly here.
                                if (com.quesListPojoList.size() == 1) {
                                    done.setVisibility(View.VISIBLE);
                                }

                            }

                        }

                    } catch (Exception e) {
                        // Any parse failure, including a non-JSON body or a missing key, falls
                        // through to the generic error dialog.
                        e.printStackTrace();
                        UpdateError();

                    }

                }
            }

            // Transport failures such as timeouts or no route only dismiss the progress dialog and
            // show the generic error.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                UpdateError();
            }
        });

    }

    /**
     * Resets the static submitted-answer list, the per-answer time list and question_answe so no
     * answers from an earlier form carry over.
     */
    private void clearQuestionsList() {
        Common_Functions.sumbitAnsList.clear();
        com.sumbitAnsTimeList.clear();
        question_answe.clear();
    }


    /**
     * Binds the header, pager, buttons and timer views, and reads the "name" and "doe" extras.
     * Builds the adapter over the shared question list with the current page start time, then
     * draws one dot per page. Last, it records every question id and works out timelimit.
     */
    public void setReference() {
        com.sumbitAnsList.clear();
        intro_images = findViewById(R.id.pager_introduction);
        btnNext = findViewById(R.id.btn_next);
        btnFinish = findViewById(R.id.btn_finish);
        headerTxt = findViewById(R.id.txtHeader);
        done = findViewById(R.id.done);
        back = findViewById(R.id.imgHeaderLeftBack);
        back.setOnClickListener(this);

        Intent intent = getIntent();
        type = intent.getStringExtra("name");
        doe = intent.getLongExtra("doe",0);
        headerTxt.setText(intent.getStringExtra("name"));

        tv_timer_txt = findViewById(R.id.tv_timer);
        pager_indicator = findViewById(R.id.viewPagerCountDots);
        btnNext.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        done.setOnClickListener(this);

        // The adapter gets the same list object that the done check and submit later read, so all
        // three see the same questions.
        mAdapter = new QuestionsPagerAdapter(this, com.quesListPojoList,com.sStart_timeInMillis );
        intro_images.setAdapter(mAdapter);
        intro_images.setCurrentItem(0);
        // The listener is attached after setCurrentItem(0), so the initial page does not run
        // onPageSelected.
        intro_images.setOnPageChangeListener(this);

        // The adapter must already be set, because the dot count comes from mAdapter.getCount().
        setUiPageViewController();


        //Here we get the ques id and ans in Array List
        if (com.quesListPojoList.size() > 0) {
            for (int i = 0; i < com.quesListPojoList.size(); i++) {
                question_answe.add(com.quesListPojoList.get(i).getQuestionnaire_questions_id());
                question_answe_unans.add(com.quesListPojoList.get(i).getQuestionnaire_questions_id());
                //timelimit
                String timelimit_string  = com.quesListPojoList.get(i).getTimelimit();
                if(timelimit_string != null) {
                    if(timelimit_string.equals("null")){
                        timelimit_string = "0";
                    }
                    // doe is read as an epoch-millisecond moment, and secondsLeft is the whole
                    // seconds left until then. For example, doe 90000 ms ahead gives secondsLeft =
                    // 90. A doe already in the past gives a negative secondsLeft.
                    int secondsLeft = (int) TimeUnit.MILLISECONDS.toSeconds(doe - System.currentTimeMillis());
                    if (doe!=0) {
                        // parseInt throws NumberFormatException for a limit that is not a whole
                        // number; nothing here catches it.
                        if( secondsLeft< Integer.parseInt(timelimit_string))
                            timelimit = secondsLeft;
                        else {
                            timelimit = Integer.parseInt(timelimit_string);
                        }
                        }
                    else{
                        timelimit = Integer.parseInt(timelimit_string);
                    }
                } else{
                    timelimit = 100000;
                }

            }
        }
    }


    /**
     * Formats mTimeLeftInMills as minutes and seconds with two digits each. 600000 ms gives 10
     * minutes 0 seconds, shown as "10:00", and 125000 ms gives "02:05".
     */
    private void updateTime() {
        long minutes = (mTimeLeftInMills / 1000) / 60;
        long seconds = (mTimeLeftInMills / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        tv_timer_txt.setText(timeLeftFormatted);
    }

    /**
     * Adds dotsCount unselected dots to the indicator row with 4 px side margins, then marks the
     * first one selected. It expects at least one page, since dots[0] is set unconditionally.
     */
    private void setUiPageViewController() {

        dotsCount = mAdapter.getCount();
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 0, 4, 0);

            pager_indicator.addView(dots[i], params);
        }

        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    @Override
    public void onClick(View v) {
        // btn_next moves one page forward, btn_finish closes the screen without submitting, done
        // checks for unanswered questions, and the header back arrow asks before leaving.
        switch (v.getId()) {
            case R.id.btn_next:
                intro_images.setCurrentItem(
                        intro_images.getCurrentItem() < dotsCount ? intro_images.getCurrentItem() + 1 : 0);
                break;
            case R.id.btn_finish:
                finish();
                break;
            case R.id.done: {

                // Each submitted answer's getId is a question id, which is the same key
                // sumbitQuestions uses in the answers JSON.
                ArrayList<String> answe_id = new ArrayList<>();
                for (int i = 0; i < com.sumbitAnsList.size(); i++) {
                    answe_id.add(com.sumbitAnsList.get(i).getId());
                }

               // Holds 1-based question numbers for ids with no answer. With ids [a, b, c] and
               // only b answered, this becomes ["1", "3"].
               ArrayList<String>  unfilledQuest = new ArrayList<>();
                for (int i = 0; i < question_answe_unans.size(); i++) {
                    if (!answe_id.contains(question_answe_unans.get(i))) {
                        unfilledQuest.add(String.valueOf(i+1));
                    }
                }

                // Any gap opens the dialog that offers to jump back or submit anyway; with every
                // question answered, the form is submitted at once.
                if (unfilledQuest.size() > 0) {
                    showUnQuestions(unfilledQuest);
                } else {
                    sumbitQuestions();
                }
            }
                break;
            case R.id.imgHeaderLeftBack:
                showTestExitDialog(this);
                break;
        }
    }

    /**
     * Joins the numbers with commas and drops the trailing one, so ["1", "3"] gives "1,3,", shown
     * as "1,3". It needs a non-empty list, which the done check ensures, since substring on an
     * empty string would throw.
     */
    private void showUnQuestions(final ArrayList<String> answe_id) {
        String unqastr = "";
        for (String str : answe_id) {

            unqastr += str + ",";
        }
        unqastr = unqastr.substring(0, unqastr.length() - 1);

        final Dialog dialog = new Dialog(this);
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_alert);
            dialog.getWindow().setLayout(com.getWidth() - 40, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            LinearLayout csdialog_ll_YesNo = dialog.findViewById(R.id.linearLayout_CustomAlert_YesNo);
            LinearLayout ll_ok = dialog.findViewById(R.id.linearLayout_CustomAlert_OK);
            TextView tv_header_alert = dialog.findViewById(R.id.txt_CustomAlert_Heading);
            TextView tv_alert_msg = dialog.findViewById(R.id.txt_CustomAlert_Message);
            final TextView tv_yes_alert = dialog.findViewById(R.id.txt_CustomAlert_Yes);
            TextView tv_no_alert = dialog.findViewById(R.id.txt_CustomAlert_No);
            tv_no_alert.setText("Proceed anyway");
            tv_yes_alert.setText("Answer");
            tv_header_alert.setText(getString(R.string.app_name_override) + " " + getString(R.string.strAlertTitle));
            tv_alert_msg.setText(getResources().getString(R.string.kFeedbackAnswerALlQuestions) + "\nUnAnswered Q's are: " + unqastr);
            csdialog_ll_YesNo.setVisibility(View.VISIBLE);
            ll_ok.setVisibility(View.GONE);

            tv_yes_alert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    intro_images.setCurrentItem(Integer.parseInt(answe_id.get(0))-1
                          );
                }
            });
            tv_no_alert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    sumbitQuestions();
                }
            });


            // Not cancelable and not closed by outside taps, so one of the two buttons must be
            // chosen.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Restarts the page timer on both the shared object and the adapter, so time is measured per
     * question from when its page appears.
     */
    @Override
    public void onPageSelected(int position) {
        com.sStart_timeInMillis = System.currentTimeMillis();
        mAdapter.mStartTime = com.sStart_timeInMillis;
        for (int i = 0; i < dotsCount; i++) {
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
        }
        mQuestionsCheck ++;
        dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));

        // Only the last page reveals done; on every other page the next, finish and done buttons
        // are all hidden, so paging is by swipe.
        if (position + 1 == dotsCount) {
            btnNext.setVisibility(View.GONE);
            btnFinish.setVisibility(View.GONE);
            done.setVisibility(View.VISIBLE);

        } else {
            btnNext.setVisibility(View.GONE);
            btnFinish.setVisibility(View.GONE);
            done.setVisibility(View.GONE);

        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    private void sumbitQuestions1Submit(String submit) {
    }


    /**
     * Checks the connection first and builds a question-id to answer-id JSON object from the
     * static answer list. It refuses to send an empty one, and posts it with the token and the
     * questionnaire id taken from the first question. The reply decides between login expiry,
     * success with a closing dialog, and the error alert, with an analytics event for each
     * outcome.
     */
    private void sumbitQuestions() {

        if (com.isNetworkAvailable()) {
            progressDialog.show();

            ApiInterface httpService = ApiClient.getClient1(this,getString(R.string.api_base_url_python)).create(ApiInterface.class);
            String questionnaire_id = "";
            JSONObject ans_json = new JSONObject();
            JSONObject requestJson = new JSONObject();

            try {

                // All questions share one feedback_id, so the first question supplies the survey
                // id.
                requestJson.put("survey_id", com.quesListPojoList.get(0).getQuestionnaire_id());

                questionnaire_id = com.quesListPojoList.get(0).getQuestionnaire_id();
                JSONObject answers = new JSONObject();
                // With no answers at all, the user is asked to give feedback and nothing is sent.
                if (Common_Functions.sumbitAnsList.size() == 0) {
                    com.showAlertDialogOK("Please Give Feedback");
                    progressDialog.dismiss();
                    return;
                }

                // JSONObject.put replaces an existing key, so if one question id appears twice
                // only its last answer id is kept.
                for (int i = 0; i < Common_Functions.sumbitAnsList.size(); i++) {
                    answers.put(Common_Functions.sumbitAnsList.get(i).getId(), Common_Functions.sumbitAnsList.get(i).getAnsId());
                }


                requestJson.put("question_answers", answers.toString());
                ans_json = answers;
            } catch (JSONException e) {
                e.printStackTrace();

            }

            // questionnaire_id stays empty if building the JSON threw before it was assigned; then
            // the "Invalid data to post" alert is shown instead of a request.
            if (!TextUtils.isEmpty(questionnaire_id) && !TextUtils.isEmpty(ans_json.toString())) {
                RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), requestJson.toString());

                Call<ResponseBody> httpresponseCall = httpService.submitSurvey(Common_SharedPreferences.getToken(),questionnaire_id,ans_json);
                httpresponseCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        try {
                            progressDialog.dismiss();
                            // As in loading, a 400 with "success" set to "false" in the error body
                            // means the session ended; it also logs a failed-submit event with
                            // that reason.
                            if (response.code() == 400) {
                                JSONObject jsonObject;
                                try {
                                    jsonObject = new JSONObject(response.errorBody().string());
                                    if(jsonObject.getString("success").equals("false")){
                                        SessionExpired("Session Expired. Please Login ");
                                        AmplitudeUtils.setClassroomFeedbackSubmitFailedEvent(feedBackId,getIntent().getExtras().getString("owner_id", ""), String.valueOf(com.quesListPojoList.size()),"Session Expired. Please Login ");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    UpdateError();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    UpdateError();
                                }
                            }else if (response.code() == 200) {
                                JSONObject object;
                                object = new JSONObject(response.body().string());
                                // A "401" status in a 200 reply sends the user to log in again and
                                // logs the failure, and the method returns before any success
                                // handling.
                                if (object.has(baseActivity.getString(R.string.status))) {
                                    String status = object.getString(baseActivity.getString(R.string.status));

                                    if (status.equalsIgnoreCase("401") || status.equalsIgnoreCase("401")) {
                                        com.LoginExpired(object.getString(baseActivity.getString(R.string.message)));
                                        AmplitudeUtils.setClassroomFeedbackSubmitFailedEvent(feedBackId,getIntent().getExtras().getString("owner_id", ""), String.valueOf(com.quesListPojoList.size()),object.getString(baseActivity.getString(R.string.message)));
                                        return;
                                    }
                                }
                                // A reply without a "success" key is treated as a success.
                                String strSuccess = "true";
                                if (object.has("success")) {
                                    strSuccess = object.getString("success");
                                }
                                if (strSuccess.equals("true")) {

                                    AmplitudeUtils.setClassroomFeedbackSubmitEvent(feedBackId,getIntent().getExtras().getString("owner_id", ""), String.valueOf(com.quesListPojoList.size()));
                                    // The success dialog closes the screen when dismissed, and the
                                    // questionnaire is then marked as submitted under the
                                    // "Feedback" type, so its id is not offered again as pending.
                                    com.showAlertDialogOKAndFinish(getResources().getString(R.string.kFeedbackSubmittedSuccesfully), "Survey");

                                    Common_Functions.UpdateSubmittedField(context, com.quesListPojoList.get(0).getQuestionnaire_id(), "Feedback");
                                } else {
                                    com.showAlertDialogOK(com.getString(R.string.strErrorMessage));
                                    AmplitudeUtils.setClassroomFeedbackSubmitFailedEvent(feedBackId,getIntent().getExtras().getString("owner_id", ""), String.valueOf(com.quesListPojoList.size()),object.getString(baseActivity.getString(R.string.message)));

                                }

                            } else {
                                com.showAlertDialogOK(com.getString(R.string.strErrorMessage));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            com.showAlertDialogOK(com.getString(R.string.strErrorMessage));
                            AmplitudeUtils.setClassroomFeedbackSubmitFailedEvent(feedBackId,getIntent().getExtras().getString("owner_id", ""), String.valueOf(com.quesListPojoList.size()),com.getString(R.string.strErrorMessage));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        try {
                            progressDialog.dismiss();
                            com.showAlertDialogOK(com.getString(R.string.strErrorMessage));
                        } catch (Exception e) {

                            com.showAlertDialogOK(com.getString(R.string.strErrorMessage));
                        }
                        AmplitudeUtils.setClassroomFeedbackSubmitFailedEvent(feedBackId,getIntent().getExtras().getString("owner_id", ""), String.valueOf(com.quesListPojoList.size()),"API Failure");
                    }
                });
            } else {
                progressDialog.dismiss();
                com.showAlertDialogOK("Invalid data to post");

            }
        } else {
            progressDialog.dismiss();
            com.showAlertDialogOK("No Internet Connectivity");
        }

    }



    private void SessionExpired(String message) {
        com.LoginExpired(message);
    }




    private void UpdateError() {
        com.showAlertDialogOK(getResources().getString(R.string.err_msg));
    }


    /**
     * Confirms leaving the form. "Yes" finishes the given activity and logs a failed-submit event
     * with the reason "Back button clicked!", and "No" only closes the dialog. Cancel and outside
     * taps are turned off, so one of the buttons must be pressed.
     */
    public void showTestExitDialog(final Activity activity) {
        Dialog dialog = new Dialog(context);
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_alert);
            dialog.getWindow().setLayout(com.getWidth() - 40, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            LinearLayout csdialog_ll_YesNo = dialog.findViewById(R.id.linearLayout_CustomAlert_YesNo);
            LinearLayout ll_ok = dialog.findViewById(R.id.linearLayout_CustomAlert_OK);
            TextView tv_header_alert = dialog.findViewById(R.id.txt_CustomAlert_Heading);
            TextView tv_alert_msg = dialog.findViewById(R.id.txt_CustomAlert_Message);
            final TextView tv_yes_alert = dialog.findViewById(R.id.txt_CustomAlert_Yes);
            TextView tv_no_alert = dialog.findViewById(R.id.txt_CustomAlert_No);
            tv_no_alert.setText("No");
            tv_yes_alert.setText("Yes");
            tv_header_alert.setText(getString(R.string.app_name_override) + " " + getString(R.string.strAlertTitle));
            tv_alert_msg.setText(context.getResources().getString(R.string.kHomeFeedbackBack));

            csdialog_ll_YesNo.setVisibility(View.VISIBLE);
            ll_ok.setVisibility(View.GONE);

            tv_yes_alert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    activity.finish();
                    AmplitudeUtils.setClassroomFeedbackSubmitFailedEvent(feedBackId,getIntent().getExtras().getString("owner_id", ""), String.valueOf(com.quesListPojoList.size()),"Back button clicked!");
                }
            });
            tv_no_alert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
   @Override
    public void onBackPressed() {
        // The exit dialog decides whether the activity finishes
        showTestExitDialog(this);
    }

}

/*
 * Shows a question of the day and reacts to the student's answer, bookmark and report taps.
 * onCreateView copies the question held by the hosting HomeActivity into string fields, shows the
 * bookmark state, and swaps in a result card if the question was already answered. Tapping an
 * option sends it to the server and, without waiting for the reply, swaps the containerQuestion
 * area for a correct or wrong card chosen by comparing the option with the stored answer. Bookmark
 * taps go through BookmarkPresenter, whose onItemBookmarked callback flips the local status and
 * redraws the icon. The report icon opens ReportActivity, and the message it returns is shown in
 * onActivityResult.
 */
package in.welsavio.edwiselystudent.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import in.welsavio.edwiselystudent.Activities.HomeActivity;
import in.welsavio.edwiselystudent.Activities.ReportActivity;
import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.Contracts.BookmarkContract;
import in.welsavio.edwiselystudent.Network.ApiClient;
import in.welsavio.edwiselystudent.Network.ApiInterface;
import in.welsavio.edwiselystudent.Presenter.BookmarkPresenter;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.Utils.AmplitudeUtils;
import in.welsavio.edwiselystudent.Utils.Common_Functions;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;
import in.welsavio.edwiselystudent.Utils.MyProgressDialog;
import in.welsavio.edwiselystudent.pojos.QuestionOfTheDay;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the BookmarkContract view, so the presenter's results come back to the callbacks at the
 * bottom of this class.
 */
public class QuestionOfDayFragmentOld extends Fragment implements View.OnClickListener, BookmarkContract.View {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private TextView tv_Question;
    private Button optionSelectableOne;
    private Button optionSelectableTwo;
    private Button optionSelectableThree;
    private Button optionSelectableFour;
    View qRoot;
    private Boolean isChecked = false;
    /**
     * These four stay empty when the host has no question, so CheckIfAnswered does nothing and the
     * bookmark tag becomes just "___0".
     */
    private String ques_id = "";
    private String actualAnswer = "";
    private String correctlyAnswered = "";
    private String isAnswered = "";
    private String Correct = "";
    /**
     * 0 means not bookmarked and any other value means bookmarked; onItemBookmarked flips it
     * between 0 and 1.
     */
    int bookmarkStatus = 0;
    /**
     * Sent to the bookmark presenter as the item type.
     */
    String type = "questionoftheday";
    ImageView imgBookmark;
    ImageView imgReport;
    private Common_Functions com;

    private BaseActivity baseActivity;

    QuestionOfTheDay questionOfTheDay;

    private Fragment fragmentChange;
    private BookmarkContract.Presenter bookmarkPresenter;

    /**
     * Stores the two strings in the arguments bundle under ARG_PARAM1 and ARG_PARAM2, and onCreate
     * reads them back under the same keys.
     */
    public static QuestionOfDayFragmentOld newInstance(String param1, String param2) {
        QuestionOfDayFragmentOld fragment = new QuestionOfDayFragmentOld();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_qod_old, container, false);

        qRoot = view.findViewById(R.id.qRoot);
        tv_Question = view.findViewById(R.id.tv_Question);
        imgBookmark = view.findViewById(R.id.imgBookmark);
        imgReport = view.findViewById(R.id.imgReport);

        baseActivity = (BaseActivity) getActivity();
        com = new Common_Functions(baseActivity);
        bookmarkPresenter = new BookmarkPresenter();
        // Passing this fragment as the view routes the presenter's callbacks back here.
        bookmarkPresenter.init(this, baseActivity);
        // Must run before any getToken call made by the bookmark and submit requests.
        Common_SharedPreferences.init(getActivity());
        optionSelectableOne = view.findViewById(R.id.selectableOptionOne);
        optionSelectableTwo = view.findViewById(R.id.selectableOptiontwo);
        optionSelectableThree = view.findViewById(R.id.selectableOptionthree);
        optionSelectableFour = view.findViewById(R.id.selectableOptionfour);
        optionSelectableOne.setOnClickListener(this);
        optionSelectableTwo.setOnClickListener(this);
        optionSelectableThree.setOnClickListener(this);
        optionSelectableFour.setOnClickListener(this);


        if (((HomeActivity) getActivity()).questionOfTheDayRoot != null) {
            questionOfTheDay = ((HomeActivity) getActivity()).questionOfTheDayRoot;
            ques_id = questionOfTheDay.getId();
            // Kept as text so onClick can compare it with "1" to "4"; getFlipFlashCard parses it
            // back to an int for the wrong-answer card.
            actualAnswer = String.valueOf(questionOfTheDay.getAnswer());
            isAnswered = String.valueOf(questionOfTheDay.getIsAnswered());
            correctlyAnswered = questionOfTheDay.getCorrectlyAnswered();
            // Joining with "" turns the value into text whatever its type, so parseInt can read
            // it; a non-numeric value throws NumberFormatException here.
            bookmarkStatus = Integer.parseInt("" + questionOfTheDay.getIsBookmarked());
            tv_Question.setText(questionOfTheDay.getName().toString());
            // The question area is shown only when the host has a question.
            qRoot.setVisibility(View.VISIBLE);
        }

        // Runs even with no question, so the icons always get their listeners.
        invalidateBookmark();
        // With no question, isAnswered is empty and this does nothing.
        CheckIfAnswered(isAnswered, correctlyAnswered);
        return view;

    }

    /**
     * Redraws the icon and tag from bookmarkStatus and attaches fresh listeners each time; the tag
     * is the id plus "___0" or "___1", e.g. "42___1". onItemBookmarked calls it again after every
     * toggle.
     */
    private void invalidateBookmark() {
        if (bookmarkStatus == 0) {
            imgBookmark.setImageResource(R.drawable.ic_unbookmark);
            imgBookmark.setTag(ques_id + "___0");
        } else {
            imgBookmark.setImageResource(R.drawable.ic_bookmark);
            imgBookmark.setTag(ques_id + "___1");
        }

        imgBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Sends the current status and lets the presenter do the toggle. With an empty
                    // ques_id, parseInt throws before the call is made, and the catch below
                    // swallows it.
                    bookmarkPresenter.bookMarkItemNew(0, new JSONObject(), ques_id, type, bookmarkStatus + "", Common_SharedPreferences.getToken(), Integer.parseInt(ques_id));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        imgReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ReportActivity.class).putExtra("type", "").
                        putExtra("materialId", ques_id).putExtra("fromClick", "questionoftheday");

                // The request code must match the check in onActivityResult, or the returned
                // message is never shown.
                startActivityForResult(intent, 5432);
                AmplitudeUtils.setReportClickEvent("qod", ques_id, "dashboard");
            }
        });


    }

    /**
     * Acts only when isAnswered is "1", ignoring case. correctlyAnswered "1" shows the correct
     * card and any other text shows the wrong card. Either way an analytics event records the
     * outcome as "Correct" or "InCorrect".
     */
    private void CheckIfAnswered(String isAnswered, String correctlyAnswered) {
        try {
            if (isAnswered.equalsIgnoreCase("1")) {


                //here check true and false value and replace wrong ans alert screen here

                if (correctlyAnswered.equalsIgnoreCase("1")) {
                    getFlipFlashCard(true);
                    Correct = "Correct";
                } else {
                    getFlipFlashCard(false);
                    Correct = "InCorrect";
                }

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("EventName", "QuestionOfTheDay");
                jsonObject.put("EventFrom", "Dashboard");
                jsonObject.put("Correct", Correct);
                jsonObject.put("QuestionId", ques_id);
                com.setAmplitudeEvent(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces whatever sits in the activity's containerQuestion with a new result fragment, using
     * a flip animation. The wrong card also gets the right option as an int, so it can show it.
     * The method always returns true, and exceptions are only printed.
     */
    public boolean getFlipFlashCard(boolean isChecked) {
        try {

            if (!isChecked) {
                fragmentChange = new WrongAnswerFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.cardivew_flip_right_in, R.anim.cardivew_flip_right_full);
                fragmentTransaction.replace(R.id.containerQuestion, fragmentChange);
                fragmentTransaction.commit();

                // Setting arguments after commit still works, because commit only schedules the
                // transaction and the fragment is not yet attached.
                Bundle bundle = new Bundle();
                bundle.putString("q_id", ques_id);
                bundle.putInt("bookmarkStatus", bookmarkStatus);
                bundle.putInt("Correctoption", Integer.parseInt(actualAnswer));
                fragmentChange.setArguments(bundle);


            } else {

                fragmentChange = new CorrectAnswerFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.cardivew_flip_right_in, R.anim.cardivew_flip_right_full);
                fragmentTransaction.replace(R.id.containerQuestion, fragmentChange);
                fragmentTransaction.commit();


                Bundle bundle = new Bundle();
                bundle.putString("q_id", ques_id);
                bundle.putInt("bookmarkStatus", bookmarkStatus);
                fragmentChange.setArguments(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Each button stands for option "1" to "4". The option is submitted first, then the card flips
     * at once from the local comparison, so the card shown never depends on the server reply. For
     * example, with actualAnswer "3", tapping the second button submits "2", and since "2" is not
     * "3" the wrong card opens with Correctoption 3.
     */
    @Override
    public void onClick(View v) {
        if (R.id.selectableOptionOne == v.getId()) {

            SubmitOptionToServer(String.valueOf(ques_id), "1");
            if ("1".equalsIgnoreCase(actualAnswer)) {
                Log.d("Questionoftheday", "  onClick:  1 1 ");
                getFlipFlashCard(true);
            } else {
                Log.d("Questionoftheday", "  onClick:  1 2 ");
                getFlipFlashCard(false);
            }
        }
        if (R.id.selectableOptiontwo == v.getId()) {


            SubmitOptionToServer(String.valueOf(ques_id), "2");
            if ("2".equalsIgnoreCase(actualAnswer)) {
                Log.d("Questionoftheday", "  onClick:  2 1 ");
                getFlipFlashCard(true);
            } else {
                Log.d("Questionoftheday", "  onClick:  2 2 ");
                getFlipFlashCard(false);
            }
        }
        if (R.id.selectableOptionthree == v.getId()) {

            SubmitOptionToServer(String.valueOf(ques_id), "3");
            if ("3".equalsIgnoreCase(actualAnswer)) {
                Log.d("Questionoftheday", "  onClick:  3 1 " + "3");
                getFlipFlashCard(true);
            } else {
                Log.d("Questionoftheday", "  onClick:  3 2 " + "3");
                getFlipFlashCard(false);
            }
        }
        if (R.id.selectableOptionfour == v.getId()) {


            SubmitOptionToServer(String.valueOf(ques_id), "4");
            if ("4".equalsIgnoreCase(actualAnswer)) {
                Log.d("Questionoftheday", "  onClick:  4 1 ");
                getFlipFlashCard(true);
            } else {

                Log.d("Questionoftheday", "  onClick:  4 2 ");
                getFlipFlashCard(false);
            }
        }
    }

    /**
     * Logs the answer to analytics first, as 1 if correct and 0 if not, so the event is sent even
     * when the request later fails. It then shows a progress dialog, posts the id and option as
     * ints and handles the reply asynchronously; both callbacks dismiss the dialog.
     */
    private void SubmitOptionToServer(String ques_id, String optionNo) {
        AmplitudeUtils.setQuesAnsweredEvent(ques_id, optionNo.equalsIgnoreCase(actualAnswer) ? 1 : 0);
        try {
            // parseInt runs here before anything else, so a non-numeric id throws before the
            // dialog appears and ends in the outer catch's "something went wrong" message.
            Log.d("SubmitOptionToServer", Integer.parseInt(ques_id) + " AND " + Integer.parseInt(optionNo));
            MyProgressDialog progressDialog = new MyProgressDialog(getContext());
            progressDialog.show();
            Log.d("HBNBFGCV", "getRecommendedData: " + ques_id + " " + optionNo);
            ApiInterface apiService = ApiClient.getClient1(baseActivity, baseActivity.getString(R.string.api_base_url_python)).create(ApiInterface.class);
            Call<ResponseBody> call = apiService.SubmitQuestionOftheDay(Common_SharedPreferences.getToken(), Integer.parseInt(ques_id), Integer.parseInt(optionNo));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        progressDialog.dismiss();
                        // A body is present only for successful codes, so 500 and 400 are let in
                        // here to read their error cases. Any other code with no body falls to the
                        // generic error at the end.
                        if (response.body() != null || response.code() == 500 || response.code() == 400) {
                            if (response.code() == 500) {
                                com.ErrorLoadingData(baseActivity.getResources().getString(R.string.failure));
                            } else if (response.code() == 400) {
                                // A 400 reply's error body is parsed, but no message is shown to
                                // the student.
                                JSONObject responseObject = new JSONObject(response.errorBody().string());
                                boolean success = responseObject.getString("success").equals("false");
                            } else {
                                JSONObject jsonObject = new JSONObject(response.body().string());
                                // The status and message keys come from string resources, so they
                                // must match the server's field names.
                                String strStatus = jsonObject.getString(baseActivity.getString(R.string.status));
                                String strMessage = jsonObject.getString(baseActivity.getString(R.string.message));

                                if (strStatus.equalsIgnoreCase("401") || strStatus.equalsIgnoreCase("401")) {
                                    com.SessionExpired(jsonObject.getString(baseActivity.getString(R.string.message)));
                                } else {
                                    Log.d("HBNBFGCV", "getRecommendedData: response " + jsonObject.toString());
                                    // A "200" status only logs. Other statuses show the server's
                                    // message, or go to session expiry when the message equals the
                                    // signature_expired string.
                                    if (strStatus.equals("200")) {
                                        Log.d("HBNBFGCV", "getRecommendedData: response " + jsonObject.toString());
                                    } else {
                                        if (strMessage.equalsIgnoreCase(baseActivity.getString(R.string.signature_expired)))
                                            com.SessionExpired(strMessage);
                                        else
                                            com.ErrorLoadingData(strMessage);
                                    }
                                }
                            }
                        } else {
                            Log.d("VVFFRR", "onResponse: nulll body ");
                            com.ErrorLoadingData(baseActivity.getResources().getString(R.string.error_updating_profile));
                        }
                    } catch (JSONException e) {
                        Log.d("VVFFRR", "onResponse: exception 1 " + e.getMessage());
                        e.printStackTrace();
                        com.ErrorLoadingData(baseActivity.getResources().getString(R.string.error_updating_profile));
                    } catch (IOException e) {
                        Log.d("VVFFRR", "onResponse: exception exception 2 " + e.getMessage());
                        e.printStackTrace();
                        com.ErrorLoadingData(baseActivity.getResources().getString(R.string.error_updating_profile));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    try {
                        progressDialog.dismiss();
                        com.ErrorLoadingData(baseActivity.getResources().getString(R.string.error_updating_profile));
                    } catch (Exception e) {
                        com.ErrorLoadingData(baseActivity.getResources().getString(R.string.error_updating_profile));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            com.ErrorLoadingData(baseActivity.getResources().getString(R.string.kSomethingWentWrong));
        }
    }

    /**
     * These three presenter callbacks have empty bodies, so presenter errors leave the screen
     * unchanged.
     */
    @Override
    public void UpdateError() {
    }

    @Override
    public void ErrorLoadingData(String message) {
    }

    @Override
    public void SessionExpired(String message) {
    }

    /**
     * Ignores its arguments and simply flips the local status. For example, 0 becomes 1, the
     * filled icon and tag "id___1" are set, and a bookmark-added event is logged.
     */
    @Override
    public void onItemBookmarked(int position, Object itemObject, String id, String isBookmarked, String eventFrom) {
        bookmarkStatus = (bookmarkStatus == 0) ? 1 : 0;
        invalidateBookmark();
        if (bookmarkStatus == 1) {
            AmplitudeUtils.setBookmarkAddedEvent("qod", ques_id, "dashboard", "question_of_the_day", "", "");
        } else {
            AmplitudeUtils.setBookmarkRemovedEvent("qod", ques_id, "dashboard", "question_of_the_day", "", "");
        }
    }

    /**
     * Only an OK result with data for request 5432 shows the "message" extra in an alert.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 5432) {
                com.showAlertDialogOK(data.getStringExtra("message"));
            }
        }
    }
}

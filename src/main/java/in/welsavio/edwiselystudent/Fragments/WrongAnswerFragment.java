/*
 * Shows the student's wrong answer to the question of the day, held by
 * HomeActivity.questionOfTheDayRoot, with an explanation link, a bookmark toggle and a report
 * button. onCreateView reads "Correctoption", "q_id" and "bookmarkStatus" from the arguments,
 * fills the answer text, and then invalidateBookmark sets the icon and click listeners. A bookmark
 * tap goes to BookmarkPresenter, whose onItemBookmarked callback flips bookmarkStatus and redraws.
 * The report button opens ReportActivity under request code 5432, and its returned message is
 * shown in a dialog.
 */
package in.welsavio.edwiselystudent.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.google.gson.Gson;

import in.welsavio.edwiselystudent.Activities.ExplanationActvity;
import in.welsavio.edwiselystudent.Activities.HomeActivity;
import in.welsavio.edwiselystudent.Activities.ReportActivity;
import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.Contracts.BookmarkContract;
import in.welsavio.edwiselystudent.Presenter.BookmarkPresenter;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.Utils.AmplitudeUtils;
import in.welsavio.edwiselystudent.Utils.Common_Functions;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;
import in.welsavio.edwiselystudent.pojos.QuestionOfTheDay;
import in.welsavio.edwiselystudent.pojos.QuestionOfTheDayOptions;

import java.util.List;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link WrongAnswerFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WrongAnswerFragment extends Fragment implements BookmarkContract.View {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Created in onCreateView and given this fragment as its view, so its results arrive through
     * onItemBookmarked and the error callbacks below.
     */
    private BookmarkContract.Presenter bookmarkPresenter;
    private BaseActivity baseActivity;
    private TextView tv_ViewExplaination;
    private TextView tv_WrongAnswer;
    private String mParam1;
    private String mParam2;
    /**
     * Copied from HomeActivity in onCreateView; questionType and solution are taken from it for
     * the explanation click.
     */
    QuestionOfTheDay questionOfTheDay;
    String ques_id;
ImageView imgBookmark,imgReport;
    /**
     * 0 means not bookmarked and anything else bookmarked; onItemBookmarked toggles it between 0
     * and 1.
     */
    int bookmarkStatus = 0;
    /**
     * Sent to the presenter as the bookmarked item's type.
     */
    String type = "questionoftheday";
    String questionType = null;
    String solution = null;

    /**
     * Stores param1 and param2, which only onCreate reads; the keys onCreateView uses must be put
     * in the arguments separately.
     */
    public static WrongAnswerFragment newInstance(String param1, String param2) {
        WrongAnswerFragment fragment = new WrongAnswerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        Log.d("WRONGANSWER", "newInstance: ");
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            Log.d("WRONGANSWER", "onCreate: ");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_wrong_answer, container, false);
        imgBookmark=view.findViewById(R.id.imgBookmark);
        imgReport=view.findViewById(R.id.imgReport);
        bookmarkPresenter= new BookmarkPresenter();
        // The host is cast to BaseActivity here and to HomeActivity below, so it must be both or a
        // ClassCastException ends view creation.
        this.baseActivity = (BaseActivity) getActivity();
        bookmarkPresenter.init(this, baseActivity);
        // Stays 0 when there are no arguments, which leads to "Not found" below.
        int optionNumber = 0;
        if (getArguments() != null) {
            // A 1-based option number: 2 shows option2. 0 or a missing key shows "Not found".
            optionNumber = getArguments().getInt("Correctoption");
            ques_id = getArguments().getString("q_id");
            bookmarkStatus=getArguments().getInt("bookmarkStatus");
        }
        // Must run before the text is set, because it binds tv_WrongAnswer and
        // tv_ViewExplaination.
        initializeControls(view);
        // With no question loaded, the answer text and explanation visibility stay as the layout
        // defines them.
        if (((HomeActivity) getActivity()).questionOfTheDayRoot != null) {
            questionOfTheDay = ((HomeActivity) getActivity()).questionOfTheDayRoot;
         questionType = questionOfTheDay.getQuestionType();
          solution = questionOfTheDay.getSolution();
          if(optionNumber>0)
          {
              try
              {
                  // The one options object holds option1..option5; a missing list throws here, the
                  // exception is caught and the text is left unchanged. A missing option shows "".
                  tv_WrongAnswer.setText(new JSONObject(new Gson().toJson(questionOfTheDay.getOptions().get(0))).optString("option" + optionNumber));
              }
              catch (Exception e)
              {
                  e.printStackTrace();
              }

          }
        else {
              tv_WrongAnswer.setText("Not found");
          }
            // The explanation link appears only when a non-empty solution exists, matching the
            // check in its click handler.
            if(!TextUtils.isEmpty(questionOfTheDay.getSolution())){
                tv_ViewExplaination.setVisibility(View.VISIBLE);
            }else {
                tv_ViewExplaination.setVisibility(View.GONE);
            }
        }

        // Runs even without a question, so the icon reflects the bookmarkStatus argument.
        invalidateBookmark();
        return view;
    }
    private void initializeControls(View view) {
        tv_WrongAnswer = view.findViewById(R.id.tv_Output);
        tv_ViewExplaination = view.findViewById(R.id.tv_ViewExplaination);
        tv_ViewExplaination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A tap is ignored unless both questionType and solution are non-empty.
                    if (!TextUtils.isEmpty(questionType) && !TextUtils.isEmpty(solution))
                        loadDocument(getActivity(), questionType, solution);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void loadDocument(Context context, String questionType, String deckUrl) {
        // The explanation screen gets the ques_id field, a deck size of 1 and the solution field
        // as deckUrl.
        startActivity(new Intent(getActivity(), ExplanationActvity.class).putExtra("ques_id", ques_id).putExtra("DeckSize", 1).putExtra("deckUrl", solution));
    }
    /**
     * Draws the icon from bookmarkStatus and tags it "<ques_id>___0" or "___1", so id 42 when
     * bookmarked gives "42___1". Each call replaces the earlier click listeners.
     */
    private void invalidateBookmark(){
        if (bookmarkStatus == 0) {
            imgBookmark.setImageResource(R.drawable.ic_unbookmark);
            imgBookmark.setTag(ques_id + "___" + "0");
        } else {
            imgBookmark.setImageResource(R.drawable.ic_bookmark);
            imgBookmark.setTag(ques_id + "___" + "1");
        }
        imgBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Sends the status from before the tap; the flip happens only in
                    // onItemBookmarked. A null or non-numeric ques_id makes parseInt throw, the
                    // catch absorbs it, and no request is made.
                    bookmarkPresenter.bookMarkItemNew(0, new JSONObject(), ques_id, type, "" + bookmarkStatus, Common_SharedPreferences.getToken(), Integer.parseInt(ques_id));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        imgReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ReportActivity.class);
                intent.putExtra("type", "");
                intent.putExtra("materialId", ques_id);
                intent.putExtra("fromClick", "questionoftheday");

                // 5432 is the code that onActivityResult matches to show the report message.
                startActivityForResult(intent, 5432);
                AmplitudeUtils.setReportClickEvent("qod", ques_id, "dashboard");
            }
        });
    }

    @Override
    public void onItemBookmarked(int position, Object itemObject, String id, String isBookmarked, String eventFrom) {
        // Toggles locally, so a status of 0 becomes 1 and the filled icon and the added event
        // follow.
        bookmarkStatus = bookmarkStatus == 0 ? 1 : 0;
        invalidateBookmark();
        if (bookmarkStatus == 1) {
            AmplitudeUtils.setBookmarkAddedEvent("qod", ques_id, "dashboard", "question_of_the_day", "", "");
        } else {
            AmplitudeUtils.setBookmarkRemovedEvent("qod", ques_id, "dashboard", "question_of_the_day", "", "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The message is shown only for RESULT_OK with returned data.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // 5432: report screen result
            if (requestCode == 5432) {
                String message = data.getStringExtra("message");
                new Common_Functions(baseActivity).showAlertDialogOK(message);
            }
        }
    }

    /**
     * Presenter errors show nothing and leave bookmarkStatus and the icon unchanged.
     */
    @Override
    public void ErrorLoadingData(String message) {

    }

    /**
     * Session expiry is not handled here; the screen stays as it is.
     */
    @Override
    public void SessionExpired(String message) {

    }

    /**
     * Update errors leave the view unchanged.
     */
    @Override
    public void UpdateError() {

    }
}

/*
 * Shows the result screen after a question of the day is answered correctly. It shows the level
 * earned and a row for each entry of previous daily performance, both read from
 * HomeActivity.questionOfTheDayRoot. The bookmark icon toggles through BookmarkPresenter, and
 * onItemBookmarked flips the local state and redraws. The report icon opens ReportActivity and
 * shows its returned message in a dialog. The hosting activity must be a HomeActivity, which is
 * also cast to BaseActivity.
 */
package in.welsavio.edwiselystudent.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import in.welsavio.edwiselystudent.pojos.QuestionOfTheDayPerformance;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class CorrectAnswerFragment extends Fragment implements BookmarkContract.View {
    private String mParam1;
    private String mParam2;
    ImageView imgBookmark, imgReport;
    LinearLayout ll7DaysReport;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private BaseActivity baseActivity;
    private BookmarkContract.Presenter bookmarkPresenter;
    String ques_id;
    /**
     * 0 means not bookmarked and any other value means bookmarked. It is read from the
     * "bookmarkStatus" argument, which defaults to 0 when absent.
     */
    int bookmarkStatus = 0;
    /**
     * Material type sent with bookmark requests.
     */
    String type = "questionoftheday";
    QuestionOfTheDay questionOfTheDay;
    private TextView tv_Level_earned;


    /**
     * Stores only param1 and param2, while onCreateView also reads "q_id" and "bookmarkStatus", so
     * callers must add those arguments separately.
     */
    public static CorrectAnswerFragment newInstance(String param1, String param2) {
        CorrectAnswerFragment fragment = new CorrectAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM1, param1);
        bundle.putString(ARG_PARAM2, param2);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_right_answer1, viewGroup, false);
        imgBookmark = view.findViewById(R.id.imgBookmark);
        imgReport = view.findViewById(R.id.imgReport);
        ll7DaysReport = view.findViewById(R.id.ll_7days_reports);
        bookmarkPresenter = new BookmarkPresenter();
        baseActivity = (BaseActivity) getActivity();
        // The presenter is bound to this fragment as its View so its callbacks, such as
        // onItemBookmarked, land here.
        bookmarkPresenter.init(this, baseActivity);
        ques_id = getArguments().getString("q_id");
        bookmarkStatus = getArguments().getInt("bookmarkStatus");
        initializeControls(view);
        // The level and history are shown only when the activity already holds a
        // question-of-the-day result; otherwise the level text stays as inflated.
        if (((HomeActivity) getActivity()).questionOfTheDayRoot != null) {
            questionOfTheDay = ((HomeActivity) getActivity()).questionOfTheDayRoot;
            tv_Level_earned.setText(String.valueOf(questionOfTheDay.getLevel()));
            if (questionOfTheDay.getPreviousPerformance() != null) {
                add7DaysReport(questionOfTheDay.getPreviousPerformance());
            }
        }
        invalidateBookmark();

        return view;
    }

    private void initializeControls(View view) {
        tv_Level_earned = view.findViewById(R.id.tv_Level_earned);
    }

    /**
     * Redraws the bookmark icon from bookmarkStatus and re-registers both click listeners,
     * replacing earlier ones, so it can be called again after each toggle.
     */
    private void invalidateBookmark() {

        if (bookmarkStatus == 0) {
            imgBookmark.setImageResource(R.drawable.ic_unbookmark);
            // The tag joins the id and the state with "___", for example id 42 gives "42___0" here
            // and "42___1" in the bookmarked branch.
            imgBookmark.setTag(ques_id + "___" + "0");
        } else {
            imgBookmark.setImageResource(R.drawable.ic_bookmark);
            imgBookmark.setTag(ques_id + "___" + "1");
        }

        imgBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Sends the current status as a string, so a click with status 0 sends "0".
                    // ques_id must parse as an int; a NumberFormatException is caught and only
                    // printed, so nothing changes.
                    bookmarkPresenter.bookMarkItemNew(0, new JSONObject(), ques_id, type, bookmarkStatus + "", Common_SharedPreferences.getToken(), Integer.parseInt(ques_id));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        imgReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 5432 is the one onActivityResult checks to show the report
                // response.
                startActivityForResult(new Intent(getActivity(), ReportActivity.class)
                                .putExtra("type", "")
                                .putExtra("materialId", ques_id)
                                .putExtra("fromClick", "questionoftheday")
                        , 5432);
                AmplitudeUtils.setReportClickEvent("qod", ques_id, "dashboard");
            }
        });
    }


    /**
     * Clears the container first so repeated calls replace rows instead of stacking them, then
     * inflates one row per performance entry in list order. An empty list leaves the container
     * empty.
     */
    private void add7DaysReport(List<QuestionOfTheDayPerformance> previousPerformance) {

        ll7DaysReport.removeAllViews();
        if (previousPerformance.size() > 0) {
            for (int i = 0; i < previousPerformance.size(); i++) {
                LayoutInflater layoutInflater = getLayoutInflater();
                // attachToRoot is false, so the row is added to the container only by addView
                // below.
                View rowView = layoutInflater.inflate(R.layout.fragment_right_answer_item, (ViewGroup) getView(), false);
                View view = rowView.findViewById(R.id.view_answer_layout_dummy);
                ImageView iv_answer_image = rowView.findViewById(R.id.iv_answer_status);
                TextView tv_answer_date = rowView.findViewById(R.id.tv_answer_date);
                // The extra spacer view is shown only on the first row.
                if (i == 0) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }

                // Matching is case-insensitive: "CORRECT" gets the right icon, "wrong" the wrong
                // icon, and any other value, such as "missed" or an empty string, the missed icon.
                if (previousPerformance.get(i).getCorrect_answered().equalsIgnoreCase("correct")) {
                    iv_answer_image.setImageResource(R.drawable.ic_ans_right);
                } else if (previousPerformance.get(i).getCorrect_answered().equalsIgnoreCase("wrong")) {
                    iv_answer_image.setImageResource(R.drawable.ic_ans_wrong);
                } else {
                    iv_answer_image.setImageResource(R.drawable.ic_ans_missed);
                }
                tv_answer_date.setText(changeDateFormat(previousPerformance.get(i).getDisplay_date()));

                ll7DaysReport.addView(rowView);
            }
        }
    }

    @Override
    public void ErrorLoadingData(String message) {

    }

    @Override
    public void SessionExpired(String message) {

    }

    @Override
    public void UpdateError() {

    }

    @Override
    public void onItemBookmarked(int position, Object itemObject, String id, String isBookmarked, String eventFrom) {
        // Flips the local state instead of reading isBookmarked, so 0 becomes 1 and the icon turns
        // bookmarked, and 1 becomes 0. Each flip logs the matching add or remove analytics event.
        bookmarkStatus = bookmarkStatus == 0 ? 1 : 0;
        invalidateBookmark();

        if (bookmarkStatus == 1) {
            AmplitudeUtils.setBookmarkAddedEvent("qod", ques_id, "dashboard", "question_of_the_day", "", "");
        } else {
            AmplitudeUtils.setBookmarkRemovedEvent("qod", ques_id, "dashboard", "question_of_the_day", "", "");
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and reformats it as day of month and short month name, a line
     * break, then the short weekday, both in US locale so month and day names stay English.
     */
    public static String changeDateFormat(String inputDateString) {

        SimpleDateFormat sdf_input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat sdf_output = new SimpleDateFormat("dd MMM\nEEE", Locale.US);
        Date date = null;
        try {
            date = sdf_input.parse(inputDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf_output.format(date);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only when the report screen finishes with RESULT_OK and returns an intent, and only
        // for request code 5432. It shows that intent's "message" extra in an OK dialog.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 5432) {
                String message = data.getStringExtra("message");
                new Common_Functions(baseActivity).showAlertDialogOK(message);
            }
        }
    }
}

/*
 * Shows the question of the day held by the host HomeActivity and lets the student pick one of up
 * to five options and submit it. It then flips the card to a correct or wrong answer panel and
 * refreshes a seven-column performance grid. onCreateView binds views, copies the question's id,
 * answer, answered flags and bookmark status into fields, builds the option rows and both answer
 * panels, then calls invalidateBookmark and checkIsAnswered, so an already answered question opens
 * flipped. Selection state lives in selectedOptionPosition and selectedStateImages, which the
 * option row listeners, the submit button and the server callback all share. Bookmark toggles go
 * through a BookmarkPresenter that reports back via onItemBookmarked, and sharing captures the
 * question area as a JPEG and sends it through a chooser.
 */
package in.welsavio.edwiselystudent.Fragments;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import in.welsavio.edwiselystudent.Activities.ExplanationActvity;
import in.welsavio.edwiselystudent.Activities.HomeActivity;
import in.welsavio.edwiselystudent.Activities.ImageViewActivity;
import in.welsavio.edwiselystudent.Activities.ReportActivity;
import in.welsavio.edwiselystudent.Adapters.QODGridAdapter;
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
import in.welsavio.edwiselystudent.pojos.QuestionOfTheDayOptions;
import in.welsavio.edwiselystudent.pojos.QuestionOfTheDayPerformance;

import io.mathjaxview.MathJaxView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the BookmarkContract view: the presenter created in onCreateView calls onItemBookmarked
 * after a bookmark request. The three error callbacks at the end are empty, so presenter errors
 * show nothing here.
 */
public class QuestionOfDayFragment extends Fragment implements BookmarkContract.View {
    private static final String TAG = "QOD_";
    View qRoot;
    LinearLayout llButtons, llOptions, llQuesOptionsView, llPerformance;
    RelativeLayout rlAnsCorrect, rlAnsWrong;
    ImageView imgShare, imgBookmark, imgReport;
    CircleImageView imgQuesPic, ivAnsCorrectOption, ivAnsWrongOption;
    TextView tvQuestion, tvSubmit, tvAnsCorrectOption, tvAnsCorrectExplanation, tvAnsWrongOption, tvAnsWrongExplanation;
    MathJaxView jvQuestion, jvAnsCorrectOption, jvAnsWrongOption;
    RecyclerView rvPerformance;

    /**
     * Copied from the question in onCreateView and left as "" when the host has no question.
     * actualAnswer is compared with option numbers such as "3" and also builds JSON keys such as
     * "option3".
     */
    String ques_id = "", actualAnswer = "", correctlyAnswered = "", isAnswered = "";
    /**
     * 0 means not bookmarked and anything else means bookmarked; it is flipped locally in
     * onItemBookmarked rather than read back from the server.
     */
    int bookmarkStatus = 0;
    QuestionOfTheDay questionOfTheDay;
    /**
     * Holds one selection tick per option row, in row order, so index k matches the row tag set in
     * addOptions; it is rebuilt each time addOptions gets past its empty checks.
     */
    ArrayList<ImageView> selectedStateImages;

    BaseActivity baseActivity;
    Common_Functions commonFunctions;
    /**
     * type is the content type sent with bookmark requests; screenShotPath is written by
     * takeScreenShotOfQuesView and read by the share handler right after.
     */
    String selectedOptionPosition = "", type = "questionoftheday", screenShotPath = "";
    Fragment fragmentChange;
    BookmarkContract.Presenter bookmarkPresenter;

    /**
     * Starts with an empty list so the submit callback can loop over it even when addOptions
     * returns before building any rows.
     */
    public QuestionOfDayFragment() {
        selectedStateImages = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_qod, container, false);

        qRoot = fragmentView.findViewById(R.id.qRoot);
        llButtons = fragmentView.findViewById(R.id.ll_buttons);
        llOptions = fragmentView.findViewById(R.id.ll_options);
        llPerformance = fragmentView.findViewById(R.id.ll_qod_performances);
        llQuesOptionsView = fragmentView.findViewById(R.id.ll_ques_option);
        rlAnsCorrect = fragmentView.findViewById(R.id.rl_qod_ans_correct);
        rlAnsWrong = fragmentView.findViewById(R.id.rl_qod_ans_wrong);

        imgShare = fragmentView.findViewById(R.id.imgShare);
        imgBookmark = fragmentView.findViewById(R.id.imgBookmark);
        imgReport = fragmentView.findViewById(R.id.imgReport);
        imgQuesPic = fragmentView.findViewById(R.id.iv_ques_pic);
        ivAnsCorrectOption = fragmentView.findViewById(R.id.iv_qod_crt_ans_option);
        ivAnsWrongOption = fragmentView.findViewById(R.id.iv_qod_wrong_ans_option);
        tvQuestion = fragmentView.findViewById(R.id.tv_Question);
        tvSubmit = fragmentView.findViewById(R.id.tv_qod_submit);
        tvAnsCorrectOption = fragmentView.findViewById(R.id.tv_qod_crt_ans_option);
        tvAnsCorrectExplanation = fragmentView.findViewById(R.id.tv_qod_crt_ans_explanation);
        tvAnsWrongOption = fragmentView.findViewById(R.id.tv_qod_wrong_ans_option);
        tvAnsWrongExplanation = fragmentView.findViewById(R.id.tv_qod_wrong_ans_explanation);

        jvQuestion = fragmentView.findViewById(R.id.jv_ques);
        jvAnsCorrectOption = fragmentView.findViewById(R.id.jv_qod_crt_ans_option);
        jvAnsWrongOption = fragmentView.findViewById(R.id.jv_qod_wrong_ans_option);
        rvPerformance = fragmentView.findViewById(R.id.rv_qod_performances);

        // The host is cast to BaseActivity here and to HomeActivity below, so the fragment only
        // works inside a HomeActivity.
        baseActivity = (BaseActivity) getActivity();
        commonFunctions = new Common_Functions(baseActivity);
        bookmarkPresenter = new BookmarkPresenter();
        bookmarkPresenter.init(this, baseActivity);
        // Initialised before any listener calls getToken for bookmark or submit requests.
        Common_SharedPreferences.init(getActivity());

        llQuesOptionsView.setVisibility(View.VISIBLE);
        rlAnsCorrect.setVisibility(View.GONE);
        rlAnsWrong.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not jump when
        // the first option is tapped.
        tvSubmit.setVisibility(View.INVISIBLE);

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before any option is chosen do nothing. The success callback clears the
                // selection, so each new submit needs a fresh choice.
                if (!selectedOptionPosition.isEmpty()) {
                    submitOptionToServer(String.valueOf(ques_id), selectedOptionPosition);
                }
            }
        });

        // When the host holds no question, the question-specific part is skipped and the fields
        // keep their "" defaults, so checkIsAnswered does nothing and the bookmark tag becomes
        // "___0".
        if (getActivity() != null && ((HomeActivity) getActivity()).questionOfTheDayRoot != null) {
            questionOfTheDay = ((HomeActivity) getActivity()).questionOfTheDayRoot;
            ques_id = questionOfTheDay.getId();
            actualAnswer = String.valueOf(questionOfTheDay.getAnswer());
            isAnswered = String.valueOf(questionOfTheDay.getIsAnswered());
            correctlyAnswered = questionOfTheDay.getCorrectlyAnswered();
            // Concatenating with "" lets the value parse whatever type getIsBookmarked returns; a
            // non-numeric value throws NumberFormatException out of onCreateView.
            bookmarkStatus = Integer.parseInt("" + questionOfTheDay.getIsBookmarked());

            String question = questionOfTheDay.getName();
            // A dollar sign marks MathJax markup, which goes to the MathJaxView; any other text is
            // rendered as HTML in the TextView. The options and both answer panels use the same
            // rule.
            if (question.contains("$")) {
                tvQuestion.setVisibility(View.GONE);
                jvQuestion.setVisibility(View.VISIBLE);

                jvQuestion.setText(question);
            } else {
                jvQuestion.setVisibility(View.GONE);
                tvQuestion.setVisibility(View.VISIBLE);
                tvQuestion.setText(Html.fromHtml(question));
            }

            String imgUrl = questionOfTheDay.getQuestionImage();
            // Both "" and the text "null" in any case count as no image. The URL is kept in the
            // tag because openImageFullView reads it from there.
            if (!imgUrl.isEmpty() && !imgUrl.equalsIgnoreCase("null")) {
                imgQuesPic.setVisibility(View.VISIBLE);
                imgQuesPic.setTag(imgUrl);

                imgQuesPic.setOnClickListener((view) -> openImageFullView(view));

                Picasso.with(baseActivity)
                        .load(imgUrl)
                        .placeholder(R.drawable.ic_default)
                        .error(R.drawable.ic_default)
                        .into(imgQuesPic);
            } else imgQuesPic.setVisibility(View.GONE);

            addOptions();

            qRoot.setVisibility(View.VISIBLE);

            // false only shows the previous performance list as received; today's entry is added
            // only after a submit succeeds.
            setLast7DaysPerformanceView(false, false);
            // Both answer panels are filled up front, but each stays GONE until getFlipFlashCard
            // makes one visible.
            setRightAnswerView();
            setWrongAnswerView();
        }

        // Runs even when no question was loaded, so the bookmark, report and share listeners are
        // attached in every case.
        invalidateBookmark();
        // An already answered question flips straight to its answer panel when the view is
        // created.
        checkIsAnswered(isAnswered, correctlyAnswered);

        return fragmentView;
    }

    /**
     * Rebuilds the option rows from the first entry of the options list. Each present option
     * becomes a JSON object carrying name, option_image and option_no, and one row is inflated per
     * object showing MathJax, HTML text and/or an image. Tapping a row records its option number,
     * shows only that row's tick and reveals the submit button.
     */
    private void addOptions() {
        // Cleared before the empty checks so old rows never survive a rebuild, even when the new
        // question has no options.
        llOptions.removeAllViews();

        if (questionOfTheDay.getOptions() == null) return;
        if (questionOfTheDay.getOptions().size() == 0) return;

        // A fresh list that is filled one tick per row in the loop below, so its indices line up
        // with the row tags.
        selectedStateImages = new ArrayList<>();

        JSONArray optionList = new JSONArray();
        try {

            QuestionOfTheDayOptions options = questionOfTheDay.getOptions().get(0);

            // Options are added in order 1 to 5, and the row index j below follows this list's
            // order. Each keeps its own number, as an option with no text and no image gets no row.
            JSONObject option = makeOptionsObject(options.getOption1(), options.getOption1Image());
            // JSONObject.put returns the same object, so the numbered option is appended in one
            // step.
            if (option != null)
                optionList.put(option.put("option_no", 1));

            option = makeOptionsObject(options.getOption2(), options.getOption2Image());
            if (option != null) optionList.put(option.put("option_no", 2));

            option = makeOptionsObject(options.getOption3(), options.getOption3Image());
            if (option != null) optionList.put(option.put("option_no", 3));

            option = makeOptionsObject(options.getOption4(), options.getOption4Image());
            if (option != null) optionList.put(option.put("option_no", 4));

            option = makeOptionsObject(options.getOption5(), options.getOption5Image());
            if (option != null) optionList.put(option.put("option_no", 5));

        } catch (Exception e) {
            // Any failure ends the sequence; rows are still built for the options added before it.
            e.printStackTrace();
        }

        for (int j = 0; j < optionList.length(); j++) {
            JSONObject optionJson = optionList.optJSONObject(j);

            LayoutInflater li = LayoutInflater.from(baseActivity);
            View optionView = li.inflate(R.layout.fragment_qod_option_item, llOptions, false);

            LinearLayout llOptionRoot = optionView.findViewById(R.id.ll_option_root);
            TextView tvOption = optionView.findViewById(R.id.tv_option);
            MathJaxView jvOption = optionView.findViewById(R.id.jv_option);
            CircleImageView ivOption = optionView.findViewById(R.id.iv_option);
            ImageView imgSelectState = optionView.findViewById(R.id.iv_option_select_stat);
            // Added for every row, so index j in this list always refers to row j.
            selectedStateImages.add(imgSelectState);

            // INVISIBLE keeps the tick's space, so rows do not shift when a selection appears.
            imgSelectState.setVisibility(View.INVISIBLE);
            ivOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openImageFullView(view);
                }
            });

            String optionText = optionJson.optString("name");
            tvOption.setVisibility(View.GONE);
            jvOption.setVisibility(View.GONE);

            // This is an image-only option, so the text block is removed and the row is centred
            // left-to-right around the image.
            if (optionText.isEmpty() || optionText.equalsIgnoreCase("null")) {
                llOptionRoot.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                llOptionRoot.setGravity(Gravity.CENTER);
                optionView.findViewById(R.id.ll_option_content).setVisibility(View.GONE);
            } else {
                if (optionText.contains("$")) {
                    tvOption.setVisibility(View.GONE);
                    jvOption.setVisibility(View.VISIBLE);

                    jvOption.setText(optionText);
                } else {
                    jvOption.setVisibility(View.GONE);
                    tvOption.setVisibility(View.VISIBLE);
                    tvOption.setText(Html.fromHtml(optionText));
                }
            }


            // Trimmed before the same empty and "null" check, so an image value of only spaces
            // counts as missing.
            String imgUrl = optionJson.optString("option_image").trim();
            if (!imgUrl.isEmpty() && !imgUrl.equalsIgnoreCase("null")) {
                ivOption.setVisibility(View.VISIBLE);
                ivOption.setTag(imgUrl);

                Picasso.with(baseActivity)
                        .load(imgUrl)
                        .placeholder(R.drawable.ic_default)
                        .error(R.drawable.ic_default)
                        .into(ivOption);
            } else ivOption.setVisibility(View.GONE);

            // The row index is stored as the tag and read back on click to pick the tick: tapping
            // the third row gives tag 2, so only selectedStateImages entry 2 becomes visible.
            llOptionRoot.setTag(j);
            llOptionRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (int) view.getTag();

                    // The row's option number, as a string, because it is compared with
                    // actualAnswer and sent to the server. With option 1 left out, row 0 gives "2".
                    selectedOptionPosition = optionJson.optString("option_no");

                    // Hides every tick and then shows the tapped row's, so at most one tick is
                    // visible at a time.
                    for (int k = 0; k < selectedStateImages.size(); k++) {
                        selectedStateImages.get(k).setVisibility(View.INVISIBLE);
                        if (k == pos) {
                            selectedStateImages.get(k).setVisibility(View.VISIBLE);
                        }
                    }

                    tvSubmit.setVisibility(View.VISIBLE);
                }
            });

            llOptions.addView(optionView);
        }

    }

    /**
     * Returns null unless at least one of the text or image is non-empty and not "null" or "none"
     * (any case). The missing half is set to "", so text "x" with image "None" gives name "x" and
     * option_image "". A value of only spaces still counts as present.
     */
    private JSONObject makeOptionsObject(String option, String optImage) {

        JSONObject optObject = null;

        if (((optImage != null && optImage.length() > 0 && !optImage.equalsIgnoreCase("null")
                && !optImage.equalsIgnoreCase("none")))
                || ((option != null && option.length() > 0 && !option.equalsIgnoreCase("null")
                && !option.equalsIgnoreCase("none")))
        ) {
            try {
                if (option == null || option.equalsIgnoreCase("null") || option.equalsIgnoreCase("none"))
                    option = "";
                if (optImage == null || optImage.equalsIgnoreCase("null") || optImage.equalsIgnoreCase("none"))
                    optImage = "";

                optObject = new JSONObject();
                optObject.put("name", option);
                optObject.put("option_image", optImage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return optObject;
    }

    /**
     * With addPerformance true, it builds today's entry (id 0, "correct" or "wrong", a full
     * timestamp and a day-month label) and stores it in the question's previous performance list.
     * It then binds that list to a seven-column grid, or hides the section when the list is null
     * or empty.
     */
    private void setLast7DaysPerformanceView(boolean addPerformance, boolean correctPerformance) {

        if (addPerformance) {
            QuestionOfTheDayPerformance qodPerformance = new QuestionOfTheDayPerformance();
            qodPerformance.setId(0);
            qodPerformance.setCorrect_answered(correctPerformance ? "correct" : "wrong");
            // Locale.US keeps digits and month names in English whatever the device locale is.
            qodPerformance.setDisplay_date(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM", Locale.US);
            qodPerformance.setDisplay_content(dateFormat.format(new Date()));

            if (questionOfTheDay.getPreviousPerformance() != null && questionOfTheDay.getPreviousPerformance().size() > 0) {
                // Overwrites slot 0, so the list keeps its length and today's result replaces the
                // first entry.
                questionOfTheDay.getPreviousPerformance().set(0, qodPerformance);
            } else {
                List<QuestionOfTheDayPerformance> qodPList = new ArrayList<>();
                qodPList.add(qodPerformance);
                questionOfTheDay.setPreviousPerformance(qodPList);
            }
        }

        if (questionOfTheDay.getPreviousPerformance() != null && questionOfTheDay.getPreviousPerformance().size() > 0) {
            llPerformance.setVisibility(View.VISIBLE);

            QODGridAdapter qodGridAdapter = new QODGridAdapter(baseActivity, questionOfTheDay.getPreviousPerformance());

            // Seven columns, so entries wrap onto a new grid row after every seventh item.
            rvPerformance.setLayoutManager(new GridLayoutManager(baseActivity, 7));
            rvPerformance.setAdapter(qodGridAdapter);
        } else llPerformance.setVisibility(View.GONE);
    }


    /**
     * Captures the question and options view as a JPEG in external storage and keeps
     * its path in screenShotPath. It draws views, so call it on the UI thread.
     */
    private void takeScreenShotOfQuesView() {
        // This local hides the field; the field is cleared first and set only after the file is
        // written, so a failed capture leaves it "" and no earlier screenshot is shared.
        String screenShotPath = this.screenShotPath = "";

        try {
            // Get the screen shot into bitmap here
            llQuesOptionsView.setDrawingCacheEnabled(true);

            // Uses the measured size, so the view must already be laid out; a zero width or height
            // makes createBitmap throw, which the catch swallows, leaving screenShotPath empty.
            Bitmap bitmap = Bitmap.createBitmap(llQuesOptionsView.getMeasuredWidth(), llQuesOptionsView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            llQuesOptionsView.draw(canvas);
            llQuesOptionsView.setDrawingCacheEnabled(false);

            // Now convert the bitmap image to byte and write the same to local storage
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // JPEG quality 60 out of 100 keeps the shared file small.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bytes);

            // A fixed file name, so each share overwrites the previous capture.
            File file = new File(Common_Functions.getExternalStorage(baseActivity) + File.separator + "SCREENSHOT_QOD.jpg");
            // try-with-resources closes the stream even when the write fails.
            try (FileOutputStream fo = new FileOutputStream(file)) {
                fo.write(bytes.toByteArray());
            }

            // Keep the path to the written file
            screenShotPath = file.getAbsolutePath();
            this.screenShotPath = screenShotPath;

        } catch (Throwable e) {
            // Several error may come out with file handling or bitmap conversion
            e.printStackTrace();
        }

    }

    /**
     * Fills the correct-answer panel with the option numbered actualAnswer. It serialises the
     * options model with Gson and reads the keys built from that number, so actualAnswer "3" reads
     * "option3" and "option3_image". optString returns "" for a missing key, which then hides the
     * text or image.
     */
    private void setRightAnswerView() {
        String option = "", oImage = "";

        if (questionOfTheDay.getOptions() == null) return;
        if (questionOfTheDay.getOptions().size() == 0) return;

        QuestionOfTheDayOptions options = questionOfTheDay.getOptions().get(0);
        try {
            // Gson omits null fields by default, so an absent option leaves its key missing rather
            // than set to null.
            JSONObject optionsJson = new JSONObject(new Gson().toJson(options));
            option = optionsJson.optString("option" + actualAnswer);
            oImage = optionsJson.optString("option" + actualAnswer + "_image");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        tvAnsCorrectOption.setVisibility(View.GONE);
        jvAnsCorrectOption.setVisibility(View.GONE);

        // If both the text and the image are empty, the panel shows neither of them and only its
        // explanation link remains.
        if (!option.isEmpty() && !option.equalsIgnoreCase("null")) {
            if (option.contains("$")) {
                tvAnsCorrectOption.setVisibility(View.GONE);
                jvAnsCorrectOption.setVisibility(View.VISIBLE);

                jvAnsCorrectOption.setTextCenter(option);
            } else {
                jvAnsCorrectOption.setVisibility(View.GONE);
                tvAnsCorrectOption.setVisibility(View.VISIBLE);
                tvAnsCorrectOption.setText(Html.fromHtml(option));
            }
        }

        if (!oImage.isEmpty() && !oImage.equalsIgnoreCase("null")) {
            ivAnsCorrectOption.setVisibility(View.VISIBLE);
            ivAnsCorrectOption.setTag(oImage);

            Picasso.with(baseActivity)
                    .load(oImage)
                    .placeholder(R.drawable.ic_default)
                    .error(R.drawable.ic_default)
                    .into(ivAnsCorrectOption);
        } else ivAnsCorrectOption.setVisibility(View.GONE);

        ivAnsCorrectOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openImageFullView(view);
            }
        });

        tvAnsCorrectExplanation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAnswerExplanation(view);
            }
        });
    }

    /**
     * Mirrors setRightAnswerView on the wrong-answer views and reads the same actualAnswer keys,
     * so this panel also displays the option numbered actualAnswer, not the one the student
     * tapped.
     */
    private void setWrongAnswerView() {
        String option = "", oImage = "";

        if (questionOfTheDay.getOptions() == null) return;
        if (questionOfTheDay.getOptions().size() == 0) return;

        QuestionOfTheDayOptions options = questionOfTheDay.getOptions().get(0);
        try {
            JSONObject optionsJson = new JSONObject(new Gson().toJson(options));
            option = optionsJson.optString("option" + actualAnswer);
            oImage = optionsJson.optString("option" + actualAnswer + "_image");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        tvAnsWrongOption.setVisibility(View.GONE);
        jvAnsWrongOption.setVisibility(View.GONE);

        if (!option.isEmpty() && !option.equalsIgnoreCase("null")) {
            if (option.contains("$")) {
                tvAnsWrongOption.setVisibility(View.GONE);
                jvAnsWrongOption.setVisibility(View.VISIBLE);
                jvAnsWrongOption.setTextCenter(option);
            } else {
                jvAnsWrongOption.setVisibility(View.GONE);
                tvAnsWrongOption.setVisibility(View.VISIBLE);
                tvAnsWrongOption.setText(Html.fromHtml(option));
            }
        }

        if (!oImage.isEmpty() && !oImage.equalsIgnoreCase("null")) {
            ivAnsWrongOption.setVisibility(View.VISIBLE);
            ivAnsWrongOption.setTag(oImage);

            Picasso.with(baseActivity)
                    .load(oImage)
                    .placeholder(R.drawable.ic_default)
                    .error(R.drawable.ic_default)
                    .into(ivAnsWrongOption);
        } else ivAnsWrongOption.setVisibility(View.GONE);

        ivAnsWrongOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openImageFullView(view);
            }
        });

        tvAnsWrongExplanation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAnswerExplanation(view);
            }
        });
    }

    /**
     * Redraws the bookmark icon from bookmarkStatus and attaches the bookmark, report and share
     * listeners. onItemBookmarked calls it again after each toggle, which replaces the listeners
     * with equivalent ones. The tag is ques_id followed by "___0" or "___1".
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
            public void onClick(View view) {
                try {
                    // Sends the current status, not the toggled one. The local flag only flips
                    // when onItemBookmarked fires. If ques_id is empty or non-numeric, parseInt
                    // throws, the catch logs it and no request is sent.
                    bookmarkPresenter.bookMarkItemNew(0, new JSONObject(), ques_id, type, "" + bookmarkStatus, Common_SharedPreferences.getToken(), Integer.parseInt(ques_id));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        imgReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ReportActivity.class).putExtra("type", "").putExtra("materialId", ques_id).putExtra("fromClick", "questionoftheday");
                // Request code 5432 is matched in onActivityResult to show the report screen's
                // returned message.
                startActivityForResult(intent, 5432);
                AmplitudeUtils.setReportClickEvent("qod", ques_id, "dashboard");
            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The gradient gives the captured image a background; the runnable resets it to
                // transparent after the capture.
                llQuesOptionsView.setBackgroundResource(R.drawable.question_gradient);

                // The click already runs on the UI thread, so runOnUiThread runs this right away:
                // draw() in the capture uses the gradient just set, and the view is transparent
                // again before the screen redraws.
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        takeScreenShotOfQuesView();
                        llQuesOptionsView.setBackgroundColor(Color.TRANSPARENT);
                        // An empty path means the capture or file write failed, so an error is
                        // shown and nothing is shared.
                        if (screenShotPath.isEmpty()) {
                            commonFunctions.ErrorLoadingData(baseActivity.getResources().getString(R.string.kSomethingWentWrong));
                            return;
                        }

                        Uri.parse("file://" + screenShotPath);
                        // FileProvider gives a content URI for the file, and the read-permission
                        // flag below lets the receiving app open it.
                        Uri uri = FileProvider.getUriForFile(baseActivity, "sai.collegestudent.bravafen.com.provider", new File(screenShotPath));

                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey Buddy!! I bet you cannot solve this without my help \uD83D\uDE1C. Check it out: https://share.example/qod");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.setType("image/jpeg");
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(shareIntent, "Share image via"));

                    }
                });
            }
        });
    }

    /**
     * Flips only when isAnswered is "1"; correctAnswer "1" picks the correct panel and any other
     * value picks the wrong one. Values of "" or "0" leave the question face showing.
     */
    private void checkIsAnswered(String isAnswered, String correctAnswer) {

        if (isAnswered.equalsIgnoreCase("1")) {
            getFlipFlashCard(correctAnswer.equalsIgnoreCase("1"));
        }
    }

    /**
     * Shows the chosen answer panel and starts both flip animators together: the front animator on
     * the question area and the back animator on the panel. The other panel and the question area
     * are disabled. When the incoming animation ends, the question area is set GONE so it no
     * longer takes layout space.
     */
    public void getFlipFlashCard(boolean isCorrectAnswer) {
        Animator setRightOut = AnimatorInflater.loadAnimator(baseActivity, R.animator.flip_front_animator);
        Animator setLeftIn = AnimatorInflater.loadAnimator(baseActivity, R.animator.flip_back_animator);

        try {
            if (isCorrectAnswer) {
                rlAnsCorrect.setVisibility(View.VISIBLE);
                rlAnsWrong.setEnabled(false);
                llQuesOptionsView.setEnabled(false);

                setRightOut.setTarget(llQuesOptionsView);
                setLeftIn.setTarget(rlAnsCorrect);
            } else {
                rlAnsWrong.setVisibility(View.VISIBLE);
                rlAnsCorrect.setEnabled(false);
                llQuesOptionsView.setEnabled(false);

                setRightOut.setTarget(llQuesOptionsView);
                setLeftIn.setTarget(rlAnsWrong);
            }


            setRightOut.start();
            setLeftIn.start();

            // The listener is added after start(), but the end callback still arrives because the
            // animation has not finished by then.
            setLeftIn.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    llQuesOptionsView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs an analytics event saying whether the choice matches actualAnswer, then posts the
     * question id and option number, both parsed to int, with the stored token. On a JSON status
     * of "200" it clears the selection, flips to the matching panel and records today's result in
     * the grid. A "401" status or a signature_expired message ends the session, and other replies
     * show an error.
     */
    private void submitOptionToServer(String questionId, String selectedOption) {

        AmplitudeUtils.setQuesAnsweredEvent(questionId, selectedOption.equalsIgnoreCase(actualAnswer) ? 1 : 0);
        final MyProgressDialog pdLoading = new MyProgressDialog(getContext());
        // The dialog is dismissed on every path: a response, a failure, and the outer catch for
        // setup or parse errors.
        pdLoading.show();


        try {
            // parseInt on a non-numeric id or option throws here, before any request is made, and
            // is handled by the outer catch.
            Log.d(TAG, "Question Id : " + Integer.parseInt(questionId) + " AND Selected Answer : " + Integer.parseInt(selectedOption));

            ApiInterface apiService = ApiClient.getClient1(baseActivity, baseActivity.getString(R.string.api_base_url_python)).create(ApiInterface.class);
            Call<ResponseBody> responseCall = apiService.SubmitQuestionOftheDay(Common_SharedPreferences.getToken(), Integer.parseInt(questionId), Integer.parseInt(selectedOption));
            responseCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        pdLoading.dismiss();
                        // Retrofit only provides a body for successful responses. HTTP 400 and 500
                        // are let through to be handled separately, and any other unsuccessful
                        // code falls to the generic error at the end.
                        if (response.body() != null || response.code() == 500 || response.code() == 400) {
                            if (response.code() == 500) {
                                commonFunctions.ErrorLoadingData(baseActivity.getResources().getString(R.string.failure));
                            } else if (response.code() == 400) {
                                // The 400 error body is parsed as JSON; a body that is not JSON
                                // raises JSONException and shows the generic error.
                                JSONObject errorJson = new JSONObject(response.errorBody().string());
                                errorJson.getString("success");
                            } else {
                                JSONObject dataJson = new JSONObject(response.body().string());

                                Log.d(TAG, "Answer submit Response : " + dataJson);

                                // The status and message keys are named by string resources and
                                // sit inside the JSON, apart from the HTTP code. A missing key
                                // throws JSONException, which is handled below.
                                String status = dataJson.getString(baseActivity.getString(R.string.status));
                                String message = dataJson.getString(baseActivity.getString(R.string.message));

                                if (status.equalsIgnoreCase("401") || status.equalsIgnoreCase("401"))
                                    commonFunctions.SessionExpired(dataJson.getString(baseActivity.getString(R.string.message)));
                                else if (status.equals("200")) {

                                    // Clearing the selection means submit does nothing until
                                    // another option is tapped.
                                    selectedOptionPosition = "";
                                    for (int k = 0; k < selectedStateImages.size(); k++) {
                                        selectedStateImages.get(k).setVisibility(View.INVISIBLE);
                                    }

                                    // Uses the same string comparison as the analytics event: a
                                    // selected "2" against actualAnswer "2" counts as correct.
                                    if (selectedOption.equalsIgnoreCase(actualAnswer)) {
                                        Log.v(TAG, "CORRECT Answer is Selected!!!");


                                        setRightAnswerView();
                                        getFlipFlashCard(true);
                                        // Writes today's result into slot 0 and rebinds the grid.
                                        setLast7DaysPerformanceView(true, true);
                                    } else {
                                        Log.w(TAG, "WRONG Answer is Selected!!!");

                                        setWrongAnswerView();
                                        getFlipFlashCard(false);
                                        setLast7DaysPerformanceView(true, false);
                                    }

                                } else if (message.equalsIgnoreCase(baseActivity.getString(R.string.signature_expired)))
                                    commonFunctions.SessionExpired(message);
                                else {
                                    commonFunctions.ErrorLoadingData(message);
                                }

                            }
                        } else {
                            commonFunctions.ErrorLoadingData(baseActivity.getResources().getString(R.string.error_updating_profile));
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        commonFunctions.ErrorLoadingData(baseActivity.getResources().getString(R.string.error_updating_profile));
                    }
                }


                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    try {
                        pdLoading.dismiss();
                        commonFunctions.ErrorLoadingData(baseActivity.getResources().getString(R.string.error_updating_profile));
                    } catch (Exception e) {
                        commonFunctions.ErrorLoadingData(baseActivity.getResources().getString(R.string.error_updating_profile));
                    }
                }
            });
        } catch (Exception e) {
            pdLoading.dismiss();
            e.printStackTrace();
            commonFunctions.ErrorLoadingData(baseActivity.getResources().getString(R.string.kSomethingWentWrong));
        }
    }

    /**
     * The presenter's success callback. It flips bookmarkStatus between 0 and 1 whatever
     * isBookmarked says, so a stored value such as 2 becomes 0. It then redraws via
     * invalidateBookmark and logs an add or remove event based on the new state.
     */
    @Override
    public void onItemBookmarked(int position, Object itemObject, String id, String isBookmarked, String eventFrom) {
        bookmarkStatus = bookmarkStatus == 0 ? 1 : 0;

        invalidateBookmark();

        if (bookmarkStatus == 1)
            AmplitudeUtils.setBookmarkAddedEvent("qod", ques_id, "dashboard", "question_of_the_day", "", "");
        else
            AmplitudeUtils.setBookmarkRemovedEvent("qod", ques_id, "dashboard", "question_of_the_day", "", "");
    }

    /**
     * Left empty, so presenter errors leave the icon and status unchanged and show nothing.
     */
    @Override
    public void ErrorLoadingData(String message) {

    }

    @Override
    public void SessionExpired(String message) {

    }

    @Override
    public void UpdateError() {

    }

    /**
     * The URL comes from the view's tag, which is set wherever an image is loaded; a view with no
     * tag opens nothing.
     */
    private void openImageFullView(View view) {
        if (view.getTag() != null) {
            String url = view.getTag().toString();
            Intent intent = new Intent(baseActivity, ImageViewActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    /**
     * Opens the explanation screen for this one question's solution. With no solution, the tapped
     * explanation link is hidden, so the toast can only appear once per panel.
     */
    private void openAnswerExplanation(View view) {
        if (questionOfTheDay.getSolution() != null && questionOfTheDay.getSolution().length() > 0) {
            Intent intent = new Intent(getActivity(), ExplanationActvity.class)
                    .putExtra("ques_id", ques_id)
                    .putExtra("DeckSize", 1)
                    .putExtra("deckUrl", questionOfTheDay.getSolution());
            startActivity(intent);
        } else {
            view.setVisibility(View.GONE);
            commonFunctions.Toast_Short("Solution will be updated soon!");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the report request code with RESULT_OK and non-null data shows the message; a
        // cancelled report shows nothing.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 5432) {
            String message = data.getStringExtra("message");
            commonFunctions.showAlertDialogOK(message);
        }
    }

}

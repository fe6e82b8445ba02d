/*
 * Reads an optional test id from the launching link and the screen type from the extras, sets up
 * the header and list, then requests the live test or survey with the stored token. The reply's
 * title fills the title view. Each entry of its questions array becomes a
 * LiveAssessmentResultQuesModel in the list the adapter draws. Tapping a question's image opens
 * ImageViewActivity with that image.
 */
package in.welsavio.edwiselystudent.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import in.welsavio.edwiselystudent.Adapters.LiveAssessmentResultListAdapter;
import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.Network.JsonCallback;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;
import in.welsavio.edwiselystudent.Utils.StaticKeyValues;
import in.welsavio.edwiselystudent.pojos.LiveAssessmentResultQuesModel;

import java.util.ArrayList;

/**
 * The student's latest live test or live survey (by KEY_SCREEN_TYPE), question by question: a
 * test shows each question's result, a survey the student's answer. The analytics module opens a
 * given test's results through the link bravafen_student.sai://open_screen?page=test_result&id=..
 */
public class LiveAssessmentAnsweringActivity extends BaseActivity implements LiveAssessmentResultListAdapter.ListActionListener {

    /**
     * This activity owns the list and hands it to the adapter in initView; the callback appends to
     * this same list and then notifies, so the adapter sees the new rows.
     */
    private final ArrayList<LiveAssessmentResultQuesModel> questions = new ArrayList<>();
    private TextView tvTitle;
    private RecyclerView rvQuestions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_assessment);
        Uri link = getIntent().getData();
        // With no link, or a link without an id, testId is null and is passed to the request as
        // null.
        String testId = link == null ? null : link.getQueryParameter("id");
        // SCREEN_TYPE must be set before initView, which reads it to choose the header; the type
        // defaults to test.
        SCREEN_TYPE = getIntent().getIntExtra(StaticKeyValues.KEY_SCREEN_TYPE, StaticKeyValues.SCREEN_TYPE_TEST);
        initView();
        mProgressDialog.show();
        // Any type other than survey requests "test".
        TestHistoryActivity.api(this).getLiveAssessment(Common_SharedPreferences.getToken(),
                SCREEN_TYPE == StaticKeyValues.SCREEN_TYPE_SURVEY ? "survey" : "test", testId)
                .enqueue(new JsonCallback(commonFunctions, mProgressDialog) {
                    @Override
                    protected void onData(JSONObject reply) throws JSONException {
                        JSONObject data = reply.getJSONObject("data");
                        tvTitle.setText(data.getString("title"));
                        JSONArray list = data.getJSONArray("questions");
                        for (int i = 0; i < list.length(); i++) {
                            questions.add(new LiveAssessmentResultQuesModel(list.getJSONObject(i)));
                        }
                        // getAdapter is not null here because initView ran before the request.
                        rvQuestions.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(String message) {
                        // When JsonCallback reports an error, its message is shown where the title
                        // would be.
                        tvTitle.setText(message);
                    }
                });
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.txtHeader)).setText(
                SCREEN_TYPE == StaticKeyValues.SCREEN_TYPE_SURVEY ? R.string.live_survey : R.string.live_assessment);
        findViewById(R.id.imgHeaderLeftBack).setOnClickListener(v -> finish());
        tvTitle = findViewById(R.id.tvLiveAssessTitle);
        rvQuestions = findViewById(R.id.rvLiveAssess);
        rvQuestions.setLayoutManager(new LinearLayoutManager(this));
        rvQuestions.setAdapter(new LiveAssessmentResultListAdapter(this, questions, this, this));
    }

    @Override
    public void imageClicked(int position) {
        // NO_POSITION (-1) would index outside the list, so such taps are ignored.
        if (position != RecyclerView.NO_POSITION) {
            startActivity(new Intent(this, ImageViewActivity.class).putExtra("url", questions.get(position).getQuestionImage()));
        }
    }

    @Override
    public void rootClicked(int position) {

    }

    @Override
    public void onRootTokenExpired() {

    }
}

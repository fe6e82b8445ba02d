/*
 * Gson fills the read-only fields from the reply. The question list stays null if its key is
 * absent, so callers must check it before looping.
 */
package in.welsavio.edwiselystudent.Activities.BeginTheTest.Pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's reply with a scanned test's questions; timelimit is in minutes.
 */
public class TestQuestionsResp {

    @SerializedName("test_id")
    private int testId;

    @SerializedName("subject_id")
    private int subjectId;

    /**
     * This is 0 when the key is missing.
     */
    @SerializedName("timelimit")
    private int timelimit;

    @SerializedName("questions")
    private List<QuestionsItem> questions;

    public int getTestId() {
        return testId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public int getTimelimit() {
        return timelimit;
    }

    public List<QuestionsItem> getQuestions() {
        return questions;
    }
}

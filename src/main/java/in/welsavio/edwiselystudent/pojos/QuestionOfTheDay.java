/*
 * Models one question-of-the-day for Gson, which maps each JSON key to a field through
 * @SerializedName. Each option set is a QuestionOfTheDayOptions object, and past attempts are
 * QuestionOfTheDayPerformance entries. All of them are Serializable, so the whole graph can go
 * into a Bundle or stream. Only previousPerformance lacks @Expose, so a Gson built to honour only
 * exposed fields skips it, while a default Gson fills it.
 */
package in.welsavio.edwiselystudent.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * changing the fields breaks reading earlier serialized copies.
 */
public class QuestionOfTheDay implements Serializable {
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * IsAnswered and CorrectlyAnswered begin with a capital letter, so their setters assign them
     * without this.
     */
    @SerializedName("is_answered")
    @Expose
    private int IsAnswered;

    @SerializedName("correctly_answered")
    @Expose
    private String CorrectlyAnswered;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("question_image")
    @Expose
    private String questionImage;

    /**
     * Stays null when the JSON has no options array, so callers must check the getter's result
     * before iterating.
     */
    @SerializedName("options")
    @Expose
    private List<QuestionOfTheDayOptions> options = null;

    /**
     * answer, level and isBookmarked are longs that default to 0 when their keys are absent.
     */
    @SerializedName("answer")
    @Expose
    private long answer;

    @SerializedName("solution")
    @Expose
    private String solution;

    @SerializedName("hint")
    @Expose
    private String hint;

    @SerializedName("hint_image")
    @Expose
    private String hintImage;

    @SerializedName("question_type")
    @Expose
    private String questionType;

    @SerializedName("level")
    @Expose
    private long level;

    @SerializedName("is_bookmarked")
    @Expose
    private long isBookmarked;

    @SerializedName("previous_performance")
    private List<QuestionOfTheDayPerformance> previousPerformance = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsAnswered() {
        return IsAnswered;
    }

    public void setIsAnswered(int isAnswered) {
        IsAnswered = isAnswered;
    }

    public String getCorrectlyAnswered() {
        return CorrectlyAnswered;
    }

    public void setCorrectlyAnswered(String correctlyAnswered) {
        CorrectlyAnswered = correctlyAnswered;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuestionImage() {
        return questionImage;
    }

    public void setQuestionImage(String questionImage) {
        this.questionImage = questionImage;
    }

    public List<QuestionOfTheDayOptions> getOptions() {
        return options;
    }

    public void setOptions(List<QuestionOfTheDayOptions> options) {
        this.options = options;
    }

    public long getAnswer() {
        return answer;
    }

    public void setAnswer(long answer) {
        this.answer = answer;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getHintImage() {
        return hintImage;
    }

    public void setHintImage(String hintImage) {
        this.hintImage = hintImage;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public long getLevel() {
        return level;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public long getIsBookmarked() {
        return isBookmarked;
    }

    public void setIsBookmarked(long isBookmarked) {
        this.isBookmarked = isBookmarked;
    }

    public List<QuestionOfTheDayPerformance> getPreviousPerformance() {
        return previousPerformance;
    }

    public void setPreviousPerformance(List<QuestionOfTheDayPerformance> previousPerformance) {
        this.previousPerformance = previousPerformance;
    }
}

/*
 * Keeps one past attempt for the question of the day. Its package-private fields carry no
 * annotations, so Gson maps JSON keys that match the field names exactly, such as display_date.
 */
package in.welsavio.edwiselystudent.pojos;

import java.io.Serializable;

public class QuestionOfTheDayPerformance implements Serializable {

    /**
     * Defaults to 0 when the JSON has no id.
     */
    int id;
    String correct_answered;
    String display_date;
    String display_content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCorrect_answered() {
        return correct_answered;
    }

    public void setCorrect_answered(String correct_answered) {
        this.correct_answered = correct_answered;
    }

    public String getDisplay_date() {
        return display_date;
    }

    public void setDisplay_date(String display_date) {
        this.display_date = display_date;
    }

    public String getDisplay_content() {
        return display_content;
    }

    public void setDisplay_content(String display_content) {
        this.display_content = display_content;
    }
}

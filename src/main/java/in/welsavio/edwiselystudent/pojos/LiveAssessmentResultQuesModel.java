package in.welsavio.edwiselystudent.pojos;

import org.json.JSONObject;

/**
 * One question of a live test or survey as the server sends it: its text, image, the student's
 * result on a test ("Correct answer!", "Wrong answer!" or "Unattempted!"), the answer's field type
 * ("0"/"1" for options, else free text) and the whole JSON, with the options and the typed answer.
 */
public class LiveAssessmentResultQuesModel {

    private final JSONObject json;

    public LiveAssessmentResultQuesModel(JSONObject json) {
        this.json = json;
    }

    public String getName() {
        return json.optString("name");
    }

    public String getQuestionImage() {
        return json.optString("question_image");
    }

    public String getStudentAnswer() {
        return json.optString("student_answer");
    }

    public String getFieldType() {
        return json.optString("field_type");
    }

    public JSONObject getFullJSONObject() {
        return json;
    }
}

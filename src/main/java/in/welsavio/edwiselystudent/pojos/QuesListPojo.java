/*
 * One entry of a feedback questionnaire: the questionnaire and question ids, a time limit and a
 * QuesQuePojo holding the question's text and options. timelimit has a getter but no setter.
 */
package in.welsavio.edwiselystudent.pojos;

/**
 * One question of a feedback questionnaire.
 */
public class QuesListPojo {

    private String questionnaire_id;
    private String questionnaire_questions_id;
    /**
     * Kept as a raw string; a caller that needs a number must parse it and must handle null.
     */
    private String timelimit;
    private QuesQuePojo quesQuePojo;

    public String getQuestionnaire_id() {
        return questionnaire_id;
    }

    public void setQuestionnaire_id(String questionnaire_id) {
        this.questionnaire_id = questionnaire_id;
    }

    public String getQuestionnaire_questions_id() {
        return questionnaire_questions_id;
    }

    public void setQuestionnaire_questions_id(String questionnaire_questions_id) {
        this.questionnaire_questions_id = questionnaire_questions_id;
    }

    public String getTimelimit() {
        return timelimit;
    }

    public QuesQuePojo getQuesQuePojo() {
        return quesQuePojo;
    }

    public void setQuesQuePojo(QuesQuePojo quesQuePojo) {
        this.quesQuePojo = quesQuePojo;
    }
}

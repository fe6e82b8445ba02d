/*
 * A feedback question's id and text together with its QuesAnsPojo options; the chosen option is
 * the one whose status is not null. The getter and setter hand over the same list object, so any
 * change made through one reference shows through the other.
 */
package in.welsavio.edwiselystudent.pojos;

import java.util.List;

/**
 * The text of a feedback question and its options.
 */
public class QuesQuePojo {

    private String id;
    private String name;
    private List<QuesAnsPojo> questionnaire_question_options;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<QuesAnsPojo> getQuestionnaire_question_options() {
        return questionnaire_question_options;
    }

    public void setQuestionnaire_question_options(List<QuesAnsPojo> questionnaire_question_options) {
        this.questionnaire_question_options = questionnaire_question_options;
    }
}

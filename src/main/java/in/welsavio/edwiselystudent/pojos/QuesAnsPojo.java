/*
 * One option of a feedback question: its id, its label, the id of its question and a status, all
 * strings. Because a non-null status marks the chosen option, un-choosing it means setting status
 * back to null.
 */
package in.welsavio.edwiselystudent.pojos;

/**
 * One option of a feedback question. A non-null status marks the chosen option.
 */
public class QuesAnsPojo {

    private String id;
    private String name;
    /**
     * Has the same name as the question id in QuesListPojo, which lets an option be matched to its
     * question.
     */
    private String questionnaire_questions_id;
    private String status;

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

    public String getQuestionnaire_questions_id() {
        return questionnaire_questions_id;
    }

    public void setQuestionnaire_questions_id(String questionnaire_questions_id) {
        this.questionnaire_questions_id = questionnaire_questions_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

package in.welsavio.edwiselystudent.pojos;

/**
 * A chosen answer: the question id and the chosen option's id.
 */
public class SumbitAnsPojo {

    private String id;
    private String ansId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAnsId() {
        return ansId;
    }

    public void setAnsId(String ansId) {
        this.ansId = ansId;
    }
}

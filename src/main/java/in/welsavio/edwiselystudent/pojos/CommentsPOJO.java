/*
 * One comment on a feed item: its id, its text, its creation time kept as a raw, unparsed string,
 * and a StudentPojo author carrying a name and a picture. Every field is a plain get/set pair with
 * no checks, so any of them can be null.
 */
package in.welsavio.edwiselystudent.pojos;

public class CommentsPOJO {

    private String id;
    private String comment;
    private String created_at;
    private StudentPojo student;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public StudentPojo getStudent() {
        return student;
    }

    public void setStudent(StudentPojo student) {
        this.student = student;
    }
}

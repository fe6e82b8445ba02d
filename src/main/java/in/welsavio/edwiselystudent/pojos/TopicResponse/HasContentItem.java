package in.welsavio.edwiselystudent.pojos.TopicResponse;

/**
 * One learning-content entry of a sub-topic; name is the file's URL.
 */
public class HasContentItem {

    private int id;
    private String name;
    private String contenttype;
    private String title;
    private String source;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContenttype() {
        return contenttype;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }
}

package in.welsavio.edwiselystudent.MockProfileData;

/**
 * An image of an answer: id "0" for a local file not uploaded yet (url is its path), else the
 * server's id of an uploaded image.
 */
public class ImageAdapterPojo {

    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

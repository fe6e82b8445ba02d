package in.welsavio.edwiselystudent.pojos;

/**
 * The URL of an image file.
 */
public class UrlFIleThumb {

    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}

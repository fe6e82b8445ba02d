package in.welsavio.edwiselystudent.pojos;

import com.google.gson.annotations.SerializedName;

/**
 * A flash-card deck as the server lists it. bookmark is 1 when the student has bookmarked it.
 */
public class DecksItem {

    private int id;
    private String name;
    private String image;
    @SerializedName("color_code")
    private String colorCode;
    private int bookmark;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getColorCode() {
        return colorCode;
    }

    public int getBookmark() {
        return bookmark;
    }

    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
    }
}

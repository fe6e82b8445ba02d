package in.welsavio.edwiselystudent.Activities.BeginTheTest.Pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One question of a scanned test: its id, full marks and the URLs of its images.
 */
public class QuestionsItem {

    @SerializedName("id")
    private int id;

    @SerializedName("marks")
    private int marks;

    @SerializedName("image")
    private List<String> image;

    public int getId() {
        return id;
    }

    public int getMarks() {
        return marks;
    }

    public List<String> getImage() {
        return image;
    }
}

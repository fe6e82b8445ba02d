/*
 * Maps the "has_content" array of a sub-topic's JSON to a list of HasContentItem through Gson's
 * SerializedName; the list is null when the key is absent.
 */
package in.welsavio.edwiselystudent.pojos.TopicResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The sub-topic itself: its learning-content entries.
 */
public class Data {

    @SerializedName("has_content")
    private List<HasContentItem> hasContent;

    public List<HasContentItem> getHasContent() {
        return hasContent;
    }
}

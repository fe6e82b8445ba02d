package in.welsavio.edwiselystudent.pojos.unitResponse;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import java.util.List;

/**
 * A unit's learning content as the server sends it; handed to the content list wrapped by Parceler.
 */
@Parcel
public class Response {

    @SerializedName("content")
    List<ContentItem> content;

    public List<ContentItem> getContent() {
        return content;
    }
}

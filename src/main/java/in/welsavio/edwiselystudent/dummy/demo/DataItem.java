package in.welsavio.edwiselystudent.dummy.demo;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * One flash card of a deck: the URL of its HTML, and the link of its source image if it has one.
 */
@Parcel
public class DataItem {

    @SerializedName("url")
    String url;

    @SerializedName("source_link")
    String sourceLink;

    public String getUrl() {
        return url;
    }

    public String getSourceLink() {
        return sourceLink;
    }
}

/*
 * One learning-content item of a unit, filled by Gson from JSON keys such as "id" and "file_url"
 * and able to pass between screens through Parceler. The fields are package-private, which lets
 * Parceler's generated code read and write them directly. fileUrl, source, faculty_content, level
 * and readtime have setters but no getters here.
 */
package in.welsavio.edwiselystudent.pojos.unitResponse;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * One learning-content item of a unit. bookmarked is 1 when the student has bookmarked it, else 0.
 */
@Parcel
public class ContentItem {

    /**
     * The JSON key "id" is stored in materialId, so the field name and the key differ.
     */
    @SerializedName("id")
    int materialId;

    @SerializedName("title")
    String title;

    @SerializedName("type")
    String type;

    @SerializedName("file_url")
    String fileUrl;

    @SerializedName("source")
    String source;

    @SerializedName("faculty_content")
    String faculty_content;

    @SerializedName("level")
    String level;

    @SerializedName("readtime")
    String readtime;

    /**
     * An int rather than a boolean, so callers test against 1; a missing key leaves it 0.
     */
    @SerializedName("bookmarked")
    int bookmarked;

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setFaculty_content(String faculty_content) {
        this.faculty_content = faculty_content;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setReadtime(String readtime) {
        this.readtime = readtime;
    }

    public int getBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(int bookmarked) {
        this.bookmarked = bookmarked;
    }
}

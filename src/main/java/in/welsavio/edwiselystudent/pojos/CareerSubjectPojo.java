/*
 * Holds one career subject's name, the student's rank in it and its icon URL, all as strings, and
 * lets it pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order (name, rank, icon) because a Parcel is read back by
 * position. CREATOR is what Android uses to rebuild instances and arrays.
 */
package in.welsavio.edwiselystudent.pojos;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A career subject with the student's rank in it and the subject's icon URL.
 */
public class CareerSubjectPojo implements Parcelable {

    private String subjectName;
    private String rank;
    private String subjectIcon;

    /**
     * The empty constructor lets code build an instance and then fill it through the setters.
     */
    public CareerSubjectPojo() {
    }

    protected CareerSubjectPojo(Parcel in) {
        // The reads must mirror writeToParcel; swapping two of them would quietly put the rank
        // into the name.
        subjectName = in.readString();
        rank = in.readString();
        subjectIcon = in.readString();
    }

    public static final Creator<CareerSubjectPojo> CREATOR = new Creator<CareerSubjectPojo>() {
        @Override
        public CareerSubjectPojo createFromParcel(Parcel in) {
            return new CareerSubjectPojo(in);
        }

        @Override
        public CareerSubjectPojo[] newArray(int size) {
            return new CareerSubjectPojo[size];
        }
    };

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getSubjectIcon() {
        return subjectIcon;
    }

    public void setSubjectIcon(String subjectIcon) {
        this.subjectIcon = subjectIcon;
    }

    @Override
    public int describeContents() {
        // 0 because the fields hold only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subjectName);
        dest.writeString(rank);
        dest.writeString(subjectIcon);
    }
}

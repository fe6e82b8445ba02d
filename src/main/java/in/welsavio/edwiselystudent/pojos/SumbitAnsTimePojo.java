/*
 * Records, for one chosen answer, when its question was shown and when it was answered, as two
 * long timestamps, plus a time-taken string and a first-time flag. Only the two times have
 * getters; id, ansId, the flag and timetaken can only be set.
 */
package in.welsavio.edwiselystudent.pojos;

/**
 * The timing of a chosen answer: when the question was shown and answered.
 */
public class SumbitAnsTimePojo {

    private String id;
    private String ansId;
    /**
     * Start and end are stored independently; nothing here checks that end comes after start or
     * derives timetaken from them.
     */
    private long mStartTime;
    private long mEndTime;
    private boolean flagFirstTime;
    private String timetaken;

    public void setId(String id) {
        this.id = id;
    }

    public void setAnsId(String ansId) {
        this.ansId = ansId;
    }

    public long getmStartTime() {
        return mStartTime;
    }

    public void setmStartTime(long mStartTime) {
        this.mStartTime = mStartTime;
    }

    public long getmEndTime() {
        return mEndTime;
    }

    public void setmEndTime(long mEndTime) {
        this.mEndTime = mEndTime;
    }

    public void setFlagFirstTime(boolean flagFirstTime) {
        this.flagFirstTime = flagFirstTime;
    }

    public void setTimetaken(String timetaken) {
        this.timetaken = timetaken;
    }
}

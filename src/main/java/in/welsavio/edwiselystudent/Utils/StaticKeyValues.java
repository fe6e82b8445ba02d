package in.welsavio.edwiselystudent.Utils;

public class StaticKeyValues {

    // The intent extra that tells LiveAssessmentAnsweringActivity which screen to show.
    public static final String KEY_SCREEN_TYPE = "screen_type";
    public static final int SCREEN_TYPE_TEST = 1;
    public static final int SCREEN_TYPE_SURVEY = 2;
}

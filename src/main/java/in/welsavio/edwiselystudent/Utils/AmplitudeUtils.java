/*
 * Each public method names one event and passes its arguments, in order, as properties to
 * `logEvent`. `logEvent` writes them as a single debug line under one tag. Nothing is sent or
 * stored, and the methods share no state, so any screen can call them in any order.
 */
package in.welsavio.edwiselystudent.Utils;

import android.util.Log;

import java.util.Arrays;

/**
 * Analytics events. No analytics SDK is in the app, so each event is written to the log.
 */
public class AmplitudeUtils {

    /**
     * All event lines share this tag, so they can be filtered together in the log.
     */
    private static final String TAG = "AmplitudeUtils";

    private static void logEvent(String event, String... properties) {
        // `Arrays.toString` prints the properties in brackets, separated by commas:
        // `setScreenViewEvent("Home", "Menu")` logs "Screen View [Home, Menu]", an event with no
        // properties logs "[]", and a null argument prints as null.
        Log.d(TAG, event + " " + Arrays.toString(properties));
    }

    public static void setMoreOpenEvent(String screen) {
        logEvent("More Open", screen);
    }

    public static void setCommentsCloseEvent() {
        logEvent("Comments Close");
    }

    public static void setProfileEditClickEvent(String from) {
        logEvent("Profile Edit Click", from);
    }

    public static void setScreenViewEvent(String screenName, String from) {
        logEvent("Screen View", screenName, from);
    }

    public static void setMyBookmarkOpenEvent() {
        logEvent("My Bookmark Open");
    }

    public static void setHelpClickEvent() {
        logEvent("Help Click");
    }

    public static void setFaqClickEvent() {
        logEvent("FAQ Click");
    }

    public static void setShareClickEvent(String from) {
        logEvent("Share Click", from);
    }

    public static void setResumeDownloadEvent(String from) {
        logEvent("Resume Download", from);
    }

    public static void setDashBoardOpenEvent(String from) {
        logEvent("Dashboard Open", from);
    }

    public static void setCommentSubmitEvent(String type, String text) {
        logEvent("Comment Submit", type, text);
    }

    public static void setAppCloseEvent(String from, String action) {
        logEvent("App Close", from, action);
    }

    public static void setTnCOpenEvent() {
        logEvent("Terms And Conditions Open");
    }

    public static void setTnCCloseEvent() {
        logEvent("Terms And Conditions Close");
    }

    /**
     * The feedback id, owner id and count travel as text in this order; the submit events below
     * reuse the same order.
     */
    public static void setClassroomFeedbackOpenEvent(String feedbackId, String ownerId, String count) {
        logEvent("Classroom Feedback Open", feedbackId, ownerId, count);
    }

    public static void setClassroomFeedbackSubmitEvent(String feedbackId, String ownerId, String count) {
        logEvent("Classroom Feedback Submit", feedbackId, ownerId, count);
    }

    /**
     * The failure reason is appended as the fourth property after the three shared with the submit
     * event.
     */
    public static void setClassroomFeedbackSubmitFailedEvent(String feedbackId, String ownerId, String count, String reason) {
        logEvent("Classroom Feedback Submit Failed", feedbackId, ownerId, count, reason);
    }

    public static void setReportClickEvent(String type, String id, String screen) {
        logEvent("Report Click", type, id, screen);
    }

    /**
     * Six properties in fixed order; the removal event uses the same order so both can be read
     * side by side.
     */
    public static void setBookmarkAddedEvent(String type, String id, String screen, String name, String subject, String unit) {
        logEvent("Bookmark Added", type, id, screen, name, subject, unit);
    }

    public static void setBookmarkRemovedEvent(String type, String id, String screen, String name, String subject, String unit) {
        logEvent("Bookmark Removed", type, id, screen, name, subject, unit);
    }

    /**
     * The int is turned to text, so 1 is logged as "1".
     */
    public static void setQuesAnsweredEvent(String questionId, int correct) {
        logEvent("Question Answered", questionId, String.valueOf(correct));
    }

    /**
     * The kind comes first, then the test id and question id.
     */
    public static void setTestScreenshotTakeEvent(String kind, String testId, String quesId) {
        logEvent("Test Screenshot Take", kind, testId, quesId);
    }
}

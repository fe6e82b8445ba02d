package in.welsavio.edwiselystudent.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values, in one preference file. init must run before any read or write; it may
 * run again at any time.
 */
public class Common_SharedPreferences {

    public static final String PREFERENCES_NAME = "student_preferences";
    // Written at sign-in, with the student's name and email state.
    public static final String KEY_TOKEN = "token";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_EMAIL_VERIFIED = "email_verified";
    private static final String KEY_FROM_DATE = "from_date";
    private static final String KEY_PUSH_NOTIFICATION = "push_notification";
    private static final String KEY_NOTIFICATION_DATE = "notification_date";
    private static final String KEY_CLASSROOM_TAB_CLICK_FROM = "classroom_tab_click_from";
    private static final String KEY_STUDY_TAB_CLICK_FROM = "study_tab_click_from";
    public static final String KEY_USER_ID = "user_id";
    private static final String KEY_DECK_BOOKMARK = "deck_bookmark_";
    public static final String KEY_SECTION_ID = "section_id";

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void writeString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static String getToken() {
        return preferences.getString(KEY_TOKEN, null);
    }

    public static String readUserName() {
        return preferences.getString(KEY_USER_NAME, "");
    }

    public static boolean readEmailVerified() {
        return preferences.getBoolean(KEY_EMAIL_VERIFIED, false);
    }

    public static void writeEmailVerified(boolean verified) {
        preferences.edit().putBoolean(KEY_EMAIL_VERIFIED, verified).apply();
    }

    public static String readFromDate() {
        return preferences.getString(KEY_FROM_DATE, "");
    }

    public static void writeFromDate(String fromDate) {
        writeString(KEY_FROM_DATE, fromDate);
    }

    public static String readPushNotification() {
        return preferences.getString(KEY_PUSH_NOTIFICATION, null);
    }

    public static void writePushNotification(String value) {
        writeString(KEY_PUSH_NOTIFICATION, value);
    }

    public static void writeNotificationDate(boolean value) {
        preferences.edit().putBoolean(KEY_NOTIFICATION_DATE, value).apply();
    }

    public static void writeClassRoomTabClickFrom(String from) {
        writeString(KEY_CLASSROOM_TAB_CLICK_FROM, from);
    }

    public static void writeStudyTabClickFrom(String from) {
        writeString(KEY_STUDY_TAB_CLICK_FROM, from);
    }

    /**
     * Ends the stored session: the token, name and every other stored value are dropped.
     */
    public static void clear() {
        preferences.edit().clear().apply();
    }

    /** The signed-in student's id, as stored at sign-in ("" when none is stored). */
    public static String readUserId() {
        return preferences.getString(KEY_USER_ID, "");
    }

    /** A deck's bookmark state stored on this phone, or 0 when none is stored. */
    public static int checkBookmarkStatusInDashboardResult(String itemId) {
        return preferences.getInt(KEY_DECK_BOOKMARK + itemId, 0);
    }

    /** The id of the student's class section, as stored at sign-in ("" when none is stored). */
    public static String readSectionId() {
        return preferences.getString(KEY_SECTION_ID, "");
    }
}

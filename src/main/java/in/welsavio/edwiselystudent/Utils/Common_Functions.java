package in.welsavio.edwiselystudent.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import in.welsavio.edwiselystudent.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import in.welsavio.edwiselystudent.pojos.QuesListPojo;
import in.welsavio.edwiselystudent.pojos.SumbitAnsPojo;
import in.welsavio.edwiselystudent.pojos.SumbitAnsTimePojo;

/**
 * Helpers shared by the screens. The dialogs need the Context given here to be an Activity.
 */
public class Common_Functions {

    private static final String DATABASE_NAME = "student.db";

    // The subject ids of the student, filled by the screen that loads the subjects.
    public static String SUBJECT_IDS = "";

    // The answers chosen on the feedback screen (question id, option id) and their timings.
    public static List<SumbitAnsPojo> sumbitAnsList = new ArrayList<>();
    public static List<SumbitAnsTimePojo> sumbitAnsTimeList = new ArrayList<>();
    // When the shown feedback question appeared and was answered.
    public static long sStart_timeInMillis;
    public static long sEnd_timeInMillis;
    // The feedback screen's questions and its start time.
    public List<QuesListPojo> quesListPojoList = new ArrayList<>();
    public long mTest_timeInMillis;

    private final Context context;

    public Common_Functions(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public void Toast_Short(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void showAlertDialogOK(String msg) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * An alert titled kind whose OK closes the screen.
     */
    public void showAlertDialogOKAndFinish(String msg, String kind) {
        new AlertDialog.Builder(context)
                .setTitle(kind)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> ((Activity) context).finish())
                .show();
    }

    /**
     * The screen's width in pixels.
     */
    public int getWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The session has ended: the message is shown and the stored login is dropped.
     */
    public void LoginExpired(String msg) {
        Toast_Short(msg);
        logOut();
    }

    /**
     * Asks with confirmMsg, and logs out on Yes.
     */
    public void ProfileLogOut(String confirmMsg) {
        new AlertDialog.Builder(context)
                .setMessage(confirmMsg)
                .setPositiveButton(R.string.yes, (dialog, which) -> logOut())
                .setNegativeButton(R.string.no, null)
                .show();
    }

    // No sign-in screen is in the app, so the screens close once the stored login is gone.
    private void logOut() {
        Common_SharedPreferences.init(context);
        Common_SharedPreferences.clear();
        ((Activity) context).finishAffinity();
    }

    /**
     * True while the student's email is not verified yet.
     */
    public boolean checkEmailVerification() {
        Common_SharedPreferences.init(context);
        return !Common_SharedPreferences.readEmailVerified();
    }

    public void gotoNextActivity(Intent intent, boolean finishCurrent) {
        context.startActivity(intent);
        if (finishCurrent) {
            ((Activity) context).finish();
        }
    }

    public void HidingSoftKeyBoard(View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void deleteCache(Context context) {
        deleteFile(context.getCacheDir());
    }

    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    public String getCurrentDateAndTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    // No analytics SDK is in the app, so events are written to the log.
    public void setAmplitude(boolean b, String eventName) {
        Log.d("Amplitude", eventName);
    }

    public void setAmplitudeEvent(JSONObject properties) {
        Log.d("Amplitude", properties.toString());
    }

    /**
     * Stores count as the comment count of the item, for the classroom feed to show.
     */
    public void UpdateCommentsCountInDb(String type, String itemId, int count) {
        SQLiteDatabase db = openDatabase(context);
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("item_id", itemId);
        values.put("count", count);
        db.insertWithOnConflict("comments_count", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    /**
     * The comment count stored for the item, or -1 when none is stored.
     */
    public int readCommentsCount(String type, String itemId) {
        return readInt("SELECT count FROM comments_count WHERE type = ? AND item_id = ?", type, itemId);
    }

    /**
     * Records that the student has submitted the item (a feedback, a subjective test ...), for the
     * classroom feed to show.
     */
    public static void UpdateSubmittedField(Context context, String itemId, String type) {
        SQLiteDatabase db = openDatabase(context);
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("item_id", itemId);
        db.insertWithOnConflict("submitted", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    public boolean readSubmitted(String itemId, String type) {
        return readInt("SELECT 1 FROM submitted WHERE type = ? AND item_id = ?", type, itemId) == 1;
    }

    // The first column of the query's first row, or -1 when it has none.
    private int readInt(String sql, String... args) {
        SQLiteDatabase db = openDatabase(context);
        Cursor cursor = db.rawQuery(sql, args);
        int value = cursor.moveToFirst() ? cursor.getInt(0) : -1;
        cursor.close();
        db.close();
        return value;
    }

    private static SQLiteDatabase openDatabase(Context context) {
        SQLiteDatabase db = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS comments_count (type TEXT, item_id TEXT, count INTEGER, PRIMARY KEY (type, item_id))");
        db.execSQL("CREATE TABLE IF NOT EXISTS submitted (type TEXT, item_id TEXT, PRIMARY KEY (type, item_id))");
        return db;
    }

    public void ErrorLoadingData(String msg) {
        showAlertDialogOK(msg);
    }

    public void SessionExpired(String msg) {
        LoginExpired(msg);
    }

    /**
     * The app's own folder in external storage (internal files when none is mounted), where
     * pictures and shared images are written; the FileProvider serves both.
     */
    public static File getExternalStorage(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        dir.mkdirs();
        return dir;
    }

    /** The text's UTF-8 bytes in Base64 on one line, as a JavaScript string literal can hold it. */
    public static String toBase64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Told which button of a two-way dialog was tapped, with the flag the dialog was given. */
    public interface FuncUtilsCommunicator {
        void onYesClicked(int flag);

        void onNoClicked(int flag);
    }

    /** A Yes/No question under a title. */
    public void showAlertDialogExpiry(Context context, String title, String msg, FuncUtilsCommunicator communicator, int flag) {
        showAlertDialogPassText(context, title, msg, context.getString(R.string.yes), communicator, flag);
    }

    /** A question under a title, whose positive button says positiveText and the other No. */
    public void showAlertDialogPassText(Context context, String title, String msg, String positiveText, FuncUtilsCommunicator communicator, int flag) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(positiveText, (dialog, which) -> communicator.onYesClicked(flag))
                .setNegativeButton(R.string.no, (dialog, which) -> communicator.onNoClicked(flag))
                .show();
    }

    /** A message whose OK tells the communicator. */
    public void showAlertDialogOKWithListener(String msg, FuncUtilsCommunicator communicator) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> communicator.onYesClicked(0))
                .show();
    }

    /** The server's "yyyy-MM-dd HH:mm:ss" time in ms, or 0 (long past) when it cannot be read. */
    public long getTimeStampFromDateTimes(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public String getFileName(Context context, Uri uri) {
        return uri.getLastPathSegment();
    }

    public Bitmap rotateImage(Bitmap source, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /** Saves the bitmap as a new JPEG in the app's storage. */
    public File savebitmap(Context context, Bitmap bitmap) throws IOException {
        File file = new File(getExternalStorage(context), "answer_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The text of the asset file name. */
    public static String readFromFile(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }

    // The scanned tests' image records: one JSON text per key.
    private SQLiteDatabase openImageUrls() {
        SQLiteDatabase db = openDatabase(context);
        db.execSQL("CREATE TABLE IF NOT EXISTS test_image_urls (item_id TEXT PRIMARY KEY, urls TEXT)");
        return db;
    }

    public boolean CheckForSimilarRecordsTESTImagesUrl(String key) {
        return readTESTImageUrls(key) != null;
    }

    public void UpdateTableTESTImagesUrl(String key, String json) {
        SQLiteDatabase db = openImageUrls();
        db.execSQL("UPDATE test_image_urls SET urls = ? WHERE item_id = ?", new Object[]{json, key});
        db.close();
    }

    public void insertDataIntoDbImageUrls(String key, String json) {
        SQLiteDatabase db = openImageUrls();
        db.execSQL("INSERT INTO test_image_urls (item_id, urls) VALUES (?, ?)", new Object[]{key, json});
        db.close();
    }

    /** The JSON text stored for key, or null. */
    public String readTESTImageUrls(String key) {
        SQLiteDatabase db = openImageUrls();
        try (Cursor cursor = db.rawQuery("SELECT urls FROM test_image_urls WHERE item_id = ?", new String[]{key})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            db.close();
        }
    }

    public void finishActivity(Activity activity) {
        activity.finish();
    }

    /** Asks before leaving a feedback unsubmitted; Yes closes the screen. */
    public void ShowTestExitDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.kHomeFeedbackBack)
                .setPositiveButton(R.string.yes, (dialog, which) -> activity.finish())
                .setNegativeButton(R.string.no, null)
                .show();
    }
}

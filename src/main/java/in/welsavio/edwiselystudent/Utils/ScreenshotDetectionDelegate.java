/*
 * Watches MediaStore's external images through a ContentObserver and reports each changed image
 * whose stored path contains "screenshot", ignoring case. Start and stop register and unregister a
 * single observer, and repeating either call does nothing, so the observer field is the only
 * state. Permission is checked on every change rather than at start, so a missing permission is
 * reported once per change.
 */
package in.welsavio.edwiselystudent.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * Watches the device's images while started and tells the listener of each new screenshot (an
 * image whose path names screenshots), or that it cannot read images without the permission.
 */
public class ScreenshotDetectionDelegate {
    private final Activity activity;
    private final ScreenshotDetectionListener listener;
    private ContentObserver observer;

    public ScreenshotDetectionDelegate(Activity activity, ScreenshotDetectionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void startScreenshotDetection() {
        // A second start keeps the existing observer, so registrations never stack up and a
        // screenshot is not reported twice.
        if (observer != null) return;
        // The main-looper Handler makes onChange, and so every listener call, run on the UI
        // thread.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                onImageAdded(uri);
            }
        };
        // true also watches descendant URIs, so onChange receives the changed image's own URI (for
        // example .../images/media/42) rather than only the collection.
        activity.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopScreenshotDetection() {
        if (observer == null) return;
        activity.getContentResolver().unregisterContentObserver(observer);
        // Cleared so that a later start registers a fresh observer.
        observer = null;
    }

    private void onImageAdded(Uri uri) {
        // From API 33 image reads need READ_MEDIA_IMAGES; older versions need
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            // This runs before the null-URI check, so even a change that arrives without a URI
            // reports the missing permission.
            listener.onScreenCapturedWithDeniedPermission();
            return;
        }
        if (uri == null) return;
        // try-with-resources closes the cursor even if reading throws; query may return null,
        // which is checked below.
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // Locale.ROOT keeps lowercasing independent of the device language.
                // ".../Pictures/Screenshots/Screenshot_1.png" matches, while a null DATA value or
                // a path without the word is ignored.
                if (path != null && path.toLowerCase(Locale.ROOT).contains("screenshot")) {
                    listener.onScreenCaptured(path);
                }
            }
        }
    }

    public interface ScreenshotDetectionListener {
        void onScreenCaptured(String path);

        void onScreenCapturedWithDeniedPermission();
    }
}

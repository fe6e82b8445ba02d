// Stand-in for the FilePicker library's builder (droidninja.filepicker), which no registry serves
// in a form this build can use: it opens FilePickerActivity, where the user picks photos that are
// on the device.
package droidninja.filepicker;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * The picked photos come back to the fragment with request code 233 and, under
 * "SELECTED_PHOTOS", the list of their absolute paths.
 */
public class FilePickerBuilder {
    public static final int REQUEST_CODE_PHOTO = 233;
    public static final String KEY_SELECTED_MEDIA = "SELECTED_PHOTOS";

    private int maxCount = 1;
    private ArrayList<String> selectedFiles = new ArrayList<>();
    private int theme;

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedFiles) {
        this.selectedFiles = selectedFiles;
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        this.theme = theme;
        return this;
    }

    /** The stand-in has no camera of its own. */
    public FilePickerBuilder enableCameraSupport(boolean enable) {
        return this;
    }

    /** The stand-in lists the photos of all folders in one list. */
    public FilePickerBuilder showFolderView(boolean show) {
        return this;
    }

    public void pickPhoto(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), FilePickerActivity.class)
                .putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount)
                .putExtra(FilePickerActivity.EXTRA_THEME, theme)
                .putStringArrayListExtra(KEY_SELECTED_MEDIA, selectedFiles);
        fragment.startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }
}

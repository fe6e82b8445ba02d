// Part of the stand-in for the FilePicker library (droidninja.filepicker): a plain list of the
// photos in the device's picture and camera folders, from which the user picks.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Each tap adds a photo to the ones already selected; at the maximum count the paths go back under
 * "SELECTED_PHOTOS".
 */
public class FilePickerActivity extends Activity {
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_THEME = "THEME";

    private final ArrayList<String> photos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        int maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
        ArrayList<String> selected = new ArrayList<>();
        ArrayList<String> given = getIntent().getStringArrayListExtra(FilePickerBuilder.KEY_SELECTED_MEDIA);
        if (given != null) selected.addAll(given);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        ArrayList<String> names = new ArrayList<>();
        for (String path : photos) names.add(new File(path).getName());
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Unlike the FilePicker library, where the user can unselect a photo and confirm from
            // a done action, this stub never unselects and returns the paths only once the
            // selection, counting preselected ones, reaches maxCount.
            if (!selected.contains(photos.get(position))) selected.add(photos.get(position));
            if (selected.size() >= maxCount) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(FilePickerBuilder.KEY_SELECTED_MEDIA, selected));
                finish();
            }
        });
        setContentView(list);
    }

    private void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isDirectory()) {
                collect(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif")) {
                photos.add(file.getAbsolutePath());
            }
        }
    }
}

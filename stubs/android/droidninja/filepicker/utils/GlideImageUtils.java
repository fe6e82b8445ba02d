// Stand-in for the FilePicker library's GIF loading helper (droidninja.filepicker.utils): it
// shows the GIF's first frame through Picasso, without animation.
package droidninja.filepicker.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class GlideImageUtils {

    public static void loadGifImage(Context context, String url, ImageView imageView) {
        Picasso.with(context).load(url).into(imageView);
    }
}

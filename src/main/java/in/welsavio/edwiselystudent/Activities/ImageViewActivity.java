/*
 * Picks a source from the "url" extra. A missing or empty extra shows the default drawable, and an
 * http or https address is loaded by Picasso. Anything else is decoded as a local file.
 */
package in.welsavio.edwiselystudent.Activities;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.R;

/**
 * Shows the image at "url" full screen: a web address, or the path of a file on the device.
 */
public class ImageViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        ((TextView) findViewById(R.id.txtHeader)).setText(R.string.image);
        findViewById(R.id.imgHeaderLeftBack).setOnClickListener(v -> finish());

        ImageView image = findViewById(R.id.iv_full_image);
        String url = getIntent().getStringExtra("url");
        if (url == null || url.isEmpty()) {
            image.setImageResource(R.drawable.ic_default);
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            // The default drawable serves as both placeholder and error image, so a failed
            // download still shows something.
            Picasso.with(this).load(url).placeholder(R.drawable.ic_default).error(R.drawable.ic_default).into(image);
        } else {
            image.setImageBitmap(BitmapFactory.decodeFile(url.replaceFirst("^file://", "")));
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void onRootTokenExpired() {
    }
}

/*
 * Launches the app through TestApp and prints the shown activity's class name and every visible,
 * non-empty text found by walking the decor view. Only in Robolectric's native graphics mode does
 * it also render that view into a bitmap and write it as a PNG under target.
 */
package in.welsavio.edwiselystudent;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * The start (mvn test -Dstart): the stand-in server runs, the first seeded student is signed in,
 * and the launcher opens the app. It prints the texts shown, and saves target/start-screen.png
 * where native graphics load (x86).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity activity = TestApp.launch(0);
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(root);
        // The legacy graphics mode draws no real pixels, so the bitmap is made only when the
        // robolectric.graphicsMode property is NATIVE; otherwise the CPU architecture is printed
        // as the reason.
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                // PNG is lossless, so the quality value 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start-screen.png");
        } else {
            System.out.println("No screenshot: native graphics do not load on " + System.getProperty("os.arch"));
        }
    }

    /**
     * Depth-first, parent before children. A TextView, buttons and edit fields included, prints
     * only when it and its ancestors are visible, some part of it lies on screen and its text is
     * not empty.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

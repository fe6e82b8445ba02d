// Stand-in for the MathJax rendering view (io.mathjaxview), which no registry serves: a plain
// TextView that shows the TeX source as text. No rendering.
package io.mathjaxview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MathJaxView extends TextView {

    public MathJaxView(Context context) {
        super(context);
    }

    public MathJaxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        super.setText(text);
    }

    /** The same text, centred. */
    public void setTextCenter(String text) {
        setGravity(Gravity.CENTER);
        setText(text);
    }
}

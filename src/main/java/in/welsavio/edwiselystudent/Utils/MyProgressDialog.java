package in.welsavio.edwiselystudent.Utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A modal loading indicator. dismiss() is harmless when it is not showing.
 */
public class MyProgressDialog extends Dialog {

    public MyProgressDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}

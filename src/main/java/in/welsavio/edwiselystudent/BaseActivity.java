package in.welsavio.edwiselystudent;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import in.welsavio.edwiselystudent.Utils.Common_Functions;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;
import in.welsavio.edwiselystudent.Utils.MyProgressDialog;

/**
 * The base of the app's screens: the helpers below are ready before a subclass's onCreate body runs.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected Common_Functions commonFunctions;
    protected MyProgressDialog mProgressDialog;
    // Set from StaticKeyValues.KEY_SCREEN_TYPE by the screen that receives it.
    public int SCREEN_TYPE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        commonFunctions = new Common_Functions(this);
        mProgressDialog = new MyProgressDialog(this);
        Common_SharedPreferences.init(this);
    }

    public boolean isNetworkAvailable() {
        return commonFunctions.isNetworkAvailable();
    }

    public abstract void initView();

    public abstract void onRootTokenExpired();
}

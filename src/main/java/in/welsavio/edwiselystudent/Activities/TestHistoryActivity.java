package in.welsavio.edwiselystudent.Activities;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.Network.ApiClient;
import in.welsavio.edwiselystudent.Network.ApiInterface;
import in.welsavio.edwiselystudent.Network.JsonCallback;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.Utils.Common_Functions;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;
import in.welsavio.edwiselystudent.Utils.MyProgressDialog;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * The tests the student has attempted in the subjects passed as "sub_ids": title, date and score,
 * or a line saying there are none.
 */
public class TestHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showList(this, R.string.test_history, R.string.no_test_history,
                api(this).getTestHistory(Common_SharedPreferences.getToken(), getIntent().getStringExtra("sub_ids")),
                test -> new String[]{test.getString("title"),
                        getString(R.string.test_score, test.getString("date"), test.getInt("score"), test.getInt("total"))});
    }

    /** The app's API, as the drawer's screens call it. */
    static ApiInterface api(BaseActivity activity) {
        return ApiClient.getClient1(activity, activity.getString(R.string.api_base_url_python)).create(ApiInterface.class);
    }

    /** Turns one item of a list reply into its row's title and detail. */
    interface Row {
        String[] of(JSONObject item) throws JSONException;
    }

    /**
     * Shows a list screen (this one and the bookmarks): a header with a back button, then a
     * two-line row per item of the reply's data, or the empty text when there is none.
     */
    static void showList(BaseActivity activity, int title, int emptyText, Call<ResponseBody> call, Row row) {
        activity.setContentView(R.layout.activity_drawer_list);
        ((TextView) activity.findViewById(R.id.txtHeader)).setText(title);
        activity.findViewById(R.id.imgHeaderLeftBack).setOnClickListener(v -> activity.finish());
        LinearLayout list = activity.findViewById(R.id.layDrawerList);
        TextView tvEmpty = activity.findViewById(R.id.tvDrawerListEmpty);
        tvEmpty.setText(emptyText);
        MyProgressDialog progress = new MyProgressDialog(activity);
        progress.show();
        call.enqueue(new JsonCallback(new Common_Functions(activity), progress) {
            @Override
            protected void onData(JSONObject reply) throws JSONException {
                JSONArray items = reply.getJSONArray("data");
                tvEmpty.setVisibility(items.length() == 0 ? View.VISIBLE : View.GONE);
                for (int i = 0; i < items.length(); i++) {
                    String[] texts = row.of(items.getJSONObject(i));
                    View view = activity.getLayoutInflater().inflate(R.layout.drawer_list_item, list, false);
                    ((TextView) view.findViewById(R.id.tvItemTitle)).setText(Html.fromHtml(texts[0]));
                    ((TextView) view.findViewById(R.id.tvItemDetail)).setText(texts[1]);
                    list.addView(view);
                }
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void onRootTokenExpired() {

    }
}

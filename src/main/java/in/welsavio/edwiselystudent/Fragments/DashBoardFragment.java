/*
 * Fetches the question of the day each time the view is created and, on success, parses its data
 * object with Gson onto the hosting HomeActivity before putting a QuestionOfDayFragment in
 * containerQuestion. tvStatus carries any server message or error in its place and is hidden on
 * success.
 */
package in.welsavio.edwiselystudent.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import in.welsavio.edwiselystudent.Activities.HomeActivity;
import in.welsavio.edwiselystudent.Network.ApiClient;
import in.welsavio.edwiselystudent.Network.ApiInterface;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.Utils.Common_Functions;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;
import in.welsavio.edwiselystudent.pojos.QuestionOfTheDay;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The dashboard tab: loads the student's question of the day into
 * HomeActivity.questionOfTheDayRoot and shows it in containerQuestion.
 */
public class DashBoardFragment extends Fragment {

    /**
     * Shows the server's message or the error text when no question is shown.
     */
    private TextView tvStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        tvStatus = view.findViewById(R.id.tv_dashboard_status);
        loadQuestionOfTheDay();
        return view;
    }

    private void loadQuestionOfTheDay() {
        Common_SharedPreferences.init(getActivity());
        ApiInterface api = ApiClient.getClient1(getActivity(), getString(R.string.api_base_url_python)).create(ApiInterface.class);
        api.getQuestionOfTheDay(Common_SharedPreferences.getToken()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Replies arriving after the fragment is detached are ignored, since getActivity
                // would then be null and the views no longer on screen.
                if (!isAdded()) return;
                try {
                    JSONObject reply = new JSONObject(response.body().string());
                    String status = reply.getString("status");
                    // The status is compared as text, so it must read exactly "200" or "401" to
                    // take those branches.
                    if (status.equals("200")) {
                        ((HomeActivity) getActivity()).questionOfTheDayRoot =
                                new Gson().fromJson(reply.getJSONObject("data").toString(), QuestionOfTheDay.class);
                        tvStatus.setVisibility(View.GONE);
                        // The question is stored on the activity before this transaction is
                        // committed, so it is already there when the child fragment starts.
                        getChildFragmentManager().beginTransaction()
                                .replace(R.id.containerQuestion, new QuestionOfDayFragment()).commit();
                    } else if (status.equals("401")) {
                        new Common_Functions(getActivity()).LoginExpired(reply.getString("message"));
                    } else {
                        tvStatus.setText(reply.getString("message"));
                    }
                } catch (Exception e) {
                    // Any failure in the block, such as a missing body, a non-JSON reply, a
                    // missing key or a host that is not HomeActivity, shows this same text.
                    tvStatus.setText(R.string.error_updating_profile);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures show the same text as parse errors.
                if (isAdded()) tvStatus.setText(R.string.error_updating_profile);
            }
        });
    }
}

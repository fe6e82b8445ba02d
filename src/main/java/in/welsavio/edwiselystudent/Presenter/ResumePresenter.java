/*
 * Sends the caller's JSON `params` as a request body to the resume endpoint on the Python base
 * URL, then turns the reply's numeric status into one of three view callbacks. `init` must run
 * first, because `downloadResume` uses both stored fields. Replies that cannot be read and network
 * failures both fall back to the app's generic error string.
 */
package in.welsavio.edwiselystudent.Presenter;

import org.json.JSONObject;

import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.Contracts.ResumeContract;
import in.welsavio.edwiselystudent.Network.ApiClient;
import in.welsavio.edwiselystudent.Network.ApiInterface;
import in.welsavio.edwiselystudent.R;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server for the student's resume and tells the view what it answered.
 */
public class ResumePresenter implements ResumeContract.Presenter {

    private ResumeContract.View view;
    private BaseActivity activity;

    @Override
    public void init(ResumeContract.View view, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void downloadResume(JSONObject params, String token) {
        ApiInterface apiInterface = ApiClient.getClient1(activity, activity.getString(R.string.api_base_url_python)).create(ApiInterface.class);
        // The params are serialized to JSON text once and sent with an application/json content
        // type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        apiInterface.downloadResume(token, body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // The message is read before the status, so a reply without a message fails
                    // into the catch even when its status is 200.
                    String message = jsonObject.getString("message");
                    // A status of 200 brings the message to show, 401 an ended session.
                    int status = jsonObject.getInt("status");
                    if (status == 200) {
                        view.onResumeLinkFetched(message);
                    } else if (status == 401) {
                        view.onSessionExpired(message);
                    } else {
                        view.onErrorFetchingResumeLink(message);
                    }
                } catch (Exception e) {
                    // Reached on a null body, text that is not JSON, or a missing key, so the view
                    // always gets a message to show.
                    view.onErrorFetchingResumeLink(activity.getString(R.string.strErrorMessage));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // No server reply exists on a network failure, so the generic string stands in for
                // the server's message.
                view.onErrorFetchingResumeLink(activity.getString(R.string.strErrorMessage));
            }
        });
    }
}
